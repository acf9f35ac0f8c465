/*
 * Common base for screens. It builds a shared frame with a back button, a title bar and a content
 * container, and each subclass inflates its own layout into that container through a
 * setContentView overload. onCreate registers with ActivityManager and EventBus and takes the HTTP
 * executor and image loader from CommercialApp; onDestroy undoes both registrations. Request
 * status events whose posterClass matches this class open or close one shared loading dialog and
 * end any pull-to-refresh.
 */
package com.news.commercial.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.news.commercial.R;
import com.news.commercial.app.ActivityManager;
import com.news.commercial.app.CommercialApp;
import com.news.commercial.http.HttpExecutor;
import com.news.commercial.http.NoNetworkEvent;
import com.news.commercial.http.RequestStatusEvent;
import com.news.commercial.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.tsz.afinal.FinalBitmap;

/**
 * 所有的Activity父类.
 * 
 */
public class BaseActivity extends Activity {
    protected Context mContext;
    /**
     * Subclass layout last inflated by setContentView; showContentView restores it if the
     * container's children were replaced.
     */
    protected View rootView;

    protected FrameLayout contentContainer;
    public TextView titleTextView;//文字标题
    public TextView title_right_tv;
    public ImageView searchBt;// 搜索按钮
    public ImageView title_btn_save;//收藏按钮
    /**
     * Both stay null here; when a subclass assigns one, its refresh is ended once a matching
     * request finishes.
     */
    protected PullToRefreshListView mPullToRefreshListView;
    protected PullToRefreshScrollView mPullToRefreshScrollView;
    protected FinalBitmap mFinalBitmap;

    protected LoadingDialog mProgressDialog;

    protected TextView emptyView;// 显示"暂无数据,如有需要,请刷新"等提示文字的控件
    public HttpExecutor mHttpExecutor;
    protected View titlelayout = null;//标题view

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        // Registering here sends posted events to every live screen's onEventMainThread handlers,
        // which is why the handlers compare posterClass with getClass().
        EventBus.getDefault().register(this);
        mContext = this;
        // Inflates the shared frame; the lookups below and both setContentView overloads depend on
        // it, so a subclass must call super.onCreate before adding its layout.
        setContentView(R.layout.layout_base_container);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        searchBt = (ImageView) findViewById(R.id.searchBt);
        contentContainer = (FrameLayout) findViewById(R.id.content_FrameLayout);
        titleTextView = (TextView) findViewById(R.id.title_textView);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        titlelayout = findViewById(R.id.title_layout);
        mHttpExecutor = ((CommercialApp) getApplicationContext()).httpExecutor;
        mFinalBitmap = ((CommercialApp) getApplicationContext()).getFinalBitmap();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events reaching a closing screen; without it
        // EventBus would keep holding the activity.
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void setContentView(int layoutResID, String title) {
        // Inflated with a null parent, so the XML root's layout params are not applied; the view
        // is then appended to the container.
        rootView = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(rootView);
        titleTextView.setText(title);
    }

    public void setTitle(String s) {
        if (titleTextView != null)
            titleTextView.setText(s);
    }

    public void showContentView() {
        // Only when rootView is missing from the container is it cleared and rootView added back,
        // so repeated calls change nothing.
        if (contentContainer.indexOfChild(rootView) < 0) {
            contentContainer.removeAllViews();
            contentContainer.addView(rootView);
        }
    }

    public void setTitleLayoutEnable(boolean b) {
        titlelayout.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    public void setContentView(int layoutResID, int title) {
        rootView = getLayoutInflater().inflate(layoutResID, null);
        contentContainer.addView(rootView);
        titleTextView.setText(title);
    }

    /**
     * Empty by default; a subclass can override it to react to NoNetworkEvent on the main thread.
     */
    public void onEventMainThread(NoNetworkEvent noNetworkEvent) {
    }

    protected void showLoadingDialog() {
        // Built once and not dismissible by touching outside; the isShowing check keeps
        // overlapping requests from showing it twice.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void closeLoadingDialog() {
        if (mProgressDialog != null) {

            mProgressDialog.close();
        }
    }

    /**
     * 访问加载的进度对话框 (如果需要需要刷新信息，则一下代码必须加上)
     *
     */
    public void onEventMainThread(RequestStatusEvent requestStatusEvent) {
        // Compares classes rather than instances, so two open screens of the same class both react
        // to each other's requests.
        if (requestStatusEvent.requestParams.posterClass == getClass()) {
            switch (requestStatusEvent.requestStatus) {
                // A start opens the dialog; a success or an error closes it and ends any
                // pull-to-refresh.
                case RequestStatusEvent.STATUS_REQUEST_START:
                    showLoadingDialog();
                    break;
                case RequestStatusEvent.STATUS_REQUEST_END_SUCCESS://访问加载成功 还是网络异常
                case RequestStatusEvent.STATUS_REQUEST_END_ERROR:
                    closeLoadingDialog();
                    if (null != mPullToRefreshListView) {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                    if (null != mPullToRefreshScrollView) {
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                    break;
            }
        }
    }

}
