package com.app.compoment.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the app's web screens. Subclasses call super in onPageStarted/onPageFinished.
 */
public class BaseWebViewClient extends WebViewClient {

    /**
     * true: the screen sets its own title; false: once a page has loaded, its title becomes the
     * title of the activity showing it.
     */
    private final boolean customTitle;
    /**
     * true: http(s) links open in the web view and links of other schemes (tel:, mailto:, app
     * links) go to the system; false: every link goes to the system.
     */
    private final boolean loadLinksInside;

    public BaseWebViewClient(boolean customTitle, boolean loadLinksInside) {
        this.customTitle = customTitle;
        this.loadLinksInside = loadLinksInside;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (loadLinksInside && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No app takes this link; it is dropped rather than shown as an error page.
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!customTitle) {
            Activity activity = findActivity(view.getContext());
            if (activity != null && view.getTitle() != null) {
                activity.setTitle(view.getTitle());
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
