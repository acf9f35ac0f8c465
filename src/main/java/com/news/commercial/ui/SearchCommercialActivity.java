/*
 * Reuses the category list's paging and response handling for a keyword search. No request is sent
 * when the screen opens. The search button saves the trimmed keyword, resets pageNo to 1 and posts
 * a request, and pull-up then pages through the same keyword.
 */
package com.news.commercial.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.news.commercial.R;
import com.news.commercial.http.APIProtocol;
import com.news.commercial.http.requestbean.SearchFeedsRequestbean;
import com.news.commercial.http.responsebean.CommercialListResponseBean;
import com.news.commercial.utils.ToastFactory;

/**
 * Searches the items by a key word: the title bar's search button sends page 1, pull-up the next.
 */
public class SearchCommercialActivity extends CommercialCategoryListActivity {
	private EditText mSearchEdit;
	private String mKey;

	/**
	 * This replaces the parent's setup, which would otherwise send a category request as soon as
	 * the screen opens.
	 */
	@Override
	protected void initContent() {
		setContentView(R.layout.activity_search_commercial, "搜索");
		initList();
		mSearchEdit = (EditText) findViewById(R.id.search_edit);
		searchBt.setVisibility(View.VISIBLE);
		searchBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String key = mSearchEdit.getText().toString().trim();
				// An empty keyword, or one of only spaces, shows a toast and sends nothing.
				if (TextUtils.isEmpty(key)) {
					ToastFactory.showToast(mContext, "请输入搜索关键字");
					return;
				}
				// The keyword is kept so that later pull-up and pull-down requests search for the
				// same word. Before the first search it is null.
				mKey = key;
				pageNo = 1;
				postRequest();
			}
		});
	}

	/**
	 * Responses still reach the parent's handler, which accepts them because their posterClass is
	 * this class.
	 */
	@Override
	protected void postRequest() {
		SearchFeedsRequestbean request = new SearchFeedsRequestbean();
		request.key = mKey;
		request.pageNo = pageNo;
		request.pageSize = pageSize;
		mHttpExecutor.executePostRequest(APIProtocol.GET_SEARCH_LIST, request, CommercialListResponseBean.class,
				this, null);
	}
}
