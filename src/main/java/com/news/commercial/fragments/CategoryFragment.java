/*
 * Page that requests the category list with a POST. When the reply arrives in onEventMainThread,
 * it adds one inflated section per parent category, each with the parent's name and a grid of its
 * children. mHttpExecutor and mContext come from the base class.
 */
package com.news.commercial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.news.commercial.R;
import com.news.commercial.adapters.GridAdapter;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.CategoryListRequestbean;
import com.news.commercial.http.responsebean.CategoryInternalResponseBean;
import com.news.commercial.http.responsebean.CategoryResponseBean;
import com.news.commercial.utils.TextUtil;
import com.news.commercial.utils.ToastFactory;
import com.news.commercial.widget.GridViewForListView;

public class CategoryFragment extends ScrollViewFragment {

	private LinearLayout ll;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews looks up the container.
		setContentView(R.layout.layout_category_container);
		initViews();
	}

	public void onEventMainThread(CategoryResponseBean event) {
		// Every subscriber to CategoryResponseBean receives this event, so only replies with code
		// 2000 whose request came from this class are used.
		if (event != null
				&& event.requestParams.posterClass == getClass()
				&& TextUtil.parseInt(event.code) == 2000) {
			if (event.data != null && !event.data.isEmpty()) {
				for (CategoryInternalResponseBean c : event.data) {
					View category = LayoutInflater.from(mContext).inflate(
							R.layout.layout_category, null);

					TextView tv = (TextView) category
							.findViewById(R.id.parent_tv);
					tv.setText(c.parentName);
					GridViewForListView grid = (GridViewForListView) category
							.findViewById(R.id.child_grid);
					grid.setAdapter(new GridAdapter(getActivity(),
							c.categoryChildren));

					// Sections are appended without clearing ll, so a second successful reply adds
					// its sections after the earlier ones.
					ll.addView(category);
				}
			} else {
				ToastFactory.showToast(getActivity(), "暂无数据");
			}
		}
	}

	private void initViews() {
		ll = (LinearLayout) findViewById(R.id.container);

	}

	@Override
	protected void loadData() {
		CategoryListRequestbean request = new CategoryListRequestbean();
		request.lb_dm = "010001";
		mHttpExecutor.executePostRequest(APIProtocol.GET_ALL_TYPE, request,
				CategoryResponseBean.class, this, null);
	}

}
