/*
 * Shows one web page in a UIWebView. newInstance stores the URL under "url", doBeforeOnCreateView
 * reads it back with an empty-string default, and init attaches a chrome client and a page client
 * and then loads the URL. Both clients come from protected factory methods, which a subclass may
 * override. The chrome client turns down full-screen custom views by reporting them hidden
 * straight away.
 */
package com.dramedex.qhvideo.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.app.compoment.view.BaseWebViewClient;
import com.app.compoment.view.UIWebView;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseFragment;

public class WebFragment extends BaseFragment {
    private String url;

    @BindView(R.id.web_fragment)
    UIWebView webView;

    public class CustomChromeClient extends WebChromeClient {

        @Override
        public void onHideCustomView() {
        }

        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
            // Calling the callback at once means a request for a full-screen custom view is never
            // shown.
            customViewCallback.onCustomViewHidden();
        }
    }

    protected class PageLoadWebViewClient extends BaseWebViewClient {
        public PageLoadWebViewClient(boolean customTitle) {
            // customTitle is passed through to BaseWebViewClient; the second argument is always
            // true.
            super(customTitle, true);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }
    }

    public static WebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(bundle);
        return webFragment;
    }

    protected WebChromeClient createChromeClient() {
        return new CustomChromeClient();
    }

    protected BaseWebViewClient createWebViewClient() {
        // The default page client is built with customTitle set to false.
        return new PageLoadWebViewClient(false);
    }

    @Override
    protected void doBeforeOnCreateView() {
        super.doBeforeOnCreateView();
        this.url = getArguments().getString("url", "");
    }

    @Override
    protected void init() {
        super.init();
        // Both clients are set before loadUrl, so they receive the callbacks from the first page
        // load.
        this.webView.setWebChromeClient(createChromeClient());
        this.webView.setWebViewClient(createWebViewClient());
        this.webView.loadUrl(this.url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }
}
