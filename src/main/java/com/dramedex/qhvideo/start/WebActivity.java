/*
 * Shows either a remote page or a piece of HTML in a web view, with an animated progress bar above
 * it. The extras are read in beforeContentView so that init can choose: a non-empty URL is loaded
 * directly, and otherwise the HTML is wrapped by wrapHtml and loaded with side padding and
 * enlarged text. ProgressWebViewClient and ProgressChromeClient drive animateProgress and
 * resetProgress through the shared lastProgress, progressDuration and progressAnimator fields.
 * Subclasses can swap the clients or adjust the web view through the protected create and init
 * hooks.
 */
package com.dramedex.qhvideo.start;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.app.commonutil.ActivityUtils;
import com.app.commonutil.ResourceUtils;
import com.app.commonutil.StringUtils;
import com.app.compoment.view.BaseWebViewClient;
import com.app.compoment.view.UIWebView;
import com.dramedex.qhvideo.R;
import com.dramedex.qhvideo.app.BaseActivity;

public class WebActivity extends BaseActivity {
    public static final String TITLE_KEY = "EXTRA_TITLE";
    public static final String URL_KEY   = "EXTRA_URL";
    public static final String HTML_KEY  = "EXTRA_TEXT_HTML";

    /**
     * The style stretches every image to the page width with proportional height and removes the
     * body margin, so pictures fit the screen.
     */
    public static String wrapHtml(String html) {
        return "<html><head> <style> img{max-width: 100%; width: 100%; height: auto;} </style>" + "</head><body style=\"margin:0;padding:0\">" + html + "</body></html>";
    }


    /**
     * Any of the three values may be null; init takes the HTML branch whenever url is empty.
     */
    public static void start(String url, String htmlText, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(URL_KEY, url);
        bundle.putString(TITLE_KEY, title);
        bundle.putString(HTML_KEY, htmlText);
        ActivityUtils.startActivity(bundle, WebActivity.class);
    }

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    UIWebView mWebView;
    @BindView(R.id.web_root)
    ViewGroup webRoot;

    /**
     * Highest progress value animated to so far, and 0 after a reset. It filters out lower
     * progress reports and decides whether onPageStarted seeds the bar.
     */
    private        int      lastProgress;
    /**
     * Animation length in milliseconds. resetProgress sets it to 0 and nothing here sets it back,
     * so only animations before the first reset last 500 ms.
     */
    private        int      progressDuration = 500;
    private        String   url, htmlText, title;
    private        ObjectAnimator progressAnimator;

    @Override
    protected String getTopTitle() {
        return title;
    }

    @Override
    protected void beforeContentView() {
        super.beforeContentView();
        // Runs before init, so url, htmlText and title are ready when the page loads; without
        // extras all three stay null.
        if (getIntent().getExtras() != null) {
            url = getIntent().getStringExtra(URL_KEY);
            htmlText = getIntent().getStringExtra(HTML_KEY);
            title = getIntent().getStringExtra(TITLE_KEY);
        }
    }

    @Override
    protected void init() {
        super.init();
        mWebView.setWebChromeClient(createChromeClient());
        mWebView.setWebViewClient(createWebViewClient());
        // initWebView is called after both clients are set and before anything loads, so overrides
        // see the final clients.
        initWebView(mWebView);
        if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            webRoot.setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.sys_margin), 0, ResourceUtils.getDimensionPixelSize(R.dimen.sys_margin), 0);
            // Text zoom is a percentage, so 250 draws the HTML text at two and a half times its
            // normal size.
            mWebView.getSettings().setTextZoom(250);
            mWebView.loadDataWithBaseURL(null, wrapHtml(htmlText), "text/html", "UTF-8", null);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web;
    }

    protected WebChromeClient createChromeClient() {
        return new ProgressChromeClient();
    }

    protected BaseWebViewClient createWebViewClient() {
        return new ProgressWebViewClient(useCustomTitle());
    }

    protected void initWebView(UIWebView webView) {
    }

    protected boolean useCustomTitle() {
        return false;
    }

    /**
     * Returns the bar to an empty, hidden state and replaces any running animator with an idle
     * zero-length one, so the next load starts from 0.
     */
    public void resetProgress() {
        if (mProgressBar == null) {
            return;
        }
        lastProgress = 0;
        progressDuration = 0;
        mProgressBar.setProgress(0);
        mProgressBar.setVisibility(View.GONE);
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", 0);
        progressAnimator.setDuration(0);
        progressAnimator.removeAllListeners();
    }

    /**
     * lastProgress is updated before the animation starts, so later reports at or below the target
     * are ignored even while the bar is still moving. A running animation is cancelled, and the
     * new one runs from the bar's current progress to the target; when one ends at exactly 100,
     * the bar is reset and hidden.
     */
    public void animateProgress(final int toProgress) {
        if (mProgressBar == null) {
            return;
        }
        lastProgress = toProgress;
        mProgressBar.setVisibility(View.VISIBLE);
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressAnimator = ObjectAnimator.ofInt(mProgressBar, "progress", lastProgress);
        progressAnimator.setDuration(progressDuration);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mProgressBar != null) {
                    if (mProgressBar.getProgress() == 100) {
                        resetProgress();
                    }
                }
            }
        });
        progressAnimator.start();
    }

    public void updateTitle(final String title) {
        if (mTopBarLayout == null) {
            return;
        }
        if (title != null && !title.equals("")) {
        }
    }

    @Override
    public void onBackPressed() {
        // When there is history, the activity closes only if the current page is the starting URL,
        // and otherwise the web view steps back. With no history, the progress animation is
        // stopped before the activity closes.
        if (mWebView.canGoBack()) {
            if (mWebView.getUrl().equals(url)) {
                super.onBackPressed();
            } else {
                mWebView.goBack();
            }
        } else {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            super.onBackPressed();
        }
    }

    protected class ProgressWebViewClient extends BaseWebViewClient {
        public ProgressWebViewClient(boolean customTitle) {
            super(customTitle, true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Finishing a page always clears and hides the bar, even if the reported progress
            // never reached 100.
            resetProgress();
            if (StringUtils.isBlank(title)) {
                updateTitle(view.getTitle());
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (StringUtils.isBlank(title)) {
                updateTitle(view.getTitle());
            }
            // The bar is seeded at 30 only when lastProgress has been reset to 0, so a page start
            // during an ongoing load does not move it back.
            if (lastProgress == 0 && mProgressBar != null) {
                animateProgress(30);
            }
        }
    }

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // For example, after onPageStarted animates to 30, a report of 20 is skipped, 80 and
            // 100 animate, and the end at 100 calls resetProgress.
            if (newProgress > lastProgress && mProgressBar != null) {
                animateProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Calling onCustomViewHidden at once turns down every request to show a full-screen
            // custom view.
            callback.onCustomViewHidden();
        }

        @Override
        public void onHideCustomView() {

        }
    }
}
