/*
 * Shows a powwow chat in a WebView: the group chat when no attendee is passed in, otherwise a
 * one-on-one chat with that attendee. The page HTML is built by TalkChatHtmlBuilder from the
 * powwow, the stored user profile and the attendee, then loaded in place. The progress bar stays
 * visible until the page finishes loading.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;

import org.parceler.Parcels;

public class PowwowChatActivity extends BaseActivity {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.chat) WebView chat;
    @Bind(R.id.progress) ProgressBar progress;
    private Powwow powwow;
    private Attendee attendee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powwow_group_chat);
        ButterKnife.bind(this);
        AppUtils.setupToolbar(this, toolbar);

        Intent intent = getIntent();
        powwow = Parcels.unwrap(intent.getParcelableExtra("EXTRA_ITEM"));
        attendee = Parcels.unwrap(intent.getParcelableExtra("EXTRA_ATTENDEE"));
        // Without a powwow there is no chat to build, so the activity finishes before loadChat
        // runs.
        if (powwow == null) {
            finish();
            return;
        }
        if (attendee==null) {
            setTitle("Powwow group chat");
        } else {
            setTitle("Chat with " + attendee.siteName);
        }
        loadChat();
    }

    private void loadChat() {
        // The client is installed before the page is loaded so onPageFinished fires for this page
        // and hides the progress bar.
        chat.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                progress.setVisibility(View.GONE);
            }
        });
        WebSettings settings = chat.getSettings();
        settings.setJavaScriptEnabled(true);

        String type, encoding;
        // API 17 and lower get a plain MIME type and an empty encoding; newer versions get the
        // charset in the MIME type and "utf-8" as the encoding.
        if (Build.VERSION.SDK_INT <= 17) {
            type = "text/html";
            encoding = "";
        } else {
            type = "text/html; charset=utf-8";
            encoding = "utf-8";
        }

        TalkChatHtmlBuilder builder = new TalkChatHtmlBuilder(this, powwow, DatabaseQueries.getUserProfile(), attendee);
        String html;
        if (attendee == null) {
            html = builder.buildPowwowChatHtml();
        } else {
            html = builder.buildOneOnOneHtml();
        }
        // The asset base URL makes relative references in the generated HTML resolve to files
        // bundled in the app's assets.
        chat.loadDataWithBaseURL("file:///android_asset/", html, type, encoding, "");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void start(Activity activity, Powwow powwow, Attendee attendee) {
        Intent starter = new Intent(activity, PowwowChatActivity.class);
        starter.putExtra("EXTRA_ITEM", Parcels.wrap(powwow));
        // openChat passes a null attendee here to open the group chat; the caller gets the result
        // under request code 2013.
        starter.putExtra("EXTRA_ATTENDEE", Parcels.wrap(attendee));
        activity.startActivityForResult(starter, 2013);
    }
}
