/*
 * Displays a FAQ page from the server inside a WebView created in code. initViews builds the
 * WebView, places it in the ll_add_webview container, sets it up and loads the page. Its client
 * keeps navigation inside the view and shows a loading dialog for each page. The back key walks
 * the WebView's history before leaving, and onDestroy tears the view down.
 */
package com.pelmerex.duozimi.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.base.activity.BaseAppActivity;
import com.tendcloud.tenddata.TCAgent;

/**
 * 常见问题
 */
public class CommonIssueActivity extends BaseAppActivity {
    private WebView webView;

    public static void start(Context context) {
        Intent intent = new Intent(context, CommonIssueActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_issue;
    }

    @Bind(R.id.ll_add_webview)
    LinearLayout ll_add_webview;
    @Bind(R.id.mine_iv_back)
    ImageView mineIvBack;

    @Override
    protected void initViews() {
        super.initViews();
        LinearLayout.LayoutParams mWeb_Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is built with the application context rather than the activity and is added to
        // the container at full size.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(mWeb_Params);
        ll_add_webview.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        // Wide viewport together with overview mode lays the page out at its declared width and
        // then scales it to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //可点击的缩放比例
        settings.setSupportZoom(true);
        //显示内置缩放工具
        settings.setBuiltInZoomControls(true);
        //关闭原生自带缩放工具
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        // The URL is AppConfig.serverUrl with the FAQ path joined directly onto it, so serverUrl
        // has to end with a slash.
        webView.loadUrl(com.pelmerex.duozimi.config.AppConfig.serverUrl + "index/faq/index.html");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same WebView, and returning true tells WebView the app
                // has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The dialog opened when each page starts loading is closed in onPageFinished.
                showLoadingDialog(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                stopProgressDialog();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, "常见问题");

    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, "常见问题");

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading an empty document and then clearing history leaves nothing running before
            // the view is detached. The view is removed from its parent before destroy() is
            // called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.mine_iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the pages visited inside the WebView and falls through to the default
        // handling only once there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
