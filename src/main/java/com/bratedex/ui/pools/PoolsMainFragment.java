/*
 * Inflates the pools landing page and binds its buttons, three of which open the interpreter,
 * subtitler and game localizer list screens while the other three open web pages through
 * AppUtils.openUrl.
 */
package com.bratedex.ui.pools;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.pools.gameLocalizers.GameLocalizerListActivity;
import com.bratedex.ui.pools.interpreters.InterpretersListActivity;
import com.bratedex.ui.pools.subtitlers.SubtitlersListActivity;
import com.bratedex.util.AppUtils;

/**
 * Page describing pool features and giving access to each of them
 */
public class PoolsMainFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pools_main, container, false);
        // Binding after inflation attaches the six click handlers; the fragment keeps no view
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.join)
    void onJoinClick() {
        AppUtils.openUrl(activity, "http://www.linguahub.example/support?mode=ask&type=mobile&float=1",
                "Linguahub support", 0);
    }

    @OnClick(R.id.interpreters)
    void onInterpretersClick() {
        // Each list screen is started for a result under its own request code.
        startActivityForResult(new Intent(activity, InterpretersListActivity.class), 104);
    }

    @OnClick(R.id.subtitlers)
    void onSubtitlersClick() {
        startActivityForResult(new Intent(activity, SubtitlersListActivity.class), 103);
    }

    @OnClick(R.id.game_localizers)
    void onGameLocalizersClick() {
        startActivityForResult(new Intent(activity, GameLocalizerListActivity.class), 105);
    }

    @OnClick(R.id.faq)
    void onFAQClick() {
        AppUtils.openUrl(activity, "http://www.linguahub.example/pools/faq?float=1", "Professional pools", 0);
    }

    @OnClick(R.id.discuss)
    void onLearnClick() {
        // The discuss button opens a forum thread page.
        AppUtils.openUrl(activity,
                "http://www.linguahub.example/forum/interpreting/315410-new_interpreters_pool_now_available.html?float=1",
                "Forums", 0);
    }

}
