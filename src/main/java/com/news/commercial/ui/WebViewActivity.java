package com.news.commercial.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.news.commercial.R;

/**
 * Opens "url" inside the app.
 */
public class WebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String url = getIntent().getStringExtra("url");
		setContentView(R.layout.webview, url);
		WebView webView = (WebView) findViewById(R.id.my_webwiew);
		// Links followed from the page stay in this WebView.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
}
