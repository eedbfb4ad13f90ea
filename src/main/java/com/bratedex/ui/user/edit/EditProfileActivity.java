/*
 * Hosts a stack of profile-editing screens and sends each change to the server through
 * ApiClient.updateProfile or the photo upload and remove calls. The activity owns the current
 * profile. Each screen gets a parcelled copy in its arguments when shown and calls back into the
 * public update methods. After each response the activity replaces or patches its profile and
 * pushes it into the main screen. The main screen sits at the bottom of the back stack, so a count
 * above one means a sub-screen is open. Transaction names serve as titles, back-stack names and
 * fragment tags.
 */
package com.bratedex.ui.user.edit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.api.callbacks.ResultCallback;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.profile.ImageUploadResult;
import com.bratedex.model.freelancer.profile.ProfilePatch;
import com.bratedex.model.user.Profile;
import com.bratedex.model.user.ProfileResponse;
import com.bratedex.ui.base.FormActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.EqualityUtils;
import com.bratedex.util.ImageHelper;
import com.bratedex.util.db.DatabaseQueries;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.parceler.Parcels;

public class EditProfileActivity extends FormActivity {

	@Bind(R.id.toolbar)
	Toolbar	toolbar;

	/**
	 * Both come from the launching intent. The profile is then replaced after server responses and
	 * saved across recreation, while freelancer supplies the uuid for every request.
	 */
	public Freelancer	freelancer;
	public Profile		profile;

	private ProfilePatch	profilePatch;
	/**
	 * Captured in onPrepareOptionsMenu and toggled by the back-stack listener; it is null until
	 * the menu is first prepared, which is why the listener checks it.
	 */
	private MenuItem		saveMenuItem;
	private FragmentManager	fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		ButterKnife.bind(this);

		actionBarHelper = AppUtils.setupToolbar(this, toolbar, "Edit profile");
		loadExtras();
		if (savedInstanceState != null) {
			// A saved profile wins over the intent extra, so edits made before recreation are not
			// replaced by the older copy passed at launch.
			profile = Parcels.unwrap(savedInstanceState.getParcelable("EXTRA_PROFILE"));
		}
		// Must run before any showScreen call, because it assigns fragmentManager, which
		// showScreen uses.
		setupBackStackListener();
		// After recreation the fragment manager restores the screens and back stack itself, so the
		// main screen is added only on a fresh start.
		if (savedInstanceState == null) {
			showMainScreen();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("EXTRA_PROFILE", Parcels.wrap(profile));
	}

	private void loadExtras() {
		Intent args = getIntent();
		freelancer = Parcels.unwrap(args.getParcelableExtra("EXTRA_FREELANCER"));
		profile = Parcels.unwrap(args.getParcelableExtra("EXTRA_PROFILE"));
		profilePatch = new ProfilePatch();
	}

	private void showMainScreen() {
		// The title is also the tag refreshMainScreen searches for, so changing one string without
		// the other stops the main screen from refreshing.
		showScreen(new ScreenMain(), "Edit profile");
	}

	public void showUsernameScreen() {
		showScreen(new ScreenUsername(), "Edit identity");
	}

	public void showTaglinesScreen() {
		showScreen(new ScreenTaglines(), "Edit taglines");
	}

	public void showAvatarsScreen() {
		showScreen(new ScreenAvatars(), "Edit photo");
	}

	private void setupBackStackListener() {
		fragmentManager = getSupportFragmentManager();
		fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

			@Override
			public void onBackStackChanged() {
				// The main screen is itself a back-stack entry, so a count of 1 means only it is
				// showing. Example: main plus taglines gives 2, the top entry's name becomes the
				// title, and save is shown.
				if (fragmentManager.getBackStackEntryCount() > 1) {
					String title = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
					setTitle(title);
					if (saveMenuItem != null) {
						// The photo screen saves through its own buttons, so the save action stays
						// hidden there; this string must match showAvatarsScreen's transaction
						// name.
						if (title.equals("Edit photo")) {
							saveMenuItem.setVisible(false);
						} else {
							saveMenuItem.setVisible(true);
						}
					}
				} else {
					setTitle("Edit profile");
					if (saveMenuItem != null) {
						saveMenuItem.setVisible(false);
					}
				}
			}
		});
	}

	public void showScreen(BaseEditFragment screen, String transactionName) {
		Bundle args = new Bundle();
		args.putParcelable("EXTRA_PROFILE", Parcels.wrap(profile));
		screen.setArguments(args);
		// Using the name as both tag and back-stack name lets the listener read titles from
		// entries and lets refreshMainScreen find screens by tag.
		fragmentManager.beginTransaction().replace(R.id.content, screen, transactionName).addToBackStack(transactionName).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ok_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		saveMenuItem = menu.findItem(R.id.action_ok);
		// Hidden on each preparation; the back-stack listener shows it again when a sub-screen
		// other than the photo screen is on top.
		saveMenuItem.setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// With a sub-screen open, home pops back to the main screen; at the main screen it
				// finishes with the result instead.
				if (hasBackStack()) {
					fragmentManager.popBackStack();
					return true;
				}
				returnResult();
				return true;

			case R.id.action_ok:
				saveChanges();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// This keeps a back press at the main screen from popping the main screen itself and
		// leaving the container empty.
		if (!hasBackStack()) {
			returnResult();
		} else {
			super.onBackPressed();
		}
	}

	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_PROFILE", Parcels.wrap(profile));
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Also hides the soft keyboard, so every back or home press dismisses it before navigating.
	 */
	private boolean hasBackStack() {
		AppUtils.hideKeyboard(this);
		return fragmentManager.getBackStackEntryCount() > 1;
	}

	private void saveChanges() {
		final BaseEditFragment screen = (BaseEditFragment)fragmentManager.findFragmentById(R.id.content);
		if (screen == null) { return; }

		if (screen.validate()) {
			return;
		}

		// Clearing all taglines gets its own request with an empty list, sent only when the
		// profile still holds some. Its response is taken as is, with no local merge.
		if (screen instanceof ScreenTaglines && ((ScreenTaglines)screen).hasNoTaglines() && !EmptyUtils.isEmpty(profile.taglines)) {
			showProgress("Deleting taglines...");
			final ProfilePatch patch = new ProfilePatch();
			patch.taglines = new ArrayList<>();
			ApiClient.updateProfile(freelancer.getUuid(), patch, new ResponseCallback<ProfileResponse>(this) {
				@Override
				public void onResponse(ProfileResponse response) {
					super.onResponse(response);
					if (response != null) {
						profile = response.profile;
					}
					refreshMainScreen();
					fragmentManager.popBackStack();
				}
			});
			return;
		}

		final ProfilePatch patch = screen.buildPatch();
		// A null patch counts as nothing to send, so the screen closes without a request.
		if (patch == null) {
			fragmentManager.popBackStack();
			return;
		}

		showProgress("Updating...");
		ApiClient.updateProfile(freelancer.getUuid(), patch, new ResponseCallback<ProfileResponse>(this) {
			@Override
			public void onResponse(ProfileResponse response) {
				super.onResponse(response);
				// On a null response the previous profile is kept and is still passed to
				// mergePatch with the sent patch.
				if (response != null) {
					profile = response.profile;
				}
				mergePatch(patch);
				refreshMainScreen();
				fragmentManager.popBackStack();
			}
		});
	}

	private void mergePatch(ProfilePatch patch) {
		DatabaseQueries.applyProfilePatch(patch, profile);
	}

	public void updateName(String newName) {
		// An unchanged name sends no request. Unlike saveChanges, this does not pop the back
		// stack, so the calling screen stays open.
		if (profile.name_visible.equals(newName)) {
			return;
		}

		final ProfilePatch patch = new ProfilePatch();
		patch.name_visible = newName;
		showProgress("Updating...");
		ApiClient.updateProfile(freelancer.getUuid(), patch, new ResponseCallback<ProfileResponse>(this) {
			@Override
			public void onResponse(ProfileResponse response) {
				super.onResponse(response);
				if (response != null) {
					profile = response.profile;
				}
				mergePatch(patch);
				refreshMainScreen();
			}
		});
	}

	public void updateLogoFlag(boolean useLogo) {
		// Sends a request only when the flag would change. Example: useLogo true while
		// image_to_use is photo gives true == true, so the logo is switched on. useLogo true while
		// it is already logo gives true == false, and nothing happens.
		if (useLogo == EqualityUtils.stringsEqual(profile.image_to_use, "photo")) {
			final ProfilePatch patch = new ProfilePatch();
			patch.logo_as_profile_image = useLogo;
			showProgress("Updating...");
			ApiClient.updateProfile(freelancer.getUuid(), patch, new ResponseCallback<ProfileResponse>(this) {
				@Override
				public void onResponse(ProfileResponse response) {
					super.onResponse(response);
					if (response != null) {
						profile = response.profile;
					}
					mergePatch(patch);
					refreshMainScreen();
					fragmentManager.popBackStack();
				}
			});
		}
	}

	public void uploadImage(File file, Uri uri, boolean isCompanyImage, final ResultCallback<Void> callback) {
		File imageFile = ImageHelper.compressImage(this, file, uri, 1048576L, 750);
		// If compression yields no file, the method returns before showing progress and the
		// callback is never invoked.
		if (imageFile == null) { return; }
		RequestBody body = RequestBody.create(MultipartBody.FORM, imageFile);

		showProgress("Uploading image...");
		// Company images are sent under the form field logo and personal ones under image, each to
		// its own endpoint.
		if (isCompanyImage) {
			MultipartBody.Part part = MultipartBody.Part.createFormData("logo", imageFile.getName(), body);
			ApiClient.uploadCompanyPhoto(freelancer.uuid, part, new ResponseCallback<ImageUploadResult>(this) {
				@Override
				public void onResponse(ImageUploadResult result) {
					hideProgress();
					if (result != null) {
						setImageUrl(true, result.url);
					}
					callback.onResult(null);
				}
			});
		} else {
			MultipartBody.Part part = MultipartBody.Part.createFormData("image", imageFile.getName(), body);
			ApiClient.uploadProfilePhoto(freelancer.uuid, part, new ResponseCallback<ImageUploadResult>(this) {
				@Override
				public void onResponse(ImageUploadResult result) {
					hideProgress();
					if (result != null) {
						setImageUrl(false, result.url);
					}
					callback.onResult(null);
				}
			});
		}
	}

	public void removeImage(boolean removeCompanyImage, final ResultCallback<Void> callback) {
		showProgress("Removing image...");
		if (removeCompanyImage) {
			ApiClient.removeCompanyPhoto(freelancer.uuid, new ResponseCallback<Void>(this) {
				@Override
				public void onResponse(Void result) {
					hideProgress();
					// The url is cleared locally once the remove call responds, and the callback
					// then lets the screen refresh its labels.
					setImageUrl(true, (String)null);
					callback.onResult(null);
				}
			});
		} else {
			ApiClient.removeProfilePhoto(freelancer.uuid, new ResponseCallback<Void>(this) {
				@Override
				public void onResponse(Void result) {
					hideProgress();
					setImageUrl(false, (String)null);
					callback.onResult(null);
				}
			});
		}
	}

	public void setImageUrl(boolean isCompanyImage, String url) {
		final ProfilePatch patch = new ProfilePatch();
		// The patch only restates the current logo flag from image_to_use, while the new url is
		// written directly onto the profile field for the chosen image.
		patch.logo_as_profile_image = profile.image_to_use.equals("logo");
		if (isCompanyImage) {
			profile.logo = url;
		} else {
			profile.image = url;
		}
		mergePatch(patch);
		refreshMainScreen();
	}

	private void refreshMainScreen() {
		// Looked up by the main screen's transaction name; returns quietly when that screen is not
		// in the manager.
		BaseEditFragment screen = (BaseEditFragment)fragmentManager.findFragmentByTag("Edit profile");
		if (screen == null) { return; }

		if (screen instanceof ScreenMain) {
			((ScreenMain)screen).setProfile(profile);
		}
	}

	public static void start(Activity activity, Freelancer freelancer, Profile profile) {
		// Nothing starts when either object is missing. The caller gets the edited profile back
		// under EXTRA_PROFILE with RESULT_OK, for request code 2008.
		if (freelancer == null || profile == null) { return; }
		Intent intent = new Intent(activity, EditProfileActivity.class);
		intent.putExtra("EXTRA_FREELANCER", Parcels.wrap(freelancer));
		intent.putExtra("EXTRA_PROFILE", Parcels.wrap(profile));
		activity.startActivityForResult(intent, 2008);
	}
}
