/*
 * Connects the create/edit powwow screen's layout to its activity: eleven required views are
 * looked up by id and cast into the activity's fields, and four of them also get listeners.
 * Touches on the language, date and time fields are forwarded with their MotionEvent to the
 * activity, whose boolean decides whether the touch is consumed. Clicks on the create button go to
 * onCreateClick. unbind nulls the same eleven fields without removing the listeners.
 */
package com.bratedex.ui.powwows;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.util.components.LimitationView;

public class PowwowCreateNewActivity$$ViewBinder<T extends PowwowCreateNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.limitations = finder.castView((View) finder.findRequiredView(source, R.id.limitations, "field 'limitations'"), R.id.limitations, "field 'limitations'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        // A touch listener rather than a click listener, so the activity sees every touch phase
        // and can act on one of them while leaving the others unconsumed for the text field.
        View view = (View) finder.findRequiredView(source, R.id.language, "field 'language' and method 'onLanguageClick'");
        target.language = finder.castView(view, R.id.language, "field 'language'");
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onLanguageClick(p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.date, "field 'date' and method 'onDateClick'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onDateClick(p1);
            }
        });
        target.city = finder.castView((View) finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
        target.details = finder.castView((View) finder.findRequiredView(source, R.id.details, "field 'details'"), R.id.details, "field 'details'");
        // Field and id names differ here: the field countrySpinner is bound to the country id.
        target.countrySpinner = finder.castView((View) finder.findRequiredView(source, R.id.country, "field 'countrySpinner'"), R.id.country, "field 'countrySpinner'");
        target.spinnerTimezone = finder.castView((View) finder.findRequiredView(source, R.id.spinner_timezone, "field 'spinnerTimezone'"), R.id.spinner_timezone, "field 'spinnerTimezone'");
        view = (View) finder.findRequiredView(source, R.id.time, "field 'time' and method 'onTimeClick'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTimeClick(p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.create, "field 'create' and method 'onCreateClick'");
        target.create = finder.castView(view, R.id.create, "field 'create'");
        // ButterKnife's debouncing listener drops clicks arriving in quick succession, so a double
        // tap does not submit the form twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view is ignored; onCreateClick reads the form from the activity's own
            // fields.
            public void doClick(View p0) {
                target.onCreateClick();
            }
        });
    }

    public void unbind(T target) {
        target.toolbar = null;
        target.limitations = null;
        target.title = null;
        target.language = null;
        target.date = null;
        target.city = null;
        target.details = null;
        target.countrySpinner = null;
        target.spinnerTimezone = null;
        target.time = null;
        target.create = null;
    }
}
