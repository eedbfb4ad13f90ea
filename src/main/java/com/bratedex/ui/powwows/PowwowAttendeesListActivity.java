/*
 * Lists a powwow's attendees in a paginated list and carries out the actions the list adapter
 * raises: saving attendance changes, confirming or cancelling registrations, email and chat.
 * Attendance changes are sent one attendee at a time, each request starting only after the
 * previous one succeeds. Registration changes first ask for confirmation in a dialog. These
 * updates change the powwow passed in under "EXTRA_ITEM" in place, and that powwow is handed back
 * to the caller as the result when the user leaves by back or home.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.directory.SendMailActivity;
import com.bratedex.ui.powwows.adapters.PowwowsAttendeesListAdapter;
import com.bratedex.util.DateUtils2;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;

import org.parceler.Parcels;

public class PowwowAttendeesListActivity extends BaseActivity implements PowwowsAttendeesListAdapter.AttendeeActionListener {

    @Bind(R.id.list) RecyclerView recyclerView;
    @Bind(R.id.toolbar) Toolbar toolbar;
    /**
     * Created in setupAdapter; it is also read for the attendee list and rebuilt after
     * registration updates.
     */
    PowwowsAttendeesListAdapter adapter;

    Powwow powwow;

    /**
     * Read from the "EXTRA_USER_UUID" extra and passed on to the adapter.
     */
    private String userUuid;
    /**
     * Queue of changed attendees still to be sent; updateNextAttendee takes them from the front.
     */
    private ArrayList<Attendee> pendingAttendees;
    private PaginatedRecyclerController<Attendee, PaginatedRecyclerController.ItemViewHolder> listComponent;
    /**
     * Loaded from the local database the first time an email is composed, then reused.
     */
    private FreelancerProfile currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powwow_attendees_list);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        Intent intent = getIntent();
        powwow = Parcels.unwrap(intent.getParcelableExtra("EXTRA_ITEM"));
        userUuid = intent.getStringExtra("EXTRA_USER_UUID");

        // Without a powwow nothing can be shown, so the activity stops here, before setupAdapter
        // reads its fields.
        if (powwow == null) {
            finish();
            return;
        }

        // The title is set only when the title or city is non-empty. A city "Lyon" gives "Powwow
        // in Lyon"; a title with an empty city gives just "Powwow".
        if (!EmptyUtils.isEmptyString(powwow.title) || !EmptyUtils.isEmptyString(powwow.city)) {
            setTitle("Powwow" + (EmptyUtils.isEmptyString(powwow.city) ? "" : " in " + powwow.city));
            setToolbarTitle("Attendees");
        }

        setupAdapter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finishWithResult only sets the result; finish is what closes the screen.
                finishWithResult();
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setupAdapter() {
        // Compares the event date with the current time, so dateDate must be non-null here.
        boolean isPastEvent = powwow.dateDate.before(DateUtils2.now());
        adapter = new PowwowsAttendeesListAdapter(this, this, powwow, userUuid, DatabaseQueries.getCountryMap(), isPastEvent);
        listComponent = new PaginatedRecyclerController<Attendee, PaginatedRecyclerController.ItemViewHolder>(recyclerView, adapter, false);
    }

    @Override
    public void saveAttendance() {
        // While the adapter reports an update in progress, the save request is ignored.
        if (adapter.isUpdating()) {
            return;
        }

        // collect attendees whose attendance was changed in the list
        pendingAttendees = new ArrayList<>();
        for (Attendee attendee : adapter.getAttendees()) {
            // An attendee counts as changed when a new status was chosen and it differs from the
            // confirmed one; attendees with no new status are left out.
            boolean changed = attendee.newAttendanceStatus != null &
                    attendee.newAttendanceStatus != attendee.confirmed_attendance;
            if (changed) {
                pendingAttendees.add(attendee);
            }
        }

        // When nothing changed, no dialog opens and no request is sent.
        if (!EmptyUtils.isEmpty(pendingAttendees)) {
            showProgressDialog("Updating...");
            updateNextAttendee();
        }
    }

    private void updateNextAttendee() {
        // An empty queue ends the chain and closes the dialog opened by saveAttendance.
        if (EmptyUtils.isEmpty(pendingAttendees)) {
            dismissProgressDialog();
            return;
        }

        // Removing the head means each attendee is sent once. Success copies the new status into
        // confirmed_attendance so a later save skips it, and because the chain continues only from
        // onResponse, a failed request leaves the rest unsent.
        final Attendee attendee = pendingAttendees.remove(0);
        ApiClient.setAttendance(attendee.newAttendanceStatus, attendee, new ResponseCallback<Void>(this) {
            @Override
            public void onResponse(Void object) {
                attendee.confirmed_attendance = attendee.newAttendanceStatus;
                updateNextAttendee();
            }
        });
    }

    @Override
    public void openChat() {
        PowwowChatActivity.start(this, powwow, null);
    }

    @Override
    public void confirmAttendance(Attendee attendee) {
        // First-person wording is the default for the user's own registration; it is replaced with
        // the attendee's name for anyone else.
        String question = "Are you sure you want to confirm your registration?";
        String message = "You have successfully confirmed your registration.";
        if (!attendee.isMe) {
            question = "Are you sure you want to confirm " + attendee.siteName + "'s registration?";
            message = "You have successfully confirmed " + attendee.siteName + "'s registration.";
        }
        // Sets status "y" and marks the registration confirmed; null leaves the cancelled flag as
        // it is.
        showConfirmDialog(attendee, question, message, "y", true, null);
    }

    @Override
    public void cancelAttendance(Attendee attendee) {
        String question = "Are you sure you want to cancel your registration?";
        String message = "You have successfully cancelled your registration.";
        if (!attendee.isMe) {
            question = "Are you sure you want to cancel " + attendee.siteName + "'s registration?";
            message = "You have successfully cancelled " + attendee.siteName + "'s registration.";
        }
        // Sets status "n" and marks the registration not confirmed and cancelled.
        showConfirmDialog(attendee, question, message, "n", false, true);
    }

    @Override
    public void emailAttendee(Attendee attendee) {
        if (currentUser == null) {
            currentUser = DatabaseQueries.getUserProfile();
        }
        Intent intent = new Intent(this, SendMailActivity.class);
        intent.putExtra("EXTRA_RECIPIENT", attendee.siteName);
        intent.putExtra("EXTRA_RECIPIENT_UID", attendee.uuid);
        intent.putExtra("EXTRA_SENDER_MAIL", currentUser.email);
        intent.putExtra("EXTRA_SENDER_NAME", currentUser.siteName);
        startActivityForResult(intent, 1005);
    }

    @Override
    public void chatWithAttendee(Attendee attendee) {
        PowwowChatActivity.start(this, powwow, attendee);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the updated powwow.
        finishWithResult();
        super.onBackPressed();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ITEM", Parcels.wrap(powwow));
        setResult(RESULT_OK, intent);
    }

    /**
     * onCreate unwraps the extra with Parcels, so it must be a Parceler-wrapped Powwow; the caller
     * gets the result under request code 2011.
     */
    public static void start(Activity activity, Parcelable extra, String userUuid) {
        Intent starter = new Intent(activity, PowwowAttendeesListActivity.class);
        starter.putExtra("EXTRA_ITEM", extra);
        starter.putExtra("EXTRA_USER_UUID", userUuid);
        activity.startActivityForResult(starter, 2011);
    }


    /**
     * The two Boolean flags may be null, and null leaves the matching attendee flag unchanged.
     */
    private void showConfirmDialog(final Attendee attendee, String question, final String message, final String attendance, final Boolean isConfirmed, final Boolean isCanceled) {
        MessageDialog.show(this, null, question, "Confirm", "Cancel", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                showProgressDialog("Updating...");
                // The new status is applied before the request is sent and restored from
                // previousAttendance if the request fails.
                final String previousAttendance = attendee.status_attendance;
                attendee.status_attendance = attendance;
                ApiClient.updateRegistration(attendee, new ResponseCallback<Void>(PowwowAttendeesListActivity.this) {
                    @Override
                    public void onResponse(Void object) {
                        dismissProgressDialog();
                        Toast.makeText(PowwowAttendeesListActivity.this, message, Toast.LENGTH_SHORT).show();
                        attendee.status_attendance = attendance;
                        if (isConfirmed != null) {
                            attendee.isConfirmedRegistration = isConfirmed;
                        }
                        if (isCanceled != null) {
                            attendee.isCanceledRegistration = isCanceled;
                        }
                        // Rebuilds the rows from powwow.attendees and redraws them so the changed
                        // registration is shown.
                        adapter.buildItems(powwow, powwow.attendees);
                        adapter.notifyDataChanged();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        attendee.status_attendance = previousAttendance;
                        dismissProgressDialog();
                    }
                });
            }
        });
    }
}
