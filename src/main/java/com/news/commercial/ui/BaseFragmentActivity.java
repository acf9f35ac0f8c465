/*
 * Gives each fragment screen the same setup as the other screens. On create it registers the
 * screen with ActivityManager and the EventBus and takes the app's shared HttpExecutor. It reports
 * resume and pause to MobclickAgent, and on destroy it undoes both registrations.
 */
package com.news.commercial.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.news.commercial.app.ActivityManager;
import com.news.commercial.app.CommercialApp;
import com.news.commercial.http.HttpExecutor;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * BaseActivity's life cycle for screens that hold fragments and draw their own title bar.
 */
public class BaseFragmentActivity extends FragmentActivity {
    public HttpExecutor mHttpExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        // Every screen shares the one executor that the application object holds.
        mHttpExecutor = ((CommercialApp) getApplicationContext()).httpExecutor;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The onResume and onPause reports are kept in pairs so the analytics session matches the
        // time the screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops any more events from reaching a screen that
        // is being torn down.
        EventBus.getDefault().unregister(this);
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
