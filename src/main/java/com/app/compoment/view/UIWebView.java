package com.app.compoment.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView with the settings the app's pages need: JavaScript and DOM storage on.
 */
public class UIWebView extends WebView {

    public UIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The suppression covers lint's warning on enabling JavaScript. Pages here run scripts and may
     * keep data in DOM storage.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
