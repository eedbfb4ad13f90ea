/*
 * Shows the translation jobs list page in a web view that is signed in with a forums session
 * cookie. On view creation it clears old cookies on newer platforms, sets up pull-to-refresh, and
 * requests a session token. The cookie is written and the page loaded only when the token arrives,
 * so setupWebView always runs after setSessionCookie. Taps on job links inside the page are
 * intercepted and opened in the native job detail screen instead.
 */
package com.bratedex.ui.jobs.myJobs;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.ForumsTokenDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.util.components.CustomSwipeRefreshLayout;

/**
 * Shows the job posts page in a web view
 */
public class MyJobsListFragment extends BaseFragment implements CustomSwipeRefreshLayout.CanChildScrollUpCallback
{
    // UI Fields

    @Bind(R.id.webView) WebView webView;
    /**
     * Pulling it reloads the current page; its spinner is shown before the first load and hidden
     * when any page finishes.
     */
    @Bind(R.id.refresh) CustomSwipeRefreshLayout refresh;

    // Instance Fields

    private String sessionCookie;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    // Private Methods

    private void fetchSessionToken()
    {
        ApiClient.fetchForumsToken(new ResponseCallback<ForumsTokenDTO>(activity)
        {
            @Override
            public void onResult(ForumsTokenDTO result)
            {
                // Builds the cookie from the returned session id; the Secure attribute limits it
                // to HTTPS requests, which matches the https page loaded later.
                sessionCookie = "PHPSESSID=" + result.session_id + "; Secure";

                setSessionCookie("https://www.termhub.example");

                setupWebView();
            }
        });
    }

    private void setSessionCookie(String url)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setCookie(url, sessionCookie);

            cookieManager.flush();
        }
        else
        {
            // Older platforms need the sync manager created before the cookie store is used, and
            // the explicit sync persists the new cookie.
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, sessionCookie);
            CookieSyncManager.getInstance().sync();
        }
    }

    // Override Methods

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_my_jobs_list, container, false);

        ButterKnife.bind(this, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            CookieManager cookieManager = CookieManager.getInstance();

            cookieManager.setAcceptThirdPartyCookies(webView, true);
            // Clearing is started before the token request, ahead of the session cookie written
            // when the token arrives.
            cookieManager.removeAllCookie();
            cookieManager.flush();
        }

        configureRefresh();

        fetchSessionToken();

        return view;
    }

    private void configureRefresh()
    {
        refresh.setCanChildScrollUpCallback(this);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Reloads whatever page the web view is showing; onPageFinished then hides the
                // spinner.
                webView.reload();
            }
        });
    }

    private void showRefreshing()
    {
        // Posting puts the change on the view's message queue, so it applies after pending layout
        // instead of immediately.
        refresh.post(new Runnable()
        {
            @Override
            public void run()
            {
                refresh.setRefreshing(true);
            }
        });
    }

    private void hideRefreshing()
    {
        refresh.post(new Runnable()
        {
            @Override
            public void run()
            {
                refresh.setRefreshing(false);
            }
        });
    }

    private void setupWebView()
    {
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);

        websettings.setLoadWithOverviewMode(true);
        webView.setInitialScale(100);
        websettings.setUseWideViewPort(false);
        websettings.setSupportZoom(true);
        websettings.setBuiltInZoomControls(true);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Only the jobs list page loads inside the web view; every other URL is handled
                // here and never navigated to.
                if (url.contains("www.termhub.example/translation-jobs/occ/posts?float=1"))
                {
                    return false;
                }
                else
                {
                    String jobId = null;
                    int start = url.indexOf("job_id=");
                    if (start >= 0)
                    {
                        // Skips the 7 characters of "job_id=" and cuts at the first '#': for
                        // "...?job_id=123#top" the id is "123"; a '#' at position 0 is not cut.
                        start += 7;
                        String temp = url.substring(start);
                        int partEnd = temp.indexOf("#");
                        if (partEnd > 0)
                            temp = temp.substring(0, partEnd);

                        jobId = temp;

                        JobDetailActivity.start(activity, jobId, 1);
                    }
                    else
                    {
                        start = url.indexOf("termhub.example/job/");
                        if (start > 0)
                        {
                            jobId = url.substring(start);
                            jobId = jobId.replace("termhub.example/job/", "");

                            JobDetailActivity.start(activity, jobId, 1);
                        }
                    }
                }

                // Links matching neither form also return true, so they are dropped without
                // opening anything.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url)
            {
                hideRefreshing();

                if (url.contains("www.termhub.example/translation-jobs/occ/posts?float=1"))
                {
                    // Runs script in the page that removes the element with id s-tabs if it
                    // exists.
                    MyJobsListFragment.this.webView.loadUrl("javascript:var con = document.getElementById('s-tabs'); if (con) {con.parentNode.removeChild(con);} ");
                }
            }
        });

        showRefreshing();

        // The literal does not start with "http:", so the https address in the second branch is
        // the one loaded.
        if ("www.termhub.example/translation-jobs/occ/posts?float=1".startsWith("http:"))
            webView.loadUrl("www.termhub.example/translation-jobs/occ/posts?float=1");
        else
            webView.loadUrl("https://www.termhub.example/translation-jobs/occ/posts?float=1");
    }

    @Override
    public boolean canChildScrollUp()
    {
        // Reports that the web view can scroll up whenever it is scrolled below the top, so a
        // downward pull scrolls the page and a refresh starts only at the top.
        return webView.getScrollY() > 0;
    }
}
