/*
 * Wires the poll screen's views to PollsFragment fields and its buttons to its click handlers. The
 * vote and results buttons are bound both as fields and as handlers, the two share buttons both
 * route to onShareClick with the clicked view, and the two discuss buttons each call their own
 * handler. Every handler is wrapped in a DebouncingOnClickListener, so rapid repeat taps do not
 * fire the action twice.
 */
package com.bratedex.ui.polls;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.github.mikephil.charting.charts.PieChart;
import com.bratedex.R;

public class PollsFragment$$ViewBinder<T extends PollsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.question = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.question, "field 'question'"), R.id.question, "field 'question'");
        target.question2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.question2, "field 'question2'"), R.id.question2, "field 'question2'");
        target.author = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author, "field 'author'"), R.id.author, "field 'author'");
        target.author2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.author2, "field 'author2'"), R.id.author2, "field 'author2'");
        // The description string names both the field and the method, so a missing view reports
        // every binding that needed it.
        View view = (View) finder.findRequiredView(source, R.id.vote, "field 'voteBtn' and method 'onVoteClick'");
        target.voteBtn = (Button) finder.castView(view, R.id.vote, "field 'voteBtn'");
        // The listener is set on the raw view found above, the same object that was cast and
        // stored in voteBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onVoteClick();
            }
        });
        View view2 = (View) finder.findRequiredView(source, R.id.results, "field 'results' and method 'onResultsClick'");
        target.results = (Button) finder.castView(view2, R.id.results, "field 'results'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onResultsClick();
            }
        });
        target.options = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.options, "field 'options'"), R.id.options, "field 'options'");
        target.chart = (PieChart) finder.castView((View) finder.findRequiredView(source, R.id.chart, "field 'chart'"), R.id.chart, "field 'chart'");
        target.vote_layout = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.vote_layout, "field 'vote_layout'"), R.id.vote_layout, "field 'vote_layout'");
        target.chart_layout = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.chart_layout, "field 'chart_layout'"), R.id.chart_layout, "field 'chart_layout'");
        target.legend = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.legend, "field 'legend'"), R.id.legend, "field 'legend'");
        target.buttons = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.buttons, "field 'buttons'"), R.id.buttons, "field 'buttons'");
        // The share and discuss views have no field, so the local view variable is reused only to
        // attach their listeners.
        view = (View) finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                // The clicked view is passed on, so the handler can tell which of the two share
                // buttons was pressed.
                target.onShareClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.share2, "method 'onShareClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onShareClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.discuss, "method 'onDiscussClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onDiscussClick();
            }
        });
        // discuss2 calls its own handler, unlike share2, which shares one with share.
        view = (View) finder.findRequiredView(source, R.id.discuss2, "method 'onDiscuss2Click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onDiscuss2Click();
            }
        });
    }

    /**
     * Only fields are cleared here; the listeners set in bind stay on their views and still
     * reference target through the captured parameter.
     */
    @Override
    public void unbind(T target) {
        target.question = null;
        target.question2 = null;
        target.author = null;
        target.author2 = null;
        target.voteBtn = null;
        target.results = null;
        target.options = null;
        target.chart = null;
        target.vote_layout = null;
        target.chart_layout = null;
        target.legend = null;
        target.buttons = null;
    }
}
