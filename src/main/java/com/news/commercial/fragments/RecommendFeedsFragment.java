/*
 * Shows a paged flat list of items, first filled from the local cache and then replaced by data
 * from the network. onCreate builds the view and sends page 1 at once, so loadData is left empty.
 * Each reply with code 2000 appends to mData; a page 1 reply first clears mData and, when it has
 * items, saves them to the cache for the next start. Pull-down restarts at page 1, pull-up asks
 * for the current pageNo, and a row tap opens the detail screen with that item.
 */
package com.news.commercial.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.commercial.R;
import com.news.commercial.adapters.NewCommercialContentAdapter;
import com.news.commercial.cache.DataCacheManager;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.HotFeedsRequestbean;
import com.news.commercial.http.responsebean.CacheNewCommercialItemBean;
import com.news.commercial.http.responsebean.CommercialListResponseBean;
import com.news.commercial.http.responsebean.NewCommercialItemBean;
import com.news.commercial.ui.CommercialDetailActivity;
import com.news.commercial.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendFeedsFragment extends ListViewFragment {


    private ListView listview;
    private List<NewCommercialItemBean> mData = new ArrayList<NewCommercialItemBean>();
    private int pageNo = 1;
    private int pageSize = 10;
    private NewCommercialContentAdapter mAdapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_feed);

        initView();

        postHotListRequest();
    }

    private void postHotListRequest() {
        HotFeedsRequestbean request = new HotFeedsRequestbean();
        request.pageNo = this.pageNo;
        request.pageSize = this.pageSize;
        mHttpExecutor.executePostRequest(APIProtocol.GET_HOT_LIST,
                request, CommercialListResponseBean.class, this, null);
    }


    public void onEventMainThread(CommercialListResponseBean event) {

        if (event == null) {
            return;
        }

        if (event.requestParams.posterClass != getClass()) {
            return;
        }

        if (TextUtil.parseInt(event.code) == 2000) {
            // A null data list leaves pageNo unchanged, so the next pull-up asks for the same page
            // again.
            if (event.data == null) {
                return;
            }

            // An empty page 1 still clears mData, cached rows included, but the cache keeps its
            // previous contents because nothing is inserted.
            if (pageNo == 1) {
                mData.clear();
                if (!event.data.isEmpty()) {

                    List<CacheNewCommercialItemBean> saveData = new ArrayList<CacheNewCommercialItemBean>();

                    // Copies the seven fields kept in the cache; the reverse copy in initView must
                    // list the same fields.
                    for (NewCommercialItemBean bean : event.data) {
                        CacheNewCommercialItemBean tBean = new CacheNewCommercialItemBean();
                        tBean.hddz = bean.hddz;
                        tBean.id = bean.id;
                        tBean.hdmc = bean.hdmc;
                        tBean.hdsj = bean.hdsj;
                        tBean.hdzbf = bean.hdzbf;
                        tBean.smallPic = bean.smallPic;
                        tBean.hdzy = bean.hdzy;
                        saveData.add(tBean);
                    }
                    DataCacheManager.getInstance(getActivity()).insert(CacheNewCommercialItemBean.class, saveData, true);


                }
            }

            mData.addAll(event.data);
            mAdapter.notifyDataSetChanged();
            // pageNo advances after every handled reply, even an empty one, so an empty page 1
            // makes the next pull-up request page 2.
            pageNo++;
        }
    }

    @Override
    protected void loadData() {

    }

    private void initView() {
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R
                .id.pull_listview);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        listview = mPullToRefreshListView.getRefreshableView();

        mPullToRefreshListView
                .setOnRefreshListener(new MyOnRefreshListener());

        // Cached rows from the last page 1 reply appear before any request returns; the first page
        // 1 reply clears them.
        List<CacheNewCommercialItemBean> cacheData = DataCacheManager.getInstance(getActivity()).selectAll(CacheNewCommercialItemBean.class);

        if (cacheData != null && !cacheData.isEmpty()) {
            for (CacheNewCommercialItemBean tBean : cacheData) {
                NewCommercialItemBean bean = new NewCommercialItemBean();
                bean.hddz = tBean.hddz;
                bean.id = tBean.id;
                bean.hdmc = tBean.hdmc;
                bean.hdsj = tBean.hdsj;
                bean.hdzbf = tBean.hdzbf;
                bean.smallPic = tBean.smallPic;
                bean.hdzy = tBean.hdzy;
                mData.add(bean);
            }
        }


        mAdapter = new NewCommercialContentAdapter(getActivity(), mData);
        listview.setAdapter(mAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent(getActivity(), CommercialDetailActivity.class);
                // position is shifted down by one before indexing mData, so the first data row is
                // expected at position 1.
                intent.putExtra("obj", mData.get(position-1));
                startActivity(intent);

            }
        });
    }


    class MyOnRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            // Only pageNo is reset here; mData is cleared when the reply arrives, so the old rows
            // stay visible until then.
            pageNo = 1;
            postHotListRequest();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            postHotListRequest();
        }

    }


}
