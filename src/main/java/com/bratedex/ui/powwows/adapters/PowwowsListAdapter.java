/*
 * Feeds a paginated RecyclerView of powwows, mixing real entries with extra Powwow rows that act
 * as headers or as a country selector. getItemViewType returns each row's type, createHolder picks
 * a layout from that type and from the fixed future/past mode, and onBindItem fills the chosen
 * holder. The loading methods rebuild or append to the shared items list, adding a header row
 * whenever the month changes. Holders read the same list through getValidPosition to hand the
 * tapped Powwow to the PowwowActions listener.
 */
package com.bratedex.ui.powwows.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratedex.R;
import com.bratedex.model.Country;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.ui.common.adapters.TitledItemAdapter;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;
import java.util.List;

public class PowwowsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<Powwow, PaginatedRecyclerController.ItemViewHolder> {
  private PowwowActions listener;
  private List<Country> countries;

  /**
   * Sign button icons: signedIcon when the powwow is attended, unsignedIcon otherwise.
   */
  private Drawable signedIcon;
  private Drawable unsignedIcon;

  /**
   * Save button icons, chosen by isFavorite.
   */
  private Drawable unfavoriteIcon;
  private Drawable favoriteIcon;

  /**
   * Set once in the constructor; it picks the future or past layout for item rows, and onBindItem
   * casts holders on the same flag, so the two always agree.
   */
  private boolean showFuture;

  public PowwowsListAdapter(Activity activity, PowwowActions listener, boolean isFuture, List<Country> countries) {
    super(0);
    this.listener = listener;
    this.showFuture = isFuture;
    this.countries = countries;

    signedIcon = ContextCompat.getDrawable(activity, R.drawable.ic_hide_answer);
    unsignedIcon = ContextCompat.getDrawable(activity, R.drawable.ic_check);
    favoriteIcon = ContextCompat.getDrawable(activity, R.drawable.ic_star24_selected);
    unfavoriteIcon = ContextCompat.getDrawable(activity, R.drawable.ic_star24);
  }

  /**
   * Replaces the whole list with one placeholder Powwow of the selector type, which createHolder
   * turns into the country input row; no notify call is made here.
   */
  public void showCountrySelector() {
    this.items = new ArrayList<>();
    Powwow country = new Powwow();
    country.type = Powwow.TYPE_COUNTRY_SELECTOR;
    items.add(country);
  }

  @Override
  public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
    // Month and selector rows are matched by type; every other type falls through to the future or
    // past row layout chosen by showFuture.
    if (viewType == Powwow.TYPE_COUNTRY_SELECTOR) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.powwows_list_item_country_select, parent, false);
      return new PowwowsViewHolderCountrySelector(view);
    } else if (viewType == Powwow.TYPE_MONTH) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.powwows_list_item_month, parent, false);
      return new PowwowsViewHolderMonth(view);
    } else if (showFuture) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.powwows_list_item_future, parent, false);
      return new PowwowsViewHolderFuture(view);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.powwows_list_item_past, parent, false);
      return new PowwowsViewHolderPast(view);
    }
  }

  @Override
  public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Powwow item) {
    // Selector rows are not bound here; their holder sets itself up in its constructor.
    if (item.type == Powwow.TYPE_ITEM) {
      if (showFuture) {
        ((PowwowsViewHolderFuture) holder).bindPowwow(item);
      } else {
        ((PowwowsViewHolderPast) holder).bindPowwow(item);
      }
    } else if (item.type == Powwow.TYPE_MONTH) {
      ((PowwowsViewHolderMonth) holder).bindMonth(item);
    }
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).type;
  }

  /**
   * Replaces the first TYPE_ITEM entry with the same id and redraws only that row; header rows are
   * skipped before their id is compared, and with no match the list is unchanged.
   */
  public void updatePowwow(Powwow updatedPowwow) {
    for (int i = 0; i < items.size(); i++) {
      Powwow item = items.get(i);
      if (item.type == Powwow.TYPE_ITEM && item.id.equals(updatedPowwow.id)) {
        items.set(i, updatedPowwow);
        notifyItemChanged(i);
        break;
      }
    }
  }

  @Override
  public void setItems(List<Powwow> items) {
    // Appends rather than replaces; lastMonth starts empty, so existing rows are not consulted and
    // the month already shown does not suppress a header for the first new powwow.
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    appendItems("", items);
    notifyDataSetChanged();
  }

  @Override
  public void setItemsWithFlag(List items, boolean hasMore) {
    // A null or empty page returns before anything is inserted or notified; hasMore is not used
    // here.
    if (EmptyUtils.isEmpty(items)) {
      return;
    }
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    int itemsCount = this.items.size();
    // Carries the month grouping across pages only when the last row is an ordinary entry (neither
    // my-country nor favorite); after such highlighted rows the month resets and a header is
    // forced.
    String lastMonth = "";
    if (itemsCount > 0) {
      Powwow last = this.items.get(itemsCount - 1);
      lastMonth = !last.myCountry && !last.isFavorite ? this.items.get(itemsCount - 1).month : "";
    }
    appendItems(lastMonth, items);
    // Example: with 10 rows ending in month M1 and a page [x(M1), y(M2)], the list gains x, a
    // header for M2 and y, so rows 10 to 12 are announced.
    notifyItemRangeInserted(itemsCount, this.items.size() - itemsCount);
  }

  /**
   * Walks the page in order and inserts a header before each powwow whose month differs from the
   * previous row's. A page [A, A, B, A] yields header A, A, A, header B, B, header A, A, so a
   * month that reappears gets a second header.
   */
  private void appendItems(String lastMonth, List<Powwow> items) {
    for (Powwow powwow : items) {
      if (!powwow.month.equals(lastMonth)) {
        this.items.add(new Powwow(powwow.month));
        lastMonth = powwow.month;
      }
      this.items.add(powwow);
    }
  }

  /**
   * Replaces the list with a "Favorite" header followed by the favorites; a null or empty list
   * leaves the current rows untouched and unnotified.
   */
  public void showFavorites(List<Powwow> favorites) {
    if (EmptyUtils.isEmpty(favorites)) {
      return;
    }
    this.items = new ArrayList<>();
    items.add(new Powwow("Favorite"));
    items.addAll(favorites);
    notifyDataSetChanged();
  }

  /**
   * Adds a "Nearby" header and the nearby rows after whatever is already shown, creating the list
   * if it is missing or empty; with nothing nearby it returns without changes.
   */
  public void showNearby(List<Powwow> nearby) {
    if (EmptyUtils.isEmpty(nearby)) {
      return;
    }
    if (EmptyUtils.isEmpty(items)) {
      this.items = new ArrayList<>();
    }
    items.add(new Powwow("Nearby"));
    items.addAll(nearby);
    notifyDataSetChanged();
  }

  /**
   * Callbacks for user actions on rows; onCountrySelected receives null when the selector text is
   * cleared.
   */
  public interface PowwowActions {
    void onPowwowClick(Powwow powwow);

    void onCommentsClick2(Powwow powwow);

    void onSaveClick2(Powwow powwow);

    void onSignClick2(Powwow powwow);

    void onPhotoClick2(Powwow powwow);

    void onCountrySelected(String country_code);
  }

  public class PowwowsViewHolderFuture extends PaginatedRecyclerController.ItemViewHolder {
    @Bind(R.id.title) TextView title;
    @Bind(R.id.date) TextView date;
    @Bind(R.id.addr) TextView addr;
    @Bind(R.id.sign) AppCompatImageButton sign;
    @Bind(R.id.save) AppCompatImageButton save;
    @Bind(R.id.root) View root;

    public PowwowsViewHolderFuture(View view) {
      super(view);
    }

    /**
     * Highlights the row when it is in the user's country or is a favorite, and picks the save and
     * sign icons from isFavorite and isAttend.
     */
    public void bindPowwow(Powwow powwow) {
      setTextOrHide(title, powwow.title);
      setTextOrHide(date, powwow.date);
      setTextOrHide(addr, powwow.addr);
      if (powwow.isFavorite) {
        save.setImageDrawable(favoriteIcon);
      } else {
        save.setImageDrawable(unfavoriteIcon);
      }
      if (powwow.myCountry || powwow.isFavorite) {
        root.setBackgroundResource(R.drawable.item_normal_list_item_selected);
      } else {
        root.setBackgroundResource(R.drawable.item_normal_list_item);
      }
      if (powwow.isAttend) {
        sign.setImageDrawable(signedIcon);
      } else {
        sign.setImageDrawable(unsignedIcon);
      }
    }

    /**
     * A negative index from getValidPosition is treated as no row, and the tap is dropped without
     * reaching the listener.
     */
    @OnClick(R.id.main)
    void onItemClick() {
      int index = getValidPosition(items);
      if (index < 0) {
        return;
      }
      listener.onPowwowClick(items.get(index));
    }

    @OnClick(R.id.comments)
    void onCommentsClick() {
      int index = getValidPosition(items);
      if (index < 0) {
        return;
      }
      listener.onCommentsClick2(items.get(index));
    }

    /**
     * Flips isFavorite on the shared item and redraws the row before the listener runs, so the
     * star and background change at once and the listener sees the already toggled value.
     */
    @OnClick(R.id.save)
    void onSaveClick() {
      int index = getValidPosition(items);
      if (index < 0) {
        return;
      }
      Powwow powwow = items.get(index);
      powwow.isFavorite = !powwow.isFavorite;
      notifyItemChanged(index);
      listener.onSaveClick2(powwow);
    }

    /**
     * Unlike save, attendance is not changed here; the sign icon stays as it is until the item is
     * replaced, for example through updatePowwow.
     */
    @OnClick(R.id.sign)
    void onSignClick() {
      int index = getValidPosition(items);
      if (index < 0) {
        return;
      }
      listener.onSignClick2(items.get(index));
    }
  }

  public class PowwowsViewHolderPast extends PaginatedRecyclerController.ItemViewHolder {
    @Bind(R.id.title) TextView title;
    @Bind(R.id.date) TextView date;
    @Bind(R.id.addr) TextView addr;
    @Bind(R.id.root) View root;
    @Bind(R.id.picture) AppCompatImageView picture;
    @Bind(R.id.photo) AppCompatImageButton photo;

    public PowwowsViewHolderPast(View view) {
      super(view);
    }

    public void bindPowwow(Powwow powwow) {
      setTextOrHide(title, powwow.title);
      setTextOrHide(date, powwow.date);
      setTextOrHide(addr, powwow.addr);
      // The photo button shows only for attended powwows, and the picture only when pictureUrl is
      // non-empty. Each branch sets visibility explicitly, so a recycled row never keeps the
      // previous row's state.
      if (!powwow.isAttend) {
        photo.setVisibility(View.GONE);
      } else {
        photo.setVisibility(View.VISIBLE);
      }
      if (EmptyUtils.isEmptyString(powwow.pictureUrl)) {
        picture.setVisibility(View.GONE);
      } else {
        picture.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(powwow.pictureUrl, picture);
      }
      // Only myCountry highlights past rows; favorites do not.
      if (powwow.myCountry) {
        root.setBackgroundResource(R.drawable.item_normal_list_item_selected);
      } else {
        root.setBackgroundResource(R.drawable.item_normal_list_item);
      }
    }

    @OnClick(R.id.main)
    void onItemClick() {
      int index = getValidPosition(items);
      if (index < 0) {
        return;
      }
      listener.onPowwowClick(items.get(index));
    }

    @OnClick(R.id.comments)
    void onCommentsClick() {
      int index = getValidPosition(items);
      if (index < 0) {
        return;
      }
      listener.onCommentsClick2(items.get(index));
    }

    @OnClick(R.id.photo)
    void onPhotoClick() {
      int index = getValidPosition(items);
      if (index < 0) {
        return;
      }
      listener.onPhotoClick2(items.get(index));
    }
  }

  public class PowwowsViewHolderMonth extends PaginatedRecyclerController.ItemViewHolder {
    @Bind(R.id.title) TextView title;

    public PowwowsViewHolderMonth(View view) {
      super(view);
    }

    /**
     * The header text comes from the month field of the header Powwow.
     */
    public void bindMonth(Powwow powwow) {
      setTextOrHide(title, powwow.month);
    }
  }

  public class PowwowsViewHolderCountrySelector extends PaginatedRecyclerController.ItemViewHolder {
    /**
     * Width in pixels, measured from the right edge, that counts as a tap on the clear icon: the
     * right padding plus the icon's intrinsic width.
     */
    private final int clearIconThreshold;
    private final TitledItemAdapter countryAdapter;
    @Bind(R.id.country) AutoCompleteTextView country;

    public PowwowsViewHolderCountrySelector(View view) {
      super(view);

      Drawable clearIcon = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_clear);
      // country is read here, so it must already be bound when the base constructor returns.
      clearIconThreshold = country.getPaddingRight() + clearIcon.getIntrinsicWidth();
      // Suggestions come from the countries list passed to the adapter's constructor.
      countryAdapter = new TitledItemAdapter<Country>(view.getContext(), countries);
      country.setAdapter(countryAdapter);
      country.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // Reports the code of the chosen Country from the suggestion list.
          Country country = (Country) parent.getItemAtPosition(position);
          listener.onCountrySelected(country.getCountry_code());
        }
      });
    }

    @OnTouch(R.id.country)
    boolean onCountryClick(View view, MotionEvent event) {
      // Only the initial press is checked; every other action returns false so the text field's
      // own handling still runs.
      if (event.getAction() != MotionEvent.ACTION_DOWN) {
        return false;
      }

      // Example: a 600 px wide field with clearIconThreshold 80 gives threshold 520, so a press at
      // x = 550 clears the text and reports null, while x = 300 returns false.
      final int threshold = view.getWidth() - clearIconThreshold;
      final float x = event.getX();
      boolean isClearClicked = x > threshold;
      if (isClearClicked) {
        country.setText("");
        listener.onCountrySelected(null);
        return true;
      }

      return false;
    }
  }
}
