/*
 * Loads items for a fixed, ordered series of ShangQuan entries page by page and shows them in an
 * expandable list with one group per entry name. postCircleListRequest sends the current entry's
 * sq with pageNo and pageSize. onEventMainThread files each reply under that entry's name in map,
 * rebuilds parentList and childList from map, and advances pageNo, moving to the next entry when a
 * page comes back short or empty. Pull-down restarts at the first entry, and pull-up continues
 * from the shared pageNo, currentIndex and currentShangQuan.
 */
package com.news.commercial.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.news.commercial.R;
import com.news.commercial.adapters.MyContactsExpandAdapter1;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.CircleRequestbean;
import com.news.commercial.http.responsebean.CommercialListResponseBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.utils.TextUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CircleFragment1 extends ExpandableListViewFragment {

	/**
	 * The adapter receives these two lists by reference in initView, so they are cleared and
	 * refilled in place rather than replaced.
	 */
	private List<String> parentList = new ArrayList<String>();
	private List<List<NewCommercialItemBean>> childList = new ArrayList<List<NewCommercialItemBean>>();
	/**
	 * Keeps groups in insertion order, so they appear in the order the entries were loaded; it is
	 * cleared only on page 1 of the first entry.
	 */
	private LinkedHashMap<String, List<NewCommercialItemBean>> map = new LinkedHashMap<String, List<NewCommercialItemBean>>();

	private MyContactsExpandAdapter1 mAdapter;
	private LinearLayout mGroupTitleLayout;
	private TextView mGroupTitle;
	private ExpandableListView mCardExpandListView;
	private int pageNo = 1;
	private int pageSize = 10;

	List<ShangQuan> shangquanNameList = new ArrayList<ShangQuan>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycontacts_layout);
		initShangQuanData();
		// initShangQuanData must run first because get(currentIndex) needs a filled list;
		// currentIndex is already 0 from its field initialiser.
		this.currentShangQuan = shangquanNameList.get(currentIndex);
		initView();
		addListener();
	}

	private void initShangQuanData () {

		shangquanNameList.add(new ShangQuan("025", "唐百集团"));
		shangquanNameList.add(new ShangQuan("026", "万达广场"));
		shangquanNameList.add(new ShangQuan("027", "远洋城"));
		shangquanNameList.add(new ShangQuan("028", "银泰城"));

	}

	private void postCircleListRequest() {
		CircleRequestbean request = new CircleRequestbean();
		request.pageNo = pageNo;
		request.pageSize = pageSize;
		request.sq = currentShangQuan.sq;
		mHttpExecutor.executePostRequest(APIProtocol.GET_SHANGQUAN,
				request, CommercialListResponseBean.class, this, null);
	}

	@SuppressLint("InflateParams")
	private void initView() {

		mRefreshExpandListView = (PullToRefreshExpandableListView) findViewById(R.id.cardholder_listview);
		mRefreshExpandListView.setMode(PullToRefreshBase.Mode.BOTH);
		mCardExpandListView = mRefreshExpandListView.getRefreshableView();
		mRefreshExpandListView.setOnRefreshListener(new MyOnRefreshListener());

		mCardExpandListView.setGroupIndicator(null);

		mAdapter = new MyContactsExpandAdapter1(mContext, parentList, childList);
		mCardExpandListView.setAdapter(mAdapter);

		mGroupTitleLayout = (LinearLayout) findViewById(R.id.group_title_layout);
		mGroupTitleLayout.setVisibility(View.GONE);

		mGroupTitle = (TextView) mGroupTitleLayout.findViewById(R.id.group_title);

	}


	int currentIndex = 0;
	ShangQuan currentShangQuan;
	public void onEventMainThread(CommercialListResponseBean event) {

		if (event == null) {
			return;
		}

		// Any subscriber to this event type receives the reply, so replies posted for another
		// class are dropped.
		if (event.requestParams.posterClass != getClass()) {
			return;
		}

		if (TextUtil.parseInt(event.code) == 2000) {
			List<NewCommercialItemBean> list = event.data;
			// The empty response adds nothing and sends no request itself; the next pull-up asks
			// for page 1 of the new entry. On the last entry nothing changes, so the same page is
			// requested again. An empty first reply of a load still clears what was shown before.
			if (list == null || list.isEmpty()) {
				if (pageNo == 1 && currentIndex == 0) {
					map.clear();
					parentList.clear();
					childList.clear();
					mAdapter.notifyDataSetChanged();
				}
				// 当前商圈没有更多数据时切换到下一个商圈
				if (currentIndex < shangquanNameList.size()-1) {
					currentIndex++;
					currentShangQuan = shangquanNameList.get(currentIndex);
					pageNo = 1;
				}
				return;
			}
			parentList.clear();
			childList.clear();

			// Only a fresh start drops old groups; page 1 of a later entry keeps the earlier
			// entries' groups above the new one.
			if (pageNo == 1 && currentIndex == 0) {
				map.clear();
			}

			for (NewCommercialItemBean bean : list) {

				// Every item of one reply goes under the current entry's name, so a reply fills at
				// most one group.
				List<NewCommercialItemBean> sameDateList = map.get(currentShangQuan.name);
				if (sameDateList == null) {
					sameDateList = new ArrayList<NewCommercialItemBean>();
					sameDateList.add(bean);
					map.put(currentShangQuan.name, sameDateList);
				} else {
					sameDateList.add(bean);
				}
			}

			// 添加所有的父节点
			parentList.addAll(map.keySet());

			// 按商圈填充所有子节点
			for (String date : map.keySet()) {
				childList.add(map.get(date));
			}

			for (int i = 0; i < parentList.size(); i++) {
				mCardExpandListView.expandGroup(i);
			}

			mAdapter.notifyDataSetChanged();

			pageNo++;
			// A page shorter than pageSize ends the entry. Example: entry 0 returns 4 items on
			// page 2, so pageNo becomes 3, then currentIndex moves to 1 and pageNo resets to 1. On
			// the last entry the index stays, so the next pull-up asks for that entry's page 3.
			if (list.size() < pageSize) {
				if (currentIndex < shangquanNameList.size()-1) {
					currentIndex++;
					currentShangQuan = shangquanNameList.get(currentIndex);
					pageNo = 1;
				}
			}
		}
	}

	private void addListener() {
		mCardExpandListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						return false;
					}
				});

		mCardExpandListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// The adapter was built on the same lists, so the positions index
						// childList directly.
						NewCommercialItemBean bean = childList.get(groupPosition).get(childPosition);

						Intent intent = new Intent(getActivity(), CommercialDetailActivity.class);
						intent.putExtra("obj", bean);
						startActivity(intent);

						return false;
					}
				});

	}

	@Override
	protected void loadData() {
		postCircleListRequest();

	}

	class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {
			// All three paging fields reset together; resetting pageNo alone would reload page 1
			// of whichever entry was current.
			pageNo = 1;
			currentIndex = 0;
			currentShangQuan = shangquanNameList.get(currentIndex);
			postCircleListRequest();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			postCircleListRequest();
		}

	}

	/**
	 * Pairs the sq value sent with each request with the name used as the group key.
	 */
	private class ShangQuan {

		public String sq;
		public String name;

		public ShangQuan(String sq, String name) {

			this.sq = sq;
			this.name = name;
		}
	}
}
