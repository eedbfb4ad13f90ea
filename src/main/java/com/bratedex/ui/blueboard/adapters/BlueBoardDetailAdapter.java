/*
 * Turns a detail screen's items into three kinds of row: a header with the summary averages,
 * contact attributes and a membership notice, then comment rows, then a footer with an add button.
 * createHolder inflates one layout per view type, and bindItem fills each kind from a DetailModel.
 * The paidMember flag, fixed at construction, decides what appears. Without it only the country
 * attribute and each comment's level are shown, the add button is disabled and the header shows a
 * limitation notice.
 */
package com.bratedex.ui.blueboard.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.bluedboard.ContactFields;
import com.bratedex.model.bluedboard.LwaSummary;
import com.bratedex.ui.blueboard.BlueboardDetailActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.components.PaginatedRecyclerController;

public class BlueBoardDetailAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {
    private Activity activity;
    private android.view.View.OnClickListener addClickListener;
    private LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime; the inner holders read it through the outer instance.
     */
    private boolean paidMember;

    public BlueBoardDetailAdapter(Activity activity, android.view.View.OnClickListener addClickListener, boolean paidMember) {
        // This comment row layout becomes layoutResId, which createHolder uses for view type 1.
        super(R.layout.blueboard_commet_item);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.addClickListener = addClickListener;
        this.paidMember = paidMember;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View itemView, int viewType) {
        return null;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 0) {
            v = this.inflater.inflate(R.layout.blueboard_header_item, parent, false);
            return new ViewHolderHeader(v);
        }
        if (viewType == 1) {
            v = this.inflater.inflate(this.layoutResId, parent, false);
            return new ViewHolderItem(v);
        }
        v = this.inflater.inflate(R.layout.blueboard_footer_item, parent, false);
        return new ViewHolderFooter(v);
    }

    // header first, footer last, comment entries in between
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        // Checked after position 0, so a single item is the header, not the footer. With two
        // items, position 1 is the footer and there are no comment rows.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder viewHolder, int position, Object object) {
        // Every position, header and footer included, must hold a DetailModel; any other type
        // fails this cast.
        bindItem(viewHolder, position, (BlueboardDetailActivity.DetailModel) object);
    }

    public void bindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, BlueboardDetailActivity.DetailModel item) {
        int vt = getItemViewType(position);
        if (vt == 0) {
            BlueBoardDetailAdapter.ViewHolderHeader header = (BlueBoardDetailAdapter.ViewHolderHeader) holder;
            LwaSummary summary = item.details.getLwaSummary();
            // The header reads only item.details, so the model at position 0 must carry the
            // summary and the contact fields.
            if (summary != null) {
                header.title.setText(summary.getName());
                header.lwa_overall.setText(AppUtils.toStringOrZero(summary.getOverallLwaAvg()));
                header.lwa_overall_12.setText(AppUtils.toStringOrZero(summary.get12moLwaAvg()));
                header.lwa_overall_entries.setText("(" + AppUtils.toStringOrZero(summary.getOverallLwaNumEntries()) + " entries)");
                header.lwa_overall_12_entries.setText("(" + AppUtils.toStringOrZero(summary.get12moLwaNumEntries()) + " entries)");
            }
            ContactFields contactFields = item.details.getContactFields();
            if (contactFields != null) {
                // Old rows are removed first because a recycled header still holds the rows from
                // its earlier bind.
                header.attributes.removeAllViews();
                String countryCode = contactFields.getCountry();
                // A null country code stays null, and addAttributeRow then skips that row.
                String country = countryCode != null ? AppUtils.getCountryName(countryCode) : countryCode;
                addAttributeRow("Country:", country, header.attributes);
                if (this.paidMember) {
                    addAttributeRow("Website:", contactFields.getUri(), header.attributes);
                    addAttributeRow("Address:", contactFields.getAddress(), header.attributes);
                    addAttributeRow("City:", contactFields.getCity(), header.attributes);
                    addAttributeRow("Postal code:", contactFields.getPostalCode(), header.attributes);
                    addAttributeRow("Phone:", contactFields.getPhone(), header.attributes);
                    addAttributeRow("Fax:", contactFields.getFax(), header.attributes);
                    addAttributeRow("Primary profile name:", contactFields.getPrimaryProfileName(), header.attributes);
                }
            }
            // decor is hidden when the header is the only item.
            if (items.size() == 1)
                header.decor.setVisibility(View.GONE);
            else
                header.decor.setVisibility(View.VISIBLE);
        }
        else if (vt == 1) {
            ViewHolderItem item2 = (BlueBoardDetailAdapter.ViewHolderItem) holder;
            item2.lwa.setText(item.lwa);
            if (this.paidMember) {
                item2.author.setText(item.author);
                item2.date.setText(item.date);
                item2.comment.setText(item.comment);
                // commentReply must not be null here. An empty reply hides the reply text and its
                // divider; otherwise the reply is rendered from HTML.
                if (!item.commentReply.isEmpty()) {
                    item2.commentReply.setText(Html.fromHtml(item.commentReply));
                    item2.commentReply.setVisibility(View.VISIBLE);
                    item2.divReply.setVisibility(View.VISIBLE);
                } else {
                    item2.commentReply.setVisibility(View.GONE);
                    item2.divReply.setVisibility(View.GONE);
                }
            }
            else {
                item2.commentReply.setVisibility(View.GONE);
                item2.divReply.setVisibility(View.GONE);
            }
        }
        else {
            ViewHolderFooter footer = (BlueBoardDetailAdapter.ViewHolderFooter) holder;
            // Re-attached on every bind; if the listener is null, the button simply has none.
            footer.add.setOnClickListener(this.addClickListener);
        }
    }

    private void addAttributeRow(String header, String value, TableLayout parent) {
        // Rows with a null value are left out, but an empty string still adds a row.
        if (value != null) {
            // Inflated without a parent and then added to the table explicitly.
            TableRow row = (TableRow) this.inflater.inflate(R.layout.blueboard_detail_attributes_item_row, null);
            ( (TextView) row.findViewById(R.id.title) ).setText(header);
            ( (TextView) row.findViewById(R.id.description) ).setText(value);
            parent.addView(row);
        }
    }

    public class ViewHolderFooter extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.add) Button add;

        public ViewHolderFooter(View v) {
            super(v);
            // Set once when the holder is made, since paidMember never changes for this adapter.
            if (!paidMember) {
                add.setEnabled(false);
            }
        }
    }

    public class ViewHolderHeader extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.limitations) LimitationView limitations;
        @Bind(R.id.title) TextView title;
        @Bind(R.id.attributes) TableLayout attributes;
        @Bind(R.id.lwa_overall) TextView lwa_overall;
        @Bind(R.id.lwa_overall_12) TextView lwa_overall_12;
        @Bind(R.id.lwa_overall_entries) TextView lwa_overall_entries;
        @Bind(R.id.lwa_overall_12_entries) TextView lwa_overall_12_entries;
        @Bind(R.id.decor) View decor;

        public ViewHolderHeader(View v) {
            super(v);
            // The limitation notice is set up once per header holder, and only for non-members.
            if (!paidMember) {
                AppUtils.showProMembershipLimit(activity, limitations, "Only TermHub.example paying members can see outsourcer contact data and feedback entries. Also, only members can make an entry for this outsourcer via TermHub.example Mobile.");
            }
        }
    }

    public class ViewHolderItem extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.lwa) TextView lwa;
        @Bind(R.id.author) TextView author;
        @Bind(R.id.date) TextView date;
        @Bind(R.id.comment) TextView comment;
        @Bind(R.id.commentReply) TextView commentReply;
        @Bind(R.id.divReply) View divReply;

        public ViewHolderItem(View v) {
            super(v);
        }
    }
}
