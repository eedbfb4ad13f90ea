/*
 * Bundles a RecyclerView with a linear layout manager, a divider decoration, a generic list
 * adapter and page bookkeeping. The constructor attaches the layout manager, the divider when
 * asked, and the adapter; the list methods forward to BaseRecyclerAdapter, which owns the backing
 * list and sends the matching notify calls. Paging starts with setOnPositionChangedListener, whose
 * scroll listener hands the next page number to the caller; the caller then reports each loaded
 * page through addPage or updateHasMore and moves the page with setPageNumber, which keeps hasMore
 * and the scroll listener in step.
 */
package com.bratedex.util.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.util.EmptyUtils;
import com.bratedex.util.TintUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the item type and VH the holder type the adapter creates and binds.
 */
public class PaginatedRecyclerController<T, VH extends PaginatedRecyclerController.ItemViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position, View imageView);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public ItemViewHolder(ViewGroup viewGroup, int layoutId) {
            // Inflated with attachToRoot false so the RecyclerView can attach the row itself,
            // while the parent still supplies layout params.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * Returns the adapter position only when it indexes into list: -1 for a null or empty
         * list, for NO_POSITION (-1) while the holder is being removed, or for a position past the
         * end, e.g. position 5 with a list of 5 items.
         */
        protected int getValidPosition(List list) {
            if (EmptyUtils.isEmpty(list)) {
                return -1;
            }
            int position = getAdapterPosition();
            if (position >= 0 && position < list.size()) {
                return position;
            }

            return -1;
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    /**
     * Extends the raw Adapter type, so onBindViewHolder casts each holder to VH. The first list
     * handed to setItems, setItemsWithFlag, insertItems or insertItemsAt becomes the backing list
     * itself, so later changes made here also change the caller's list.
     */
    public static abstract class BaseRecyclerAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter {
        /**
         * Only stored here; subclasses decide when to call it.
         */
        protected OnItemClickListener<T> itemClickListener;
        protected List<T> items;
        protected int layoutResId;
        protected Constructor<VH> holderConstructor;

        public BaseRecyclerAdapter(int layout) {
            layoutResId = layout;
        }

        public void setLayoutResId(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        // Creates the holder through the (adapter, View) constructor of the VH type argument
        @SuppressWarnings("unchecked")
        public VH instantiateHolder(View view, int viewType) {
            try {
                if (holderConstructor == null) {
                    // The concrete adapter must extend BaseRecyclerAdapter directly with the
                    // holder class as its second type argument, and that holder needs a public
                    // constructor taking exactly the adapter's class and a View, as a non-static
                    // inner class declared with a View parameter has, e.g. class FooAdapter
                    // extends BaseRecyclerAdapter<Foo, FooAdapter.Holder>. The constructor is
                    // looked up once and cached.
                    holderConstructor = ((Class<VH>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[1]).getConstructor(getClass(), View.class);
                }
                return holderConstructor.newInstance(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        public VH createHolder(ViewGroup parent, int viewType) {
            return instantiateHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false), viewType);
        }

        public void bindHolder(VH holder, int position) {
            // Needs a non-null list; RecyclerView only asks for positions below getItemCount.
            onBindItem(holder, position, items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((VH)holder, position);
        }

        public abstract void onBindItem(VH holder, int position, T item);

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        public void setItems(List<T> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public void addItems(List<T> items) {
            setItemsWithFlag(items, false);
        }

        /**
         * Empties the list in place; with update false no removal notice is sent. A null list is
         * left as it is.
         */
        public void clearItems(boolean update) {
            if (items == null) {
                return;
            }

            int size = items.size();
            items.clear();
            if (update) {
                notifyItemRangeRemoved(0, size);
            }
        }

        /**
         * On the first call the given list becomes the backing list; afterwards its items are
         * copied in, at index 0 or at the end, with a range insert notice, e.g. 20 existing items
         * plus 10 appended notifies an insert at 20 of 10 rows.
         */
        public void setItemsWithFlag(List<T> items, boolean addToTop) {
            if (this.items == null) {
                this.items = items;
                notifyDataSetChanged();
            } else {
                if (addToTop) {
                    this.items.addAll(0, items);
                    notifyItemRangeInserted(0, items.size());
                } else {
                    int pos = this.items.size();
                    this.items.addAll(items);
                    notifyItemRangeInserted(pos, items.size());
                }
            }
        }

        /**
         * Creates an empty ArrayList when no list exists yet, so the first item can be added at
         * index 0.
         */
        public void addItem(T item, int index) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add(index, item);
            notifyItemRangeInserted(index, 1);
        }

        /**
         * With insertAtTop true the items go in at insertionPoint rather than at 0; with false
         * they are appended and insertionPoint is ignored.
         */
        public void insertItems(List<T> items, boolean insertAtTop, int insertionPoint) {
            if (this.items == null) {
                this.items = items;
                notifyDataSetChanged();
            } else {
                if (insertAtTop) {
                    this.items.addAll(insertionPoint, items);
                    notifyItemRangeInserted(insertionPoint, items.size());
                } else {
                    int pos = this.items.size();
                    this.items.addAll(items);
                    notifyItemRangeInserted(pos, items.size());
                }
            }
        }

        public void removeItem(T item) {
            int pos = items.indexOf(item);
            if (pos >= 0) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        }

        /**
         * Does nothing unless stable ids are on, since the match relies on getItemId; the int id
         * is widened to long for the comparison.
         */
        public void replaceItem(T item, int id) {
            if (!hasStableIds()) {
                return;
            }
            // Compares the id argument with getItemId(i) for each position, and acts only on the first
            // match.
            for (int i = 0; i < items.size(); i++) {
                long o = getItemId(i);
                if (o == id) {
                    items.set(i, item);
                    notifyItemChanged(i);
                    break;
                }
            }
        }

        /**
         * The argument is matched against getItemId, not used as a list index, and only the first
         * match is removed; nothing happens without stable ids.
         */
        public void removeItemAt(int id) {
            if (!hasStableIds()) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                long o = getItemId(i);
                if (o == id) {
                    items.remove(i);
                    notifyItemRemoved(i);
                    break;
                }
            }
        }

        /**
         * After a middle insert, row 0 is also rebound, e.g. inserting 3 items at index 5 notifies
         * rows 5 to 7 inserted and row 0 changed.
         */
        public void insertItemsAt(List<T> items, int index) {
            if (this.items == null) {
                this.items = items;
                notifyDataSetChanged();
            } else {
                this.items.addAll(index, items);
                notifyItemRangeInserted(index, items.size());
                notifyItemChanged(0);
            }
        }

        /**
         * True for a missing list as well as an empty one.
         */
        public boolean isEmpty2() {
            return items == null || items.isEmpty();
        }

        public List<T> getItems() {
            return items;
        }

        public void removeItemObject(T item) {
            int pos = items.indexOf(item);
            if (pos >= 0) {
                items.remove(pos);
                notifyItemRemoved(pos);
            }
        }

        public void removeItemPosition(int position) {
            items.remove(position);
            notifyItemRemoved(position);
        }

        public T getItem(int position) {
            return items == null ? null : items.get(position);
        }

        public void clear() {
            if (items != null) {
                int count = items.size();
                items.clear();
                notifyItemRangeRemoved(0, count);
            }
        }

        /**
         * removeAll matches by equals and can drop positions that are not next to each other, so
         * the whole list is redrawn instead of sending range notices.
         */
        public void removeItems(ArrayList<T> itemsToRemove) {
            if (items == null) return;
            if (items.removeAll(itemsToRemove)) {
                notifyDataSetChanged();
            }
        }

        /**
         * Fills and shows the view when EmptyUtils.isEmptyString rejects the text, otherwise sets
         * it GONE so it takes no space in the row.
         */
        public void setTextOrHide(TextView view, String text) {
            if (!EmptyUtils.isEmptyString(text)) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reserves the divider's intrinsic size in front of each item, at the top in vertical lists
     * and at the left in horizontal ones, and draws the divider in that gap. Orientation is read
     * from the LinearLayoutManager the first time it is needed and cached in the orientation
     * field.
     */
    public static class DividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;

        // when true, the first item also gets a divider
        public boolean skipFirst = false;
        /**
         * Also reserves and draws a gap after the last adapter item.
         */
        public boolean showLastDivider = false;
        /**
         * True draws in onDrawOver, above the item views; false draws in onDraw, beneath them.
         */
        public boolean drawOverItems = false;
        public boolean enabled = true;
        /**
         * -1 means not read yet; a value set here directly skips the layout manager lookup.
         */
        public int orientation = -1;

        public DividerItemDecoration(Context context) {
            // The theme's listDivider drawable; if it is null the decoration adds no space and
            // draws nothing of its own.
            final TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
        }

        public DividerItemDecoration(Context context, int colorId) {
            final TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = styledAttributes.getDrawable(0);
            styledAttributes.recycle();
            // Tint failures are ignored, leaving the divider untinted.
            try {
                TintUtils.tintDrawable(divider, ContextCompat.getColor(context, colorId));
            } catch (Exception ignore) {

            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (!enabled || divider == null) {
                return;
            }
            int pos = parent.getChildAdapterPosition(view);
            // -1 is RecyclerView.NO_POSITION, as for a child being removed; such children and,
            // unless skipFirst is set, the first item get no gap.
            if (pos == -1 || (pos == 0 && !skipFirst)) {
                return;
            }
            if (orientation == -1) {
                // Called for its side effect of caching the orientation in the field.
                getOrientation(parent);
            }

            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = divider.getIntrinsicHeight();
                // e.g. with 10 items, item 9 also gets a bottom gap equal to the divider height.
                if (showLastDivider && pos == state.getItemCount() - 1) {
                    outRect.bottom = outRect.top;
                }
            } else {
                outRect.left = divider.getIntrinsicWidth();
                if (showLastDivider && pos == state.getItemCount() - 1) {
                    outRect.right = outRect.left;
                }
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                super.onDraw(c, parent, state);
            } else if (!drawOverItems) {
                drawDividers(c, parent, state);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                super.onDrawOver(c, parent, state);
            } else if (drawOverItems) {
                drawDividers(c, parent, state);
            }
        }

        private void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int div = orientation != -1 ? orientation : getOrientation(parent);
            final int childCount = parent.getChildCount();

            int left = 0;
            int top = 0;
            int bottom = 0;
            int right = 0;
            int heightOffset = 0;
            int widthOffset = 0;
            // Vertical dividers span the padded width of the list; horizontal ones span its padded
            // height.
            if (div == LinearLayoutManager.VERTICAL) {
                heightOffset = divider.getIntrinsicHeight();
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
            } else {
                widthOffset = divider.getIntrinsicWidth();
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
            }
            // The loop walks every child and skips by adapter position, as getItemOffsets does.
            int startPos = 0;
            for (int i = startPos; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                int pos = parent.getChildAdapterPosition(child);
                if (pos == -1 || (pos == 0 && !skipFirst)) {
                    continue;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                if (div == LinearLayoutManager.VERTICAL) {
                    // Puts the divider in the gap reserved before the child, outside its margin: a
                    // 2 px divider with child top 100 and top margin 8 is drawn from 90 to 92.
                    top = child.getTop() - params.topMargin - heightOffset;
                    bottom = top + heightOffset;
                } else {
                    left = child.getLeft() - params.leftMargin - widthOffset;
                    right = left + widthOffset;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (showLastDivider && childCount > 0) {
                final View child = parent.getChildAt(childCount - 1);
                // The trailing divider is drawn only when the last attached child is the adapter's
                // last item, that is when the end of the list is on screen.
                if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    if (div == LinearLayoutManager.VERTICAL) {
                        top = child.getBottom() + params.bottomMargin;
                        bottom = top + heightOffset;
                    } else {
                        left = child.getRight() + params.rightMargin;
                        right = left + widthOffset;
                    }
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }

        private int getOrientation(RecyclerView parent) {
            if (orientation != -1) {
                return orientation;
            }
            if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
                // GridLayoutManager extends LinearLayoutManager, so grids pass this check; other
                // managers throw.
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
            orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();
            return orientation;
        }
    }

    public EndlessRecyclerOnScrollListener endlessScrollListener;
    public RecyclerView recyclerView;
    public RecyclerView.ItemDecoration itemDecoration;
    public PaginatedRecyclerController.BaseRecyclerAdapter<T, VH> adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Whether another page may exist; recomputed by updateHasMore and set back to true by
     * setPageNumber(1).
     */
    public boolean hasMore = true;
    private boolean loadMoreEnabled = true;
    /**
     * Written by setPageNumber; the scroll listener keeps its own page counter.
     */
    public int page = 1;
    /**
     * Page size used by addPage when deciding whether a page was full.
     */
    private int pageSize = 20;

    /**
     * A null layoutManager creates a LinearLayoutManager, vertical or horizontal per the flag. The
     * divider is always built but attached only when withDivider is true, and a negative layoutId
     * keeps the adapter's own layout.
     */
    public PaginatedRecyclerController(RecyclerView recyclerView, int layoutId, BaseRecyclerAdapter<T, VH> adapter, boolean withDivider, boolean vertical, LinearLayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        Context context = recyclerView.getContext();

        if (layoutManager == null) {
            if (vertical) {
                this.layoutManager = new LinearLayoutManager(context);
            } else {
                this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            }
        } else {
            this.layoutManager = layoutManager;
        }
        recyclerView.setLayoutManager(this.layoutManager);

        itemDecoration = new DividerItemDecoration(context);
        if (withDivider) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        this.adapter = adapter;
        if (layoutId >= 0) {
            this.adapter.setLayoutResId(layoutId);
        }
        recyclerView.setAdapter(this.adapter);
    }

    public PaginatedRecyclerController(RecyclerView recyclerView, int layoutId, BaseRecyclerAdapter<T, VH> adapter, boolean withDivider) {
        this(recyclerView, layoutId, adapter, withDivider, true, null);
    }

    public PaginatedRecyclerController(RecyclerView recyclerView, int layoutId, BaseRecyclerAdapter<T, VH> adapter) {
        this(recyclerView, layoutId, adapter, true, true, null);
    }

    public PaginatedRecyclerController(RecyclerView recyclerView, BaseRecyclerAdapter<T, VH> adapter) {
        // Passes the adapter's current layoutResId, so the adapter keeps its layout unless that
        // value is negative.
        this(recyclerView, adapter.layoutResId, adapter, true, true, null);
    }

    public PaginatedRecyclerController(RecyclerView recyclerView, BaseRecyclerAdapter<T, VH> adapter, boolean withDivider) {
        this(recyclerView, adapter.layoutResId, adapter, withDivider, true, null);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        adapter.itemClickListener = listener;
    }

    public void setOnPositionChangedListener(final OnPositionChangedListener listener) {
        // Each call adds a new scroll listener without removing an earlier one, and the field
        // refers only to the latest. The page handed on is the scroll listener's incremented
        // counter, e.g. 2 for the first load after a reset.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                listener.onPositionChanged(page);
            }

        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    /**
     * For lists that hold every item at once: no further pages are asked for.
     */
    public void setAllLoaded(boolean allLoaded) {
        hasMore = !allLoaded;
        loadMoreEnabled = !allLoaded;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (endlessScrollListener != null) {
            endlessScrollListener.setLoading(enabled);
        }
    }

    public void setItems(List<T> items) {
        adapter.setItems(items);
    }

    public void addItems(List<T> items) {
        adapter.setItemsWithFlag(items, false);
    }

    public void addItem(T item, int index) {
        adapter.addItem(item, index);
    }

    public void setItemsWithFlag(List<T> items, boolean addToTop) {
        adapter.setItemsWithFlag(items, addToTop);
    }

    public void insertItems(List<T> items, boolean insertAtTop, int insertionPoint) {
        adapter.insertItems(items, insertAtTop, insertionPoint);
    }

    /**
     * Empties the list; update decides whether a removal notice is sent.
     */
    public void setEmptyVisible(boolean update) {
        adapter.clearItems(update);
    }

    public void replaceItem(T item, int id) {
        adapter.replaceItem(item, id);
    }

    public void removeItem(T item) {
        adapter.removeItem(item);
    }

    public void removeItemAt(int id) {
        adapter.removeItemAt(id);
    }

    public void removeItemObject(T item) {
        adapter.removeItemObject(item);
    }

    public void removeItems(ArrayList<T> removeItems) {
        adapter.removeItems(removeItems);
    }

    public void insertItemsAt(List<T> items, int index) {
        adapter.insertItemsAt(items, index);
    }

    public boolean isEmpty() {
        return adapter.isEmpty2();
    }

    public int getItemCount() {
        // Reads the adapter's list directly and gives the same result as adapter.getItemCount.
        return adapter.items == null ? 0 : adapter.items.size();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public T getItem(int position) {
        return adapter.getItem(position);
    }

    public void clearItems() {
        adapter.clear();
    }

    public List<T> getItems() {
        return adapter.getItems();
    }

    /**
     * Changes the decoration built in the constructor even when it was never attached to the list.
     */
    public void setDividerDrawFirst(boolean dividerDrawFirst) {
        if (itemDecoration != null) {
            ((DividerItemDecoration)itemDecoration).drawOverItems = dividerDrawFirst;
        }
    }

    public void addPage(List items) {
        updateHasMore(items, pageSize);
    }

    /**
     * A page counts as full only with at least pageSize items: with pageSize 20, a page of 20
     * keeps hasMore true, while a page of 13 or a list EmptyUtils.isEmpty treats as empty sets it
     * false.
     */
    public void updateHasMore(List items, int pageSize) {
        hasMore = !EmptyUtils.isEmpty(items) && items.size() >= pageSize;
    }

    public void resetPage() {
        setPageNumber(1);
    }

    /**
     * Page 1 restarts paging: hasMore becomes true and the scroll listener's counter goes back to
     * 1; for other pages hasMore keeps the value from the last updateHasMore, and that value is
     * also returned.
     */
    public boolean setPageNumber(int page) {
        this.page = page;
        if (page == 1) {
            hasMore = true;
            if (endlessScrollListener != null) {
                endlessScrollListener.setPage(1);
            }
        }
        loadMoreEnabled = hasMore;
        if (endlessScrollListener != null) {
            endlessScrollListener.setLoading(hasMore);
        }
        return hasMore;
    }
}
