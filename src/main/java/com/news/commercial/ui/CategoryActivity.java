/*
 * Category screen: onCreate posts a category-list request with lb_dm 010001, and the
 * CategoryResponseBean handler renders each returned group as a parent label above a grid of its
 * children, appended to a vertical container.
 */
package com.news.commercial.ui;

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

public class CategoryActivity extends BaseActivity {
    private LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_category_container, "分类");
        initViews();
        CategoryListRequestbean request = new CategoryListRequestbean();
        request.lb_dm = "010001";
        // The response is expected back as a CategoryResponseBean event, handled by
        // onEventMainThread below.
        mHttpExecutor.executePostRequest(APIProtocol.GET_ALL_TYPE, request, CategoryResponseBean.class, this, null);
    }

    public void onEventMainThread(CategoryResponseBean event) {
        // Responses tagged with another screen class, or whose code does not parse to 2000, are
        // ignored entirely and do not even show the empty-data toast.
        if (event != null && event.requestParams.posterClass == getClass() && TextUtil.parseInt(event.code) == 2000) {
            if (event.data == null || event.data.isEmpty()) {
                ToastFactory.showToast(this, "暂无数据");
                return;
            }
            // Each group inflates a fresh layout_category view; views are only ever added, so a
            // second response would append duplicate groups.
            for (CategoryInternalResponseBean c : event.data) {
                View container = LayoutInflater.from(mContext).inflate(R.layout.layout_category, null);
                TextView tv = (TextView) container.findViewById(R.id.parent_tv);
                tv.setText(c.parentName);
                GridViewForListView grid = (GridViewForListView) container.findViewById(R.id.child_grid);
                grid.setAdapter(new GridAdapter(this, c.categoryChildren));
                ll.addView(container);
            }

        }
    }

    private void initViews() {
        ll = (LinearLayout) findViewById(R.id.container);
    }
}
