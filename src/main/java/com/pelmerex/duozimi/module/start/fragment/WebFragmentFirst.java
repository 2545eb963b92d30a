/*
 * Shows a web page under a title bar with refuse and agree buttons; the launcher flow uses it for
 * the user agreement. newInstance puts the title and url in the arguments, initArguments reads
 * them back, and initView sets the title and back handling, sets up the WebView, and loads the
 * url. A web view client and a chrome client show and hide the progress bar, and a non-empty page
 * title replaces the title bar text. Agree opens login, saves the agreement flag and closes the
 * activity; refuse only closes it. Back, from the title bar or the key, first steps back through
 * web history.
 */
package com.pelmerex.duozimi.module.start.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.pelmerex.duozimi.AppPreferences;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.fragment.TitleBarFragment;
import com.pelmerex.duozimi.module.UIHelper;
import com.pelmerex.duozimi.module.login.BaseWebViewClient;
import com.tendcloud.tenddata.TCAgent;

public class WebFragmentFirst extends TitleBarFragment {
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.refuse)
    TextView refuse;
    @Bind(R.id.agree)
    TextView agree;

    private BaseWebViewClient webViewClient;

    private String title;
    private String url;

    /**
     * The keys "title" and "url" must match the ones read in initArguments.
     */
    public static WebFragmentFirst newInstance(String title1, String url1) {
        WebFragmentFirst fragment = new WebFragmentFirst();
        Bundle args = new Bundle();
        args.putString("title", title1);
        args.putString("url", url1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (arguments != null) {
            title = arguments.getString("title");
            url = arguments.getString("url");
        }
        // A missing or empty url leaves the page through handleActivityBack before anything is
        // loaded.
        if (TextUtils.isEmpty(url)) {
            handleActivityBack();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_webview_first;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before ButterKnife.unbind, because unbind sets mWebView to
        // null.
        if (mWebView != null) {
            mWebView.destroy();
        }
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // title must be non-null here. Only the two exact literals set a title resource; any other
        // value leaves the title to onPageFinished.
        if (title.equals("用户服务")) {
            setTitleRes(R.string.user_service);
        } else if (title.equals("多姿蜜")) {
            setTitleRes(R.string.app_name);
        }
        setLeftImage(R.drawable.ic_red_back);
        // The title-bar back arrow does the same as the back key in initWebView: go back one web
        // page if there is history, otherwise leave.
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    handleActivityBack();
                }
            }
        });
        initWebView();

        mWebView.loadUrl(url);

    }

    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDomStorageEnabled(true);
        String userAgent = settings.getUserAgentString();
        // Adds a marker to the default agent string, with no space before it, so every request
        // from this WebView carries it.
        settings.setUserAgentString(userAgent + "(MDAPP)");
        // Images load automatically on API 19 and above; on older versions automatic image loading
        // is turned off.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        webViewClient = new ProgressWebViewClient(mWebView);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the bar once progress passes 90, so at 91 it is gone even before
                // onPageFinished; onPageStarted shows it again on the next load.
                if (newProgress > 90) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the first back-key press, with repeat count 0, is handled, and returning
                // true stops the activity from also handling it. Key-up, repeats and other keys
                // return false.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getRepeatCount() == 0)) {
                    if (mWebView != null && mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        handleActivityBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view the base class inflated; onDestroyView undoes
        // this.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Ties the progress bar and title to page loading on top of BaseWebViewClient, which is built
     * with a handler for messages the page sends to the app.
     */
    private class ProgressWebViewClient extends BaseWebViewClient {


        public ProgressWebViewClient(WebView view) {
            super(view, new MessageHandler() {
                @Override
                public void handle(Object payload, BridgeMessage message) {
                    //这里写JS在H5 content调用Native时需要执行的一些操作
                    String content = payload.toString();
                }

            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the bar for every new page, including each step back through history.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
            // Replaces the title bar text with the page's own title only when that title is
            // non-empty.
            if (EmptyUtils.isNotEmpty(view.getTitle())) {
                setCenterTitle(view.getTitle());
            }
        }
    }

    @OnClick({R.id.refuse, R.id.agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refuse:
                getActivity().finish();
                break;
            // Opens login before saving the flag and closing the activity. With the flag saved,
            // StartFragment later skips the agreement for a user type of 0.
            case R.id.agree:
                UIHelper.goLoginPage(getActivity(), false);
                AppPreferences.setUserAgreement(true);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one in onPause so TCAgent pairs the two events.
        TCAgent.onPageStart(getContext(), "用户协议");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "用户协议");
    }
}
