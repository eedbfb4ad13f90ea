/*
 * Conference screen with two web views, a title and a row of share buttons. onCreate reads the
 * title, description and info url from the arguments and prepares a ShareHelper. onCreateView
 * binds the views, shows the description and loads both web views. onDestroyView destroys the web
 * views. The click handlers use the url, title and shareHelper from onCreate, so they depend on it
 * having found arguments.
 */
package com.bratedex.ui.virtualConference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.util.AppUtils;
import com.bratedex.util.share.ShareHelper;

public class VirtualConferenceFragment extends BaseFragment {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.questions)
    WebView questions;
    @Bind(R.id.textTitle)
    TextView textTitle;

    private ShareHelper shareHelper;
    private String title;
    private String description;
    private String url;

    /**
     * Only ever set to true in this class, so it stays true for the rest of the fragment's life
     * even if a new view is created later.
     */
    public boolean viewDestroyed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on options-menu callbacks for this fragment.
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        // With no arguments, title, description, url and shareHelper all stay null.
        if (arguments == null) {
            return;
        }
        // Each missing key defaults to an empty string, so a missing url still yields a non-null
        // string.
        title = arguments.getString("EXTRA_TITLE", "");
        description = arguments.getString("EXTRA_DESCR", "");
        url = arguments.getString("EXTRA_URL", "");

        shareHelper = new ShareHelper(getActivity());
        shareHelper.title = title;
        // The share description and message are built from the title plus a fixed suffix, not from
        // the description argument.
        shareHelper.description = title + " with WordBridge";
        shareHelper.message = title + " with WordBridge";
        shareHelper.url = "https://www.wordbridge.example/tv/ITD2017";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live, container, false);
        ButterKnife.bind(this, view);

        // The header shows the description argument; the title is used only for sharing and for
        // the info page.
        textTitle.setText(description);

        setupWebViews();

        return view;
    }

    /**
     * Sets up the player view and the questions view with different settings, then starts loading
     * both.
     */
    private void setupWebViews() {

        // Live stream
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // With the wide viewport off, the page is laid out at the view's width, so the iframe's
        // 100% width fills the view.
        webSettings.setUseWideViewPort(false);

        String html = "<head><body>" +
                "\n<iframe id=\"ls_embed_1505837168\" src=\"https://livestream.com/accounts/417208/events/7656239/player?width=560&height=315&enableInfoAndActivity=false&defaultDrawer=&autoPlay=false&mute=false\" width=\"560\" height=\"315\" style=\"width:100%\" frameborder=\"0\" scrolling=\"no\" allowfullscreen></iframe>"+
                "\n<script type=\"text/javascript\" data-embed_id=\"ls_embed_1505837168\" src=\"https://livestream.com/assets/plugins/referrer_tracking.js\"></script>" +
                "\n</body></head>";
        // loadData renders the inline HTML string directly, with no base url.
        webView.loadData(html, "text/html", "UTF-8");

        // Live questions
        WebSettings webSettings2 = questions.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings2.setLoadWithOverviewMode(true);
        // An initial scale of 100 means 100 percent, so the page opens unzoomed; zoom stays
        // available through the settings below.
        questions.setInitialScale(100);
        webSettings2.setUseWideViewPort(true);
        webSettings2.setSupportZoom(true);
        webSettings2.setBuiltInZoomControls(true);
        questions.loadUrl ("https://app.sli.do/event/tm0nk3e4");

    }

    /**
     * Sets the flag, then destroys both web views before calling super so their pages stop before
     * the view goes away.
     */
    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        webView.destroy();
        questions.destroy();
        super.onDestroyView();
    }

    @OnClick(R.id.info)
    void onInfoClick() {
        // The query suffix is always appended, so an empty url gives just "?float=1".
        AppUtils.openBrowser(getActivity(), url + "?float=1", title, 0);
    }

    @OnClick(R.id.facebook)
    void onFacebookClick() {
        shareHelper.shareOnFacebook(false);
    }

    @OnClick(R.id.twitter)
    void onTwitterClick() {
        shareHelper.shareOnTwitter(false);
    }

    @OnClick(R.id.linkedIn)
    void onLinkedInClick() {
        shareHelper.shareOnLinkedIn(false);
    }
}
