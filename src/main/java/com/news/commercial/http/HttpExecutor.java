/*
 * Builds and queues Gson-parsed Volley requests and hands their results out through EventBus
 * instead of callbacks. executeRequest flattens the request bean into a string map, wraps it in a
 * GsonRequest, tags the parsed reply with a RequestParams holding the subscriber's class, and
 * posts it on the default bus, where subscribers filter on posterClass. Image loading also runs
 * here, through an ImageLoader with a BitmapCache on mRequestQueue.
 */
package com.news.commercial.http;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.MultiPartStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.news.commercial.http.requestbean.NewBaseRequestBean;
import com.news.commercial.http.responsebean.NewBaseResponseBean;
import com.news.commercial.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class HttpExecutor {

	private RequestQueue mUploadRequestQueue;

	private RequestQueue mDownloadRequestQueue;

	private RequestQueue mRequestQueue;

	private Context mContext;

	private ImageLoader mImageLoader;

	public HttpExecutor(Context context) {
		mRequestQueue = Volley.newRequestQueue(context);
		mUploadRequestQueue = Volley.newRequestQueue(context, new MultiPartStack());
		mDownloadRequestQueue = Volley.newRequestQueue(context);
		mContext = context;
		mImageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
	}

	/**
	 * Recreates the loader only if it is null; the constructor normally sets it.
	 */
	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
		}
		return mImageLoader;
	}

	/**
	 * The default image shows while loading and the error image shows if the load fails.
	 */
	public void displayImage(ImageView view, String imageUrl, int defaultImageResId, int errorImageResId) {
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(view, defaultImageResId, errorImageResId);
		getImageLoader().get(imageUrl, imageListener);
	}

	/**
	 * Volley scales the decoded bitmap to fit within maxWidth by maxHeight, where 0 means no
	 * limit.
	 */
	public void displayImage(ImageView view, String imageUrl, int defaultImageResId, int errorImageResId, int maxWidth,
			int maxHeight) {
		ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(view, defaultImageResId, errorImageResId);
		getImageLoader().get(imageUrl, imageListener, maxWidth, maxHeight);
	}

	/**
	 * The subscriber is not registered on the bus here; only its class is recorded, for filtering
	 * replies.
	 */
	public <T> void executePostRequest(String url, NewBaseRequestBean baseRequestBean, Class<T> responseClass,
			Object subcriber, ConfigOption configOption) {
		executeRequest(com.android.volley.Request.Method.POST, url, baseRequestBean, responseClass, subcriber,
				configOption);
	}

	public <T> void executeGetRequest(String url, Class<T> responseClass, Object subcriber, ConfigOption configOption) {
		executeRequest(com.android.volley.Request.Method.GET, url, null, responseClass, subcriber, configOption);
	}

	public <T> void executeRequest(int method, String url, NewBaseRequestBean baseRequestBean, Class<T> responseClass,
			Object subcriber, ConfigOption configOption) {

		// An empty URL or a missing subscriber returns without posting any event.
		if (TextUtils.isEmpty(url) || subcriber == null) {
			return;
		}

		if (configOption == null) {
			configOption = new ConfigOption();
		}
		final RequestParams rp = new RequestParams();
		rp.url = url;
		rp.method = method;
		// Uses the runtime class, so two instances of one class cannot tell their replies apart.
		rp.posterClass = subcriber.getClass();
		rp.configOption = configOption;
		rp.requestBean = baseRequestBean;

		// With no network only a NoNetworkEvent is posted, with no start event. The toast is
		// limited to the main thread because a Toast needs a Looper there.
		if (!CommonUtil.checkNetWorkStatus(mContext)) {
			EventPoster.postNoNetworkEvent(rp);
			if (configOption.showErrorTip && configOption.needResponse && isMainThread()) {
				Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
			}
			return;
		}

		Map<String, String> json = assembleJSONObject(baseRequestBean);

		Response.ErrorListener el = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error == null) {
					return;
				}
				EventPoster.postRequestEndErrorEvent(rp, error);

			}
		};

		GsonRequest<T> jr = new GsonRequest<T>(method, url, json,
				responseClass, new Response.Listener<T>() {
					@Override
					public void onResponse(T obj) {

						if (obj == null) {
							return;
						}
						((NewBaseResponseBean) obj).requestParams = rp;
						Log.d("cuxiao", rp.url);
						// Every subscriber to this bean type receives it, hence the posterClass
						// tag set just above.
						EventBus.getDefault().post(obj);
					}
				}, el, rp);
		jr.setHeaders(assembleHeaders());

		mRequestQueue.add(jr);
		EventPoster.postRequestStartEvent(rp);

	}

	/**
	 * Round-trips the bean through JSON into a string map, so a numeric field of 8 becomes "8". A
	 * null bean gives null, so the request has no form body.
	 */
	private Map<String, String> assembleJSONObject(Object baseRequestBean) {
		LinkedTreeMap<String, String> retJson = null;
		if (baseRequestBean == null) {
			retJson = null;
		} else {
			Gson gson = new Gson();
			String asJsonString = gson.toJson(baseRequestBean);
			Type type = new TypeToken<LinkedTreeMap<String, String>>() {
			}.getType();
			retJson = gson.fromJson(asJsonString, type);
		}

		return retJson;
	}

	public static String defaultString(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Returns a fresh empty map on each call, so no two requests share headers.
	 */
	public static Map<String, String> assembleHeaders() {
		return new HashMap<String, String>();
	}

	/**
	 * Stops all three queues.
	 */
	public void stop() {
		if (mRequestQueue != null) {
			mRequestQueue.stop();
		}
		mUploadRequestQueue.stop();
		mDownloadRequestQueue.stop();
	}

	private boolean isMainThread() {
		boolean flag = false;
		try {
			// myLooper is null on a thread without a Looper, which gives false.
			flag = Looper.getMainLooper() == Looper.myLooper();
		} catch (Exception e) {
		}
		return flag;
	}

}
