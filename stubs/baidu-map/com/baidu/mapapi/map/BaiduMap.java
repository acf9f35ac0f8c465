// Stand-in for the Baidu map: keeps the type, the status and the overlays it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private int mMapType = MAP_TYPE_NORMAL;
	private MapStatus mMapStatus;
	private final List<OverlayOptions> mOverlays = new ArrayList<OverlayOptions>();

	public void setMapType(int mapType) {
		mMapType = mapType;
	}

	public int getMapType() {
		return mMapType;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mMapStatus = update.mapStatus;
	}

	public MapStatus getMapStatus() {
		return mMapStatus;
	}

	public void addOverlay(OverlayOptions options) {
		mOverlays.add(options);
	}

	public List<OverlayOptions> getOverlays() {
		return mOverlays;
	}
}
