/*
 * Keeps changelog links out of the embedded WebView: a non-null URL is handed to an ACTION_VIEW
 * intent and reported as handled, so the WebView does not load it itself.
 */
package dratavan.custom.theme.live;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChangelogWebClient extends WebViewClient {
    final DrawerItemListener parent;

    ChangelogWebClient(DrawerItemListener listener) {
        this.parent = listener;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL returns false, which leaves the load to the WebView.
        boolean handled = false;
        if (url != null) {
            handled = true;
            view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        }

        return handled;
    }
}
