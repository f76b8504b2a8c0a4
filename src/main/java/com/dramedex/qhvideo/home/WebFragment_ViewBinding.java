/*
 * Binds a WebFragment's UIWebView. The constructor finds web_fragment in the given root view and
 * assigns it to webView, which init then configures and loads. unbind nulls the field and the
 * target, and throws if the binding was already cleared.
 */
package com.dramedex.qhvideo.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.view.UIWebView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    @UiThread
    public WebFragment_ViewBinding(WebFragment webFragment, View view) {
        this.target = webFragment;
        webFragment.webView = ViewFinder.findRequiredViewAsType(view, R.id.web_fragment, "field 'webView'", UIWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebFragment webFragment = this.target;
        if (webFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind hit the null check above.
        this.target = null;
        webFragment.webView = null;
    }
}
