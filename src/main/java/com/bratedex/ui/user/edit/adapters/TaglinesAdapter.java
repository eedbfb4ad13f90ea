/*
 * Backs a RecyclerView for editing a list of taglines. Index 0 always holds a blank draft Tagline
 * shown in an input header, and indexes 1 onward hold the saved taglines. Saving validates the
 * draft, inserts it at index 1 and puts a new blank draft at index 0. Removing deletes a row, and
 * text edits are written into the Tagline at the holder's position. Touching a language field
 * reports the position to the listener, which later stores the choice through setLanguage. Every
 * holder is an inner class sharing the adapter's items list and skipTextChange flag.
 */
package com.bratedex.ui.user.edit.adapters;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.freelancer.Tagline;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.components.PaginatedRecyclerController.BaseRecyclerAdapter;
import com.bratedex.util.components.PaginatedRecyclerController.ItemViewHolder;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TaglinesAdapter extends BaseRecyclerAdapter {

    /**
     * skipTextChange is set by a successful save, so the next onTaglineTextChanged call returns
     * without writing to items. isMember lifts the header's limit on how many taglines can be
     * entered.
     */
    private boolean skipTextChange, isMember;
    private LanguagePickListener listener;
    private Activity activity;
    /**
     * Maps a tagline's lang key to the text shown in the language field.
     */
    public LinkedHashMap<String, String> languageNames;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindItem(ItemViewHolder viewHolder, int position, Object object) {
        bindRow(viewHolder, position, (Tagline) object);
    }

    public TaglinesAdapter(List<Tagline> items, boolean isMember, Activity activity,
                           LanguagePickListener listener) {

        super(R.layout.activity_edit_profile_tagline_row);

        this.isMember = isMember;
        this.listener = listener;
        this.activity = activity;

        this.items = new ArrayList<>();
        // The blank draft at index 0 exists even when the given list is null or empty, so the
        // header row always renders.
        this.items.add(0, new Tagline());

        if(!EmptyUtils.isEmpty(items)) {
            for (Tagline tagline : items) {
                // Each given tagline is passed through new Tagline(tagline) rather than added as
                // the same object.
                this.items.add(new Tagline(tagline));
            }
        }

        this.languageNames = DatabaseQueries.getLanguageNameLinkedMap();
    }

    /**
     * Creates the input header holder for view type 0 and a regular tagline row otherwise.
     *
     * @param parent   parent view to inflate in.
     * @param viewType view type, check {@link #getItemViewType(int)}.
     */
    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {

            return new TaglinesViewHolderHeader(parent,
                    R.layout.activity_edit_profile_tagline_row_header);
        } else {

            return new TaglinesViewHolder(parent, layoutResId);
        }
    }

    public void bindRow(ItemViewHolder viewHolder, int position, Tagline tagline) {

        // Both view types extend BasicTaglinesViewHolder, so this cast covers the header and
        // regular rows alike.
        BasicTaglinesViewHolder taglinesViewHolder = (BasicTaglinesViewHolder) viewHolder;

        switch (getItemViewType(position)) {

            case 0:

                TaglinesViewHolderHeader taglinesViewHolderHeader =
                        (TaglinesViewHolderHeader) viewHolder;

                // The size includes the header. For example, one saved tagline gives a size of 2
                // and the input is shown; two saved give 3, and a non-member sees the limitation
                // instead.
                if(isMember || items.size() <= 2) {

                    taglinesViewHolderHeader.tagline.setVisibility(View.VISIBLE);
                    taglinesViewHolderHeader.tagline_hint.setVisibility(View.VISIBLE);
                    taglinesViewHolderHeader.language.setVisibility(View.VISIBLE);
                    taglinesViewHolderHeader.save.setVisibility(View.VISIBLE);
                    taglinesViewHolderHeader.limitation.setVisibility(View.GONE);

                    // taglinesViewHolder is the same object as the header, so this fills the input
                    // with the draft's value and language.
                    taglinesViewHolder.bindTagline(tagline);

                } else {

                    taglinesViewHolderHeader.tagline.setVisibility(View.GONE);
                    taglinesViewHolderHeader.tagline_hint.setVisibility(View.GONE);
                    taglinesViewHolderHeader.language.setVisibility(View.GONE);
                    taglinesViewHolderHeader.save.setVisibility(View.GONE);

                    AppUtils.showProMembershipLimit(activity, taglinesViewHolderHeader.limitation,
                            "Only Workhub.example members can enter more than two taglines.");
                }

                break;

            case 1:

                taglinesViewHolder.bindTagline(tagline);

                break;
        }
    }

    public List<Tagline> getTaglines() {
        // Skips the header draft. The result is a view backed by items, not a separate list.
        return items.subList(1, items.size());
    }

    public class TaglinesViewHolderHeader extends BasicTaglinesViewHolder {

        @Bind(R.id.save)
        Button save;

        @Bind(R.id.tagline_hint)
        TextInputLayout tagline_hint;

        @Bind(R.id.limitation)
        LimitationView limitation;

        public TaglinesViewHolderHeader(ViewGroup itemView, int res) {
            super(itemView, res);
        }

        @OnClick(R.id.save)
        void onSaveClick() {

            // A negative position, as during pending layout changes, or an out-of-range one makes
            // the click do nothing.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0 || EmptyUtils.isEmpty(items)
                    || adapterPosition >= items.size()) {

                return;
            }

            Tagline tagline = (Tagline) items.get(adapterPosition);

            // validate returns true when something is missing, so this branch runs only when both
            // value and lang are set.
            if (!validate(tagline)) {

                // Takes the text straight from the field instead of relying only on what the text
                // watcher stored.
                tagline.value = this.tagline.getText().toString();

                items.add(1, tagline);
                items.set(0, new Tagline());

                // The insert shows the new row under the header. The change at 0 rebinds the
                // header, which clears its fields and rechecks the two-tagline limit.
                TaglinesAdapter.this.notifyItemInserted(1);
                TaglinesAdapter.this.notifyItemChanged(0);

                // to skip the '@onTextChanged' of this instance
                skipTextChange = true;
            }
        }
    }

    public class TaglinesViewHolder extends BasicTaglinesViewHolder {

        public TaglinesViewHolder(ViewGroup itemView, int res) {
            super(itemView, res);
        }

        @OnClick(R.id.remove)
        void onRemoveClick() {

            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0 || EmptyUtils.isEmpty(items)) {
                return;
            }

            // This shifts every later row up by one. The header is then refreshed so the limit
            // check sees the new size; for example, a non-member going from two saved taglines to
            // one gets the input back.
            items.remove(adapterPosition);

            TaglinesAdapter.this.notifyItemRemoved(adapterPosition);
            TaglinesAdapter.this.notifyItemChanged(0);
        }
    }

    public class BasicTaglinesViewHolder extends ItemViewHolder {

        @Bind(R.id.tagline)
        public EditText tagline;

        @Bind(R.id.language)
        public EditText language;

        public BasicTaglinesViewHolder(ViewGroup itemView, int res) {
            super(itemView, res);
        }

        /**
         * Clears any earlier language error so a rebound or reused holder starts without a stale
         * message.
         */
        public void bindTagline(Tagline tagline) {

            this.tagline.setText(tagline.value);
            this.language.setError(null);

            if (!EmptyUtils.isEmptyString(tagline.lang)) {

                this.language.setText(languageNames.get(tagline.lang));
            } else {

                this.language.setText("");
            }
        }

        @OnTouch(R.id.language)
        boolean langOnTouchListener(View v, MotionEvent event) {

            // Down and move events return false and are left to the field itself. Only the finger
            // lifting opens the picker.
            if (event.getAction() != MotionEvent.ACTION_UP) {

                return false;
            }

            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0 || EmptyUtils.isEmpty(items)) {

                return false;
            }

            // This position is the one setLanguage expects when the chosen language is stored.
            listener.onLanguagePick(adapterPosition);

            return true;
        }

        @OnTextChanged(value = R.id.tagline, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
        void onTaglineTextChanged(CharSequence text) {

            if (skipTextChange) {

                skipTextChange = false;

                return;
            }

            // The text is stored into whichever Tagline sits at this holder's current position,
            // which for the header is the draft at index 0.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0 || EmptyUtils.isEmpty(items)
                    || adapterPosition >= items.size()) {

                return;
            }

            ((Tagline) items.get(adapterPosition)).value = text.toString();
        }

        /**
         * Returns true when invalid, the opposite of what the name suggests. Both missing fields
         * get an error, but focus goes to the tagline first and to the language only when the
         * tagline is filled.
         */
        public boolean validate(Tagline tagline) {

            boolean isInvalid = false;

            if (EmptyUtils.isEmptyString(tagline.value)) {

                this.tagline.setError("This field is required");
                this.tagline.requestFocus();

                isInvalid = true;
            }

            if (EmptyUtils.isEmptyString(tagline.lang)) {

                this.language.setError("This field is required");

                if (!isInvalid) {

                    this.language.requestFocus();
                }

                isInvalid = true;
            }

            return isInvalid;
        }
    }

    public void setLanguage(int adapterPosition, String lang) {

        if (adapterPosition < 0 || EmptyUtils.isEmpty(items) || adapterPosition >= items.size()) {

            return;
        }

        ((Tagline) items.get(adapterPosition)).lang = lang;
        // Rebinding runs bindTagline, which shows the language's display name and clears that
        // row's language error.
        notifyItemChanged(adapterPosition);
    }

    @Override
    public int getItemViewType(int position) {

        // Only the header draft at index 0 gets type 0. createHolder and bindRow switch on these
        // two values.
        if (position == 0) {

            return 0;
        }

        return 1;
    }

    /**
     * Implemented by the screen that opens a language chooser for the given row.
     */
    public interface LanguagePickListener {

        void onLanguagePick(int adapterPosition);
    }
}
