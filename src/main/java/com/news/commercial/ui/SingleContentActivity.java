/*
 * Shows the "content" extra as text under a title bar that is set from the "title" extra.
 */
package com.news.commercial.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.news.commercial.R;

/**
 * One text under its title: the about screen's rows.
 */
public class SingleContentActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_content, getIntent().getStringExtra("title"));
		((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
	}
}
