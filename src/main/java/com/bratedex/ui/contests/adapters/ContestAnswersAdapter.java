/*
 * Backs the contest answers list. Position 0 is a header row with the empty-state text, the
 * moderator close button and the language filter; the last position is a footer row holding the
 * user's draft entry; every position between holds a submitted answer. The items list stores the
 * header and footer as ContestAnswer placeholders, so the answer loops skip the first and last
 * elements and the draft setters write to the last one. Flag setters only store values that
 * onBindItem reads on the next bind, while the list mutators notify the affected rows themselves.
 */
package com.bratedex.ui.contests.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;
import com.bratedex.model.contests.Contest;
import com.bratedex.model.contests.ContestAnswer;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.ui.DimenUtils;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.List;

public class ContestAnswersAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<ContestAnswer, PaginatedRecyclerController.ItemViewHolder> {

    /**
     * Every user action from the three row types is passed on through this listener.
     */
    private ContestActionListener listener;
    private LayoutInflater inflater;
    private Drawable favoriteIcon;
    private Drawable favoriteBlankIcon;
    private int greyColor;
    /**
     * Compared with each answer's userId to decide authorship. It controls whether the author and
     * share are shown, turns hide into delete for the author's own entries, and blocks voting on
     * them.
     */
    private String currentUserId;
    private boolean canModerate;
    private boolean filterHidden;
    private String filterLanguage;
    /**
     * When true, the header shows its empty-state text. removeAnswer sets it once only the header
     * and footer remain.
     */
    private boolean hasAnswers;
    private boolean forContest;
    private boolean allEntriesEnabled;
    /**
     * Number of entries in the draft's language, shown in the footer. null hides the line and 0
     * shows the "be the first" text. setDraftLanguage resets it to null until setLanguageTotal
     * supplies the count for the new language.
     */
    private Long languageTotal;
    /**
     * Read only in the header and item holder constructors, where it disables header share and
     * close and the item like button.
     */
    private boolean readOnly;
    private Contest contest;
    private Drawable corporateIcon;
    private Drawable proIcon;
    private Drawable certIcon;
    /**
     * Built once in the constructor and shared by every author line this adapter binds.
     */
    private ImageSpan corporateSpan;
    private ImageSpan proSpan;
    private ImageSpan certSpan;
    /**
     * Copies of the contest's state taken at construction. onBindItem and the like handler read
     * these, while the footer's all-entries check asks the contest again on each bind.
     */
    private boolean votingAllowed;
    private boolean votingEnded;


    public ContestAnswersAdapter(Activity activity, ContestActionListener listener, String currentUserId, Contest contest,
                                 boolean filterHidden, String filterLanguage) {
        super(R.layout.contest_answers_list_item);
        this.listener = listener;
        this.currentUserId = currentUserId;
        this.contest = contest;
        this.filterHidden = filterHidden;
        this.filterLanguage = filterLanguage;
        this.inflater = LayoutInflater.from(activity);
        this.favoriteIcon = ContextCompat.getDrawable(activity, R.drawable.ic_favorite);
        this.favoriteBlankIcon = ContextCompat.getDrawable(activity, R.drawable.ic_favorite_blank);
        this.corporateIcon = ContextCompat.getDrawable(activity, R.drawable.ic_corporate);
        this.proIcon = ContextCompat.getDrawable(activity, R.drawable.ic_pro);
        this.certIcon = ContextCompat.getDrawable(activity, R.drawable.ic_cert);
        this.greyColor = ContextCompat.getColor(activity, R.color.grey_200);

        // A freshly loaded drawable has empty bounds, and ImageSpan draws a drawable at its
        // bounds, so each badge gets square bounds sized to 18dp; without setBounds the badges
        // would take up no space.
        int px = DimenUtils.dpToPx(activity, 18);
        corporateIcon.setBounds(0, 0, px, px);
        proIcon.setBounds(0, 0, px, px);
        certIcon.setBounds(0, 0, px, px);
        // ALIGN_BASELINE puts each badge's bottom on the baseline of the author text.
        corporateSpan = new ImageSpan(corporateIcon, DynamicDrawableSpan.ALIGN_BASELINE);
        proSpan = new ImageSpan(proIcon, DynamicDrawableSpan.ALIGN_BASELINE);
        certSpan = new ImageSpan(certIcon, DynamicDrawableSpan.ALIGN_BASELINE);

        // These flags are read once, so the list keeps this voting state until a new adapter is
        // built.
        votingAllowed = this.contest.isVotingAllowed();
        votingEnded = this.contest.isVotingEndedButContestsNot();
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View view, int viewType) {
        return null;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // View types come from getItemViewType: 0 is the header, 1 is an answer row using the
        // layout given to super, and any other value is the footer.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.contest_answers_header_item, parent, false);
            return new ViewHolderHeader(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(layoutResId, parent, false);
            return new ViewHolderItem(view);
        } else {
            View view = inflater.inflate(R.layout.contest_answers_footer_item, parent, false);
            return new ViewHolderFooter(view);
        }
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, ContestAnswer item) {
        // This uses the same position rule as createHolder, so each cast below matches the holder
        // created for this position.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ViewHolderHeader header = (ViewHolderHeader) holder;
            // The empty-state text is shown when hasAnswers is true, and forContest picks between
            // the contest wording and the language wording.
            if (hasAnswers) {
                if (forContest) {
                    header.noAnswers.setText("No entries have been submitted for this contest yet. Be the first!");
                } else {
                    header.noAnswers.setText("No entries have been submitted for this language yet. Be the first!");
                }
                header.noAnswers.setVisibility(View.VISIBLE);
            } else {
                header.noAnswers.setVisibility(View.GONE);
            }
            // The close button is shown and wired only for moderators. There is no else branch
            // that hides it again.
            if (canModerate) {
                header.close.setVisibility(View.VISIBLE);
                header.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClose();
                    }
                });
            }

            // When the filter is not hidden, it shows the filterLanguage last given to the
            // constructor or to setFilter.
            if (filterHidden) {
                header.filterLayout.setVisibility(View.GONE);
            } else {
                header.filterLayout.setVisibility(View.VISIBLE);
                header.filterFilter.setText(filterLanguage);
            }

        } else if (viewType == 1) {
            ViewHolderItem holderItem = (ViewHolderItem) holder;
            // item.userId must be non-null, since equals is called on it.
            boolean byCurrentUser = item.userId.equals(currentUserId);
            // While voting is open, the author is shown only on the current user's own entries and
            // hidden on the others. Once voting is closed, every row shows its author.
            if (votingAllowed) {
                if (byCurrentUser) {
                    bindAuthor(holderItem, item);
                } else {
                    holderItem.avatar.setVisibility(View.GONE);
                    holderItem.author.setVisibility(View.GONE);
                }
            } else {
                holderItem.share.setVisibility(View.GONE);
                bindAuthor(holderItem, item);
            }

            // This block sets share's final visibility, overriding the GONE set above. Share shows
            // only on the user's own entries, and only while isVotingEndedButContestsNot was true
            // at construction.
            if (votingEnded) {
                if (byCurrentUser) {
                    holderItem.share.setVisibility(View.VISIBLE);
                } else {
                    holderItem.share.setVisibility(View.GONE);
                }
            } else {
                holderItem.share.setVisibility(View.GONE);
            }

            holderItem.time.setText(AppUtils.formatDate(AppUtils.monthDayYearTimeFormat, item.date));
            holderItem.lang.setText(item.languageStr);
            holderItem.answer.setText(item.answer);
            // For example, a votesCount of 4 shows "Total: 4".
            holderItem.likes_count.setText("Total: " + item.votesCount);
            if (item.voted) {
                holderItem.like.setImageDrawable(this.favoriteIcon);
            } else {
                holderItem.like.setImageDrawable(this.favoriteBlankIcon);
            }
            // Like stops being clickable while a vote request is pending or the entry is deleted.
            // It becomes clickable again after onVoteConfirmed or clearVoteTransaction clears the
            // flag and the row rebinds.
            if (item.voteInTransaction || item.isDeleted()) {
                holderItem.like.setClickable(false);
            } else {
                holderItem.like.setClickable(true);
            }
            if (item.hideInTransaction) {
                holderItem.hide.setClickable(false);
            } else {
                holderItem.hide.setClickable(true);
            }
            // Hide is offered to moderators and to the entry's author, and never on an entry that
            // is already deleted.
            if ((canModerate || item.userId.equals(currentUserId)) && !item.isDeleted()) {
                holderItem.hide.setVisibility(View.VISIBLE);
            } else {
                holderItem.hide.setVisibility(View.GONE);
            }
            // Deleted entries stay in the list but appear greyed: grey background, half-alpha text
            // and the tag label shown. The else branch resets all of these because holders are
            // reused for other rows.
            if (item.isDeleted()) {
                holderItem.root.setBackgroundColor(greyColor);
                holderItem.author.setAlpha(0.5f);
                holderItem.answer.setAlpha(0.5f);
                holderItem.time.setAlpha(0.5f);
                holderItem.tag.setVisibility(View.VISIBLE);
            } else {
                holderItem.root.setBackground(null);
                holderItem.author.setAlpha(1.0f);
                holderItem.answer.setAlpha(1.0f);
                holderItem.time.setAlpha(1.0f);
                holderItem.tag.setVisibility(View.GONE);
            }
        } else {
            ViewHolderFooter footer = (ViewHolderFooter) holder;
            // The all-entries button needs both the stored flag and the contest's current
            // isVotingAllowed, not the votingAllowed copy taken at construction.
            if (allEntriesEnabled && contest.isVotingAllowed()) {
                footer.allEntries.setVisibility(View.VISIBLE);
            } else {
                footer.allEntries.setVisibility(View.GONE);
            }
            // The footer's item is the draft entry: its languageStr, answer and errorStr fill the
            // form.
            footer.language.setText(item.languageStr);
            footer.explanation.setText(item.answer);
            // An empty errorStr restores the spinner-arrow background and clears any error. Any
            // other text puts the error on the language field, which also takes focus.
            if (EmptyUtils.isEmptyString(item.errorStr)) {
                footer.setFieldBackground(footer.language, R.drawable.spinner_arrow);
            } else {
                footer.setFieldError(footer.language, item.errorStr);
            }
            if (languageTotal != null) {
                footer.languageTotal.setVisibility(View.VISIBLE);
                if (languageTotal == 0) {
                    footer.languageTotal.setText("There are no entries in this language yet. Be the first!");
                } else {
                    footer.languageTotal.setText("Total entries in this language: " + languageTotal);
                }
            } else {
                footer.languageTotal.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the author line from the name, one space, and then one more space per badge, with an
     * ImageSpan laid over that space. For example, a professional CPN user named "Ann" gets "Ann"
     * plus three spaces, with proSpan on index 4 and certSpan on index 5.
     */
    private void bindAuthor(ViewHolderItem item, ContestAnswer answer) {
        item.avatar.setVisibility(View.VISIBLE);
        item.author.setVisibility(View.VISIBLE);
        // With no URL, the grey placeholder is set explicitly so that a reused avatar view does
        // not keep the previous row's picture.
        if (!EmptyUtils.isEmptyString(answer.userImageUrl)) {
            ImageLoader.getInstance().displayImage(answer.userImageUrl, item.avatar);
        } else {
            item.avatar.setImageResource(R.drawable.ic_user_gray);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(answer.username).append(" ");
        if (answer.userMembershipType == MembershipType.business) {
            builder.append(" ");
            builder.setSpan(corporateSpan, builder.length() - 1, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } if (answer.userMembershipType == MembershipType.professional) {
            builder.append(" ");
            builder.setSpan(proSpan, builder.length() - 1, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Only a value of exactly 1 adds the certification badge.
        if (answer.userIsCPN == 1) {
            builder.append(" ");
            builder.setSpan(certSpan, builder.length() - 1, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        item.author.setText(builder);
    }

    /**
     * Stores the values only. The header shows them when it is next bound.
     */
    public void setFilter(boolean filterHidden, String filterLanguage) {
        this.filterHidden = filterHidden;
        this.filterLanguage = filterLanguage;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked before the footer test. With a single item the only row is the
        // header; with two items the rows are the header and the footer.
        if (position == 0) return 0;
        if (position == getItemCount() - 1) return 2;
        return 1;
    }

    /**
     * Finds the answer by id among the answer rows, clears its pending vote flag, then flips its
     * voted state and count through toggleVote, which also rebinds that row. Does nothing if no
     * list is set.
     */
    public void onVoteConfirmed(String answerId) {
        if (items == null) return;
        // The bounds 1 and size - 1 skip the header and footer placeholders, so their ids are
        // never compared.
        for (int i = 1; i < items.size() - 1; i++) {
            ContestAnswer answer = items.get(i);
            if (answer.id.equals(answerId)) {
                answer.voteInTransaction = false;
                toggleVote(answer, i);
                break;
            }
        }
    }

    /**
     * For example, voted false with 3 votes becomes voted true with 4, and a second toggle gives
     * false with 3 again.
     */
    private void toggleVote(ContestAnswer answer, int position) {
        answer.voted = !answer.voted;
        if (answer.voted) {
            answer.votesCount += 1;
        } else {
            answer.votesCount -= 1;
        }
        notifyItemChanged(position);
    }

    /**
     * Clears only the pending vote flag and rebinds the row, so like becomes clickable again while
     * voted and votesCount stay as they are.
     */
    public void clearVoteTransaction(String answerId) {
        for (int i = 1; i < items.size() - 1; i++) {
            ContestAnswer answer = items.get(i);
            if (answer.id.equals(answerId)) {
                answer.voteInTransaction = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Same lookup as clearVoteTransaction, but it clears the pending hide flag so the hide button
     * becomes clickable on the rebind.
     */
    public void clearHideTransaction(String answerId) {
        for (int i = 1; i < items.size() - 1; i++) {
            ContestAnswer answer = items.get(i);
            if (answer.id.equals(answerId)) {
                answer.hideInTransaction = false;
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void setCanModerate(boolean canModerate) {
        this.canModerate = canModerate;
    }

    @Override
    public void setItems(List<ContestAnswer> items) {
        // On the first load, the incoming list itself becomes the backing list, so it must already
        // hold the header and footer placeholders at its ends. Later loads keep the current first
        // and last elements and put the new answers between them, clearing and refilling that same
        // list object.
        if (this.items == null || this.items.isEmpty()) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            // keep the existing header and footer rows around the new answers
            ContestAnswer header = this.items.get(0);
            ContestAnswer footer = this.items.get(this.items.size() - 1);
            this.items.clear();
            this.items.add(header);
            if (!items.isEmpty()) {
                this.items.addAll(1, items);
            }
            this.items.add(footer);
            notifyDataSetChanged();
        }
    }

    public void removeAnswer(ContestAnswer answer) {
        String id = answer.id;
        // Matches by id and stops at the first match, because removing an element shifts the later
        // rows down.
        for (int i = 1; i < items.size(); i++) {
            if (items.get(i).id.equals(id)) {
                items.remove(i);

                // A size of 2 means only the header and footer remain. The header switches to its
                // empty-state text, the all-entries button is turned off and the whole list
                // rebinds.
                if (items.size() == 2) {
                    this.hasAnswers = true;
                    this.allEntriesEnabled = false;
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(i);
                }
                break;
            }
        }
    }

    /**
     * Stores flags that are read when the header binds. No notify is sent.
     */
    public void setEmptyState(boolean hasAnswers, boolean forContest) {
        this.hasAnswers = hasAnswers;
        this.forContest = forContest;
    }

    public void setAllEntriesEnabled(boolean allEntriesEnabled) {
        this.allEntriesEnabled = allEntriesEnabled;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    public void addAnswer(ContestAnswer answer) {
        // Inserts before the footer so the footer stays last. For example, with the header, 2
        // answers and the footer (size 4), the new answer goes to index 3 and the footer moves to
        // 4. The draft's fields are then blanked, row 3 is reported inserted and row 4 changed.
        items.add(items.size() - 1, answer);
        ContestAnswer draftAnswer = items.get(items.size() - 1);
        // If the footer element is null, the method returns here, after the insert but before any
        // notify.
        if (draftAnswer == null) return;
        draftAnswer.languageStr = "";
        draftAnswer.errorStr = "";
        draftAnswer.answer = "";
        notifyItemInserted(items.size() - 2);
        notifyItemChanged(items.size() - 1);
    }

    public void setDraftLanguage(String language) {
        ContestAnswer item = items.get(items.size() - 1);
        if (item == null) return;
        item.languageStr = language;
        // Clearing languageTotal hides the old count until setLanguageTotal reports the total for
        // the new language.
        this.languageTotal = null;
        notifyItemChanged(items.size() - 1);
    }

    /**
     * Any value, including 0, makes the footer show a total line on its next bind.
     */
    public void setLanguageTotal(long languageTotal) {
        this.languageTotal = languageTotal;
        notifyItemChanged(items.size() - 1);
    }

    /**
     * An empty string clears the error on the next footer bind. Any other text is shown as an
     * error on the language field.
     */
    public void setDraftError(String error) {
        ContestAnswer item = items.get(items.size() - 1);
        if (item == null) return;
        item.errorStr = error;
        notifyItemChanged(items.size() - 1);
    }

    public class ViewHolderHeader extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.noAnswers)
        TextView noAnswers;
        @Bind(R.id.share)
        Button share;
        @Bind(R.id.close)
        Button close;
        @Bind(R.id.filter_layout)
        LinearLayout filterLayout;
        @Bind(R.id.language_filter)
        TextView filterFilter;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            // readOnly is read here, when the holder is created, and not in onBindItem.
            if (readOnly) {
                share.setEnabled(false);
                close.setEnabled(false);
            }
        }

        @OnTouch(R.id.language_filter)
        boolean onLanguageClick(MotionEvent event) {
            // Returning false for every other action leaves those events unconsumed, so the filter
            // opens once per tap, when the finger lifts.
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            listener.onFilterClick();
            return true;
        }
    }

    public class ViewHolderItem extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.main)
        LinearLayout root;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.share)
        ImageButton share;
        @Bind(R.id.like)
        ImageButton like;
        @Bind(R.id.hide)
        ImageButton hide;
        @Bind(R.id.avatar)
        BezelImageView avatar;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.tag)
        TextView tag;
        @Bind(R.id.lang)
        TextView lang;
        @Bind(R.id.answer)
        TextView answer;
        @Bind(R.id.likes_count)
        TextView likes_count;

        public ViewHolderItem(View itemView) {
            super(itemView);
            if (readOnly) {
                like.setEnabled(false);
            }
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) while the adapter is changing;
                    // the position > 0 check skips that case and the header.
                    int position = getAdapterPosition();
                    if (position > 0 && items != null) {
                        ContestAnswer answer = items.get(position);
                        listener.onShare(v, answer);
                    }
                }
            });
            hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position > 0 && items != null) {
                        ContestAnswer answer = items.get(position);
                        // Applies the same rule that bind uses for visibility: only a moderator or
                        // the entry's author may act on it.
                        if (!canModerate && !answer.userId.equals(currentUserId)) return;
                        // The button is disabled at once and the entry is marked as pending.
                        // clearHideTransaction clears the mark so the next bind makes the button
                        // clickable again.
                        hide.setClickable(false);
                        answer.hideInTransaction = true;
                        // The author's own entry is deleted, and anyone else's entry is hidden;
                        // only a moderator reaches the hide branch.
                        if (answer.userId.equals(currentUserId)) {
                            listener.onDeleteAnswer(answer);
                        } else {
                            listener.onHideAnswer(answer);
                        }
                    }
                }
            });
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the votingAllowed copy taken at construction, not the contest's
                    // current state.
                    if (!votingAllowed) {
                        Toast.makeText(v.getContext(), "Voting already ended", Toast.LENGTH_LONG).show();
                        return;
                    }
                    int position = getAdapterPosition();
                    if (position > 0 && items != null) {
                        ContestAnswer vote = items.get(position);
                        if (currentUserId.equals(vote.userId)) {
                            Toast.makeText(v.getContext(), "You can only vote for entries other than your own.", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Scans every item, including the header and footer placeholders, for
                        // another non-deleted answer that is already voted in the same language.
                        // For example, if entry A in language X is voted, tapping entry B in X
                        // shows this toast and changes nothing. Any voted item reached must have a
                        // non-null language.
                        for (ContestAnswer ans : items) {
                            if (ans.equals(vote)) continue;
                            if (ans.isDeleted()) continue;
                            if (ans.voted && ans.language.equals(vote.language)) {
                                Toast.makeText(v.getContext(), "Only one vote is allowed per pair. \nYou have already voted in this pair.", Toast.LENGTH_LONG).show();
                                return;
                            }
                        }
                        // The row is updated in place before the listener is called: like is
                        // disabled, the pending flag is set, voted and votesCount are flipped, and
                        // the icon and total are redrawn without a rebind.
                        like.setClickable(false);
                        vote.voteInTransaction = true;
                        vote.voted = !vote.voted;
                        if (vote.voted) {
                            vote.votesCount += 1;
                        } else {
                            vote.votesCount -= 1;
                        }
                        if (vote.voted) {
                            like.setImageDrawable(ContestAnswersAdapter.this.favoriteIcon);
                        } else {
                            like.setImageDrawable(ContestAnswersAdapter.this.favoriteBlankIcon);
                        }
                        likes_count.setText("Total: " + vote.votesCount);
                        listener.onVote(vote);
                    }
                }
            });
        }
    }

    public class ViewHolderFooter extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.all_entries)
        Button allEntries;
        @Bind(R.id.user_answer_root)
        LinearLayout userAnswerRoot;
        @Bind(R.id.user_answer)
        LinearLayout userAnswer;
        @Bind(R.id.div)
        View div;
        @Bind(R.id.submit)
        Button submit;
        @Bind(R.id.language)
        EditText language;
        @Bind(R.id.explanation)
        EditText explanation;
        @Bind(R.id.languageTotal)
        TextView languageTotal;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            // The new-entry controls are only made visible here. When new entries are not allowed,
            // they keep the visibility the footer layout gives them.
            if (contest.isNewEntriesAllowed()) {
                userAnswerRoot.setVisibility(View.VISIBLE);
                userAnswer.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
                div.setVisibility(View.GONE);
            }
            allEntries.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShowAllEntries();
                }
            });
        }

        @OnTouch(R.id.language)
        boolean onLanguageClick(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_UP) return false;
            listener.onLanguageFieldClick();
            return true;
        }

        @OnClick(R.id.submit)
        void onSubmitClick(View v) {
            // The text is stored on the draft item before it is checked, so a later rebind keeps
            // what was typed, even when it is empty.
            String answerText = explanation.getText().toString();
            ContestAnswer answer = items.get(getAdapterPosition());
            answer.answer = answerText;
            // An empty explanation shows the required-field error on that field and does not reach
            // the listener.
            if (TextUtils.isEmpty(answerText)) {
                setFieldError(explanation, v.getContext().getString(R.string.error_field_required));
            } else {
                listener.onSubmit(explanation.getText().toString());
            }
        }

        /**
         * Restores the normal field look by setting the background resource, dropping focus and
         * clearing the error. setFieldError does the opposite: it removes the background, sets the
         * error and requests focus.
         */
        public void setFieldBackground(TextView view, int resId) {
            view.setBackgroundResource(resId);
            view.clearFocus();
            view.setError(null);
        }

        public void setFieldError(TextView view, String str) {
            view.setBackground(null);
            view.setError(str);
            view.requestFocus();
        }
    }

    /**
     * INTERFACE
     */

    public interface ContestActionListener {
        /**
         * onVote, onHideAnswer and onDeleteAnswer are called with the answer's pending flag
         * already set. onVoteConfirmed, clearVoteTransaction and clearHideTransaction are the
         * adapter methods that clear it.
         */
        void onShare(View v, ContestAnswer answer);
        void onHideAnswer(ContestAnswer item);
        /**
         * Receives only the explanation text. The draft's language stays on the footer item.
         */
        void onSubmit(String answer);
        void onDeleteAnswer(ContestAnswer item);
        void onVote(ContestAnswer item);
        void onClose();
        void onShowAllEntries();
        void onFilterClick();
        void onLanguageFieldClick();
    }
}
