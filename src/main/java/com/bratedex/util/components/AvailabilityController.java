/*
 * Binds a switch and a title label to the user's availability for today and pushes each user
 * toggle to the server. A toggle flips the local flag, refreshes the label, locks the switch and
 * sends the date formatted by AppUtils.gmtDateFormat with the new value through ApiClient. A reply
 * unlocks the switch and reports the server's value to the listener, while an error unlocks it and
 * reverts through setAvailable. setAvailable changes the switch from code and raises
 * updatingFromCode so that change is not handled as a user toggle.
 */
package com.bratedex.util.components;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.availability.DayAvailabilityDTO;
import com.bratedex.model.availability.DayAvailabilityResponseDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.AppUtils;

import java.util.Calendar;

public class AvailabilityController {

    public static final int UNAVAILABLE_COLOR = Color.rgb(212, 50, 50);

    public interface OnAvailabilityChangedListener {
        void onAvailabilityChanged(boolean available);
    }

    private SwitchCompat switchView;
    private TextView titleView;
    private BaseActivity context;
    private OnAvailabilityChangedListener listener;

    private boolean available;
    /**
     * Raised only around programmatic setChecked calls so the change listener can tell them apart
     * from taps.
     */
    private boolean updatingFromCode;
    private int availableColor;

    public AvailabilityController(View root, BaseActivity context, OnAvailabilityChangedListener listener) {
        this.context = context;
        this.listener = listener;
        availableColor = ContextCompat.getColor(context, R.color.colorActivatedMain);
        titleView = (TextView) root.findViewById(R.id.availability_title);
        switchView = (SwitchCompat) root.findViewById(R.id.availability);
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener clears the flag itself, and setAvailable clears it again after
                // setChecked, which covers the case where setChecked leaves the state unchanged
                // and fires no callback.
                if (updatingFromCode) {
                    updatingFromCode = false;
                    return;
                }
                // Blocks further taps while the request is in flight; both the error and the
                // response callbacks make the switch clickable again.
                switchView.setClickable(false);
                // The stored flag is flipped rather than read from isChecked; the two stay equal
                // because every programmatic change goes through setAvailable.
                available = !available;
                updateLabel();
                syncAvailability();
            }
        });
    }

    private void syncAvailability() {
        Calendar calendar = Calendar.getInstance();
        final String date = AppUtils.gmtDateFormat.format(calendar.getTime());

        ApiClient.setAvailability(date, new DayAvailabilityDTO(date, available), new ResponseCallback<DayAvailabilityResponseDTO>(context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                switchView.setClickable(true);
                // The server kept the old value, so the switch and label go back to it.
                setAvailable(!available);
            }

            @Override
            public void onResponse(DayAvailabilityResponseDTO object) {
                switchView.setClickable(true);
                // The reply counts as available only when the day and its availability value are
                // present and the value is above zero; anything else reports false. The local flag
                // is not updated from the reply here.
                if (object.day_availability != null && object.day_availability.availability != null && object.day_availability.availability > 0) {
                    listener.onAvailabilityChanged(true);
                } else {
                    listener.onAvailabilityChanged(false);
                }
            }
        });
    }

    /**
     * Serves both to set the initial state and, from the error callback, to put back the previous
     * value without triggering another request.
     */
    public void setAvailable(boolean available) {
        this.available = available;
        updatingFromCode = true;
        switchView.setChecked(this.available);
        updatingFromCode = false;
        updateLabel();
    }

    private void updateLabel() {
        if (available) {
            titleView.setText("Available");
            titleView.setTextColor(availableColor);
        } else {
            titleView.setText("Unavailable");
            titleView.setTextColor(UNAVAILABLE_COLOR);
        }
    }
}
