/*
 * Connects the header row's five views to a ContestAnswersAdapter.ViewHolderHeader and forwards
 * touches on the language filter to the holder's onLanguageClick. unbind clears the same fields.
 * Each lookup requires its id to be present in obj.
 */
package com.bratedex.ui.contests.adapters;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class ContestAnswersAdapter$ViewHolderHeader$$ViewBinder<T extends ContestAnswersAdapter.ViewHolderHeader>
    implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object obj)
    {
        target.noAnswers = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.noAnswers, "field 'noAnswers'"), R.id.noAnswers, "field 'noAnswers'");
        target.share = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.share, "field 'share'"), R.id.share, "field 'share'");
        target.close = (Button)finder.castView((View)finder.findRequiredView(obj, R.id.close, "field 'close'"), R.id.close, "field 'close'");
        target.filterLayout = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.filter_layout, "field 'filterLayout'"), R.id.filter_layout, "field 'filterLayout'");
        // The filter view serves as both a field and a touch target, so it is looked up once and
        // its description names the field and the method.
        View filterView = (View)finder.findRequiredView(obj, R.id.language_filter, "field 'filterFilter' and method 'onLanguageClick'");
        target.filterFilter = (TextView)finder.castView(filterView, R.id.language_filter, "field 'filterFilter'");
        // Returning the holder's result lets it consume only the finger-up event and leave every
        // other touch event unconsumed.
        filterView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionevent)
            {
                return target.onLanguageClick(motionevent);
            }

        });
    }

    @Override
    public void unbind(T viewholderheader)
    {
        // Drops the references that bind set. The touch listener on the filter view is left in
        // place.
        viewholderheader.noAnswers = null;
        viewholderheader.share = null;
        viewholderheader.close = null;
        viewholderheader.filterLayout = null;
        viewholderheader.filterFilter = null;
    }
}
