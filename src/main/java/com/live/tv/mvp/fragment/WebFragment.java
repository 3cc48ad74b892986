package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

/**
 * 网页
 * Shows url in a WebView under a title bar. Type "1" is the page embedded in another screen,
 * which brings its own title bar, so this one is hidden.
 */
public class WebFragment extends SimpleFragment {

    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    private String url;
    private String title;
    private String type;

    public static WebFragment newInstance(String url, String title, String type) {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initUI() {
        if ("1".equals(type)) {
            topBar.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        // Links open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
