/*
 * Connects the footer row's views to a ContestAnswersAdapter.ViewHolderFooter through the
 * ButterKnife Finder. bind looks up each required view in obj by id, casts it to the field's
 * declared type and stores it on the target. It also routes submit clicks to onSubmitClick and
 * language-field touches to onLanguageClick. unbind nulls the same eight fields so the holder
 * stops holding the views. bind must run before any holder code reads these fields.
 */
package com.bratedex.ui.contests.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class ContestAnswersAdapter$ViewHolderFooter$$ViewBinder<T extends ContestAnswersAdapter.ViewHolderFooter>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        // findRequiredView rejects a missing id and reports the description string, so every id
        // listed here must exist in the footer layout; castView then checks the view against the
        // field's type.
        target.allEntries = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.all_entries, "field 'allEntries'"), R.id.all_entries, "field 'allEntries'");
        target.userAnswerRoot = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.user_answer_root, "field 'userAnswerRoot'"), R.id.user_answer_root, "field 'userAnswerRoot'");
        target.userAnswer = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.user_answer, "field 'userAnswer'"), R.id.user_answer, "field 'userAnswer'");
        target.div = (View)finder.findRequiredView(obj, R.id.div, "field 'div'");
        // The submit view serves as both a field and a click target, so it is looked up once and
        // its description names the field and the method.
        View submitView = (View)finder.findRequiredView(obj, R.id.submit, "field 'submit' and method 'onSubmitClick'");
        target.submit = (Button)finder.castView(submitView, R.id.submit, "field 'submit'");
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
        // double tap on submit calls onSubmitClick once.
        submitView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view)
            {
                target.onSubmitClick(view);
            }

        });
        View languageView = (View)finder.findRequiredView(obj, R.id.language, "field 'language' and method 'onLanguageClick'");
        target.language = (EditText)finder.castView(languageView, R.id.language, "field 'language'");
        // A touch listener is used here instead of a click listener because onLanguageClick's
        // return value decides whether the event is consumed, and that method consumes only
        // ACTION_UP.
        languageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionevent)
            {
                return target.onLanguageClick(motionevent);
            }

        });
        target.explanation = (EditText)finder.castView((View)finder.findRequiredView(obj, R.id.explanation, "field 'explanation'"), R.id.explanation, "field 'explanation'");
        target.languageTotal = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.languageTotal, "field 'languageTotal'"), R.id.languageTotal, "field 'languageTotal'");
    }

    @Override
    public void unbind(T viewholderfooter)
    {
        // Clears exactly the fields set in bind. The listeners stay attached to the views
        // themselves.
        viewholderfooter.allEntries = null;
        viewholderfooter.userAnswerRoot = null;
        viewholderfooter.userAnswer = null;
        viewholderfooter.div = null;
        viewholderfooter.submit = null;
        viewholderfooter.language = null;
        viewholderfooter.explanation = null;
        viewholderfooter.languageTotal = null;
    }
}
