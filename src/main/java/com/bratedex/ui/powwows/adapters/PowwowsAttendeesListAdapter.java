/*
 * Turns a powwow's attendee list into rows for a RecyclerView. The constructor marks the current
 * user's entry, decides whether that user is a host or organizer and whether the powwow is today,
 * then calls buildItems. buildItems sorts attendees into confirmed, pending and cancelled groups,
 * each under a header item, with optional save-attendance and group-chat button items. Three view
 * holders draw button, header and attendee rows, chosen by each item's type. Taps go to the
 * AttendeeActionListener, and checkbox changes are written into the Attendee objects themselves.
 */
package com.bratedex.ui.powwows.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratedex.R;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.ui.DimenUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PowwowsAttendeesListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<Attendee, PaginatedRecyclerController.ItemViewHolder> {

    /**
     * Receives taps from all row kinds; the inner holders are non-static classes so they can reach
     * it and the items list.
     */
    private AttendeeActionListener listener;
    /**
     * Held only while attached, so isUpdating answers false whenever the adapter is not on a list.
     */
    private RecyclerView recyclerView;

    /**
     * Hides the register and cancel buttons on every row and makes the constructor treat the
     * powwow as today.
     */
    private boolean readOnly;
    /**
     * True when the current user's entry is an organizer or host; enables the save-attendance row
     * and the checkboxes on other confirmed rows.
     */
    private boolean isUserManager;
    /**
     * Set only when readOnly is true or the powwow's date is the device's current calendar day;
     * gates the attendance status and checkbox on confirmed rows.
     */
    private boolean isPowwowToday;
    /**
     * Recomputed by each buildItems call: true when the current user's entry has status "y". Other
     * confirmed rows show their chat button only then.
     */
    private boolean isUserConfirmed;

    /**
     * One span per badge, built once in the constructor and attached to every name that carries
     * that badge.
     */
    private ImageSpan businessSpan;
    private ImageSpan certSpan;
    private ImageSpan proSpan;

    /**
     * Mutates the passed attendees. siteCountry is replaced by its mapped value when
     * countryTagArrayMap holds a non-empty one, and isMe is set on each entry whose uuid equals
     * currentUserUUID. Every attendee needs a non-null uuid, since equals is called on it.
     */
    public PowwowsAttendeesListAdapter(Context context, AttendeeActionListener listener, Powwow powwow, String currentUserUUID, HashMap<String, String> countryTagArrayMap, boolean readOnly) {
        super(0);
        this.listener = listener;
        this.readOnly = readOnly;
        isUserManager = false;
        for (Attendee attendee : powwow.attendees) {
            String siteCountry = countryTagArrayMap.get(attendee.siteCountry);
            if (!EmptyUtils.isEmptyString(siteCountry))
                attendee.siteCountry = siteCountry;
            if (attendee.uuid.equals(currentUserUUID)) {
                attendee.isMe = true;
                if (attendee.organizer || attendee.host) {
                    isUserManager = true;
                }
            }
        }

        // readOnly counts as today, so confirmed rows still show their attendance status text or,
        // for a manager, the checkbox.
        if (readOnly) {
            isPowwowToday = true;
        } else {
            // Compares year and day-of-year rather than timestamps, so any time on the same local
            // day matches, while day 45 of two different years does not. The one Calendar is read
            // for the current time first, then moved to powwow.dateDate.
            Calendar today = Calendar.getInstance();
            int todayYear = today.get(Calendar.YEAR);
            int todayDay = today.get(Calendar.DAY_OF_YEAR);
            today.setTime(powwow.dateDate);
            int powwowYear = today.get(Calendar.YEAR);
            int powwowDay = today.get(Calendar.DAY_OF_YEAR);
            if (todayDay == powwowDay && todayYear == powwowYear) {
                isPowwowToday = true;
            }
        }

        // buildItems reads isUserManager and isMe, so it has to run after the loop above has set
        // them.
        buildItems(powwow, powwow.attendees);

        int size = DimenUtils.dpToPx(context, 18);

        Drawable businessIcon = ContextCompat.getDrawable(context, R.drawable.ic_corporate);
        Drawable certIcon = ContextCompat.getDrawable(context, R.drawable.ic_cert);
        Drawable proIcon = ContextCompat.getDrawable(context, R.drawable.ic_pro);

        // An ImageSpan sizes itself from its drawable's bounds, so without these the icons would
        // take no space in the name text.
        businessIcon.setBounds(0, 0, size, size);
        certIcon.setBounds(0, 0, size, size);
        proIcon.setBounds(0, 0, size, size);

        businessSpan = new ImageSpan(businessIcon, ImageSpan.ALIGN_BASELINE);
        certSpan = new ImageSpan(certIcon, ImageSpan.ALIGN_BASELINE);
        proSpan = new ImageSpan(proIcon, ImageSpan.ALIGN_BASELINE);
    }

    /**
     * Replaces items with a freshly built list, so notifyDataChanged must follow to redraw. Status
     * "y" counts as confirmed, "n" as cancelled, and any other value as pending. Groups appear in
     * the order confirmed, pending, cancelled, and an empty group gets no header. Example:
     * statuses y, x, y, n seen by a manager on the day give the save row, "Confirmed (2)" with two
     * rows, "Pending confirmation (1)", then "Cancelled (1)".
     */
    public void buildItems(Powwow powwow, List<Attendee> attendees) {
        List<Attendee> confirmedAttendees = new ArrayList<>();
        List<Attendee> cancelledAttendees = new ArrayList<>();
        List<Attendee> pendingAttendees = new ArrayList<>();
        Attendee current = null;
        // Reset first so the flag reflects only the statuses in this call.
        isUserConfirmed = false;

        for (Attendee attendee : attendees) {
            boolean isConfirmedAttendance = false;
            boolean isCancelledAttendance = false;

            // getStatusAttendance must not return null, since a switch on a null String throws
            // NullPointerException.
            switch (attendee.getStatusAttendance()) {
                case "y":
                    isConfirmedAttendance = true;
                    break;
                case "n":
                    isCancelledAttendance = true;
                    break;
            }
            if (isConfirmedAttendance) {
                attendee.isConfirmedRegistration = true;
                if (attendee.isMe) {
                    isUserConfirmed = true;
                }
                confirmedAttendees.add(attendee);
            } else if (isCancelledAttendance) {
                if (attendee.isMe) {
                    // current holds the user's own entry only when it is cancelled; its only use
                    // is to suppress the group chat row.
                    current = attendee;
                }
                attendee.isCanceledRegistration = true;
                cancelledAttendees.add(attendee);
            } else {
                pendingAttendees.add(attendee);
            }
        }

        // Item types: 1 = save attendance button, 2 = group chat button, 3 = group header
        items = new ArrayList<>();
        if (isUserManager && isPowwowToday) {
            items.add(new Attendee(1));
        }

        if (!confirmedAttendees.isEmpty()) {
            items.add(new Attendee("Confirmed (" + confirmedAttendees.size() + ")", 3));
            items.addAll(confirmedAttendees);
        }

        if (!pendingAttendees.isEmpty()) {
            items.add(new Attendee("Pending confirmation (" + pendingAttendees.size() + ")", 3));
            items.addAll(pendingAttendees);
        }

        if (!cancelledAttendees.isEmpty()) {
            items.add(new Attendee("Cancelled (" + cancelledAttendees.size() + ")", 3));
            items.addAll(cancelledAttendees);
        }

        // The group chat row needs the user not cancelled, powwow.isAttend, a non-empty list and
        // at least two confirmed attendees; two confirmed rows qualify, one does not.
        if ((current == null) && powwow.isAttend && !EmptyUtils.isEmpty(attendees) && confirmedAttendees.size() > 1) {
            items.add(new Attendee(2));
        }
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share the button layout, and the holder keeps the type to pick its label
        // and action; type 3 gets the header layout; every other type, including 0, falls through
        // to the attendee row.
        switch (viewType) {
            case 1:
            case 2:
                View buttonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.powwows_attendee_list_button, parent, false);
                return new ButtonViewHolder(buttonView, viewType);
            case 3:
                View groupView = LayoutInflater.from(parent.getContext()).inflate(R.layout.powwows_attendee_list_group, parent, false);
                return new GroupViewHolder(groupView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.powwows_attendee_list_item, parent, false);
        return new PowwowsAttendeesViewHolder(view);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Attendee item) {
        // Button rows need no per-item binding, because their label is fixed in the holder's
        // constructor from its view type.
        switch (getItemViewType(position)) {
            case 3:
                ((GroupViewHolder) holder).bindAttendee(item);
                break;
            case 0:
                ((PowwowsAttendeesViewHolder) holder).bindAttendee(item);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Items of type zero or below are attendee rows, all reported as type 0.
        Attendee item = items.get(position);
        if (item.type > 0) {
            return item.type;
        }
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * True while the attached list is laying out rows or still has item changes it has not
     * drawn yet, so the checkboxes may not show the current attendance choices.
     */
    public boolean isUpdating() {
        return recyclerView != null && (recyclerView.isComputingLayout() || recyclerView.hasPendingAdapterUpdates());
    }

    /**
     * The attendee rows only, in list order, without the header and button rows.
     */
    public List<Attendee> getAttendees() {
        // Returns a new list, but it holds the same Attendee objects as the rows, so checkbox
        // choices stored in newAttendanceStatus are visible through it. A null items list gives an
        // empty result.
        List<Attendee> attendees = new ArrayList<>();
        if (items == null) {
            return attendees;
        }
        for (Attendee item : items) {
            if (item.type <= 0) {
                attendees.add(item);
            }
        }
        return attendees;
    }

    /**
     * Redraws every row after buildItems has rebuilt the list.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public class ButtonViewHolder extends PaginatedRecyclerController.ItemViewHolder {

        @Bind(R.id.root)
        LinearLayout root;
        @Bind(R.id.button)
        Button button;

        /**
         * 1 makes the button save attendance; createHolder only passes 1 or 2, and 2 opens the
         * group chat.
         */
        private int type;

        /**
         * The label is set once here, since a recycled holder keeps its view type. button is used
         * right after super, so the views must already be bound when the superclass constructor
         * returns.
         */
        ButtonViewHolder(View view, int type) {
            super(view);
            this.type = type;
            if (type == 1) {
                button.setText("Save attendance");
            } else {
                button.setText("Group chat");
            }
        }

        /**
         * Serves both button kinds despite its name; type decides which listener call runs.
         */
        @OnClick(R.id.button)
        void onChatClick() {
            if (type == 1) {
                listener.saveAttendance();
            } else {
                listener.openChat();
            }
        }
    }

    public class GroupViewHolder extends PaginatedRecyclerController.ItemViewHolder {

        @Bind(R.id.title)
        TextView title;

        GroupViewHolder(View view) {
            super(view);
        }

        public void bindAttendee(Attendee attendee) {
            // Header items carry their label text, such as "Confirmed (2)", in status_attendance.
            title.setText(attendee.status_attendance);
        }
    }

    public class PowwowsAttendeesViewHolder extends PaginatedRecyclerController.ItemViewHolder implements CompoundButton.OnCheckedChangeListener {

        @Bind(R.id.avatar)
        ImageView avatar;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.comment)
        TextView comment;
        @Bind(R.id.host)
        TextView host;
        @Bind(R.id.country)
        TextView country;
        @Bind(R.id.attend_status)
        TextView attend_status;
        @Bind(R.id.email)
        ImageButton email;
        @Bind(R.id.chat)
        ImageButton chat;
        @Bind(R.id.register)
        ImageButton attend;
        @Bind(R.id.not_register)
        ImageButton not_attend;
        @Bind(R.id.attendance)
        CheckBox attendance;

        PowwowsAttendeesViewHolder(View view) {
            super(view);
        }

        public void bindAttendee(Attendee attendee) {
            // Roles are listed one per line in the order proposer, host, organizer; a host who is
            // also organizer gets "Host\nOrganizer". The label is hidden when no role applies.
            if (attendee.host || attendee.organizer || attendee.proposer) {
                host.setVisibility(View.VISIBLE);
                String text = "";
                if (attendee.proposer) {
                    text = "Proposer";
                }
                if (attendee.host) {
                    text += (text.isEmpty() ? "" : "\n") + "Host";
                }
                if (attendee.organizer) {
                    text += (text.isEmpty() ? "" : "\n") + "Organizer";
                }
                host.setText(text);
            } else {
                host.setVisibility(View.GONE);
            }

            // The name is followed by up to three badge icons, in the order business, pro, cert.
            SpannableStringBuilder spannableTitle = new SpannableStringBuilder();
            spannableTitle.append(attendee.siteName);
            appendIcon(spannableTitle, attendee.business, businessSpan);
            appendIcon(spannableTitle, attendee.proZ, proSpan);
            appendIcon(spannableTitle, attendee.cert, certSpan);

            name.setText(spannableTitle);

            setTextOrHide(comment, attendee.powwow_note);
            setTextOrHide(country, attendee.siteCountry);


            // On the user's own row, chat and email are hidden. A confirmed entry shows only
            // cancel, a cancelled one only register, and a pending one both. Other rows always
            // show email, and show chat only when both that attendee and the current user are
            // confirmed.
            if (attendee.isMe) {
                chat.setVisibility(View.GONE);
                email.setVisibility(View.GONE);
                if (attendee.isConfirmedRegistration) {
                    attend.setVisibility(View.GONE);
                    not_attend.setVisibility(View.VISIBLE);
                } else if (attendee.isCanceledRegistration) {
                    attend.setVisibility(View.VISIBLE);
                    not_attend.setVisibility(View.GONE);
                } else {
                    attend.setVisibility(View.VISIBLE);
                    not_attend.setVisibility(View.VISIBLE);
                }
            } else {
                if (attendee.isConfirmedRegistration && isUserConfirmed) {
                    chat.setVisibility(View.VISIBLE);
                } else {
                    chat.setVisibility(View.GONE);
                }
                email.setVisibility(View.VISIBLE);
                attend.setVisibility(View.GONE);
                not_attend.setVisibility(View.GONE);
            }

            // Applied after the branch above, so readOnly hides register and cancel on every row
            // whatever the status.
            if (readOnly) {
                attend.setVisibility(View.GONE);
                not_attend.setVisibility(View.GONE);
            }

            // cancelDisplayTask stops a load started for the recycled view's earlier attendee, so
            // a late image cannot replace the placeholder.
            if (EmptyUtils.isEmptyString(attendee.siteAvatar)) {
                ImageLoader.getInstance().cancelDisplayTask(avatar);
                avatar.setImageResource(R.drawable.ic_user_green);
            } else {
                ImageLoader.getInstance().displayImage(attendee.siteAvatar, avatar);
            }

            // On the powwow day, confirmed rows show attendance: a manager sees a checkbox on
            // others' rows, and everyone else sees the status text. The checkbox shows an unsaved
            // choice in newAttendanceStatus if one exists, else confirmed_attendance.
            if (isPowwowToday && attendee.isConfirmedRegistration) {
                if (isUserManager && !attendee.isMe) {
                    attend_status.setVisibility(View.GONE);
                    attendance.setVisibility(View.VISIBLE);
                    // The listener is removed during setChecked so that restoring a recycled row's
                    // state is not recorded as a user change in the attendee at this position.
                    attendance.setOnCheckedChangeListener(null);
                    attendance.setChecked(attendee.newAttendanceStatus != null ? attendee.newAttendanceStatus : attendee.confirmed_attendance);
                    attendance.setOnCheckedChangeListener(this);
                } else {
                    attend_status.setVisibility(View.VISIBLE);
                    attendance.setVisibility(View.GONE);
                }
            } else {
                attend_status.setVisibility(View.GONE);
                attendance.setVisibility(View.GONE);
            }
        }

        /**
         * Appends a space and covers it with the span, so the image replaces that space: "abc"
         * becomes "abc " with the span from index 3 to 4. EXCLUSIVE_EXCLUSIVE keeps text appended
         * later outside this span.
         */
        private void appendIcon(SpannableStringBuilder spannableTitle, boolean condition, ImageSpan imageSpan) {
            if (condition) {
                spannableTitle.append(" ");
                spannableTitle.setSpan(imageSpan, spannableTitle.length() - 1, spannableTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        @OnClick(R.id.register)
        void onRegisterClick() {
            // Each handler looks up the attendee in items by the holder's position at tap time,
            // not by a stored reference; a negative position means no valid row, and the tap is
            // ignored.
            int position = getValidPosition(items);
            if (position < 0)
                return;
            listener.confirmAttendance(items.get(position));
        }

        @OnClick(R.id.not_register)
        void onNotRegisterClick() {
            int position = getValidPosition(items);
            if (position < 0)
                return;
            listener.cancelAttendance(items.get(position));
        }

        @OnClick(R.id.email)
        void onEmailClick() {
            int position = getValidPosition(items);
            if (position < 0)
                return;
            listener.emailAttendee(items.get(position));
        }

        @OnClick(R.id.chat)
        void onChatClick() {
            int position = getValidPosition(items);
            if (position < 0)
                return;
            listener.chatWithAttendee(items.get(position));
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = getValidPosition(items);
            if (position < 0)
                return;
            // Only records the choice on the Attendee; nothing is sent until the save attendance
            // button calls listener.saveAttendance.
            items.get(position).newAttendanceStatus = isChecked;
        }
    }

    /**
     * Receives the row actions: the own row's register and cancel buttons, the email and chat
     * buttons of other rows, and the save attendance and group chat buttons.
     */
    public interface AttendeeActionListener {
        void confirmAttendance(Attendee attendee);

        void cancelAttendance(Attendee attendee);

        void emailAttendee(Attendee attendee);

        void chatWithAttendee(Attendee attendee);

        /**
         * Takes no attendee; the checkbox choices are kept in newAttendanceStatus on the Attendee
         * objects, which getAttendees returns.
         */
        void saveAttendance();

        void openChat();
    }
}
