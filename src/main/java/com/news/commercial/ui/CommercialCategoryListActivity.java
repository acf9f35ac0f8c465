/*
 * Shows a paged list of items. initContent sets up the list and sends the first request, and
 * postRequest sends the page held in pageNo. The EventBus response handler keeps only this class's
 * successful replies, then replaces the rows or adds to them. Pull-down resets pageNo to 1 and
 * pull-up asks for the page held in pageNo. Subclasses change what is requested by overriding
 * initContent and postRequest.
 */
package com.news.commercial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.commercial.R;
import com.news.commercial.adapters.NewCommercialContentAdapter;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.CommercialListRequestbean;
import com.news.commercial.http.responsebean.CommercialListResponseBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one category ("lb_dm"), titled from "title". Pull-down reloads page 1, pull-up
 * loads the next page, and a row opens its detail.
 */
public class CommercialCategoryListActivity extends BaseActivity {
	/**
	 * The next page to request. It grows only when a response is accepted, so a failed pull-up
	 * asks for the same page again.
	 */
	protected int pageNo = 1;
	protected int pageSize = 10;
	private List<NewCommercialItemBean> mData = new ArrayList<NewCommercialItemBean>();
	private NewCommercialContentAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
	}

	/**
	 * Subclasses override this step to use another layout or to delay the first request.
	 */
	protected void initContent() {
		setContentView(R.layout.layout_feed, getIntent().getStringExtra("title"));
		initList();
		postRequest();
	}

	/**
	 * mData is the adapter's own list, so changing it and calling notifyDataSetChanged redraws the
	 * rows.
	 */
	protected void initList() {
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_listview);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView listView = mPullToRefreshListView.getRefreshableView();
		mAdapter = new NewCommercialContentAdapter(this, mData);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, CommercialDetailActivity.class);
				// The pull-to-refresh header is row 0.
				intent.putExtra("obj", mData.get(position - 1));
				startActivity(intent);
			}
		});
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Page 1 makes the handler clear the old rows before adding the new ones.
				pageNo = 1;
				postRequest();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// pageNo already points past the last page received.
				postRequest();
			}
		});
	}

	protected void postRequest() {
		CommercialListRequestbean request = new CommercialListRequestbean();
		// The category code comes from the extra set by the cell that opened this screen.
		request.lb_dm = getIntent().getStringExtra("lb_dm");
		request.pageNo = pageNo;
		request.pageSize = pageSize;
		mHttpExecutor.executePostRequest(APIProtocol.GET_COMMERCIAL_LIST, request, CommercialListResponseBean.class,
				this, null);
	}

	/**
	 * Page 1 replaces the rows, a later page adds to them.
	 */
	public void onEventMainThread(CommercialListResponseBean event) {
		// getClass() is the runtime class, so a SearchCommercialActivity accepts only the
		// responses it posted, and each screen ignores the others' lists. Any code other than
		// 2000, including a missing code that parses to 0, is dropped.
		if (event.requestParams.posterClass != getClass() || TextUtil.parseInt(event.code) != 2000
				|| event.data == null) {
			return;
		}
		if (pageNo == 1) {
			mData.clear();
		}
		mData.addAll(event.data);
		mAdapter.notifyDataSetChanged();
		// For example, the first reply holds page 1: the rows are replaced and pageNo becomes 2. A
		// pull-up then sends page 2, its rows are added, and pageNo becomes 3.
		pageNo++;
	}
}
