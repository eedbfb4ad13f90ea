/*
 * Shows a dialog that asks the user to join, or to renew, a membership. Callers set the freelancer
 * and then call showDialog, which stores the callback and adds the fragment. onCreateDialog then
 * inflates the layout and chooses its text from the membership's expiry date. The join button
 * opens the membership page in a browser, and join, open and cancel each close the dialog and
 * notify the optional callback.
 */
package com.bratedex.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoMemberDialog extends DialogFragment {

    /**
     * Parses the stored yyyy-MM-dd string, which displayDateFormat then renders as abbreviated
     * month, two-digit day and year in US English.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat displayDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

    public static final String TAG = NoMemberDialog.class.getSimpleName();

    @Bind(R.id.messageExpire) TextView messageExpire;
    @Bind(R.id.btnJoin) Button btnJoin;
    private Freelancer freelancer;
    private DialogCallback listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent2(TAG);
        return buildDialog();
    }

    public AlertDialog buildDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_no_member, null);

        ButterKnife.bind(this, v);
        builder.setView(v);
        // Yields an empty string when there is no freelancer or no membership, and that selects
        // the join branch below.
        String expiryDate = getExpiryDate(freelancer);

        // With an expiry date, the expired message and the renew text are shown; otherwise the
        // expiry line is hidden entirely and the join text is used.
        if (freelancer != null && !TextUtils.isEmpty(expiryDate)) {
            String displayDate = "";

            try {
                Date date = dateFormat.parse(expiryDate);
                displayDate = displayDateFormat.format(date);
            } catch (ParseException ignored) {
                // an unparsable date is shown as blank
            }

            messageExpire.setText("Your membership expired on: " + displayDate);
            btnJoin.setText("Renew your Lexora membership now");
        } else {
            messageExpire.setVisibility(View.GONE);
            btnJoin.setText("Join Lexora now");
        }

        return builder.create();
    }

    @OnClick(R.id.btnJoin)
    void onJoinClick() {
        AnalyticsLogger.logButtonClick(TAG, "Join");

        openMembershipPage();
        dismiss();
        // The callback is optional and stays null unless showDialog supplied one.
        if (listener != null)
            listener.onJoin();
    }

    @OnClick(R.id.btnOpen)
    void onOpenClick() {
        dismiss();
        if (listener != null)
            listener.onOpen();
    }

    private String getExpiryDate(Freelancer freelancer) {
        if (freelancer == null)
            return "";

        if (freelancer.getProzMembership() == null)
            return "";

        return freelancer.getProzMembership().getExpiredDate();
    }

    private void openMembershipPage() {
        AppUtils.openBrowser(getActivity(), "http://www.lexora.example/membership?float=1", "Lexora membership", 0, false);
    }

    public void setFreelancer(Freelancer freelancer) {
        this.freelancer = freelancer;
    }

    /**
     * Runs when the user cancels, for example with back; the button handlers call dismiss, which
     * does not cancel, so onDismiss reports only cancels.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null)
            listener.onDismiss();
    }

    /**
     * Stores the listener and adds this fragment in a committed transaction; setFreelancer must be
     * called before the dialog is created, because buildDialog reads the freelancer.
     */
    public void showDialog(FragmentManager fm, String tag, DialogCallback listener) {
        this.listener = listener;

        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    /**
     * Every method has an empty default, so callers override only the events they need.
     */
    public static abstract class DialogCallback {
        public void onJoin() {}
        public void onOpen() {}
        public void onDismiss() {}
    }
}
