/*
 * Navigation client for the app's WebView that keeps every link inside the same view and logs
 * points in the page's life under the SafeWebView tag. Page start, page finish, each intercepted
 * resource request, load errors and SSL errors are logged and then handed to the WebViewClient
 * defaults, so no request or response is changed here.
 */
package com.drasato.subwayapp.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SafeWebViewClient extends WebViewClient {
    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Each URL is loaded back into this view, and returning true tells WebView the app has
        // handled it, so no link is handed to another app. This is the String overload, not the
        // one that takes a WebResourceRequest.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("SafeWebView","webView load start");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("SafeWebView","webView load finished");
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Log.d("SafeWebView","webView load request");
        // Logs once per resource request, not once per page, so a single page can produce many
        // lines; the base call returns null, which lets WebView fetch the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Logs getDescription, the readable reason for the failure, then leaves handling to the
        // base class.
        Log.d("SafeWebView","webView load Error :  " + error.getDescription());
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d("SafeWebView","webView load SslError");
        // The default handling cancels the load, so a page with a certificate error is not shown.
        super.onReceivedSslError(view, handler, error);
    }
}
