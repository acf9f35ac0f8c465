package com.android.volley.toolbox;

/**
 * The stack of HttpExecutor's upload queue: the project's own, beside Volley's toolbox, over
 * HttpURLConnection.
 */
public class MultiPartStack extends HurlStack {
}
