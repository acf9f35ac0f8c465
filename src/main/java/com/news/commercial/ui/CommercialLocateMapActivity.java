/*
 * Shows one marker on a map at the coordinates passed in the "location" extra, a comma-separated
 * pair read as longitude then latitude, and centres the map there at zoom 15. The map SDK is
 * initialized before the layout is inflated. The MapView is forwarded the activity's resume, pause
 * and destroy callbacks.
 */
package com.news.commercial.ui;

import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.news.commercial.R;

public class CommercialLocateMapActivity extends BaseActivity {
	
	MapView mMapView = null;
	private BaiduMap mBaiduMap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Example: "116.40,39.90" gives latitude 39.90 and longitude 116.40. A missing extra, or
		// fewer than two parts, throws before the map appears. The detail screen only shows its
		// location row when hdwz has at least two parts.
		String[] locate = getIntent().getStringExtra("location").split(",");
		//在使用SDK各组件之前初始化context信息，传入ApplicationContext
        //注意该方法要再setContentView方法之前实现
        SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.layout_map);
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// LatLng takes latitude first, hence index 1 before index 0.
		LatLng point = new LatLng(Double.parseDouble(locate[1]), Double.parseDouble(locate[0]));
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_pop_talent_multiple_click);
		OverlayOptions option = new MarkerOptions()
					.position(point)
					.icon(bitmap);
		MapStatus mMapStatus = new MapStatus.Builder()
				.target(point)
				.zoom(15)
				.build();
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		mBaiduMap.addOverlay(option);
	}
	
	@Override
	protected void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed along with the activity so the map's resources are released.
        mMapView.onDestroy();
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
        //在Activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
        //在Activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
	}

}
