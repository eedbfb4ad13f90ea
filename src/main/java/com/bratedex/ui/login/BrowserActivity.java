/*
 * Shows a web page named by intent extras in a WebView with pull-to-refresh, and closes itself
 * when the page reaches certain addresses. onCreate reads the URL, title, back-arrow and cookie
 * extras, then sets the title. It then either fetches a session token and stores it as a cookie
 * before loading, or loads straight away; setupWebView branches on url, so url must already be
 * set. On the registration page a JavaScript bridge reads the page HTML at the second step. If no
 * error alert is present, the activity returns a registered result. Page callbacks hide the
 * refresh spinner and keep isRegisterStep current for the bridge.
 */
package com.bratedex.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.ForumsTokenDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.forums.ForumFragment;
import com.bratedex.util.components.CustomSwipeRefreshLayout;

public class BrowserActivity extends BaseActivity implements CustomSwipeRefreshLayout.CanChildScrollUpCallback {
    @Bind(R.id.refresh)
    CustomSwipeRefreshLayout refresh;
    @Bind(R.id.webView)
    WebView webView;

    /**
     * Read from the launching intent; url must be non-null, since onCreate calls equals on it.
     */
    String url;
    String pageTitle;

    @Bind(R.id.title)
    TextView titleLong;

    /**
     * Set once in onCreate by exact URL match; these flags pick WebView settings and how page
     * callbacks react.
     */
    private boolean isRegisterPage = false;
    /**
     * True while the loaded page is the second registration step. onPageStarted sets it, the HTML
     * bridge reads it, and the bridge clears it when the page shows an error alert.
     */
    private boolean isRegisterStep = false;
    private boolean isForgotPasswordPage = false;

    private boolean showArrow = false;

    /**
     * When set, a forums session token is fetched and stored as a cookie before the first load.
     */
    boolean useCookies;
    /**
     * Cookie string of the form PHPSESSID=<session id>; empty until the token response arrives.
     */
    String cookieHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        this.cookieHeader = "";

        setupToolbar((Toolbar) findViewById(R.id.toolbar));

        Intent intent = getIntent();
        url = intent.getStringExtra("EXTRA_URL");
        // Exact string comparison, so a URL that differs in any character sets neither flag.
        if (url.equals("https://www.translators-portal.example/register.php?float=1")) {
            isRegisterPage = true;
        } else if (url.equals("https://www.translators-portal.example/user/forgot-password?&float=y")) {
            isForgotPasswordPage = true;
        }
        pageTitle = intent.getStringExtra("EXTRA_TITLE");
        showArrow = intent.getBooleanExtra("EXTRA_ARROW", false);
        useCookies = intent.getBooleanExtra("EXTRA_USE_COOKIES", false);

        if (showArrow) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // Must follow the extras, because it reads url and pageTitle.
        updateTitle();

        // With cookies, the first load waits for the token response; otherwise it starts at once.
        if(useCookies) {
            initSession();
        } else {
            setupWebView();
        }

        setupRefresh();
    }

    private void updateTitle() {
        if("http://www.translators-portal.example/membership?float=1".equals(url)) {
            setTitle("Translators Portal membership");
        } else {

            // Titles over 40 characters go into the separate titleLong view instead of the action
            // bar. A 41-character title shows there; a 40-character one goes to the bar. pageTitle
            // must be non-null.
            if(pageTitle.length() > 40) {
                titleLong.setVisibility(View.VISIBLE);
                titleLong.setText(pageTitle);
            } else {
                titleLong.setVisibility(View.GONE);
                setTitle(pageTitle);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupRefresh() {
        // The activity supplies canChildScrollUp, so pulling refreshes only when the page is at
        // its top.
        refresh.setCanChildScrollUpCallback(this);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
    }

    private void showRefreshing() {
        // Posted to the view's message queue, so the spinner change runs on the UI thread even
        // when triggered from a WebView callback.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
            }
        });
    }

    private void hideRefreshing() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(false);
            }
        });
    }


    private void initSession() {
        // On API 21+, third-party cookies are accepted and every existing cookie is wiped before
        // the token request. The session cookie set later therefore starts from an empty store.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        }
        // setupWebView is called only after the cookie is set, so the first page request carries
        // the session.
        ApiClient.fetchForumsToken(new ResponseCallback<ForumsTokenDTO>(BrowserActivity.this) {
            @Override
            public void onResponse(ForumsTokenDTO object) {
                cookieHeader = "PHPSESSID=" + object.session_id;
                // The cookie is attached to this fixed host, not to url.
                setCookieForUrl("http://www.translator-hub.example");
                setupWebView();
            }
        });

    }

    private void setupWebView() {

        WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript serves both the pages and the HTMLOUT bridge used on the registration page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Only the registration page clears cookies and gets the bridge. The bridge is registered
        // as window.HTMLOUT before the first load, so the injected script can reach it.
        if (isRegisterPage) {
            clearCookies();
            webView.addJavascriptInterface(new JsHtmlHandler(), "HTMLOUT");
        } else if (isForgotPasswordPage) {
            webSettings.setUseWideViewPort(false);
        } else if (url.equals("https://www.translators-portal.example/?sp=vid_application&float=1")) {
            webSettings.setUseWideViewPort(false);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setBuiltInZoomControls(true);
        }

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Leaving the forgot-password page for the login URL closes the activity. Other
                // links return true so the WebView does not load them itself. Each one is either
                // handled by ForumFragment.handleSiteLink, with the spinner shown, or handed to an
                // external app through ACTION_VIEW.
                if (isForgotPasswordPage && url.equals("https://www.translators-portal.example/auth/login")) {
                    finish();
                    return false;
                } else if (ForumFragment.handleSiteLink(view, url)) {
                    showRefreshing();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Landing on the site root from the forgot-password page also closes the activity.
                // Every other page start recomputes isRegisterStep, so navigating away from step
                // two clears it.
                if (isForgotPasswordPage && url.equals("https://www.translators-portal.example/")) {
                    finish();
                } else if (url.contains("www.translators-portal.example/?sp=register&step=2")) {
                    isRegisterStep = true;
                } else {
                    isRegisterStep = false;
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {

                // On API 23+ the HTML is extracted as soon as step two becomes visible. The script
                // wraps the html element's inner HTML in a head tag and passes it to processHTML.
                hideRefreshing();
                if (isRegisterPage) {
                    if (isRegisterStep) {
                        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideRefreshing();
                // onPageCommitVisible does not exist below API 23, so extraction happens here
                // instead; on newer versions the earlier callback has already done it.
                if (Build.VERSION.SDK_INT < 23 && isRegisterPage && isRegisterStep) {
                    webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
                // Reaching this fixed entry page counts as success and returns RESULT_OK with no
                // data.
                if(url.equals("http://www.translators-portal.example/?sp=bb&sp_mode=entry") ){
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        // The spinner is shown before the first load; onPageCommitVisible or onPageFinished hides
        // it.
        showRefreshing();
        webView.loadUrl(url);
    }

    @SuppressWarnings("deprecation")
    private void clearCookies() {
        // API 22+ uses removeAllCookies and flush. Older versions go through CookieSyncManager and
        // also drop session cookies.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    // Receives the page HTML from the registration page's JavaScript
    private class JsHtmlHandler {
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void processHTML(String html) {
            // Runs on a JavaScript thread, not the UI thread, and acts only during step two. An
            // error alert in the HTML means the step failed, so the flag is cleared. Otherwise the
            // activity finishes with EXTRA_REGISTERED set to true.
            if (isRegisterStep) {
                if (html.contains("<div class=\"alert alert-danger")) {
                    isRegisterStep = false;
                } else {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_REGISTERED", true);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override
    public boolean canChildScrollUp() {

        // Any vertical scroll offset above zero lets the swipe scroll the page instead of
        // refreshing it.
        return webView.getScrollY() > 0;
    }


    @SuppressWarnings("deprecation")
    private void setCookieForUrl(String url){

        // API 21+ writes and flushes through CookieManager directly. Older versions need a
        // CookieSyncManager instance before the cookie is set and synced.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, this.cookieHeader);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, this.cookieHeader);
            CookieSyncManager.getInstance().sync();
        }
    }
}
