package com.drasato.subwayapp.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The map page's WebView: JavaScript on, with the app's own view and chrome clients.
 */
public class SafeWebView extends WebView {

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The map page and callPage need JavaScript; without it, evaluateJavascript runs nothing.
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new SafeWebViewClient());
        setWebChromeClient(new SafeWebChromeClient());
    }
}
