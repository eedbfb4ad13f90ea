/*
 * Shows one powwow's details, organizers, attendee count and photo gallery, and lets the user
 * favorite it, sign up, cancel attendance, edit it as organizer, add photos and open its comment
 * thread. onCreate accepts either a full Powwow parcel, which is drawn at once and then refreshed
 * from the server, or just an id, in which case nothing is drawn until fetchPowwow returns under a
 * progress dialog. The powwow field is the one model that the view methods read and that the
 * actions and callbacks update, and each update redraws only the views it affects. Results from
 * child screens are merged in onActivityResult, and leaving through back or the home button
 * returns the current powwow to the caller as a RESULT_OK extra.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Image;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.AttendeeDTO;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.model.powwow.PowwowDTO;
import com.bratedex.model.powwow.PowwowNewItemDTO;
import com.bratedex.model.powwow.PowwowOrg;
import com.bratedex.model.powwow.PowwowPhoto;
import com.bratedex.model.powwow.PowwowPhotoGallery;
import com.bratedex.model.powwow.PowwowPhotoGalleryDTO;
import com.bratedex.model.powwow.PowwowPhotoListItem;
import com.bratedex.ui.DimenUtils;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.IconPopupMenu;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.powwows.adapters.PowwowsPhotosAdapter;
import com.bratedex.ui.wiwo.ImageActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.DateUtils2;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.EqualityUtils;
import com.bratedex.util.HtmlImageGetter;
import com.bratedex.util.TextHelper;
import com.bratedex.util.components.AutoHeightGridLayoutManager;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.parceler.Parcels;

public class PowwowDetailActivity extends BaseActivity {

    /**
     * Formats a full weekday, month name, day and year, then a 12-hour time with an AM/PM marker,
     * in the device's default locale. It is a single static instance used from showDetails.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d, yyyy - h:mma", Locale.getDefault());
    /**
     * In the id path this stays null until loadPowwow's response arrives, and the view methods
     * dereference it without checks.
     */
    private Powwow powwow;
    private int powwowId;
    /**
     * True when a parcel was supplied. It decides whether loadPowwow shows a progress dialog and
     * whether loadPowwow also starts loadPhotos, so photos are requested once in either path.
     */
    private boolean hasFullData;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.root) NestedScrollView root;
    @Bind(R.id.title) TextView titleText;
    @Bind(R.id.date) TextView date;
    @Bind(R.id.addr) TextView addr;
    @Bind(R.id.attendees) TextView attendees;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.sign) AppCompatImageButton sign;
    @Bind(R.id.save) AppCompatImageButton save;
    @Bind(R.id.photo) AppCompatImageButton photo;
    @Bind(R.id.comments_title) TextView commentsTitle;
    @Bind(R.id.photos_title) TextView photosDiv;
    @Bind(R.id.photos) RecyclerView photosRV;
    @Bind(R.id.comments) WebView comments;
    @Bind(R.id.commentsProgress) ProgressBar commentsProgress;

    //organizer stuff
    @Bind(R.id.host_layout1) LinearLayout host_layout1;
    /**
     * The three organizer slots, each made of a layout, an avatar and a text view. showOrganizers
     * fills at most these three.
     */
    @Bind(R.id.host_avatar1) ImageView host_avatar1;
    @Bind(R.id.host1) TextView host1;
    @Bind(R.id.host_layout2) LinearLayout host_layout2;
    @Bind(R.id.host_avatar2) ImageView host_avatar2;
    @Bind(R.id.host2) TextView host2;
    @Bind(R.id.host_layout3) LinearLayout host_layout3;
    @Bind(R.id.host_avatar3) ImageView host_avatar3;
    @Bind(R.id.host3) TextView host3;

    private String userUuid;
    private PowwowsPhotosAdapter photosAdapter;
    /**
     * Created by showPhotos, so it is null until photos have been shown once. onActivityResult
     * uses that to choose between building the grid and appending to it.
     */
    private PaginatedRecyclerController<PowwowPhotoListItem, PaginatedRecyclerController.ItemViewHolder> photoList;
    public HashMap<String, String> countryNames;
    private FreelancerProfile currentUser;
    /**
     * Built once in loadIcons and reused for every organizer line that bindOrganizer writes.
     */
    private ImageSpan proSpan, certSpan, corporateSpan;
    private Drawable starIcon, starSelectedIcon;

    /**
     * Wraps the powwow with Parceler and launches for a result with request code 2010, so the
     * fragment receives the powwow that returnResult sends back.
     */
    public static void start(Fragment fragment,  Powwow powwow, String userUuid) {
        Intent intent = new Intent(fragment.getActivity(), PowwowDetailActivity.class);
        intent.putExtra("EXTRA_ITEM", Parcels.wrap(powwow));
        intent.putExtra("EXTRA_USER_UUID", userUuid);
        fragment.startActivityForResult(intent, 2010);
    }

    /**
     * A non-numeric id returns without launching anything. For example, "12a" throws
     * NumberFormatException and nothing happens, while "42" launches with EXTRA_ITEM_ID 42. A
     * negative string such as "-3" parses and launches, but onCreate then finishes at once.
     */
    public static void startById(Activity activity, String powwowId, String userUuid) {
        Integer id;
        try {
            id = Integer.parseInt(powwowId);
        } catch (NumberFormatException ignored) {
            return;
        }
        Intent intent = new Intent(activity, PowwowDetailActivity.class);
        intent.putExtra("EXTRA_ITEM_ID", id);
        intent.putExtra("EXTRA_USER_UUID", userUuid);
        activity.startActivityForResult(intent, 2010);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powwow_detail);
        // The bind must follow setContentView so the views exist, and it must precede
        // setupToolbar, which reads the bound toolbar.
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        Intent intent = getIntent();
        userUuid = intent.getStringExtra("EXTRA_USER_UUID");
        // When both extras are present, the id extra wins and the parcel is ignored.
        if (intent.hasExtra("EXTRA_ITEM_ID")) {
            // A missing id falls back to -1, which takes the same finish path as any negative id.
            powwowId = intent.getIntExtra("EXTRA_ITEM_ID", -1);
            if (powwowId < 0) {
                finish();
                return;
            }
            hasFullData = false;
            // Icons must be loaded before any refreshViews call, because updateFavoriteIcon and
            // bindOrganizer use the drawables and spans. Here that call happens later, inside
            // loadPowwow's response.
            loadIcons();
            loadPowwow();
        }
        else {
            powwow = Parcels.unwrap(intent.getParcelableExtra("EXTRA_ITEM"));
            if (powwow == null) {
                finish();
                return;
            }
            powwowId = powwow.id;
            hasFullData = true;
            setTitle("Powwow" + (EmptyUtils.isEmptyString(powwow.city) ? "" : " in " + powwow.city));
            loadIcons();
            // The parcel is drawn immediately and photos are requested from its id and attendees.
            // loadPowwow then refreshes the model without a progress dialog, because content is
            // already on screen.
            refreshViews();
            loadPhotos();
            loadPowwow();
        }
    }

    /**
     * setBounds is required because an ImageSpan draws its drawable at the drawable's bounds, and
     * a drawable whose bounds were never set draws at zero size. All three badges share the same
     * square size, derived from 18dp.
     */
    private void loadIcons() {
        starSelectedIcon = ContextCompat.getDrawable(this, R.drawable.ic_star24_selected);
        starIcon = ContextCompat.getDrawable(this, R.drawable.ic_star24);

        int iconSize = DimenUtils.dpToPx(this, 18);
        Drawable corporateIcon = ContextCompat.getDrawable(this, R.drawable.ic_corporate);
        Drawable certIcon = ContextCompat.getDrawable(this, R.drawable.ic_cert);
        Drawable proIcon = ContextCompat.getDrawable(this, R.drawable.ic_pro);
        corporateIcon.setBounds(0, 0, iconSize, iconSize);
        certIcon.setBounds(0, 0, iconSize, iconSize);
        proIcon.setBounds(0, 0, iconSize, iconSize);
        corporateSpan = new ImageSpan(corporateIcon, ImageSpan.ALIGN_BASELINE);
        certSpan = new ImageSpan(certIcon, ImageSpan.ALIGN_BASELINE);
        proSpan = new ImageSpan(proIcon, ImageSpan.ALIGN_BASELINE);
    }

    private void loadPowwow() {
        // The progress dialog is shown only in the id path, where the screen has nothing to show
        // until the response arrives.
        if (!hasFullData) showProgressDialog("Loading...");
        ApiClient.fetchPowwow(powwowId, new ResponseCallback<PowwowNewItemDTO>(this) {
            @Override
            public void onResponse(PowwowNewItemDTO data) {
                super.onResponse(data);
                if (data != null && data.powwow != null) {
                    // The flag is true only when the powwow's date lies after the current date and
                    // the user's country code equals the powwow's country code. It is passed into
                    // Powwow as 1 or 0. The edit result in onActivityResult compares the countries
                    // only.
                    boolean isMatchCountry = data.powwow.powwow_date.after(DateUtils2.currentDate())
                            && EqualityUtils.stringsEqual(getCurrentUser().countryCode, data.powwow.powwow_country_code);
                    // The whole model is replaced, so a favorite toggled before this response
                    // arrives is overwritten by the server's state.
                    powwow = new Powwow(data.powwow, data.users, PowwowsFragmentPage.DATE_FORMAT, getCountryNames(), isMatchCountry ? 1 : 0, userUuid);
                    setTitle("Powwow" + (EmptyUtils.isEmptyString(powwow.city) ? "" : " in " + powwow.city));
                    refreshViews();
                    // In the id path photos are requested only now, because loadPhotos reads
                    // powwow.id and powwow.attendees, which exist only from this point.
                    if (!hasFullData) loadPhotos();
                } else finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any fetch error closes the screen, including in the parcel path where details
                // were already drawn.
                finish();
            }
        });
    }

    /**
     * Flattens the galleries into one list in which each gallery item is followed by its photo
     * items. A hidden photo is kept only when the current user authored it. For example, a gallery
     * with three photos, one of them hidden by another user, yields the gallery item plus two
     * photo items. A null or empty gallery list shows nothing.
     */
    private void loadPhotos() {
        ApiClient.fetchPowwowPhotos(powwow.id, new ResponseCallback<PowwowPhotoGalleryDTO>(this) {
            @Override
            public void onResponse(PowwowPhotoGalleryDTO data) {
                super.onResponse(data);
                if (data != null && !EmptyUtils.isEmpty(data.powwow_photo_galleries)) {
                    ArrayList<PowwowPhotoListItem> photos = new ArrayList<>();
                    for (PowwowPhotoGallery gallery: data.powwow_photo_galleries) {
                        photos.add(new PowwowPhotoListItem(gallery, powwow.attendees));
                        if (!EmptyUtils.isEmpty(gallery.powwow_photo_items)) {
                            for (PowwowPhoto photo: gallery.powwow_photo_items) {
                                PowwowPhotoListItem item = new PowwowPhotoListItem(photo, userUuid);
                                // visible and isAuthor are set by PowwowPhotoListItem from the
                                // photo and userUuid.
                                if (!item.visible) {
                                    if (item.isAuthor) photos.add(item);
                                }
                                else photos.add(item);
                            }
                        }
                    }
                    showPhotos(photos);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error only the base handling runs, so the photo section keeps the visibility
                // it already had.
                super.onError(e);
            }
        });
    }

    /**
     * Builds a new adapter and grid on each call and reveals the photo section. Nested scrolling
     * is turned off so that the list scrolls with the outer NestedScrollView instead of on its
     * own.
     */
    private void showPhotos(ArrayList<PowwowPhotoListItem> photos) {
        photosDiv.setVisibility(View.VISIBLE);
        photosRV.setVisibility(View.VISIBLE);
        photosRV.setNestedScrollingEnabled(false);
        photosAdapter = new PowwowsPhotosAdapter(photos, DimenUtils.getScreenWidth(this), new PowwowsPhotosAdapter.OnPowwowsPhotoActionListener() {
            @Override
            public void onItemClick(PowwowPhotoListItem item, int position, View imageView) {
                ImageActivity.startWithTransition(PowwowDetailActivity.this, imageView, item.photo);
            }

            @Override
            public void onItemOptions(final PowwowPhotoListItem item, int position, View view) {
                IconPopupMenu popupMenu = new IconPopupMenu(PowwowDetailActivity.this, view);
                // Menu ids: 0 deletes, 1 hides and 2 unhides; the switch below depends on these
                // ids.
                if (item.visible) popupMenu.addItemWithIcon(1, "Hide photo", R.drawable.ic_unhide);
                else popupMenu.addItemWithIcon(2, "Unhide photo", R.drawable.ic_hide);
                popupMenu.addItemWithIcon(0, "Delete photo", R.drawable.ic_hide_answer);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item1) {
                        switch (item1.getItemId()) {
                            case 0:
                                // item is the clicked photo captured from onItemOptions, not
                                // item1, which is the menu entry.
                                deletePhoto(item.id);
                                break;
                            case 1:
                                hidePhoto(item.id);
                                break;
                            case 2:
                                unhidePhoto(item.id);
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.show();
            }
        });
        // The grid has three columns. Items of view type 0 take one column and every other type
        // spans all three. For example, a type-1 item followed by four type-0 items lays out as
        // one full row, then a row of three, then a row of one.
        AutoHeightGridLayoutManager layoutManager = new AutoHeightGridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = photosAdapter.getItemViewType(position);
                if (viewType == 0) return 1;
                return 3;
            }
        });

        // Kept in photoList so that photos added later can be appended through addItems instead of
        // rebuilding the grid.
        photoList = new PaginatedRecyclerController<>(photosRV, 0, photosAdapter, false, false, layoutManager);
    }

    /**
     * The adapter changes only after the server confirms, so on error the list still shows the
     * photo as it was.
     */
    private void hidePhoto(final Integer photoId) {
        showProgressDialog("Updating...");
        ApiClient.hidePowwowPhoto(photoId, new ResponseCallback<Void>(this) {
            @Override
            public void onResponse(Void data) {
                super.onResponse(data);
                photosAdapter.hidePhoto(photoId);
            }
        });
    }

    private void unhidePhoto(final Integer photoId) {
        showProgressDialog("Updating...");
        ApiClient.showPowwowPhoto(photoId, new ResponseCallback<Void>(this) {
            @Override
            public void onResponse(Void data) {
                super.onResponse(data);
                photosAdapter.showPhoto(photoId);
            }
        });
    }

    /**
     * The delete request is sent only after the user confirms, and the photo leaves the adapter
     * only on success.
     */
    private void deletePhoto(final Integer photoId) {
        MessageDialog.show(this, null, "Photo will be deleted. Are you sure?", "Yes", "Cancel", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                showProgressDialog("Deleting...");
                ApiClient.deletePowwowPhotos(photoId, new ResponseCallback<Void>(PowwowDetailActivity.this) {
                    @Override
                    public void onResponse(Void data) {
                        super.onResponse(data);
                        photosAdapter.removePhoto(photoId);
                    }
                });
            }
        });
    }

    /**
     * Redraws every section from the current model. The separate update methods are also called
     * alone when a single section changes.
     */
    private void refreshViews() {
        showDetails();
        if (powwow.isFavorite) save.setImageResource(R.drawable.ic_star24_selected);
        else save.setImageResource(R.drawable.ic_star24);
        showOrganizers();
        showAttendeeCount();
        updateFavoriteIcon();
        updateSignButton();
    }

    /**
     * Counts attendees whose status is not "n", and a null status counts as attending. For
     * example, statuses null, "y" and "n" give "2 Attendees", a count of one gives "1 Attendee",
     * and an empty list gives "0 Attendees".
     */
    private void showAttendeeCount() {
        int count = 0;
        for (Attendee au:  powwow.attendees) {
            if (au.status_attendance == null || !au.status_attendance.equals("n")) count++;
        }
        attendees.setText(count + (count == 1 ? " Attendee" : " Attendees"));
    }

    private void showDetails() {
        titleText.setText(powwow.title);
        if (EmptyUtils.isEmptyString(powwow.descr)) {
            description.setVisibility(View.GONE);
        }
        else {
            description.setVisibility(View.VISIBLE);
            HtmlImageGetter imageGetter = new HtmlImageGetter(description, this);
            // Newlines become <br> because Html.fromHtml collapses plain whitespace, which would
            // merge the paragraphs.
            String htmlString = powwow.descr.replace("\n", "<br>");
            Spanned spanned;
            // From Android N the overload takes a flags argument, and 0 matches the legacy
            // behaviour of the older overload used below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(htmlString, 0, imageGetter, null);
            }
            else {
                spanned = Html.fromHtml(htmlString, imageGetter, null);
            }
            description.setText(TextHelper.linkify(spanned));
            // LinkMovementMethod is what makes the links from linkify respond to taps. Without it
            // the links would only be styled.
            description.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // dateDate must be non-null here, because format would throw otherwise.
        date.setText(DATE_FORMAT.format(powwow.dateDate));
        if (EmptyUtils.isEmptyString(powwow.addr)) addr.setVisibility(View.GONE);
        else {
            addr.setVisibility(View.VISIBLE);
            addr.setText(powwow.addr);
        }
    }

    private void updateFavoriteIcon() {
        if (powwow.isFavorite) save.setImageDrawable(starSelectedIcon);
        else save.setImageDrawable(starIcon);
    }

    /**
     * All three slots are hidden first so that slots from an earlier render with more organizers
     * do not linger. Only the first three organizers are shown. For example, two organizers show
     * slots 1 and 2 and keep slot 3 hidden, while a fifth organizer is never shown.
     */
    private void showOrganizers() {
        host_layout1.setVisibility(View.GONE);
        host_layout2.setVisibility(View.GONE);
        host_layout3.setVisibility(View.GONE);
        if (!EmptyUtils.isEmpty(powwow.organizers)) {
            for (int i=0; i < powwow.organizers.size(); i++) {
                switch (i) {
                    case 0:
                        bindOrganizer(host_layout1, host1, host_avatar1, powwow.organizers.get(i));
                        break;
                    case 1:
                        bindOrganizer(host_layout2, host2, host_avatar2, powwow.organizers.get(i));
                        break;
                    case 2:
                        bindOrganizer(host_layout3, host3, host_avatar3, powwow.organizers.get(i));
                        break;
                }
            }
        }
    }

    private void bindOrganizer(LinearLayout linearLayout, TextView textView, ImageView imageView, PowwowOrg organizer) {
        linearLayout.setVisibility(View.VISIBLE);
        // Without an avatar URL the image view keeps whatever it already shows.
        if (!EmptyUtils.isEmptyString(organizer.avatar)) ImageLoader.getInstance().displayImage(organizer.avatar, imageView);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The text reads as "<type> by <name> " followed by one badge per true flag, in the order
        // corporate, pro, cert.
        builder.append(organizer.type);
        builder.append(" by ");
        builder.append(organizer.name);
        builder.append(" ");
        appendBadge(builder, organizer.business, corporateSpan);
        appendBadge(builder, organizer.proZ, proSpan);
        appendBadge(builder, organizer.cert, certSpan);

        textView.setText(builder);
    }

    /**
     * Appends a single space and covers it with the icon span. For example, a builder of length 10
     * grows to 11 and the span covers positions 10 to 11. SPAN_EXCLUSIVE_EXCLUSIVE keeps later
     * appended text, such as the next badge, from extending this span.
     */
    private void appendBadge(SpannableStringBuilder builder, boolean condition, ImageSpan icon) {
        if (condition) {
            builder.append(" ");
            builder.setSpan(icon, builder.length() - 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The add-photo button is shown only to attendees. The sign button is hidden for a powwow
     * whose date is already past by the device clock. Otherwise its icon is edit for an attending
     * organizer, cancel for an attendee, and check for everyone else. This method never makes the
     * sign button visible again.
     */
    private void updateSignButton() {
        if (powwow.isAttend) {
            photo.setVisibility(View.VISIBLE);
        }
        else photo.setVisibility(View.GONE);

        Calendar currentCal = Calendar.getInstance();
        if (powwow.dateDate.before(currentCal.getTime())) sign.setVisibility(View.GONE);
        else if (powwow.isAttend) {
            sign.setImageResource(R.drawable.ic_hide_answer);
            if (powwow.isOrganizer) sign.setImageResource(R.drawable.ic_edit);
        }
        else sign.setImageResource(R.drawable.ic_check);
    }

    @OnClick(R.id.photo)
    void onPhotoClick() {
        PowwowAddPhotoActivity.start(this, powwow);
    }

    @OnClick(R.id.new_comment)
    void onAddCommentClick() {
        // Adding a comment opens the same forum thread as the comments title.
        onCommentsShowAllClick();
    }

    @OnClick(R.id.save)
    void onSaveClick() {
        // The toggle is optimistic: the icon flips before the request is sent, and onError flips
        // both the flag and the icon back.
        powwow.isFavorite = !powwow.isFavorite;
        updateFavoriteIcon();
        ApiClient.setFavorite(powwow.id, powwow.isFavorite, new ResponseCallback<Void>(this) {
            @Override
            public void onResponse(Void data) {
                super.onResponse(data);
                // The toast reads the flag when the response arrives, so it reports the state that
                // was just sent.
                if (powwow.isFavorite) Toast.makeText(PowwowDetailActivity.this, "Powwow successfully marked as favorite", Toast.LENGTH_SHORT).show();
                else Toast.makeText(PowwowDetailActivity.this, "Powwow successfully removed from favorite list.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                powwow.isFavorite = !powwow.isFavorite;
                updateFavoriteIcon();
            }
        });
    }

    @OnClick(R.id.comments_title)
    void onCommentsShowAllClick() {
        // Without a forum URL there is nothing to open, so only a toast is shown.
        if (EmptyUtils.isEmptyString(powwow.forumUrl)) {
            Toast.makeText(PowwowDetailActivity.this, "Forum thread for this powwow does not exists", Toast.LENGTH_SHORT).show();
        }
        else AppUtils.openBrowser(PowwowDetailActivity.this, powwow.forumUrl, "Powwow comments", 2012, true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2014 && resultCode == RESULT_OK) {
            PowwowDTO powwowData = Parcels.unwrap(data.getParcelableExtra("EXTRA_ITEM"));
            // Unlike loadPowwow, this match checks only the country and not whether the date is
            // still ahead.
            boolean isMatchCountry = EqualityUtils.stringsEqual(getCurrentUser().countryCode, powwowData.powwow_country_code);
            powwow.update(powwowData, PowwowsFragmentPage.DATE_FORMAT, getCountryNames(), isMatchCountry ? 1 : 0);
            // Only the details section is redrawn. Organizers, the attendee count and the buttons
            // keep their previous state.
            showDetails();
        }
        else if (requestCode == 2015 && resultCode == RESULT_OK) {
            ArrayList<Image> images = Parcels.unwrap(data.getParcelableExtra("EXTRA_IMAGES"));
            if (EmptyUtils.isEmpty(images)) return;
            // Capacity is images plus one for the leading item built from the user's site name.
            // For example, three images give a list of four items.
            ArrayList<PowwowPhotoListItem> items = new ArrayList<>(images.size() + 1);
            items.add(new PowwowPhotoListItem(getCurrentUser().siteName));
            for (Image image: images) items.add(new PowwowPhotoListItem(image));
            // photoList is null when no gallery has been shown yet, so the grid is built here.
            // Otherwise the new items are appended to the existing list.
            if (photoList == null) showPhotos(items);
            else photoList.addItems(items);
        }
        else if (requestCode == 2011 && resultCode == RESULT_OK) {
            Powwow powwowData = Parcels.unwrap(data.getParcelableExtra("EXTRA_ITEM"));
            // The returned powwow replaces the whole model, but only the attendee count and the
            // organizers are redrawn.
            powwow = powwowData;
            showAttendeeCount();
            showOrganizers();
        }
    }

    /**
     * Loaded from the database on first use and cached for the rest of the activity's life, once
     * the query returns non-null.
     */
    private HashMap<String, String> getCountryNames() {
        if (countryNames == null) countryNames = DatabaseQueries.getCountryMap();
        return countryNames;
    }

    @OnClick(R.id.sign)
    void onSignClick() {
        // The organizer branch is checked first, so an organizer always opens the editor, whether
        // attending or not.
        if (powwow.isOrganizer) {
            PowwowCreateNewActivity.startForEdit(this, powwow);
        }
        else if (powwow.isAttend) MessageDialog.show(PowwowDetailActivity.this, null, "Are you sure you want to cancel your attendance to this powwow?", "Confirm", "Cancel", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                showProgressDialog("Updating...");
                // On success the model is updated locally with unSign and the affected views are
                // redrawn, without fetching the powwow again.
                ApiClient.deleteRegistration(powwow.id, userUuid, new ResponseCallback<Void>(PowwowDetailActivity.this) {
                    @Override
                    public void onResponse(Void data) {
                        dismissProgressDialog();
                        Toast.makeText(PowwowDetailActivity.this, "Attendance successfully cancelled!", Toast.LENGTH_SHORT).show();
                        powwow.unSign(userUuid);
                        updateSignButton();
                        showAttendeeCount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });
            }
        });
        else {
            //sign up
            MessageDialog.show(PowwowDetailActivity.this, null, "Are you sure you want to sign up to attend this powwow?", "Confirm", "Cancel", new MessageDialog.MessageDialogCallback() {
                @Override
                public void onOk() {
                    // The attendee is built from the cached profile, so the registration uses the
                    // locally stored user data.
                    Attendee attendee = new Attendee(getCurrentUser(), powwow.id);
                    showProgressDialog("Signing up...");
                    ApiClient.registerForPowwow(attendee, new ResponseCallback<AttendeeDTO>(PowwowDetailActivity.this) {
                        @Override
                        public void onResponse(AttendeeDTO data) {
                            dismissProgressDialog();
                            Toast.makeText(PowwowDetailActivity.this, "Great! Let’s stay tuned…", Toast.LENGTH_SHORT).show();
                            // The server's AttendeeDTO is merged into the model, which then drives
                            // the new button state and count.
                            powwow.signUp(data);
                            updateSignButton();
                            showAttendeeCount();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }
    }

    /**
     * Loaded from the database on first use and cached, and then reused for country matching,
     * sign-up and photo items.
     */
    private FreelancerProfile getCurrentUser() {
        if (currentUser == null) currentUser = DatabaseQueries.getUserProfile();
        return currentUser;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        returnResult();
        super.onBackPressed();
    }

    /**
     * Always reports RESULT_OK with the current powwow, even when nothing changed, so the caller
     * can replace its copy.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_ITEM", Parcels.wrap(powwow));
        setResult(RESULT_OK, intent);
    }

    private void finishWithResult() {
        returnResult();
        finish();
    }

    @OnClick(R.id.attendees)
    void onAttendeesListClick() {
        // Passes the wrapped model and the user's uuid to the attendee list screen.
        PowwowAttendeesListActivity.start(this, Parcels.wrap(powwow), userUuid);
    }
}
