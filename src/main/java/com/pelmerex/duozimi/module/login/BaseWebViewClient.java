package com.pelmerex.duozimi.module.login;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient with a one-way bridge from the page to the app. The page calls the app by
 * loading a URL of the form jsbridge://name?payload; such a URL is not loaded but handed to the
 * MessageHandler, with the decoded payload ("" when there is none). Every other URL loads as
 * usual.
 */
public class BaseWebViewClient extends WebViewClient {

    private static final String BRIDGE_SCHEME = "jsbridge";

    private final MessageHandler messageHandler;

    public BaseWebViewClient(WebView webView, MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
        // The page can only reach the bridge from script.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BRIDGE_SCHEME + "://")) {
            Uri uri = Uri.parse(url);
            String payload = uri.getQuery();
            if (messageHandler != null) {
                messageHandler.handle(payload == null ? "" : payload, new BridgeMessage(uri.getHost()));
            }
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Handles one call from the page, on the main thread.
     */
    public interface MessageHandler {
        void handle(Object payload, BridgeMessage message);
    }

    /**
     * Which call the page made: the host part of the bridge URL.
     */
    public static class BridgeMessage {
        private final String name;

        public BridgeMessage(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
