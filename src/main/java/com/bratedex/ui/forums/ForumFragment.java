/*
 * Shows the site's forum pages in a WebView inside a pull-to-refresh layout. onCreateView picks
 * the starting address from the arguments, clears cookies on newer platforms and asks the API for
 * a forum session id; the session cookie is written and the page loaded only once that reply
 * arrives, so the first load carries the cookie. loadUrl applies per-page WebView settings and
 * installs a client that keeps site links in the view, hands other links to external apps, and
 * updates the title and spinner. The support page also gets a file chooser, whose result returns
 * through onActivityResult.
 */
package com.bratedex.ui.forums;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.ForumsTokenDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.util.components.CustomSwipeRefreshLayout;
import com.bratedex.util.sections.ForumSection;

public class ForumFragment extends BaseFragment implements CustomSwipeRefreshLayout.CanChildScrollUpCallback {
    MenuItem searchItem;
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until
     * onActivityResult; it is answered and then cleared after each reply.
     */
    public ValueCallback<Uri[]> uploadCallback;
    private ValueCallback<Uri> uploadCallbackLegacy;
    @Bind(R.id.refresh)
    CustomSwipeRefreshLayout refresh;
    @Bind(R.id.webView)
    WebView webView;
    String url;
    String pageTitle;
    /**
     * Once the membership page has set the title, updateTitle leaves the title unchanged for the
     * rest of this fragment's life.
     */
    boolean membershipShown = false;
    String sessionCookie;
    /**
     * Set in onPause and reset only in onCreateView; while it is true, onPageFinished leaves the
     * spinner alone.
     */
    boolean paused;

    String postId;

    private void fetchSessionToken() {
        // The url field is read when the reply arrives, not when the request is made, and the
        // cookie is written before loadUrl so that the request carries it.
        ResponseCallback callback = new ResponseCallback<ForumsTokenDTO>(activity) {
            @Override
            public void onResponse(ForumsTokenDTO response) {
                // For example, a session id abc gives the cookie PHPSESSID=abc.
                sessionCookie = "PHPSESSID=" + response.session_id;
                syncCookies("http://www.translator-hub.example");
                loadUrl(url);
            }
        };

        ApiClient.fetchForumsToken(callback);
    }

    /**
     * On API 21 and newer the cookie goes through CookieManager and is flushed to storage; older
     * versions need a CookieSyncManager instance created first, and they accept cookies explicitly
     * before syncing.
     */
    private void syncCookies(String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, sessionCookie);
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, sessionCookie);
            CookieSyncManager.getInstance().sync();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionCookie = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_forum, container, false);
        ButterKnife.bind(this, result);
        // Clears all stored cookies so the forum starts from the session fetched below, and allows
        // third-party cookies inside this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        url = args.getString("EXTRA_URL");

        postId = args.getString("EXTRA_POST");
        // A post id overrides EXTRA_URL: brackets and spaces are stripped and only the first
        // comma-separated id is kept, e.g. [12, 34] becomes 12,34 and then 12, which builds the
        // post page address.
        if(!TextUtils.isEmpty(postId)){
            postId = postId.replace("[","").replace("]","").replace(" ","");
            if(postId.contains(",")){
                postId = postId.substring(0, postId.indexOf(","));
            }
            url = "http://www.translator-hub.example/post/"+postId+"?float=1";
        }

        // The page loads only after the token reply; the title and refresh setup happen right
        // away.
        fetchSessionToken();
        updateTitle(url);
        setupRefresh();
        paused = false;
        return result;
    }

    /**
     * Maps known page addresses to screen titles and uses the forum section title for null or
     * unknown ones. The support and feedback checks compare the fragment's url field, not the url
     * argument.
     */
    private void updateTitle(String url) {
        if (membershipShown) {
            return;
        }
        if (url == null) {
            activity.setScreenTitle(ForumSection.forum.getTitle());
            return;
        }
        if ("http://www.translator-hub.example/membership?float=1".equals(url)) {
            activity.setScreenTitle("TranslatorHub membership");
            membershipShown = true;
        } else if (url.startsWith("https://www.translator-hub.example/pools")) {
            activity.setScreenTitle("Pools");
        } else if ("http://www.translator-hub.example/?sp=forum&action=SearchForum&advanced=y&float=1".equals(url)) {
            activity.setScreenTitle("Search");
        } else if ("http://www.translator-hub.example/support?mode=ask&type=mobile&float=1".equals(this.url)) {
            activity.setScreenTitle("TranslatorHub support");
        } else if ("https://docs.google.com/forms/d/FORM_ID/viewform?c=0&w=1".equals(this.url)) {
            activity.setScreenTitle("Feedback");
        } else {
            activity.setScreenTitle(ForumSection.forum.getTitle());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    private void setupRefresh() {
        // Passing this lets the layout ask canChildScrollUp, so pulling down refreshes only when
        // the page is at its top; a refresh reloads the current page.
        refresh.setCanChildScrollUpCallback(this);
        refresh.setColorSchemeResources(R.color.colorPrimary);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
    }

    private void showProgress() {
        // Queued on the layout so the spinner change runs on the UI thread, including when called
        // from WebView callbacks.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
            }
        });
    }

    protected void hideProgress() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Each call applies settings for the given page to the shared WebView, replaces its
     * WebViewClient and then loads the page; any setting a branch does not touch keeps the value
     * an earlier call left.
     */
    public void loadUrl(String url) {
        showProgress();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if ("http://www.translator-hub.example/membership?float=1".equals(url)) {
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);

            boolean needCustomScale = false;
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // The larger screen dimension sets the membership page's starting zoom: 800 by 480
            // pixels gives 800, which is below 1000, so 65 percent; 1920 by 1080 gives 100
            // percent.
            int maxD = Math.max(metrics.widthPixels, metrics.heightPixels);
            if (maxD < 1000) {
                needCustomScale = true;
            }

            if (needCustomScale) {
                webView.setInitialScale(65);
            } else {
                webView.setInitialScale(100);
            }
        } else if ("https://docs.google.com/forms/d/FORM_ID/viewform?c=0&w=1".equals(url)) {
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(false);
        } else {
            // Only the support page gets file and content access, to match the file chooser
            // installed for that page below.
            if ("http://www.translator-hub.example/support?mode=ask&type=mobile&float=1".equals(url)) {
                webSettings.setAllowFileAccess(true);
                webSettings.setAllowContentAccess(true);
            }
            webSettings.setLoadWithOverviewMode(true);
            webView.setInitialScale(100);
            webSettings.setUseWideViewPort(true);
        }

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Site links stay in this WebView with the float parameter added, and the spinner
                // shows for the new load.
                if (handleSiteLink(view, url)) {
                    super.onPageStarted(view, url, null);
                    showProgress();
                    return true;
                }

                // Other links open in an app that can view them; if none resolves, a toast appears
                // and false lets the WebView try the link itself.
                PackageManager pm = getActivity().getPackageManager();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } else {
                    Toast.makeText(getContext(), "This kind of links is not supported", Toast.LENGTH_LONG).show();
                    return false;
                }

            }


            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Hides the spinner whenever a history entry is recorded, in addition to
                // onPageFinished.
                hideProgress();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // isAdded keeps the title from being touched after the fragment is detached;
                // submitting the support form shows the spinner while the reply loads.
                if (isAdded()) {
                    updateTitle(url);
                    if (url.endsWith("/support?mode=ask&sub_mode=submit_new")) {
                        showProgress();
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (paused) {
                    return;
                }
                hideProgress();
            }
        });

        if ("http://www.translator-hub.example/support?mode=ask&type=mobile&float=1".equals(url)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Double check that we don't have any existing callbacks
                        if (uploadCallback != null) {
                            // A previous callback is answered with null so that request is closed
                            // before the new one is stored.
                            uploadCallback.onReceiveValue(null);
                            uploadCallback = null;
                        }
                        uploadCallback = filePathCallback;
                        Intent intent = fileChooserParams.createIntent();
                        try {
                            // Request code 100 is what onActivityResult matches to send the chosen
                            // files to uploadCallback.
                            startActivityForResult(intent, 100);
                        } catch (ActivityNotFoundException e) {
                            uploadCallback = null;
                            Toast.makeText(getActivity().getApplicationContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    return true;
                }
            });
        }

        webView.loadUrl(url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On API 21 and newer, parseResult turns the result code and intent into an array, or null
        // when the chooser was cancelled, and the callback is cleared after its single reply.
        if (Build.VERSION.SDK_INT >= 21) {
            Uri[] results = null;
            if (requestCode == 100) {
                if (null == uploadCallback) return;

                results = WebChromeClient.FileChooserParams.parseResult(resultCode,data);
                uploadCallback.onReceiveValue(results);
                uploadCallback = null;
            }
        } else {
            if (requestCode == 1) {
                if (null == uploadCallbackLegacy) return;
                // The older path passes on the picked URI only for RESULT_OK with data; otherwise
                // it passes null.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                uploadCallbackLegacy.onReceiveValue(result);
                uploadCallbackLegacy = null;
            } else
                Toast.makeText(getActivity().getApplicationContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For a site link, adds float=1 if it is missing (a link with a query gets &float=1, one
     * without gets ?float=1), loads it in the WebView and returns true; other links return false
     * unchanged.
     */
    public static boolean handleSiteLink(WebView webView, String url) {
        if (isSiteUrl(url)) {
            if(!url.contains("?float=1") && ! url.contains("&float=1")){
                if(url.contains("?")){
                    url = url+"&float=1";
                } else {
                    url = url+"?float=1";
                }
            }
            webView.loadUrl(url);
            return true;
        }
        return false;
    }

    /**
     * Accepts only http or https addresses, or bare site host prefixes, whose parsed host equals
     * one of the two site hosts, ignoring case. Backslashes and an @ in the authority are rejected
     * before that comparison, so a link that names some other host behind user info, or that other
     * parsers could read differently, is refused.
     */
    public static boolean isSiteUrl(String url) {
        String candidate = url;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            if (!url.startsWith("www.translator-hub.example") && !url.startsWith("translator-hub.example")) {
                return false;
            }
            candidate = "http://" + url;
        }
        if (candidate.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(candidate);
        String host = uri.getHost();
        String authority = uri.getAuthority();
        if (host == null || authority == null || authority.contains("@")) {
            return false;
        }
        return "www.translator-hub.example".equalsIgnoreCase(host) ||
                "translator-hub.example".equalsIgnoreCase(host);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        searchItem = menu.findItem(R.id.search);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search) {
            pageTitle = "Search";
            loadUrl("http://www.translator-hub.example/?sp=forum&action=SearchForum&advanced=y&float=1");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The feedback, support, pool and membership pages get no forum menu, and so no search
        // action.
        if ("https://docs.google.com/forms/d/FORM_ID/viewform?c=0&w=1".equals(url)
                || "http://www.translator-hub.example/support?mode=ask&type=mobile&float=1".equals(url)
                || url.startsWith("https://www.translator-hub.example/pools")
                || url.equals("http://www.translator-hub.example/membership?float=1")) {
            return;
        }
        inflateMenu(R.menu.forum_menu, inflater, menu);
    }

    /**
     * True only when the current history index is above 0, that is, when there is an earlier page
     * to return to.
     */
    public boolean canGoBack() {
        WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        return webBackForwardList.getCurrentIndex() > 0;
    }

    public void goBack() {
        // The spinner shows first; the WebViewClient hides it when the previous page is recorded
        // in history or finishes loading.
        showProgress();
        webView.goBack();
    }

    @Override
    public boolean canChildScrollUp() {
        // Any vertical scroll above 0 means the page can still scroll up, so the pull gesture
        // scrolls the page instead of refreshing it.
        return webView.getScrollY() > 0;
    }
}
