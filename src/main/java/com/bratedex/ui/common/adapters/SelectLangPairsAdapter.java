/*
 * Shows a list of language pairs in a paginated recycler, with a footer row in the last position.
 * getItemViewType marks only the last adapter position as type 1. createHolder inflates the footer
 * layout for that type and the row layout for every other type. Row holders report taps on the row
 * and on its delete button as onSelect and onDelete, passing the pair at that position in items.
 * The footer holder reports its add and ok buttons as onAdd and onConfirm. Each callback is
 * skipped while no listener is set.
 */
package com.bratedex.ui.common.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.freelancer.LanguagePair;
import com.bratedex.util.components.PaginatedRecyclerController.BaseRecyclerAdapter;
import com.bratedex.util.components.PaginatedRecyclerController.ItemViewHolder;

public class SelectLangPairsAdapter extends BaseRecyclerAdapter {


    /**
     * May be null; every click handler checks it before calling.
     */
    private LangPairListener listener;

    public SelectLangPairsAdapter(LangPairListener listener) {
        super(R.layout.lang_pairs_list_item);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        // Routes holder creation through createHolder so each view type gets its own holder class.
        return createHolder(parent, itemType);
    }

    @Override
    public ItemViewHolder instantiateHolder(View v, int itemType) {
        return null;
    }

    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int itemType) {
        // Type 1 comes from getItemViewType and means the last position, so the footer always
        // takes the final slot.
        if (itemType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lang_pairs_list_footer, parent, false);

            return new ViewHolderFooter(view);
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);

        return new ViewHolderItem(view);
    }

    @Override
    public void onBindItem(ItemViewHolder baseHolder, int itemViewType, Object item) {
        bindItem(baseHolder, itemViewType, (LanguagePair) item);
    }

    public void bindItem(ItemViewHolder baseHolder, int itemType, LanguagePair item) {
        if (getItemViewType(itemType) == 0) {
            ViewHolderItem holder = (ViewHolderItem) baseHolder;
            holder.title.setText(item.getTitle());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with getItemCount() of 4, positions 0 to 2 are type 0 rows and position 3 is
        // type 1, the footer.
        return (position == getItemCount() - 1) ? 1 : 0;
    }

    public interface LangPairListener {
        void onDelete(LanguagePair pair);
        void onSelect(LanguagePair pair);
        void onAdd();
        void onConfirm();
    }

    public class ViewHolderItem extends ItemViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.delete)
        ImageButton delete;

        public ViewHolderItem(View view) {
            super(view);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up at tap time against the current items. A negative
                    // result is treated as no row, and the tap is dropped.
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0)
                        listener.onSelect((LanguagePair) items.get(pos));
                }
            });

            // Uses the same position lookup as the row tap, so delete and select name the same
            // pair for a given row.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0)
                        listener.onDelete((LanguagePair) items.get(pos));
                }
            });
        }
    }

    public class ViewHolderFooter extends ItemViewHolder {

        @Bind(R.id.ok)
        Button ok;
        @Bind(R.id.add)
        Button add;

        public ViewHolderFooter(View view) {
            super(view);

            // Footer buttons carry no pair; they only signal the listener.
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onAdd();
                }
            });

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onConfirm();
                }
            });
        }
    }
}
