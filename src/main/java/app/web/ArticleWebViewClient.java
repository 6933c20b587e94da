/*
 * Decides where taps on links inside the article WebView go, based on whether the fragment shows
 * offline content.
 */
package app.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ads.WebLinks;

import daltania.ui.ArticleFragment;

/**
 * The article page's WebViewClient (kind 3): links in the rendered article open in a custom tab;
 * a page loaded directly from its link follows its own links.
 */
public final class ArticleWebViewClient extends WebViewClient {
    public final int kind;
    public final Object target;

    public ArticleWebViewClient(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (((ArticleFragment) this.target).offline) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
        WebLinks.openCustomTab(view.getContext(), request.getUrl(), false);
        // Returning true tells the WebView the load is handled, so it stays on the current page.
        return true;
    }
}
