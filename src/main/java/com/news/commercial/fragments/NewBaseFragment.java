/*
 * Keeps one inflated root view, the shared HTTP executor and an event-bus subscription, and shows
 * or hides a loading dialog in step with request status events. onAttach fills mContext and
 * mHttpExecutor and registers with the bus before onCreate runs, so subclasses can send requests
 * there; onDestroy unregisters. Subclasses must call setContentView before onCreateView runs,
 * because onCreateView returns that root view.
 */
package com.news.commercial.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.news.commercial.app.CommercialApp;
import com.news.commercial.http.HttpExecutor;
import com.news.commercial.http.RequestStatusEvent;
import com.news.commercial.widget.LoadingDialog;

import de.greenrobot.event.EventBus;

public abstract class NewBaseFragment extends Fragment {

    private View mRootView;
    public HttpExecutor mHttpExecutor;

    private LoadingDialog mProgressDialog;
    protected Context mContext;
    protected PullToRefreshListView mPullToRefreshListView;

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The same root view is returned each time the view is recreated, so it is first detached
        // from any previous parent; Android rejects adding a view that already has a parent.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    public void setContentView(int layoutResID) {
        // The layout is inflated without a parent, so the root element's layout params are not
        // resolved against a container.
        mRootView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    protected void showLoadingDialog() {
        // The dialog is created once and reused for later requests.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    protected void closeLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.close();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;

        CommercialApp myApplication = (CommercialApp) activity.getApplicationContext();
        mHttpExecutor = myApplication.httpExecutor;
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(RequestStatusEvent requestStatusEvent) {
        // Every fragment registered on the bus receives every status event, so only events posted
        // for this class are handled.
        if (requestStatusEvent.requestParams.posterClass != getClass()) {
            return;
        }

        // A start shows the loading dialog; a success or an error ends any refresh and closes it;
        // other values are ignored.
        switch (requestStatusEvent.requestStatus) {
            case RequestStatusEvent.STATUS_REQUEST_START:
                showLoadingDialog();
                break;
            case RequestStatusEvent.STATUS_REQUEST_END_SUCCESS:
            case RequestStatusEvent.STATUS_REQUEST_END_ERROR:
                if (mPullToRefreshListView != null) {
                    mPullToRefreshListView.onRefreshComplete();
                }
                closeLoadingDialog();
                break;

            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getFragmentActivity(Class<T> cls) {
        // cls only fixes T; the cast is unchecked, so nothing here verifies the activity's type.
        return (T)getActivity();
    }
}
