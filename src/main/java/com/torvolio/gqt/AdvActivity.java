/*
 * Shows an advert's web page with a title bar and a progress bar. onCreate binds the views and
 * copies the extras into name and url. initViews then sets the title and wires the two WebView
 * clients, and initData loads the page, both reading the fields onCreate filled. The title bar's
 * back and the system back are handled separately: one closes the screen, the other walks the page
 * history first.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvolio.gqt.activity.base.BaseActivity;

/**
 * Web page of an advert. Extras: "name" (String), shown as the title, and "url" (String), loaded
 * in the page. Links followed inside the page stay in this screen; the system back goes through
 * the page history before closing the screen.
 */
public class AdvActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTopTitle;
    private TextView mLeftBtn;
    private ProgressBar mProgress;
    private WebView mWebView;

    /**
     * name and url are read once from the extras and stay null when an extra is absent.
     */
    private String name;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv);
        addActivity(this);
        mTopTitle = (TextView) findViewById(R.id.adv_title);
        mLeftBtn = (TextView) findViewById(R.id.adv_back);
        mProgress = (ProgressBar) findViewById(R.id.adv_progress);
        mWebView = (WebView) findViewById(R.id.adv_web);
        Bundle extras = getIntent().getExtras();
        // Without extras both fields stay null, so the title shows empty and initData shows the
        // empty-address toast instead of loading anything.
        if (extras != null) {
            name = extras.getString("name");
            url = extras.getString("url");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initViews();
        mLeftBtn.setOnClickListener(this);
        mTopTitle.setText(name == null ? "" : name);
        // JavaScript is on for the advert pages, and the default encoding applies to pages that
        // don't declare their own.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Loading the link in this same view and returning true keeps navigation inside
                // this screen rather than handing it to another app. Each such step adds to the
                // history that onBackPressed walks.
                view.loadUrl(link);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar hides once progress reaches 100: for example, 40 shows it and 100 hides
                // it. It shows again when the next page starts below 100.
                mProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank url only brings up a
        // toast saying the advert address is empty.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "广告地址为空！", Toast.LENGTH_SHORT).show();
        } else {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.adv_back) {
            // The title bar's back closes the page at once; the system back walks the history.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before the view is bound; with history, each press
        // goes back one page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its page resources go with the
        // screen.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
