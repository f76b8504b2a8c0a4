/*
 * Fills WebActivity's mProgressBar, webRoot and mWebView from the progress_bar, web_root and
 * webView views, found in the window's decor view unless a source view is given, and nulls all
 * three in unbind. Each view is fetched as a required view, with its field name as the
 * description. Clearing the stored target makes a second unbind throw IllegalStateException.
 */
package com.dramedex.qhvideo.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.app.compoment.view.UIWebView;
import com.dramedex.qhvideo.R;

import unnamed.ViewFinder;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mProgressBar = ViewFinder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.webRoot = ViewFinder.findRequiredViewAsType(source, R.id.web_root, "field 'webRoot'", ViewGroup.class);
    target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", UIWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.webRoot = null;
    target.mWebView = null;
  }
}
