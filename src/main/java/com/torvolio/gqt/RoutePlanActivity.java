/*
 * Opens a WebView on a map page built from the destination extras and the app's last position. The
 * page's own links stay in the WebView, and the back key walks its history before leaving.
 * onCreate finds the views and reads the extras, initViews sets up the WebView, initData builds
 * and loads the address, and onDestroy releases the WebView.
 */
package com.torvolio.gqt;

import android.annotation.SuppressLint;
import android.net.Uri;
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
import com.torvolio.gqt.app.MyApplication;

/**
 * Route to a place, drawn by Baidu's web map. Extras: "lat" and "lng", the destination in Baidu
 * (bd09ll) coordinates, as strings. The route starts at the position MyApplication reports
 * (its last fix); when it reports none, the page only marks the destination.
 */
public class RoutePlanActivity extends BaseActivity implements View.OnClickListener {

    /** Baidu's web map: driving route between two points. */
    public static final String DIRECTION_URL = "http://api.map.baidu.com/direction";
    /** Baidu's web map: one marked point. */
    public static final String MARKER_URL = "http://api.map.baidu.com/marker";
    /** The "src" parameter the web map asks for: who sends the request. */
    private static final String SOURCE = "com.torvolio.gqt";

    private TextView mTopTitle;
    private TextView mLeftBtn;
    private ProgressBar mProgress;
    private WebView mWebView;

    /**
     * The destination as read from the extras, trimmed; null when the extras or the key are
     * missing.
     */
    private String lat;
    private String lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);
        addActivity(this);
        mTopTitle = (TextView) findViewById(R.id.route_title);
        mLeftBtn = (TextView) findViewById(R.id.route_back);
        mProgress = (ProgressBar) findViewById(R.id.route_progress);
        mWebView = (WebView) findViewById(R.id.route_web);
        // With no extras at all, lat and lng stay null and initData shows the no-location toast
        // instead of loading a page.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            lat = asString(extras.get("lat"));
            lng = asString(extras.get("lng"));
        }
    }

    /** Callers put the coordinates as strings; a number put by mistake is read the same way. */
    private static String asString(Object value) {
        // String.valueOf turns a Double 31.2 into "31.2", and trim drops any spaces a caller left
        // around the digits.
        return value == null ? null : String.valueOf(value).trim();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        super.initViews();
        mTopTitle.setText("路线规划");
        mLeftBtn.setOnClickListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Loading the link here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                view.loadUrl(link);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgress.setProgress(newProgress);
                // The bar shows while a page loads and hides at 100, so it disappears once each
                // page finishes.
                mProgress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // If either coordinate is empty or null, only the toast appears and the WebView stays
        // blank.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            Toast.makeText(this, "暂无该地点的位置信息！", Toast.LENGTH_SHORT).show();
            return;
        }
        String myLat = null;
        String myLng = null;
        MyApplication app = MyApplication.getInstance();
        // A null application instance leaves the start unknown, so buildUrl falls back to the
        // marker page.
        if (app != null) {
            myLat = app.getLatitude();
            myLng = app.getLongitude();
        }
        mWebView.loadUrl(buildUrl(myLat, myLng, lat, lng));
    }

    /**
     * The driving route from (fromLat, fromLng) to (toLat, toLng), or only a marker at the
     * destination when the start is unknown.
     */
    static String buildUrl(String fromLat, String fromLng, String toLat, String toLng) {
        // Example: a start of ("", "") gives the marker page with location "31.3,121.5", while
        // ("31.2", "121.4") gives the direction page with origin "latlng:31.2,121.4|name:我的位置".
        // Uri.Builder percent-encodes each value, so the commas, colons and bar are escaped. Only
        // the start is checked; empty destination parts come out as empty text.
        if (TextUtils.isEmpty(fromLat) || TextUtils.isEmpty(fromLng)) {
            return Uri.parse(MARKER_URL).buildUpon()
                    .appendQueryParameter("location", toLat + "," + toLng)
                    .appendQueryParameter("title", "目的地")
                    .appendQueryParameter("content", "")
                    .appendQueryParameter("coord_type", "bd09ll")
                    .appendQueryParameter("output", "html")
                    .appendQueryParameter("src", SOURCE)
                    .build().toString();
        }
        return Uri.parse(DIRECTION_URL).buildUpon()
                .appendQueryParameter("origin", "latlng:" + fromLat + "," + fromLng + "|name:我的位置")
                .appendQueryParameter("destination", "latlng:" + toLat + "," + toLng + "|name:目的地")
                .appendQueryParameter("mode", "driving")
                .appendQueryParameter("coord_type", "bd09ll")
                .appendQueryParameter("output", "html")
                .appendQueryParameter("src", SOURCE)
                .build().toString();
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back view is registered with this listener, so other ids are
        // ignored.
        if (v.getId() == R.id.route_back) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView, e.g. after following two
        // links it takes three presses to leave the screen.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The WebView is destroyed before super.onDestroy so its internal state is released
            // while the activity is being torn down.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
