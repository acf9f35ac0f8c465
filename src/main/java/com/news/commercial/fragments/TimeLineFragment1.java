/*
 * Shows commercial items in a pull-to-refresh expandable list, grouped by day, and fetches them
 * one page at a time from the timeline endpoint. Pull-down resets the cursor to today at page 1.
 * Pull-up and loadData send whatever page and day the cursor holds. Replies come back over
 * EventBus into onEventMainThread, which adds the items to map under the current day and rebuilds
 * parentList and childList, the lists the adapter reads. pageNo, currentIndex and currentTimeLine
 * together form that cursor, and a short or empty page moves it to the next day at page 1.
 */
package com.news.commercial.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.news.commercial.R;
import com.news.commercial.adapters.MyContactsExpandAdapter1;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.TimeLineRequestbean;
import com.news.commercial.http.responsebean.CommercialListResponseBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.utils.DateUtil;
import com.news.commercial.utils.TextUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TimeLineFragment1 extends ExpandableListViewFragment{
	private ExpandableListView mCardExpandListView;
	private MyContactsExpandAdapter1 mAdapter;
	/**
	 * parentList and childList are the very instances given to the adapter, so they are changed in
	 * place and never reassigned; childList index i must always match group i.
	 */
	private List<String> parentList = new ArrayList<String>();
	private List<List<NewCommercialItemBean>> childList = new ArrayList<List<NewCommercialItemBean>>();
	/**
	 * Keys are day strings from DateUtil.getDateYMD; insertion order keeps groups in the order the
	 * days were fetched.
	 */
	private LinkedHashMap<String, List<NewCommercialItemBean>> map = new LinkedHashMap<String, List<NewCommercialItemBean>>();
	/**
	 * One-based page within the current day, raised by one after each non-empty reply.
	 */
	private int pageNo = 1;
	/**
	 * A reply with fewer items than this is taken as the day's last page.
	 */
	private int pageSize = 8;
	private TimeLine currentTimeLine;
	/**
	 * Number of days after today that currentTimeLine points at; 0 means today.
	 */
	int currentIndex = 0;

	/**
	 * One day in milliseconds, 24 * 60 * 60 * 1000 = 86,400,000, which still fits in an int before
	 * widening to long.
	 */
	private static final long DATE_INTERVAL = 24 * 60 * 60 * 1000;

	private TextView mGroupTitle;
	private LinearLayout mGroupTitleLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycontacts_layout);
		// currentTimeLine must exist before any request, because postTimeLineListRequest reads its
		// name; initView must run before addListener, which attaches to the list it creates.
		currentTimeLine = new TimeLine(System.currentTimeMillis());
		initView();
		addListener();
	}


	/**
	 * Pairs a timestamp with its day string; the name is both the rq value sent and the map key
	 * and group title.
	 */
	private class TimeLine {
		private String name;
		public long date;

		public TimeLine(long date) {
			this.date = date;
			name = DateUtil.getDateYMD(date);
		}
	}

	/**
	 * Passing this fragment as subscriber records its class in the request params, which
	 * onEventMainThread checks on the reply; a null ConfigOption gets defaults.
	 */
	private void postTimeLineListRequest() {
		TimeLineRequestbean request = new TimeLineRequestbean();
		request.pageNo = pageNo;
		request.pageSize = pageSize;
		request.rq = currentTimeLine.name;
		Log.d("cuxiao1", "request  pageNo = " + pageNo + " currentIndex = " + currentIndex + "  name = " + currentTimeLine.name);
		mHttpExecutor.executePostRequest(APIProtocol.GET_TIMELINE, request,
				CommercialListResponseBean.class, this, null);
	}


	@SuppressLint("InflateParams")
	private void initView() {
		mRefreshExpandListView = (PullToRefreshExpandableListView) findViewById(R.id.cardholder_listview);
		// BOTH enables the pull-down and pull-up callbacks of MyOnRefreshListener.
		mRefreshExpandListView.setMode(PullToRefreshBase.Mode.BOTH);
		mCardExpandListView = mRefreshExpandListView.getRefreshableView();
		mRefreshExpandListView.setOnRefreshListener(new MyOnRefreshListener());
		// Removes the default expand arrow from group rows.
		mCardExpandListView.setGroupIndicator(null);
		mAdapter = new MyContactsExpandAdapter1(mContext, parentList, childList);
		mCardExpandListView.setAdapter(mAdapter);
		mGroupTitleLayout = (LinearLayout) findViewById(R.id.group_title_layout);
		mGroupTitleLayout.setVisibility(View.GONE);
		mGroupTitle = (TextView) mGroupTitleLayout.findViewById(R.id.group_title);
	}


	public void onEventMainThread(CommercialListResponseBean event) {

		if(event == null){
			return;
		}
		// Every subscriber to this event type receives every such reply, so replies to requests
		// posted by other classes are dropped here.
		if(event.requestParams.posterClass != getClass()){
			return;
		}
		// A failing code leaves the cursor unchanged, so the next pull-up asks for the same page
		// again.
		if(TextUtil.parseInt(event.code) != 2000){
			return;
		}

		List<NewCommercialItemBean> list = event.data;
		Log.d("cuxiao1", "currentIndex = " + currentIndex + "   pageNo = " + pageNo + "  name = " + 
				currentTimeLine.name + "   datasize = " + (list == null ? 0 : list.size()));
		// An empty page means this day is finished. The next request starts the following day at
		// page 1. Nothing is sent from here, so the next pull-up fetches that day. An empty first
		// reply of a load still clears what was shown before.
		if(list == null || list.isEmpty()){
			if(pageNo == 1 && currentIndex == 0){
				map.clear();
				parentList.clear();
				childList.clear();
				mAdapter.notifyDataSetChanged();
			}
			currentIndex ++;
			currentTimeLine = new TimeLine(System.currentTimeMillis() + currentIndex * DATE_INTERVAL);
			pageNo = 1;
			return;
		}


		// Both lists are rebuilt from map rather than appended to, so the groups keep map's order.
		parentList.clear();
		childList.clear();



		if(pageNo == 1 && currentIndex == 0){  //如果是第一次请求，清空数据
			map.clear();
		}

	
		// Every item goes under the current day; the first item for a day creates its list.
		// Example: page 1 with 8 items makes a list of 8, and page 2 with 3 items grows it to 11.
		for (NewCommercialItemBean item : list) {
			List<NewCommercialItemBean> beans = map.get(currentTimeLine.name);
			if(beans == null){
				beans = new ArrayList<NewCommercialItemBean>();
				beans.add(item);
				map.put(currentTimeLine.name, beans);
				continue;
			}
			beans.add(item);
		}

		parentList.addAll(map.keySet());
		// The first group is labelled as today when it holds today's items. map cannot be empty
		// here because list had at least one item.
		if(parentList.get(0).equals(DateUtil.getDateYMD(System.currentTimeMillis()))){
			parentList.set(0, "今天");
		}
		// keySet iterates in the same order that filled parentList, so children stay aligned with
		// their groups even after group 0 is relabelled.
		for (String name : map.keySet()) {
			childList.add(map.get(name));
		}

		// Expands every group so its children show without a tap.
		for (int i = 0; i < parentList.size(); i++) {
			mCardExpandListView.expandGroup(i);
		}
		mAdapter.notifyDataSetChanged();
		
		

		pageNo ++;

		// Example with pageSize 8: a reply of 8 moves to page 2 of the same day, while a reply of
		// 5 moves to the next day at page 1. A day that ends on a full page is closed by the empty
		// reply handled above.
		if(list.size() < pageSize){
			currentIndex ++;
			currentTimeLine = new TimeLine(System.currentTimeMillis() + currentIndex * DATE_INTERVAL);
			pageNo = 1;
		}
	}


	private void addListener() {

		mCardExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning false keeps the list's default expand and collapse.
				return false;
			}
		});

		mCardExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {

				// The click positions index straight into childList because it is aligned with the
				// adapter's groups.
				NewCommercialItemBean bean = childList.get(groupPosition).get(childPosition);

				Intent intent = new Intent(getActivity(), CommercialDetailActivity.class);
				intent.putExtra("obj", bean);
				startActivity(intent);
				return false;
			}
		});
	}

	class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView>{

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
			// Resets the cursor so the page-1, index-0 reply clears map before new items are
			// added.
			pageNo = 1;
			currentIndex = 0;
			currentTimeLine = new TimeLine(System.currentTimeMillis());
			postTimeLineListRequest();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
			// Continues from wherever the last reply left the cursor.
			postTimeLineListRequest();
		}
	};


	@Override
	protected void loadData() {
		postTimeLineListRequest();
	}
}
