package com.apple.hera.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apple.hera.R;

/**
 * 网页: shows the page of the "WebUrl" extra under the "title" extra.
 */
public class URLDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.article_detail_web_view)
    FrameLayout articleDetailWebView;

    private WebView webView;

    @OnClick(R.id.lly_back)
    public void lly_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_detail);
        ButterKnife.bind(this);

        tv_title.setText(getIntent().getStringExtra("title"));

        // The WebView is made here rather than in the layout, so it can be destroyed with the screen.
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        articleDetailWebView.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("WebUrl"));
    }

    @Override
    protected void onDestroy() {
        articleDetailWebView.removeAllViews();
        webView.destroy();
        super.onDestroy();
    }
}
