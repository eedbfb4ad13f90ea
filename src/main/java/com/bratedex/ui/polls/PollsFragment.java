/*
 * Loads one quick poll and shows either its answer options or a pie chart of its results, with
 * share and discussion actions. onCreate picks pollId, falling back to "current". onCreateView
 * binds the views and calls loadPoll, and showPoll then either builds radio options or goes
 * straight to loadResults. Voting posts selectedOption and then also ends in loadResults, whose
 * callback stores pollResults and draws the chart and legend in showResults. poll, pollResults and
 * selectedOption are the shared state, and the share, vote and results handlers need poll to be
 * loaded first.
 */
package com.bratedex.ui.polls;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.polls.OptionDTO;
import com.bratedex.model.polls.QuickPollResponseDTO;
import com.bratedex.model.polls.QuickPollResponseSummaryDTO;
import com.bratedex.model.polls.QuickPollResultsResponseDTO;
import com.bratedex.model.polls.VotePollRequestDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.polls.adapters.PollLegendAdapter;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.share.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

public class PollsFragment extends BaseFragment {
    /**
     * Slice colours indexed by response position in showResults; the array holds eleven entries.
     */
    public static final int[] chartColors = {
            Color.rgb(0x21, 0xBF, 0x64),
            Color.rgb(0xe0, 0x48, 0x3D),
            Color.rgb(0xef, 0x51, 0xB3),
            Color.rgb(0x12, 0x52, 0xe2),
            Color.rgb(0xf5, 0xc7, 0x00),
            Color.rgb(0x2a, 0x6d, 0x82),
            Color.rgb(0xc1, 0x25, 0x52),
            Color.rgb(0x6a, 0xa7, 0x86),
            Color.rgb(0xb3, 0x64, 0x35),
            Color.rgb(0x95, 0xa5, 0x7c),
            Color.rgb(0x40, 0x59, 0x80) };

    /**
     * Poll to fetch: the argument id, or "current" when there is none, and switched to "current"
     * after a 404 on a specific id.
     */
    String pollId;
    QuickPollResponseDTO poll;
    QuickPollResultsResponseDTO pollResults;

    /**
     * Value of the chosen option, or null when nothing is chosen. Radio taps set it, the results
     * button clears it, and showResults overwrites it with the user's recorded answer.
     */
    Long selectedOption;

    @Bind(R.id.question)
    TextView question;
    @Bind(R.id.question2)
    TextView question2;
    @Bind(R.id.author)
    TextView author;
    @Bind(R.id.author2)
    TextView author2;
    @Bind(R.id.vote)
    Button voteBtn;
    @Bind(R.id.results)
    Button results;
    @Bind(R.id.options)
    RadioGroup options;
    @Bind(R.id.chart)
    PieChart chart;

    @Bind(R.id.vote_layout)
    NestedScrollView vote_layout;
    @Bind(R.id.chart_layout)
    NestedScrollView chart_layout;
    @Bind(R.id.legend)
    RecyclerView legend;
    @Bind(R.id.buttons)
    LinearLayout buttons;

    /**
     * Rebuilt on every showResults call around the legend list.
     */
    PaginatedRecyclerController<LegendItem, PollLegendAdapter.ViewHolder> legendAdapter;
    /**
     * Built in showPoll before any option button is created, because createOptionButton applies it
     * to each button.
     */
    ColorStateList radioTint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if(args == null) {
            pollId = "current";
            return;
        }

        // A missing or empty id argument both end up as "current".
        pollId = args.getString("EXTRA_POLL_ID", "");
        if(pollId.isEmpty()) {
            pollId = "current";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_polls, container, false);
        // Views are bound before loadPoll, since its callbacks write into them.
        ButterKnife.bind(this, mainView);

        loadPoll();

        return mainView;
    }

    @OnClick({R.id.share, R.id.share2})
    void onShareClick(View view) {
        // Dereferences poll, so this works only once loadPoll has succeeded.
        activity.shareHelper = new ShareHelper(this, view, poll.quickpoll.question, "https://www.linguahub.example/polls/" + poll.quickpoll.id);
        activity.shareHelper.description = "LinguaHub quick polls. A quick and convenient way for translators to share opinions. Shared via LinguaHub Mobile.";
        activity.shareHelper.message = poll.quickpoll.question + " Quick poll shared via LinguaHub Mobile.";
        activity.shareHelper.showShareMenu();
    }

    @OnClick(R.id.vote)
    void onVoteClick() {
        // Without a choice, a toast is shown and no request is sent.
        if(selectedOption == null) {
            Toast.makeText(activity, "Please select answer", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.showProgress("Processing...");

        ApiClient.votePoll(poll.quickpoll.id, new VotePollRequestDTO(selectedOption), new ResponseCallback<Void>(activity) {
            @Override
            public void onResponse(Void client) {
                Toast.makeText(activity, "Thank you for your vote!", Toast.LENGTH_LONG).show();
                // The progress shown above is still visible here, so loadResults does not show it
                // a second time.
                loadResults();
            }
        });
    }

    @OnClick(R.id.results)
    void onResultsClick() {
        // Cleared so the legend marks no pick, unless the server reports one in showResults.
        selectedOption = null;
        loadResults();
    }

    private void loadResults() {
        // Progress is shown only when a dialog object exists and is hidden; when it is null, no
        // progress is shown at all.
        if(activity.progressDialog != null && !activity.progressDialog.isShowing()) {
            activity.showProgress("Loading...");
        }

        ApiClient.fetchPollResults(poll.quickpoll.id, new ResponseCallback<QuickPollResultsResponseDTO>(activity) {
            @Override
            public void onResponse(QuickPollResultsResponseDTO client) {
                activity.hideProgress();

                pollResults = client;
                showResults();
            }

            @Override
            public void onError(Throwable error) {
                activity.hideProgress();
                super.onError(error);
            }
        });
    }

    private void showResults() {
        // An answer recorded on the server takes precedence over any local choice.
        if(pollResults.quickpoll_user != null && pollResults.quickpoll_user.user_response != null) {
            selectedOption = pollResults.quickpoll_user.user_response.option_value;
        }

        // The current selectedOption is handed to the legend adapter at creation, so it must be
        // settled before this line.
        legendAdapter = new PaginatedRecyclerController<LegendItem, PollLegendAdapter.ViewHolder>(legend, R.layout.poll_legend_item, new PollLegendAdapter(selectedOption));
        legendAdapter.recyclerView.setHasFixedSize(true);

        vote_layout.setVisibility(View.GONE);
        chart_layout.setVisibility(View.VISIBLE);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        List<LegendItem> legendItems = new ArrayList<LegendItem>();

        if(pollResults.results.response_summary != null) {
            for(int i = 0; i < pollResults.results.response_summary.size(); i++) {
                QuickPollResponseSummaryDTO res = pollResults.results.response_summary.get(i);

                entries.add(new Entry(res.votes, i + 1));

                int color;

                // slices past the tenth reuse colours from the start of the palette
                if(i > 9) {
                    // Worked example: i = 10 gives index 0, i = 20 gives index 10 and i = 21 gives
                    // index 0 again, while i up to 9 indexes directly.
                    color = chartColors[(i - 10) % chartColors.length];
                }
                else {
                    color = chartColors[i];
                }

                colors.add(color);
                // Slice labels are left empty and the RecyclerView legend carries the text, but
                // the list still needs one entry per slice.
                xVals.add("");

                legendItems.add(new LegendItem(res.text, res.votes, color, res.value));
            }
        }

        PieDataSet set = new PieDataSet(entries, "");
        set.setColors(colors);

        PieData pieData = new PieData(xVals, set);
        pieData.setValueTextSize(16);
        pieData.setValueTextColor(Color.WHITE);
        pieData.setValueFormatter(new PercentFormatter());
        chart.setCenterText(pollResults.results.num_responses + "\nTotal");
        chart.setCenterTextSize(20);
        chart.setCenterTextTypeface(Typeface.DEFAULT_BOLD);
        chart.setTransparentCircleRadius(0);
        // With percent values, the chart converts vote counts into shares of the total; for
        // example, 3 and 1 votes show as 75% and 25%.
        chart.setUsePercentValues(true);
        chart.setDescription("");
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.ABOVE_CHART_CENTER);
        // A form size of 0 hides the chart's own legend squares, since the legend list already
        // shows the colours.
        l.setFormSize(0);

        // invalidate forces a redraw with the new data.
        chart.setData(pieData);
        chart.invalidate();

        legendAdapter.setItems(legendItems);
    }

    private void loadPoll() {
        activity.showProgress("Loading...");

        ApiClient.fetchPoll(pollId, new ResponseCallback<QuickPollResponseDTO>(activity) {
            @Override
            public void onResponse(QuickPollResponseDTO response) {
                activity.hideProgress();

                poll = response;
                showPoll();
            }

            @Override
            public void onError(Throwable error) {
                activity.hideProgress();
                super.onError(error);

                // fall back to the current poll when the requested one does not exist
                if(error instanceof HttpException) {
                    HttpException e = (HttpException) error;

                    // The check on "current" stops the retry from looping, because a 404 on
                    // "current" itself is not retried.
                    if(e.code() == 404 && !pollId.equals("current")) {
                        pollId = "current";
                        loadPoll();
                    }
                }
            }
        });
    }

    private void showPoll() {
        // can_respond is a Boolean, so it is null-checked before unboxing. Options are shown only
        // when the user may respond and has no recorded option value; otherwise the results are
        // loaded right away.
        boolean showOptions = poll.quickpoll_user != null && poll.quickpoll_user.can_respond != null && poll.quickpoll_user.can_respond && (poll.quickpoll_user.user_response == null || poll.quickpoll_user.user_response.option_value == null);
        String text = "LinguaHub Staff";

        if(poll.quickpoll.author != null) {
            text = "Poll by " + poll.quickpoll.author.site_name;
        }

        author.setText(text);
        author2.setText(text);
        question.setText(poll.quickpoll.question);
        question2.setText(poll.quickpoll.question);

        if(!showOptions) {
            loadResults();
            return;
        }

        // Reads two theme colours, falling back to red and gray when the attributes are absent;
        // the array is recycled once both are read.
        TypedArray ta = activity.obtainStyledAttributes(R.style.ThemePrimary, new int[] { R.attr.primaryChecked, R.attr.primaryUnchecked });
        int primaryChecked = ta.getColor(0, Color.RED);
        int primaryUnchecked = ta.getColor(1, Color.GRAY);
        // Unchecked and checked states map to the two theme colours, so a radio's tint follows its
        // state.
        radioTint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked}
                },
                new int[]{
                        primaryUnchecked,
                        primaryChecked
                }
        );
        ta.recycle();

        if(poll.quickpoll.options != null) {
            for(OptionDTO option : poll.quickpoll.options) {
                options.addView(createOptionButton(option));
            }
        }

        buttons.setVisibility(View.VISIBLE);
        vote_layout.setVisibility(View.VISIBLE);
    }

    private View createOptionButton(OptionDTO option) {
        AppCompatRadioButton button = new AppCompatRadioButton(activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The layout direction calls exist only from API 17, hence the version check.
            button.setLayoutDirection(button.getLayoutDirection());
        }

        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setText(option.text);
        // The tag is read back with a Long cast on click, so option values must be Long.
        button.setTag(option.value);

        CompoundButtonCompat.setButtonTintList(button, radioTint);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The RadioGroup keeps one button checked; this only records which option value
                // was picked.
                selectedOption = (Long) view.getTag();
            }
        });

        return button;
    }

    @OnClick(R.id.discuss)
    void onDiscussClick() {
        openDiscussion();
    }

    @OnClick(R.id.discuss2)
    void onDiscuss2Click() {
        openDiscussion();
    }

    private void openDiscussion() {
        // Both discuss buttons end here; with no loaded poll or no discussion URL, the activity
        // shows its unavailable notice instead.
        if(poll != null && poll.quickpoll != null && poll.quickpoll.discussion_web_url != null) {
            activity.browserMode = 1;
            activity.openUrl(poll.quickpoll.discussion_web_url, false, null, null);
        }
        else {
            activity.showUnavailable();
        }
    }

    /**
     * One legend row per response summary, carrying the same colour as its chart slice along with
     * the vote count and option value.
     */
    public class LegendItem {
        public String text;
        public Long votes;
        public int color;
        public Long value;

        public LegendItem(String text, Long votes, int color, Long value) {
            this.text = text;
            this.votes = votes;
            this.color = color;
            this.value = value;
        }
    }
}
