package com.news.commercial.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.news.commercial.R;
import com.news.commercial.http.responsebean.CategoryChildResponseBean;
import com.news.commercial.ui.CommercialCategoryListActivity;

import java.util.List;

/**
 * One cell per child category; tapping it opens that category's list.
 */
public class GridAdapter extends BaseAdapter {
	private Context mContext;
	private List<CategoryChildResponseBean> mData;

	public GridAdapter(Context context, List<CategoryChildResponseBean> data) {
		mContext = context;
		mData = data;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CategoryChildResponseBean bean = mData.get(position);
		View cell = convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.grid_item_layout, parent, false);
		((TextView) cell.findViewById(R.id.child_tv)).setText(bean.LB_MC);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same extras as CategoryFragment1's cells.
				Intent intent = new Intent(mContext, CommercialCategoryListActivity.class);
				intent.putExtra("lb_dm", bean.LB_DM);
				intent.putExtra("title", bean.LB_MC);
				mContext.startActivity(intent);
			}
		});
		return cell;
	}
}
