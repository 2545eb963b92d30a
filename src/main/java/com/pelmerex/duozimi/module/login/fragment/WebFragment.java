/*
 * Shows one URL in a WebView. newInstance stores title and url as arguments, initArguments reads
 * them back and leaves at once when url is empty, and initView sets up the title bar, configures
 * the WebView and loads the page. The WebViewClient and WebChromeClient drive the progress bar and
 * swap in the page's own title. The title bar's back button and the back key both go through
 * goBack, which steps back through the page history before leaving. onDestroy destroys the WebView
 * and clears the field that goBack checks.
 */
package com.pelmerex.duozimi.module.login.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;

/**
 * A web page inside the app, with a title bar whose back button, like the back key, first goes
 * back in the page's history. The page's own title replaces the given one once it has loaded.
 */
public class WebFragment extends TitleBarFragment {

    /**
     * Argument keys written by newInstance and read by initArguments.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private WebView webView;
    private ProgressBar progressBar;

    private String title;
    private String url;

    /**
     * Either value may be null; a null or empty url makes the fragment leave as soon as its
     * arguments are read.
     */
    public static WebFragment newInstance(String title, String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Without arguments both fields stay null, so setTitle later gets null.
        if (arguments != null) {
            title = arguments.getString(KEY_TITLE);
            url = arguments.getString(KEY_URL);
        }
        // Nothing to show without an address.
        if (TextUtils.isEmpty(url)) {
            // initView checks the url again before loading, so an empty address is never passed to
            // loadUrl.
            handleActivityBack();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        webView = (WebView) view.findViewById(R.id.webView);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // The given title shows only until onPageFinished finds a non-empty page title.
        setTitle(title);
        setLeftImage(R.drawable.ic_red_back);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // Settings and clients are set before loadUrl, so the first page already gets JavaScript
        // and the progress handling.
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Wide viewport with overview mode lays the page out at its own width and zooms out to fit
        // the screen; DOM storage serves pages using localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Setting any WebViewClient keeps links and redirects inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including links followed inside the page.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // A page with an empty title leaves the previous title in place.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    setCenterTitle(view.getTitle());
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the bar once progress passes 90 (95 hides it, 90 does not), often before
                // onPageFinished; only the next onPageStarted shows it again.
                if (newProgress > 90) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the first key-down of a press; held-key repeats and the key-up fall
                // through. The listener sees keys only while the WebView has focus.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    goBack();
                    // Consuming the key keeps the activity from also handling back.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * After onDestroy webView is null, so a late back press leaves instead of touching a destroyed
     * view.
     */
    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            handleActivityBack();
        }
    }

    /**
     * The base class keeps its root view across view re-creation, so the WebView lives as long as
     * the fragment.
     */
    @Override
    public void onDestroy() {
        // Clearing the field after destroy is what lets goBack tell that the view is gone.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
