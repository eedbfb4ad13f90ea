/*
 * Edits a time of day with a TimePicker dialog and persists it as a string formatted by the
 * device's 12 or 24 hour setting. The hour and minute fields hold the current value: they are
 * loaded from the persisted or default string on initialization, seed the picker when the dialog
 * opens, are updated when the dialog is confirmed and drive the summary.
 */
package com.bratedex.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bratedex.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePreference extends DialogPreference {
    private SimpleDateFormat formatter;
    private int hour = 0;
    private int minute = 0;
    private TimePicker picker = null;
    private boolean is24Hour;
    private Context context;

    public TimePreference(Context ctxt, AttributeSet attrs) {
        super(ctxt, attrs);
        context = ctxt;

        is24Hour = DateFormat.is24HourFormat(ctxt);
        // Example: 21:05 is written as 21:05 with a 24-hour clock and as 9:05 PM otherwise, in the
        // default locale.
        if (is24Hour) {
            formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        } else {
            formatter = new SimpleDateFormat("h:mm a", Locale.getDefault());
        }

        setDialogTitle("");
    }

    @Override
    protected View onCreateDialogView() {
        // A new picker is built each time the dialog view is created; onBindDialogView then sets
        // it from the stored hour and minute.
        picker = new TimePicker(getContext());
        if (is24Hour) {
            picker.setIs24HourView(true);
        }
        return (picker);
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);

        if (positiveResult) {
            hour = picker.getCurrentHour();
            minute = picker.getCurrentMinute();

            // Only hour and minute are set on today's calendar, since the pattern shows nothing
            // else. The string is persisted only if the change listener accepts it.
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.HOUR_OF_DAY, hour);
            cal.set(Calendar.MINUTE, minute);
            String time = formatter.format(cal.getTime());

            if (callChangeListener(time)) {
                persistString(time);
            }
        }
    }

    @Override
    protected void onClick() {
        super.onClick();

        // super.onClick has already shown the dialog, so its positive button exists; the replaced
        // listener keeps the dialog open until it dismisses it, first calling onClick with
        // BUTTON_POSITIVE so the dismissal reaches onDialogClosed as confirmed.
        final AlertDialog dialog = (AlertDialog) getDialog();

        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isTimeValid()) {
                    TimePreference.this.onClick(null, AlertDialog.BUTTON_POSITIVE);
                    dialog.dismiss();
                } else {
                    if (getKey().equals("notifications_do_not_disturb_start")) {
                        Toast.makeText(context, "Start time must be lower than end time", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "End time must be greater than start time", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    private boolean isTimeValid() {
        return true;
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return (a.getString(index));
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        String time = null;

        // When restoring, the persisted string is used, falling back to the default value or to
        // 00:00 if there is none. A string that fails to parse sets midnight.
        if (restoreValue) {
            if (defaultValue == null) {
                time = getPersistedString("00:00");
            } else {
                time = getPersistedString(defaultValue.toString());
            }
        } else {
            time = defaultValue.toString();
        }

        try {
            Date date = AppUtils.parseLocalTime(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
        } catch (ParseException e) {
            hour = 0;
            minute = 0;
        }
    }

    @Override
    public CharSequence getSummary() {
        // Built from the in-memory hour and minute, so it shows the last loaded or confirmed
        // value.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return formatter.format(cal.getTime());
    }

}
