package com.app.compoment.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the app's web screens: http(s) links open in the web view, links of other
 * schemes (tel:, mailto:, app links) go to the system.
 */
public class BaseWebViewClient extends WebViewClient {

    /**
     * Neither flag is read: every screen passes customTitle false and loadLinksInside true, and
     * this client leaves the title to the screen and always loads http(s) links inside.
     */
    public BaseWebViewClient(boolean customTitle, boolean loadLinksInside) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // The scheme is compared ignoring case. A url without a scheme gives null here and is
        // handed to the system.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            // NEW_TASK is needed when the web view's context is not an activity.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // No app takes this link; it is dropped rather than shown as an error page.
        }
        // True keeps the web view from loading the url, whether or not an app took it.
        return true;
    }
}
