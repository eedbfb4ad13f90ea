/*
 * Main edit-profile screen: it shows the avatar, login name, tagline, a hint that toggles which
 * name is shown, and a suggestion link. populate fills all views from the profile, and setProfile
 * swaps in a new profile and fills them again. Taps on username, tagline, avatar-edit and the hint
 * go to the host EditProfileActivity, which opens the matching sub-screen or updates name
 * visibility. The color and placeholder drawable come from onAttach, so they are ready before
 * onCreateView calls populate.
 */
package com.bratedex.ui.user.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bratedex.R;
import com.bratedex.model.user.Profile;
import com.bratedex.ui.login.LinkClickMovementMethod;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.TintUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ScreenMain extends BaseEditFragment {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.send_suggestion)
    TextView send_suggestion;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.tagline)
    TextView tagline;
    @Bind(R.id.username_hint)
    TextView username_hint;
    @Bind(R.id.avatar)
    CircleImageView avatar;

    /**
     * Tinted placeholder, shown when there is no avatar URL or loading yields no bitmap.
     */
    private Drawable placeholderDrawable;
    private int primaryColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        primaryColor = ContextCompat.getColor(context, R.color.primary);
        placeholderDrawable = TintUtils.tintDrawable(context, R.drawable.ic_user_green, R.color.primary_light);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_profile_main;
    }

    @Override
    protected void populate() {
        // An image_to_use of "photo" selects the personal image; any other value selects the logo.
        if (profile.image_to_use.equals("photo"))
            loadAvatar(profile.image);
        else loadAvatar(profile.logo);

        bindSuggestion();
        bindUsername();
        bindTagline();
        bindUsernameHint();
    }

    private void bindTagline() {
        // The "Add a tagline" prompt appears only when both the single tagline and the tagline
        // list are empty. If the list has entries but tagline is empty, the view shows the empty
        // tagline text.
        if (EmptyUtils.isEmptyString(profile.tagline) && EmptyUtils.isEmpty(profile.taglines)) {
            tagline.setText("Add a tagline");
            return;
        }

        tagline.setText(profile.tagline);
    }

    private void bindUsername() {
        username.setText(profile.site_name);
    }

    /**
     * Offers the opposite of the current choice. With name_visible "y" and a first or last name,
     * it offers the login name as "Show '<username>' instead". With any other value it offers
     * "Show '<first> <last>' instead". With both names empty it asks for a real name either way.
     */
    private void bindUsernameHint() {
        if (profile.name_visible.equals("y")) {
            if (EmptyUtils.isEmptyString(profile.first_name) && EmptyUtils.isEmptyString(profile.last_name)) {
                username_hint.setText("Enter real name");
            } else {
                username_hint.setText("Show '" + profile.username + "' instead");
            }
        } else if (EmptyUtils.isEmptyString(profile.first_name) && EmptyUtils.isEmptyString(profile.last_name)) {
            username_hint.setText("Enter real name");
        } else {
            username_hint.setText("Show '" + profile.first_name + " " + profile.last_name + "' instead");
        }
    }


    private void bindSuggestion() {
        // Link color and movement method are set before the HTML text, so the anchor is drawn in
        // primaryColor and a tap on it reaches the listener below.
        send_suggestion.setLinkTextColor(primaryColor);
        send_suggestion.setMovementMethod(new LinkClickMovementMethod(new LinkClickMovementMethod.LinkClickListener() {
            @Override
            public void onUrlSelected(String url) {
                Context context = getContext();
                // The fragment may be detached by the time of the tap; then nothing opens.
                if (context == null) return;
                android.support.customtabs.CustomTabsIntent.Builder builder = new android.support.customtabs.CustomTabsIntent.Builder();
                // Opens the page in a Custom Tab with its title shown, a back-arrow close icon and
                // a primary-colored toolbar.
                builder.setShowTitle(true).setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_arrow_back_png)).setToolbarColor(primaryColor);
                final android.support.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(context, Uri.parse(url));
            }
        }));
        // Html.fromHtml turns the anchor into a clickable span, which the movement method above
        // handles.
        send_suggestion.setText(Html.fromHtml("<a href=\"https://suggestions.example/form\">Send your suggestion</a>"));
    }

    @OnClick(R.id.username)
    void showUsernameScreen() {
        // getActivity is null once the fragment is detached, so the tap is ignored then.
        EditProfileActivity activity = (EditProfileActivity) getActivity();
        if (activity == null) return;
        activity.showUsernameScreen();
    }

    @OnClick(R.id.tagline)
    void showTaglineScreen() {
        EditProfileActivity activity = (EditProfileActivity) getActivity();
        if (activity == null) return;
        activity.showTaglinesScreen();
    }

    @OnClick(R.id.edit_avatar)
    void showAvatarEditScreen() {
        EditProfileActivity activity = (EditProfileActivity) getActivity();
        if (activity == null) return;
        activity.showAvatarsScreen();
    }

    /**
     * Matches the hint text. With no first or last name, it opens the name screen. Otherwise it
     * flips visibility: the activity stores "n" when name_visible is "y", and "y" for any other
     * value.
     */
    @OnClick(R.id.username_hint)
    void usernameHintClicked() {

        // No real name is set, so ask for it, as the hint says
        if (EmptyUtils.isEmptyString(profile.first_name) && EmptyUtils.isEmptyString(profile.last_name)) {
            showUsernameScreen();
            return;
        }

        EditProfileActivity activity = (EditProfileActivity) getActivity();
        if (activity == null) return;

        if (profile.name_visible.equals("y")) {
            activity.updateName("n");
        } else {
            activity.updateName("y");
        }

    }

    /**
     * An empty or null URL shows the placeholder at once. Otherwise the image loader fetches into
     * the avatar and falls back to the placeholder if it completes without a bitmap.
     */
    public void loadAvatar(String imageUrl) {
        if (EmptyUtils.isEmptyString(imageUrl)) {
            avatar.setImageDrawable(placeholderDrawable);
            return;
        }
        ImageLoader.getInstance().displayImage(imageUrl, avatar, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                if (loadedImage == null) {
                    avatar.setImageDrawable(placeholderDrawable);
                }
            }
        });
    }

    /**
     * The views must already be bound, since populate writes into them; this replaces the profile
     * read from the arguments.
     */
    public void setProfile(Profile profile) {
        this.profile = profile;
        populate();
    }
}
