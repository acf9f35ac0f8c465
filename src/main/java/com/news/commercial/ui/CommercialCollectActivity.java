/*
 * Lists the items stored in the NewCommercialItemBean table. loadCollection rebuilds the adapter's
 * list from the database. It runs once on create and again on each AdjustCollectionEvent, and a
 * tapped row opens its detail.
 */
package com.news.commercial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.news.commercial.R;
import com.news.commercial.adapters.NewCommercialContentAdapter;
import com.news.commercial.cache.DataCacheManager;
import com.news.commercial.eventbus.AdjustCollectionEvent;
import com.news.commercial.http.responsebean.NewCommercialItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the items collected from their detail, reloaded whenever the detail changes them.
 */
public class CommercialCollectActivity extends BaseActivity {
	private List<NewCommercialItemBean> mData = new ArrayList<NewCommercialItemBean>();
	private NewCommercialContentAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_commercial, "我的收藏");
		ListView listView = (ListView) findViewById(R.id.list);
		// The list shows this view when the collection has no rows.
		listView.setEmptyView(findViewById(R.id.emtytext));
		mAdapter = new NewCommercialContentAdapter(this, mData);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, CommercialDetailActivity.class);
				// The position is used as it is, because this plain ListView has no header row.
				intent.putExtra("obj", mData.get(position));
				startActivity(intent);
			}
		});
		loadCollection();
	}

	private void loadCollection() {
		// The list is cleared first, so a failed read, where selectAll answers null, leaves the
		// list empty instead of showing stale rows.
		mData.clear();
		List<NewCommercialItemBean> list = DataCacheManager.getInstance(this).selectAll(NewCommercialItemBean.class);
		if (list != null) {
			mData.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * EventBus calls this on the main thread, which makes it safe to change the adapter's list
	 * here.
	 */
	public void onEventMainThread(AdjustCollectionEvent event) {
		loadCollection();
	}
}
