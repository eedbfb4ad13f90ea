/*
 * Renders a job's detail screen as a list of Section rows in a paginated recycler. getItemViewType
 * sorts each section by its category into one of three row kinds, createHolder inflates the
 * matching layout and holder, and bindDetailItem fills that holder from the section, casting it to
 * the kind picked earlier. Button taps and the blueboard link go to a JobDetailListener supplied
 * by the caller. expanded is read both when holders are built and when they are bound, and
 * userRole only when holders are built, so both should be set before rows are created.
 */
package com.bratedex.ui.jobs.adapters;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.ui.jobs.JobDetailFragment;
import com.bratedex.ui.jobs.JobDetailFragment.Section;
import com.bratedex.ui.jobs.JobDetailType;
import com.bratedex.ui.login.LinkClickMovementMethod;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.List;
import java.util.Map;

public class JobDetailAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private JobDetailListener listener;
    /**
     * When true, main-style rows render HTML with ordinary clickable links. When false, contact
     * rows show plain text plus the pro membership limit, and content links react to one
     * membership URL only. ViewHolderMain reads this flag in its constructor, so holders that
     * already exist keep the link handling they were given.
     */
    public boolean expanded;
    /**
     * Checked once per buttons holder, at construction, where role 1 or 2 relabels the quote
     * button.
     */
    public int userRole;

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View view, int position) {
        return null;
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder itemViewHolder, int position, Object o) {
        bindDetailItem(itemViewHolder, position, (JobDetailFragment.Section) o);
    }

    public JobDetailAdapter(Activity a, JobDetailListener listener, List<JobDetailFragment.Section> sections) {
        // The detailed row layout becomes the base class's layoutResId, which createHolder
        // inflates for every view type other than 1 and 2. The sections list is assigned to items
        // as is, so updateButtons changes the caller's Section objects.
        super(R.layout.job_detail_list_item_detailed);
        activity = a;
        items = sections;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        PaginatedRecyclerController.ItemViewHolder holder;
        View itemView;
        if (viewType == 1) {
            itemView = inflater.inflate(R.layout.job_detail_list_item_single, parent, false);
            holder = new ViewHolderMain(itemView);
        } else if (viewType == 2) {
            itemView = inflater.inflate(R.layout.job_detail_list_item_buttons, parent, false);
            holder = new ViewHolderButtons(itemView);
        } else {
            itemView = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolderDetailed(itemView);
        }

        return holder;
    }

    /**
     * Fills the holder according to the section's category. Each cast holds only because
     * getItemViewType chose the matching view type for that category, so a new category has to be
     * added to both switches.
     */
    public void bindDetailItem(PaginatedRecyclerController.ItemViewHolder holder, int position, final Section item) {
        boolean entriesHaveDeadline;
        switch (item.category) {
            case about_blank:
                ViewHolderMain about = (ViewHolderMain) holder;
                about.content.setText(Html.fromHtml(item.postedText));
                about.title.setText(item.title);
                about.title.setVisibility(View.VISIBLE);

                // Visibility is set on every bind because holders are recycled between sections
                // and can still carry an earlier section's state.
                about.date.setVisibility(View.GONE);
                about.email.setVisibility(View.GONE);

                break;
            case contact:
                ViewHolderMain contact = (ViewHolderMain) holder;

                // Expanded contact rows render HTML. When showProBadge is set, only email
                // addresses become links; otherwise web URLs do as well. Collapsed rows show the
                // raw text and pass contactNote to the pro membership limit view.
                if (expanded) {
                    if (item.showProBadge) {
                        // The link mask is set before setText because TextView applies
                        // auto-linking at the moment the text is set.
                        contact.content.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
                    } else {
                        contact.content.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
                    }
                    if (item.postedText != null) {
                        contact.content.setText(Html.fromHtml(item.postedText));
                    }
                } else {
                    contact.content.setText(item.postedText);
                    AppUtils.showProMembershipLimit(activity, contact.limitations, item.contactNote);
                }

                contact.title.setText(item.title);
                contact.title.setVisibility(View.VISIBLE);

                // TextUtils.isEmpty treats null and "" alike, so a missing footer hides the email
                // line.
                if (TextUtils.isEmpty(item.footer)) {
                    contact.email.setVisibility(View.GONE);
                } else {
                    contact.email.setText(item.footer);
                    contact.email.setVisibility(View.VISIBLE);
                }

                contact.date.setVisibility(View.GONE);

                break;
            case jobUrl:
                ViewHolderMain info = (ViewHolderMain) holder;
                info.content.setAutoLinkMask(Linkify.WEB_URLS);
                info.content.setText(item.postedText);
                info.title.setText(item.title);
                info.title.setVisibility(View.VISIBLE);

                info.date.setVisibility(View.GONE);
                info.email.setVisibility(View.GONE);

                break;
            case main:
                // The main row swaps roles: title goes into content as HTML with web and email
                // links, postedText fills the date line, and the title view is hidden.
                ViewHolderMain main = (ViewHolderMain) holder;

                main.content.setAutoLinkMask(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
                main.content.setText(Html.fromHtml(item.title));
                main.date.setText(item.postedText);
                main.date.setVisibility(View.VISIBLE);
                main.title.setVisibility(View.GONE);
                main.email.setVisibility(View.GONE);

                break;
            case buttons:
                // Each button is shown or hidden by its own flag. Discard and quote can also be
                // visible but disabled, when showProExtras or showContactPro is false, and a
                // disabled button does not deliver its click.
                ViewHolderButtons buttons = (ViewHolderButtons) holder;

                if (item.showDiscard) {
                    buttons.discard.setVisibility(View.VISIBLE);
                    if (item.showProExtras) {
                        buttons.discard.setEnabled(true);
                        buttons.discard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onDiscard();
                            }
                        });
                    } else {
                        buttons.discard.setEnabled(false);
                    }
                } else {
                    buttons.discard.setVisibility(View.GONE);
                }

                if (item.showQuoteButton) {
                    buttons.quote.setVisibility(View.VISIBLE);
                    if (item.showContactPro) {
                        buttons.quote.setEnabled(true);
                        buttons.quote.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onQuote();
                            }
                        });
                    } else {
                        buttons.quote.setEnabled(false);
                    }
                } else {
                    buttons.quote.setVisibility(View.GONE);
                }

                // Share passes the tapped view to the listener, unlike the other buttons.
                if (item.showActions) {
                    buttons.share.setVisibility(View.VISIBLE);
                    buttons.share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onShare(view);
                        }
                    });
                } else {
                    buttons.share.setVisibility(View.GONE);
                }

                // The post button appears only for previews.
                if (item.isPreview) {
                    buttons.post.setVisibility(View.VISIBLE);
                    buttons.post.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onPost();
                        }
                    });
                } else {
                    buttons.post.setVisibility(View.GONE);
                }

                break;
            default:
                // The default case covers every category without a case above, including about.
                // Such sections render as a title plus a key/value table, and they are drawn only
                // when entries is non-null.
                if (item.entries != null) {
                    ViewHolderDetailed detailed = (ViewHolderDetailed) holder;
                    detailed.title.setText(item.title);

                    // The table is cleared first because a recycled holder still holds the rows of
                    // its previous section.
                    detailed.table.removeAllViews();

                    int total = item.entries.entrySet().size();
                    int count = 0;

                    // True when either expiresText or deadlineText is non-empty. For example, an
                    // empty expiresText with a set deadlineText gives true, so a deadline row
                    // follows the entries and no entry row loses its divider.
                    entriesHaveDeadline = !(TextUtils.isEmpty(item.expiresText) && TextUtils.isEmpty(item.deadlineText));

                    for (Map.Entry<String, String> entry : item.entries.entrySet()) {
                        // Rows are inflated without a parent and attached by addView below.
                        TableRow row = (TableRow) inflater.inflate(R.layout.job_detail_list_item_row, null);
                        ((TextView) row.findViewById(R.id.title)).setText(entry.getKey());
                        ((TextView) row.findViewById(R.id.description)).setText(entry.getValue());
                        // the last row loses its divider when no deadline row follows
                        if (!entriesHaveDeadline) {
                            // count only advances when there is no deadline row. With 3 entries,
                            // the third row reaches count 3 >= total and has its background
                            // removed.
                            count++;
                            if (count >= total) {
                                row.findViewById(R.id.tableRow).setBackground(null);
                            }
                        }
                        detailed.table.addView(row);
                    }

                    if (entriesHaveDeadline) {
                        // The deadline row puts expiresText in its title and deadlineText in its
                        // description.
                        TableRow row = (TableRow) inflater.inflate(R.layout.job_detail_list_item_row_deadlines, null);
                        ((TextView) row.findViewById(R.id.title)).setText(item.expiresText);
                        ((TextView) row.findViewById(R.id.description)).setText(item.deadlineText);
                        detailed.table.addView(row);
                    }

                    // The blueboard button shows only for a non-preview about section, and its
                    // click passes that section's blueboardLink.
                    if (!item.isPreview && item.category == JobDetailType.about) {
                        detailed.blueboard.setVisibility(View.VISIBLE);
                        detailed.blueboard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onBlueboard(item.blueboardLink);
                            }
                        });
                    } else {
                        detailed.blueboard.setVisibility(View.GONE);
                    }
                }

        }

    }

    /**
     * Sets the flags on the first buttons section and then redraws the whole list. Nothing happens
     * if no section has the buttons category.
     */
    public void updateButtons(boolean showDiscard, boolean showQuoteButton) {
        for (int i = 0; i < items.size(); i++) {
            Section section = (Section) items.get(i);
            if (section.category == JobDetailType.buttons) {
                section.showQuoteButton = showQuoteButton;
                section.showDiscard = showDiscard;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Section section = (Section) items.get(position);
        switch (section.category) {
            case main:
            case about_blank:
            case contact:
            case jobUrl:
                return 1;
            case buttons:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Receives the row actions: onBlueboard gets the section's link and onShare gets the tapped
     * view.
     */
    public interface JobDetailListener {
        void onBlueboard(String url);

        void onQuote();

        void onShare(View v);

        void onDiscard();

        void onPost();
    }

    public class ViewHolderDetailed extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.table)
        TableLayout table;
        @Bind(R.id.blueboard)
        Button blueboard;

        public ViewHolderDetailed(View view) {
            super(view);
        }
    }

    /**
     * As an inner class, this holder reads the adapter's expanded flag when it is built. content
     * is used right after super, so the fields must be bound by then.
     */
    public class ViewHolderMain extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.email)
        TextView email;
        @Bind(R.id.limitations)
        LimitationView limitations;

        ViewHolderMain(View view) {
            super(view);
            // Collapsed rows turn off the default link handling. The custom movement method
            // reports the tapped URL, and only the membership page URL checked below is passed to
            // AppUtils.openBrowser.
            if (!expanded) {
                content.setLinksClickable(false);
                content.setMovementMethod(new LinkClickMovementMethod(new LinkClickMovementMethod.LinkClickListener() {
                    @Override
                    public void onUrlSelected(String url) {
                        if ("http://www.jobboard.example/professional-membership?float=1".equals(url)) {
                            AppUtils.openBrowser(activity, url, "JobBoard.example Professional Membership", 0, false);
                        }
                    }
                }));
            } else {
                content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * The quote label is fixed at construction from userRole, so a later role change does not
     * relabel holders that already exist.
     */
    public class ViewHolderButtons extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.quote)
        Button quote;
        @Bind(R.id.discard)
        Button discard;
        @Bind(R.id.share)
        Button share;
        @Bind(R.id.post)
        Button post;

        public ViewHolderButtons(View view) {
            super(view);

            if (userRole == 1 || userRole == 2) {
                quote.setText("View quotes");
            }
        }
    }
}
