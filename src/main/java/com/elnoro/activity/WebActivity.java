/*
 * Opens the page named by the "path" intent extra in a WebView. The view is configured first:
 * cache before network, wide viewport fitted to the screen, and file and content access allowed. A
 * WebViewClient copies each finished page's title into the title bar.
 */
package com.elnoro.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.elnoro.R;
import com.xuexiang.xpage.annotation.Page;

@Page(name = "")
public class WebActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings and the client must be in place before loadUrl so they apply to the first load.
        initWebView();
        // The URL comes only from the "path" extra; the activity reads no other input.
        webview.loadUrl(getIntent().getStringExtra("path"));
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(false);
        // Serves a cached copy when one exists, even if it is stale, and uses the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小
        webSettings.setAllowContentAccess(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, including links followed inside the view, so the
                // title bar tracks the page currently shown.
                mTitleBar.setTitle(view.getTitle());
            }
        });
        //默认得到初次的焦点，键盘事件就可以监听到处理
        webview.requestFocus();
    }
}
