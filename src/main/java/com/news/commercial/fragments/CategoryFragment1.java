/*
 * Category page with a fixed grid of eight entries, each with an icon, a title and a category
 * code. initViews fills addInfoItems and maps it into rows for a SimpleAdapter. A tap opens
 * CommercialCategoryListActivity, passing the tapped entry's code as "lb_dm" and its title as
 * "title". loadData does nothing, so becoming visible fetches nothing.
 */
package com.news.commercial.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.news.commercial.R;
import com.news.commercial.ui.CommercialCategoryListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类上的GridView
 * 
 */
public class CategoryFragment1 extends BaseViewPagerFragment {
	/**
	 * Backs both the grid rows and the click lookup, so each row position equals its list index.
	 */
	private List<AddInfoItem> addInfoItems = new ArrayList<AddInfoItem>();

	private GridView mGridView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_category1);
		initViews();
	}
	@Override
	protected void loadData() {
		
	}
	private void initViews() {

		mGridView = (GridView) findViewById(R.id.category_gv);
		// Must run before the rows are built, or the grid would be empty.
		ensureAddTabInfo();

		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for (AddInfoItem a : addInfoItems) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// These keys must match the from array passed to the SimpleAdapter below, which binds
			// them to item_image and item_text in that order.
			map.put("ItemImage", a.res);
			map.put("ItemText", a.title);
			lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(getActivity(),
				lstImageItem,
				R.layout.main_grid_item_layout,
				new String[] { "ItemImage", "ItemText" }, new int[] {
						R.id.item_image, R.id.item_text });
		mGridView.setAdapter(saImageItems);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Works because lstImageItem was built from addInfoItems in the same order;
				// tapping the third cell, position 2, opens the entry with code "32".
				AddInfoItem bean = addInfoItems.get(position);
				Intent intent = new Intent(mContext, CommercialCategoryListActivity.class);
				intent.putExtra("lb_dm", bean.LB_DM);
				intent.putExtra("title", bean.title);
				mContext.startActivity(intent);
			}

		});
	}

	private class AddInfoItem {
		public int res;
		public String title;
		public String LB_DM;

		public AddInfoItem(int res, String title,String LB_DM) {
			this.res = res;
			this.title = title;
			this.LB_DM = LB_DM;
		}
	}

	private void ensureAddTabInfo() {
		// Cleared first so that a second call leaves eight entries, not sixteen.
		addInfoItems.clear();
		addInfoItems.add(new AddInfoItem(R.drawable.icon_zyh, "最优惠", "128"));
		addInfoItems.add(new AddInfoItem(R.drawable.icon_hlhd, "欢乐互动", "8"));
		addInfoItems.add(new AddInfoItem(R.drawable.icon_cjl, "抽奖啦", "32"));
		addInfoItems.add(new AddInfoItem(R.drawable.icon_dqkh, "店庆狂欢", "4"));
		addInfoItems.add(new AddInfoItem(R.drawable.icon_lmwx, "浪漫无限", "2"));
		addInfoItems.add(new AddInfoItem(R.drawable.icon_jrzt, "节日主题", "64"));
		addInfoItems.add(new AddInfoItem(R.drawable.icon_pptg, "品牌推广", "16"));
		addInfoItems.add(new AddInfoItem(R.drawable.icon_ywjx, "意外惊喜", "1"));
	}

}
