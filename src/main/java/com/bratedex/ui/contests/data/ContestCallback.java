/*
 * Abstract callback whose methods all do nothing by default, so a caller overrides only the
 * results it needs: contest lists, a count, answer lists, answer lists with a finished flag, or a
 * success flag.
 */
package com.bratedex.ui.contests.data;

import com.bratedex.model.contests.Contest;
import com.bratedex.model.contests.ContestAnswer;

import java.util.ArrayList;
import java.util.List;

public abstract class ContestCallback {
    public void onContests(List<Contest> contests) {}

    public void onCount(long count) {}

    public void onAnswers(ArrayList<ContestAnswer> answers) {}

    public void onAnswersLoaded(List<ContestAnswer> answers, boolean isFinished) {}

    public void onResult(boolean success) {}
}
