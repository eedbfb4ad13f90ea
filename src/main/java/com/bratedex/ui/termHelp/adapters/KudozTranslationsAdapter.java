/*
 * Shows one question and its answers as a list with three row kinds. Position 0 is a header with
 * the question's term, context, language pair and field. The last position is a footer with share
 * and answer buttons, and the rows between are answers. setItems and setAnswers run buildList,
 * which orders the raw list as question, selected answer, other answers newest first, then the
 * input's last element. They also flag the data as changed for the next header bind. Button
 * presses go to the Activity as an AnswerActionListener, and the mode setters only store flags
 * read on later binds.
 */
package com.bratedex.ui.termHelp.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.kudoz.Answer;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class KudozTranslationsAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<Answer, PaginatedRecyclerController.ItemViewHolder> {

    private AnswerActionListener listener;
    /**
     * When true, answer rows show a select button and the header shows a close button.
     */
    private boolean selectMode = false;
    private boolean selectable = false;
    /**
     * Set by setItems and setAnswers. The next header bind reads it once to update the
     * no-translations text and share button, then clears it.
     */
    private boolean dataChanged = false;
    private View.OnClickListener answerClickListener;
    /**
     * The header shows this count on its first bind only. bindAnswer then zeroes it, and later
     * binds count items.
     */
    private int proposedCount;
    /**
     * Controls the answer button in the footer, or in the header when the list has a single row.
     */
    private boolean answerEnabled = false;
    /**
     * When true and select mode is off, answers with isMe set show hide and note buttons.
     */
    private boolean showOwnActions;

    /**
     * The given list becomes items without going through buildList, so it is shown in the order
     * given. A null proposedCount becomes 0. The activity must implement AnswerActionListener, or
     * the cast throws ClassCastException.
     */
    public KudozTranslationsAdapter(Activity activity, List<Answer> answers, Integer proposedCount, View.OnClickListener answerClickListener) {
        super(R.layout.kudoz_translations_list_item);
        this.items = answers;
        this.answerClickListener = answerClickListener;
        this.proposedCount = proposedCount != null ? proposedCount : 0;
        this.listener = (AnswerActionListener) activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Types come from getItemViewType: 0 is the header, 2 the footer, and any other value an
     * answer row inflated from the layout given to the base class.
     */
    @Override
    public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int type) {
        if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kudoz_translations_list_header, parent, false);
            return new ViewHolderHeader(view);
        } else if (type == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kudoz_translations_list_footer, parent, false);
            return new ViewHolderFooter(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View view, int type) {
        return null;
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder h, int i, Answer item) {
        bindAnswer(h, i, item);
    }

    /**
     * Dispatches on the view type of position i, so h must be the holder createHolder made for
     * that type or the cast fails. In the header branch, answer is the item at position 0, which
     * is the question after buildList.
     */
    public void bindAnswer(PaginatedRecyclerController.ItemViewHolder h, int i, final Answer answer) {
        int type = this.getItemViewType(i);
        if (type == 0) {
            final ViewHolderHeader holder = (ViewHolderHeader) h;

            holder.term.setText(AppUtils.formatLabelValueHtml("Source term or phrase", answer.translation));
            holder.context.setText(Html.fromHtml(answer.explanation));
            holder.langPair.setText(AppUtils.formatLabelValueHtml("Language pair", answer.langPair));
            holder.field.setText(AppUtils.formatLabelValueHtml("Field", answer.field));

            String label;
            // The first header bind shows proposedCount and sets it to 0. Later rebinds, for
            // example after removeAnswer, count from items.
            if (proposedCount > 0) {
                label = "Proposed answers (" + proposedCount + "):";
                proposedCount = 0;
            } else {
                // Example: 5 rows give 5 - 1 = 4, minus the footer = 3. With 2 rows the result
                // is 0.
                int size = items.size() - 1; // the first one is the question
                if (size > 0)
                    size = size - 1;  // the last item is shown as the footer
                label = "Proposed answers (" + size + "):";
            }
            holder.answersLabel.setText(label);

            // The listener is set again on each header bind in select mode; otherwise the button
            // is only hidden.
            if (selectMode) {
                holder.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClose();
                    }
                });
                holder.close.setVisibility(View.VISIBLE);
            } else {
                holder.close.setVisibility(View.GONE);
            }

            // Only the first header bind after new data changes these views; later binds leave
            // them as they are. More than one row means at least one answer besides the question,
            // so the no-answer text and share button are hidden. Otherwise the user can share the
            // question bound here.
            if (dataChanged) {
                dataChanged = false;
                if (items.size() > 1) {
                    holder.noTranslations.setVisibility(View.GONE);
                    holder.share.setVisibility(View.GONE);
                } else {
                    holder.noTranslations.setVisibility(View.VISIBLE);
                    holder.share.setVisibility(View.VISIBLE);
                    holder.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onShare(view, answer);
                        }
                    });
                }
            }

            // getItemCount() == 1 means the header is also the last row and no footer exists, so
            // the header carries the answer button. With more rows, the footer shows it instead.
            if (answerEnabled && getItemCount() == 1) {
                holder.answer.setVisibility(View.VISIBLE);
                holder.answer.setOnClickListener(answerClickListener);
            } else {
                holder.answer.setVisibility(View.GONE);
            }


        } else if (type == 2) {

            ViewHolderFooter footer = (ViewHolderFooter) h;
            footer.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // items.get(0) is read at click time and is the question after buildList.
                    listener.onShare(v, items.get(0));
                }
            });
            if (answerEnabled) {
                footer.answer.setVisibility(View.VISIBLE);
                footer.answer.setOnClickListener(answerClickListener);
            } else {
                footer.answer.setVisibility(View.GONE);
            }

        } else {
            final ViewHolder holder = (ViewHolder) h;
            holder.author.setText(Html.fromHtml(answer.author));
            holder.title.setText(answer.translation);
            holder.time.setText(answer.time);
            holder.description.setText(Html.fromHtml(answer.explanation));
            holder.summary.setText(answer.summary);
            holder.points.setText(Html.fromHtml(answer.points));
            // Selectable answer texts can be long-pressed and copied.
            holder.title.setTextIsSelectable(selectable);
            holder.description.setTextIsSelectable(selectable);

            showExample(holder, answer.exampleSentence);
            showReferences(holder, answer.webReference);
            // Select mode takes precedence: select is shown, and hide and note stay hidden even on
            // the user's own answers.
            if (selectMode) {
                holder.select.setVisibility(View.VISIBLE);
                holder.hide.setVisibility(View.GONE);
                holder.note.setVisibility(View.GONE);

                if (selectMode) {
                    holder.select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at click time, so the row's current item is
                            // passed even if rows moved since binding.
                            listener.onSelect(items.get(holder.getPosition()));
                        }
                    });
                }
            } else if (showOwnActions && answer.isMe) {
                holder.select.setVisibility(View.GONE);
                holder.hide.setVisibility(View.VISIBLE);
                holder.note.setVisibility(View.VISIBLE);

                holder.hide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onHide(items.get(holder.getPosition()));
                    }
                });
                holder.note.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onNote(items.get(holder.getPosition()));
                    }
                });
            } else {
                // All three buttons are hidden explicitly because reused holders may still show
                // them from the row they held before.
                holder.select.setVisibility(View.GONE);
                holder.hide.setVisibility(View.GONE);
                holder.note.setVisibility(View.GONE);
            }

            // Both branches set a drawable so a reused holder never keeps the selected background
            // of its previous answer.
            if (answer.selected) {
                holder.bg.setBackgroundResource(R.drawable.item_normal_list_item_selected);
            } else {
                holder.bg.setBackgroundResource(R.drawable.item_normal_list_item);
            }
        }
    }

    /**
     * A null or empty sentence hides both the label and the text, so no empty heading is left.
     */
    private void showExample(ViewHolder holder, String example) {
        if (example != null && !example.isEmpty()) {
            holder.exampleSentence.setVisibility(View.VISIBLE);
            holder.exampleSentenceLabel.setVisibility(View.VISIBLE);
            holder.exampleSentence.setText(example);
        } else {
            holder.exampleSentence.setVisibility(View.GONE);
            holder.exampleSentenceLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the value is unchanged. Otherwise it rebinds row 0 and, with at least two
     * rows, the last row, the two places an answer button can appear. With one row the header is
     * also the last row, so one notify covers it.
     */
    public void setAnswerEnabled(boolean enabled) {
        if (answerEnabled == enabled)
            return;
        answerEnabled = enabled;
        notifyItemChanged(0);
        int itemCount = getItemCount();
        if (itemCount > 1)
            notifyItemChanged(itemCount - 1);
    }

    /**
     * A null or empty value hides both the label and the text.
     */
    private void showReferences(ViewHolder holder, String references) {
        if (references != null && !references.isEmpty()) {
            holder.references.setVisibility(View.VISIBLE);
            holder.refsLabel.setVisibility(View.VISIBLE);
            holder.references.setText(references);
        } else {
            holder.references.setVisibility(View.GONE);
            holder.refsLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setItems(List<Answer> answers) {
        buildList(answers);
        dataChanged = true;
        notifyDataSetChanged();
    }

    /**
     * Does the same as setItems.
     */
    public void setAnswers(List<Answer> answers) {
        buildList(answers);
        dataChanged = true;
        notifyDataSetChanged();
    }

    /**
     * answers.get(0) is taken as the question, so an empty list fails there. Example: [Q, A
     * hidden, B selected, C older, D newer, E] gives [Q, B, D, C, E]. A is dropped, B goes to
     * index 1, D and C are sorted newest first, and E is appended as the footer row.
     */
    private void buildList(List<Answer> answers) {
        items = new ArrayList<>();
        Answer question = answers.get(0); // question
        Answer selectedItem = null;
        Answer sharedItem = null;
        int endIdx = 1;
        // With a single element there is no last element to set aside, so endIdx stays 1 and the
        // loop below runs zero times, leaving only the question.
        if (answers.size() > 1) { // last item is kept for the end of the list
            endIdx = 2;
            sharedItem = answers.get(answers.size() - 1);
        }

        // With at least two elements this scans indices 1 to size - 2. For 6 elements, i runs from
        // 1 to 4 because the bound is 6 - 2 + 1 = 5.
        for (int i = 1; i < answers.size() - endIdx + 1; i++) {
            Answer item = answers.get(i);
            if (item.hidden)
                continue;
            // If several answers are selected, each later one overwrites selectedItem, so only the
            // last one found is kept and the earlier ones are left out of items.
            if (item.selected)
                selectedItem = item;
            else
                items.add(item);
        }

        Collections.sort(items, new Comparator<Answer>() {
            @Override
            public int compare(Answer a, Answer b) {
                return compareAnswers(a, b);
            }

            public int compareAnswers(Answer a, Answer b) {
                // Comparing b to a gives descending order, so the newest dateTime comes first.
                return b.dateTime.compareTo(a.dateTime);
            }
        });

        // The question and the selected answer are inserted after sorting, so they stay at the top
        // regardless of their dates.
        items.add(0, question);   // question

        if (selectedItem != null)
            items.add(1, selectedItem);  // selected answer

        // The element set aside is appended without the hidden and selected checks.
        if (sharedItem != null)
            items.add(sharedItem);  // last item, if any
    }


    @Override
    public final int getItemViewType(int position) {
        if (position == 0)
            return 0; // header
        if (position == getItemCount() - 1)
            return 2; // footer
        return 1; // normal answer item
    }

    @Override
    public long getItemId(int position) {
        // Answer.id is an int and is widened to the long row id.
        return items.get(position).id;
    }

    /**
     * The search starts at 1, so the question is never removed, and only the first match goes. Row
     * 0 is rebound so its count label reflects the shorter list. dataChanged is false here, so the
     * no-answer views stay unchanged.
     */
    public void removeAnswer(Answer answer) {
        int id = answer.id;
        for (int i = 1; i < items.size(); i++) {
            Answer item = items.get(i);
            if (item.id == id) {
                items.remove(i);
                notifyItemRemoved(i);
                notifyItemChanged(0);
                break;
            }
        }
    }

    /**
     * Swaps the first matching answer in place at its position. No match changes nothing.
     */
    public void replaceAnswer(Answer answer) {
        int id = answer.id;
        for (int i = 1; i < items.size(); i++) {
            Answer item = items.get(i);
            if (item.id == id) {
                items.set(i, answer);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Moves the answer to index 1, just under the question. If no item has its id, nothing is
     * removed and the answer is still inserted, so the list grows by one. Rows shift, so the whole
     * list is redrawn.
     */
    public void promoteAnswer(Answer answer) {
        int id = answer.id;
        for (int i = 1; i < items.size(); i++) {
            Answer item = items.get(i);
            if (item.id == id) {
                items.remove(i);
                break;
            }
        }
        items.add(1, answer);
        notifyDataSetChanged();
    }

    /**
     * Only stores the flag. Rows change on their next bind, so the caller has to trigger a
     * refresh.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Lets the user select and copy the text of each answer row. The value is only stored and
     * takes effect on the next bind.
     */
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Only stores the flag, read when answer rows are next bound.
     */
    public void setShowOwnActions(boolean showOwnActions) {
        this.showOwnActions = showOwnActions;
    }

    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.description)
        TextView description;
        @Bind(R.id.author)
        TextView author;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.summary)
        TextView summary;
        @Bind(R.id.points)
        TextView points;
        @Bind(R.id.bg)
        FrameLayout bg;

        @Bind(R.id.refsLabel)
        TextView refsLabel;
        @Bind(R.id.references)
        TextView references;
        @Bind(R.id.exampleSentenceLabel)
        TextView exampleSentenceLabel;
        @Bind(R.id.exampleSentence)
        TextView exampleSentence;
        @Bind(R.id.select)
        Button select;
        @Bind(R.id.hide)
        ImageButton hide;
        @Bind(R.id.note)
        ImageButton note;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the last row when there are two or more rows. bindAnswer uses only its buttons,
     * not the answer stored at that position.
     */
    public class ViewHolderFooter extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.share)
        Button share;
        @Bind(R.id.answer)
        Button answer;

        public ViewHolderFooter(View view) {
            super(view);
        }
    }

    /**
     * share and answer here stand in for the footer's: share is shown when there are no answers,
     * and answer is shown when there is no footer row.
     */
    public class ViewHolderHeader extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.term)
        TextView term;
        @Bind(R.id.context)
        TextView context;
        @Bind(R.id.langPair)
        TextView langPair;
        @Bind(R.id.field)
        TextView field;
        @Bind(R.id.close)
        Button close;
        @Bind(R.id.answersLabel)
        TextView answersLabel;
        @Bind(R.id.noTranslations)
        TextView noTranslations;
        @Bind(R.id.share)
        Button share;
        @Bind(R.id.answer)
        Button answer;

        public ViewHolderHeader(View view) {
            super(view);
        }
    }

    /**
     * Implemented by the Activity given to the constructor. onSelect, onHide and onNote receive
     * the item at the row's position when pressed, and onShare receives the question.
     */
    public interface AnswerActionListener {
        void onSelect(Answer answer);

        void onHide(Answer answer);

        void onNote(Answer answer);

        void onClose();

        void onShare(View v, Answer question);
    }

}
