/*
 * Chrome client for the app's WebView that copies each page console message into Logcat under the
 * SafeWebView tag and then keeps the default handling. Every other override only calls
 * WebChromeClient. Alerts, confirms, prompts, progress, icons and titles therefore behave as in
 * the base class.
 */
package com.drasato.subwayapp.webview;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class SafeWebChromeClient extends WebChromeClient{

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only the message text is logged; the source, line and level carried by the
        // ConsoleMessage are dropped. The base class's return value is passed back unchanged.
        Log.d("SafeWebView",consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }



    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }
}
