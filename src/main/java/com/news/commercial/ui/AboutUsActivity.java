/*
 * Screen of informational entries plus an update check. After the base class builds the title
 * frame, onCreate inflates the about layout, shows the version held by CommercialApp and sends
 * every entry's clicks to onClick. Four entries open SingleContentActivity with a fixed title and
 * a string resource as content. The update entry asks the Umeng agent for an update and handles
 * each result itself, and onDestroy clears that listener again.
 */
package com.news.commercial.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.news.commercial.R;
import com.news.commercial.app.CommercialApp;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private View layout_feed_back, layout_policy, layout_copyright, layout_serve_protocol, layout_introduce,
            layout_check_update;
    private TextView tv_versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses BaseActivity's two-argument overload, so the layout goes into the shared container
        // under the about_us title; it works only after super.onCreate has found the container and
        // title view.
        setContentView(R.layout.layout_about_us, getString(R.string.about_us));
        mContext = this;
        findViews();
        addListener();

    }

    private void findViews() {
        layout_feed_back = findViewById(R.id.layout_feed_back);
        layout_policy = findViewById(R.id.layout_policy);
        layout_copyright = findViewById(R.id.layout_copyright);
        layout_serve_protocol = findViewById(R.id.layout_serve_protocol);
        layout_serve_protocol.setVisibility(View.GONE);
        layout_introduce = findViewById(R.id.layout_introduce);
        layout_check_update = findViewById(R.id.layout_check_update);
        tv_versionName = (TextView) findViewById(R.id.tv_versionName);
        tv_versionName.setText(CommercialApp.getInstance().mVersion);
    }

    private void addListener() {
        layout_feed_back.setOnClickListener(this);
        layout_policy.setOnClickListener(this);
        layout_copyright.setOnClickListener(this);
        layout_serve_protocol.setOnClickListener(this);
        layout_introduce.setOnClickListener(this);
        layout_check_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent it;
        // Content entries pass a literal title and a string resource as the extras title and
        // content; an id with no case here, such as the hidden service-protocol row, does nothing
        // when clicked.
        switch (v.getId()) {
            case R.id.layout_introduce:
                it = new Intent(this, SingleContentActivity.class);
                it.putExtra("title", "APP介绍");
                it.putExtra("content", getString(R.string.introduce_content));
                startActivity(it);
                break;
            case R.id.layout_feed_back:
                it = new Intent(this, SingleContentActivity.class);
                it.putExtra("title", "意见反馈");
                it.putExtra("content", getString(R.string.feed_back_content));
                startActivity(it);
                break;
            case R.id.layout_policy:// 商务合作
                it = new Intent(this, SingleContentActivity.class);
                it.putExtra("title", "商务合作");
                it.putExtra("content", getString(R.string.policy_content));
                startActivity(it);
                break;
            case R.id.layout_copyright:
                it = new Intent(this, SingleContentActivity.class);
                it.putExtra("title", "声明");
                it.putExtra("content", getString(R.string.copyright_content));
                startActivity(it);
                break;
            case R.id.layout_check_update:
                checkVersion();
                break;
        }
    }

    private void checkVersion() {
        // With auto popup off the agent shows no dialog by itself, leaving the listener below to
        // choose, per status, between the dialog and a toast.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // Registered before update() is called, so the result of that check reaches this listener.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Statuses 0 and 2 both open the agent's update dialog, 1 and 3 only toast, and
                // any other status is silently ignored.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                        break;
                    case 1: // has no update
                        Toast.makeText(mContext, "当前为最新版本", Toast.LENGTH_SHORT).show();
                        break;
                    case 2: // none wifi
                        UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                        break;
                    case 3: // time out
                        Toast.makeText(mContext, "请求超时", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

        });
        // Starts the check; its outcome arrives in onUpdateReturned above.
        UmengUpdateAgent.update(mContext);
    }

    @Override
    protected void onDestroy() {
        // The update agent keeps its listener statically, and the listener holds this screen.
        UmengUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

}
