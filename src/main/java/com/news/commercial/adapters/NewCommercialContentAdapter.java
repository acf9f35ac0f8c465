package com.news.commercial.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.news.commercial.R;
import com.news.commercial.app.CommercialApp;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.utils.DateUtil;

import java.util.List;

/**
 * One row per item: its image, name, summary, and its date and place.
 */
public class NewCommercialContentAdapter extends ArrayAdapter<NewCommercialItemBean> {

	/**
	 * data stays the callers' list: they change it, then call notifyDataSetChanged.
	 */
	public NewCommercialContentAdapter(Context context, List<NewCommercialItemBean> data) {
		super(context, 0, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return itemView(getContext(), convertView, parent, getItem(position));
	}

	static View itemView(Context context, View convertView, ViewGroup parent, NewCommercialItemBean bean) {
		String timePlace = DateUtil.getDateMD(bean.hdsj) + "  " + (bean.hddz == null ? "" : bean.hddz);
		String image = TextUtils.isEmpty(bean.smallPic) ? null : APIProtocol.PIC_PRIFIX + bean.smallPic;
		return itemView(context, convertView, parent, bean.hdmc, bean.hdzy, timePlace, image);
	}

	/**
	 * A layout_commercial_item row, reused from convertView when there is one. The image loads
	 * through the app's HttpExecutor, pic_loading standing in until it comes.
	 */
	static View itemView(Context context, View convertView, ViewGroup parent, String title, String summary,
			String timePlace, String imageUrl) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.layout_commercial_item, parent, false);
		((TextView) row.findViewById(R.id.tv_title)).setText(title);
		((TextView) row.findViewById(R.id.tv_summary)).setText(summary);
		TextView timePlaceView = (TextView) row.findViewById(R.id.tv_time_place);
		timePlaceView.setText(timePlace);
		timePlaceView.setVisibility(timePlace == null ? View.GONE : View.VISIBLE);
		ImageView image = (ImageView) row.findViewById(R.id.iv_headview);
		if (imageUrl == null) {
			image.setImageResource(R.drawable.pic_loading);
		} else {
			((CommercialApp) context.getApplicationContext()).httpExecutor.displayImage(image, imageUrl,
					R.drawable.pic_loading, R.drawable.pic_loading);
		}
		return row;
	}
}
