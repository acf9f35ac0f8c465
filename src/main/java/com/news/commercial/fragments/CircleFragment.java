/*
 * Expandable list page where each group is a parent name and each child is a CommercialItemBean
 * row. Its data does not come from the network: onCreate builds a CategoryResponseBean1 locally
 * and passes it to onEventMainThread, the same handler a posted event of that type would reach.
 * The handler clears and refills cardCharaterList and groupCardList, the two lists the adapter was
 * built over, then calls notifyDataSetChanged. Tapping a child copies its id, title and summary
 * into a NewCommercialItemBean and opens CommercialDetailActivity.
 */
package com.news.commercial.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.news.commercial.R;
import com.news.commercial.adapters.MyContactsExpandAdapter;
import com.news.commercial.http.responsebean.CategoryInternalResponseBean1;
import com.news.commercial.http.responsebean.CategoryResponseBean1;
import com.news.commercial.http.responsebean.CommercialItemBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.utils.TextUtil;
import com.news.commercial.utils.ToastFactory;

import java.util.ArrayList;
import java.util.List;

//商圈
public class CircleFragment extends ExpandableListViewFragment {

	private ExpandableListView mCardExpandListView;
	private MyContactsExpandAdapter mAdapter;

	// 缓存
	private List<String> cardCharaterList = new ArrayList<String>();
	/**
	 * Index i holds the children of the group named at index i of cardCharaterList; the two lists
	 * are always cleared and filled together to keep that pairing.
	 */
	private List<List<CommercialItemBean>> groupCardList = new ArrayList<List<CommercialItemBean>>();

	private int mGroupPosition;
	private int mChildPosition;

	// 悬浮组标题变量
	private TextView mGroupTitle;
	private LinearLayout mGroupTitleLayout;

	// 上个分组下标
	private int mLastGroupPosition = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycontacts_layout);
		initView();
		addListener();

		// Must follow initView, because the handler uses mCardExpandListView and mAdapter.
		onEventMainThread(assembleCategoryResponseBean1());
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("InflateParams")
	private void initView() {
		// 列表控件
		mRefreshExpandListView = (PullToRefreshExpandableListView) findViewById(R.id.cardholder_listview);
		// Refresh can only be pulled from the top of the list.
		mRefreshExpandListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mCardExpandListView = mRefreshExpandListView.getRefreshableView();
		// Null removes the default expand arrow from group rows.
		mCardExpandListView.setGroupIndicator(null);
		mAdapter = new MyContactsExpandAdapter(mContext, cardCharaterList,
				groupCardList);
		mCardExpandListView.setAdapter(mAdapter);

		// 标题控件
		mGroupTitleLayout = (LinearLayout) findViewById(R.id.group_title_layout);
		// The floating group title starts hidden.
		mGroupTitleLayout.setVisibility(View.GONE);
		mGroupTitle = (TextView) mGroupTitleLayout.findViewById(R.id.group_title);
	}

	/**
	 * 设置监听
	 */
	private void addListener() {
		mCardExpandListView
				.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

					@Override
					public boolean onGroupClick(ExpandableListView parent,
							View v, int groupPosition, long id) {
						
						// Returning false leaves the click unhandled, so the list still expands or
						// collapses the group itself.
						return false;
					}
				});

		// 列表项被单击
		mCardExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// 跳转到商户详情界面
				CommercialItemBean row = groupCardList.get(groupPosition).get(childPosition);
				// Only id, title and summary are copied; title goes to hdmc and summary to hdzy.
				NewCommercialItemBean bean = new NewCommercialItemBean();
				bean.id = row.id;
				bean.hdmc = row.title;
				bean.hdzy = row.summary;
				Intent intent = new Intent(getActivity(), CommercialDetailActivity.class);
				// The detail reads "obj" as a NewCommercialItemBean, so the row is handed on as one.
				intent.putExtra("obj", bean);
				CircleFragment.this.startActivity(intent);
				// Returns false, so the list still treats the click as unhandled.
				return false;
			}
		});

		// 滚动监听
		mCardExpandListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

	}

	@Override
	protected void loadData() {

	}
	
	/**
	 * Builds a success reply (code 2000) with three groups, and each group gets the same six
	 * items, ids 13 to 18.
	 */
	private CategoryResponseBean1 assembleCategoryResponseBean1(){
		CategoryResponseBean1 bean = new CategoryResponseBean1();
		bean.code = "2000";
		List<CategoryInternalResponseBean1> list = new ArrayList<CategoryInternalResponseBean1>();
		assembleSubBean(list, "大润发（10条）");
		assembleSubBean(list, "百货大楼（13条）");
		assembleSubBean(list, "物美超市(11条)");
		bean.data = list;
		return bean;
	}
	

	/**
	 * Appends one group named parentName, holding a new list of six CommercialItemBean entries
	 * with ids 13 to 18.
	 */
	private void assembleSubBean(List<CategoryInternalResponseBean1> list,String parentName) {
		CategoryInternalResponseBean1 bean1 = new CategoryInternalResponseBean1();
		List<CommercialItemBean> data = new ArrayList<CommercialItemBean>();
		data.add(new CommercialItemBean(
				13,
				"正一味正宗正宗韩国料理",
				"单人套餐2选1.免预约,单人套餐2选1.免预约,单人套餐2选1.免预约,单人套餐2选1.免预约",
				"http://down.68ps.com/down/UploadFile/20150626/sc1506261_4.jpg"));
		
		data.add(new CommercialItemBean(14, "汉拿山",
				"100元代金券1张，可叠加", "http://down.68ps.com/down/UploadFile/20150626/sc1506261_3.jpg"));
		
		data.add(new CommercialItemBean(15, "好伦哥",
				"担任自助餐，免预约",  "http://down.68ps.com/down/UploadFile/20150626/sc1506261_5.jpg"));
		
		data.add(new CommercialItemBean(16, "秘密嘟嘟饺子馆",
				"经典单人套餐，免费wifi，免预约",  "http://down.68ps.com/down/UploadFile/20150626/sc1506261_6.jpg"));
		
		data.add(new CommercialItemBean(17, "必胜客",
				"100元心意美食卡1张，可叠加免预约", "https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=1974239054,2684365938&fm=58"));
		
		data.add(new CommercialItemBean(18, "成都美食",
				"经典双人套餐，地道美味", "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2997908931,3785893858&fm=58"));
		
		bean1.categoryChildren = data;
		bean1.parentName = parentName;
		list.add(bean1);
	}

	public void onEventMainThread(CategoryResponseBean1 event) {
		if (event != null && TextUtil.parseInt(event.code) == 2000) {
			if (event.data != null && !event.data.isEmpty()) {
				List<CategoryInternalResponseBean1> list = event.data;
				if (list == null)
					return;
				// Both lists are cleared before refilling, so a later reply replaces the groups
				// instead of adding to them.
				groupCardList.clear();
				cardCharaterList.clear();
				for (final CategoryInternalResponseBean1 c : list) {
					groupCardList.add(c.categoryChildren);
					cardCharaterList.add(c.parentName);
				}
				if (!groupCardList.isEmpty()){
					// Opens the first group so its rows are shown without a tap.
					mCardExpandListView.expandGroup(0);
				}
				mAdapter.notifyDataSetChanged();
				mCardExpandListView.setVisibility(View.VISIBLE);
			} else {
				// A success reply with no groups leaves the list as it was and shows a toast.
				ToastFactory.showToast(getActivity(), "暂无数据");
			}
		}
	}
}
