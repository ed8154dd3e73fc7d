package com.cytato.commonutils.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live room's web view for H5 pages: JavaScript on, pages kept inside the view, and listeners
 * told when a page has loaded.
 */
public class WcrWebView extends WebView {

    public interface Listener {
        void onPageFinished(WebView view, String url);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public WcrWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                for (Listener listener : listeners) {
                    listener.onPageFinished(view, url);
                }
            }
        });
    }

    public void addWebViewListener(Listener listener) {
        listeners.add(listener);
    }
}
