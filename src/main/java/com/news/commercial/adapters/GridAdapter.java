/*
 * Fills a grid with one cell per child category, showing the category's name. Tapping a cell
 * starts the category list screen for that category. The adapter reads the list passed to its
 * constructor.
 */
package com.news.commercial.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.news.commercial.R;
import com.news.commercial.http.responsebean.CategoryChildResponseBean;
import com.news.commercial.ui.CommercialCategoryListActivity;

import java.util.List;

/**
 * One cell per child category; tapping it opens that category's list.
 */
public class GridAdapter extends ArrayAdapter<CategoryChildResponseBean> {

	public GridAdapter(Context context, List<CategoryChildResponseBean> data) {
		// Resource 0 is never used, because getView inflates its own cell layout.
		super(context, 0, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CategoryChildResponseBean bean = getItem(position);
		View cell = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.grid_item_layout, parent, false);
		((TextView) cell.findViewById(R.id.child_tv)).setText(bean.LB_MC);
		// The listener is set again on every call, so a recycled cell opens the bean of its
		// current position and not of the one it first showed.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same extras as CategoryFragment1's cells.
				Intent intent = new Intent(getContext(), CommercialCategoryListActivity.class);
				intent.putExtra("lb_dm", bean.LB_DM);
				intent.putExtra("title", bean.LB_MC);
				getContext().startActivity(intent);
			}
		});
		return cell;
	}
}
