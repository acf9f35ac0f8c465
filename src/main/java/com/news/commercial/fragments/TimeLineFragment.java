/*
 * Pages through the hot list and shows it in an expandable list, grouped by the date string
 * DateUtil.getDateMD gives for each item's hdsj. postHotListRequest sends pageNo and pageSize.
 * onEventMainThread adds each non-empty reply to map, rebuilds parentList and childList from it,
 * expands every group and advances pageNo. Pull-down restarts at page 1, pull-up continues from
 * pageNo, and a child click opens the detail screen for that item.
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
import com.news.commercial.http.requestbean.HotFeedsRequestbean;
import com.news.commercial.http.responsebean.CommercialListResponseBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.utils.DateUtil;
import com.news.commercial.utils.TextUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TimeLineFragment extends ExpandableListViewFragment {

    /**
     * The adapter receives these two lists by reference in initView, so both are cleared and
     * refilled in place on each reply.
     */
    private List<String> parentList = new ArrayList<String>();
    private List<List<NewCommercialItemBean>> childList = new ArrayList<List<NewCommercialItemBean>>();
    /**
     * Insertion-ordered, so groups appear in the order their date first arrived; it carries groups
     * across pages until page 1 clears it.
     */
    private LinkedHashMap<String, List<NewCommercialItemBean>> map = new LinkedHashMap<String, List<NewCommercialItemBean>>();

    private MyContactsExpandAdapter1 mAdapter;
    private LinearLayout mGroupTitleLayout;
    private TextView mGroupTitle;
    private ExpandableListView mCardExpandListView;
    private int pageNo = 1;
    private int pageSize = 10;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycontacts_layout);

        initView();
        addListener();
    }

    private void postHotListRequest() {
        HotFeedsRequestbean request = new HotFeedsRequestbean();
        request.pageNo = this.pageNo;
        request.pageSize = this.pageSize;
        mHttpExecutor.executePostRequest(APIProtocol.GET_HOT_LIST,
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

    public void onEventMainThread(CommercialListResponseBean event) {

        if (event == null) {
            return;
        }

        if (event.requestParams.posterClass != getClass()) {
            return;
        }

        if (TextUtil.parseInt(event.code) == 2000) {
            List<NewCommercialItemBean> list = event.data;
            // A null or empty reply changes nothing, pageNo included, so the next pull-up requests
            // the same page again.
            if (list == null || list.isEmpty()) {
                return;
            }
            // The lists are rebuilt from map, which holds every page so far, so clearing them here
            // loses nothing.
            parentList.clear();
            childList.clear();

            // Page 1 starts over, while later pages merge into existing groups. Example: page 1
            // has 6 items on one date and 4 on the next, giving two groups; if page 2's first 3
            // items share the second date, they join that group rather than making a third.
            if (pageNo == 1) {
                map.clear();
            }

            for (NewCommercialItemBean bean : list) {
                String date = DateUtil.getDateMD(bean.hdsj);
                List<NewCommercialItemBean> sameDateList = map.get(date);
                if (sameDateList == null) {
                    sameDateList = new ArrayList<NewCommercialItemBean>();
                    sameDateList.add(bean);
                    map.put(date, sameDateList);
                } else {
                    sameDateList.add(bean);
                }
            }

            // 添加所有的父节点
            parentList.addAll(map.keySet());

            // 按日期填充所有子节点
            for (String date : map.keySet()) {
                childList.add(map.get(date));
            }

            // Expanding every group keeps all children visible after each rebuild.
            for (int i = 0; i < parentList.size(); i++) {
                mCardExpandListView.expandGroup(i);
            }

            mAdapter.notifyDataSetChanged();

            pageNo++;
        }

    }


    private void addListener() {
        mCardExpandListView
                .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                    @Override
                    public boolean onGroupClick(ExpandableListView parent,
                                                View v, int groupPosition, long id) {
                        // Returning false lets ExpandableListView apply its default expand or
                        // collapse on the group tap.
                        return false;
                    }
                });

        mCardExpandListView
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                    @Override
                    public boolean onChildClick(ExpandableListView parent,
                                                View v, int groupPosition, int childPosition,
                                                long id) {

                        // childList matches the adapter's groups, so the positions index it
                        // directly.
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
        // onCreate here sends no request, so the first page comes only through this method or a
        // pull.
        postHotListRequest();

    }

    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Resetting pageNo makes the reply clear map; the groups already shown stay until
            // then.
            pageNo = 1;
            postHotListRequest();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            postHotListRequest();
        }

    }
}
