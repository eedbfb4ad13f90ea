/*
 * Shows the personal photo and company logo side by side, marks which one is the profile picture,
 * and lets the user replace, remove or select either. One flag, processingCompanyPicture, records
 * which slot the current edit, camera, gallery or remove flow applies to. That flag is kept across
 * recreation along with the camera file paths. Picked images pass through ImageHelper into
 * onActivityResult, are uploaded through the host activity and previewed at once. Every server
 * call goes through EditProfileActivity, and this screen refreshes its labels from the callbacks.
 */
package com.bratedex.ui.user.edit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bratedex.R;
import com.bratedex.api.callbacks.ResultCallback;
import com.bratedex.ui.common.IconPopupMenu;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.ImageHelper;
import com.bratedex.util.Permissions;
import com.bratedex.util.TintUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class ScreenAvatars extends BaseEditFragment {

	@Bind(R.id.photo)					CircleImageView	photo;
	@Bind(R.id.photo_company)			CircleImageView	photo_company;
	@Bind(R.id.photo_use_this)			Button			photo_use_this;
	@Bind(R.id.photo_company_use_this)	Button			photo_company_use_this;
	
	/**
	 * Tinted once per attach and reused whenever a slot has no url or its image fails to load.
	 */
	private Drawable placeholderDrawable;

	/**
	 * Set by the edit buttons and read later by the option menu, camera, removal and
	 * activity-result handlers, all of which run after the click.
	 */
	private boolean	processingCompanyPicture;
	private String	companyImagePath;
	private Uri		companyImageUri;
	private File 	companyImageFile;
	private String 	myImagePath;
	private Uri		myImageUri;
	private File 	myImageFile;


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		placeholderDrawable = TintUtils.tintDrawable(context, R.drawable.ic_user_green, R.color.primary_light);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag and paths are restored only when the flag was saved. The paths are needed if
		// the camera result arrives after the fragment was recreated.
		if (savedInstanceState != null && savedInstanceState.containsKey("PROCESS_PICTURE_COMPANY")) {
			processingCompanyPicture = savedInstanceState.getBoolean("PROCESS_PICTURE_COMPANY");
			companyImagePath = savedInstanceState.getString("PHOTO_COMPANYIMAGE");
			myImagePath = savedInstanceState.getString("PHOTO_MYIMAGE");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("PROCESS_PICTURE_COMPANY", processingCompanyPicture);
		outState.putString("PHOTO_COMPANYIMAGE", companyImagePath);
		outState.putString("PHOTO_MYIMAGE", myImagePath);
	}

	@Override
	protected void populate() {
		loadImage(profile.image, photo);
		loadImage(profile.logo, photo_company);
		updateButtonLabels();
		// The active image gets a primary_light border and the other gets color 0. The active
		// slot's button shows only when that slot is empty, where it reads Add photo. The inactive
		// slot's button always shows.
		if (profile.image_to_use.equals("photo")) {
			photo.setBorderColor(ContextCompat.getColor(getContext(), R.color.primary_light));
			photo_company.setBorderColor(0);
			if (EmptyUtils.isEmptyString(profile.image)) {
				photo_use_this.setVisibility(View.VISIBLE);
			} else {
				photo_use_this.setVisibility(View.GONE);
			}
			photo_company_use_this.setVisibility(View.VISIBLE);
		} else {
			photo.setBorderColor(0);
			photo_company.setBorderColor(ContextCompat.getColor(getContext(), R.color.primary_light));
			if (EmptyUtils.isEmptyString(profile.logo)) {
				photo_company_use_this.setVisibility(View.VISIBLE);
			} else {
				photo_company_use_this.setVisibility(View.GONE);
			}
			photo_use_this.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateButtonLabels(){
		// Each button reads Add photo while its slot is empty, because clicking it then opens the
		// edit menu instead of selecting the image.
		if (EmptyUtils.isEmptyString(profile.image)) {
			photo_use_this.setText("Add photo");
		} else {
			photo_use_this.setText("Use this image as my\nprofile picture");
		}
		if (EmptyUtils.isEmptyString(profile.logo)) {
			photo_company_use_this.setText("Add photo");
		} else {
			photo_company_use_this.setText("Use this image as my\nprofile picture");
		}
	}

	public void loadImage(String url, final ImageView view) {
		if (EmptyUtils.isEmptyString(url)) {
			view.setImageDrawable(placeholderDrawable);
		} else {
			// A load that completes without a bitmap also falls back to the placeholder.
			ImageLoader.getInstance().displayImage(url, view, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
					if (loadedImage == null) {
						view.setImageDrawable(placeholderDrawable);
					}
				}
			});
		}
	}

	// ---------------------------------- EDIT / USE BUTTONS ----------------------------------

	@OnClick(R.id.edit_photo)
	void onEditPhotoClick(View v) {
		// Marks the personal slot before the menu opens, so the later callbacks act on it.
		processingCompanyPicture = false;
		showImageOptions(v);
	}

	@OnClick(R.id.edit_photo_company)
	void onEditPhotoCompanyClick(View v) {
		processingCompanyPicture = true;
		showImageOptions(v);
	}

	@OnClick(R.id.photo_use_this)
	void onPhotoUseThisClick(View v) {
		// With no image the button acts as Add photo and opens the edit menu; otherwise it makes
		// this image the profile picture.
		if (EmptyUtils.isEmptyString(profile.image)) {
			onEditPhotoClick(v);
		} else {
			useImage(false);
		}
	}

	@OnClick(R.id.photo_company_use_this)
	void onPhotoCompanyUseThisClick(View v) {
		if (EmptyUtils.isEmptyString(profile.logo)) {
			onEditPhotoCompanyClick(v);
		} else {
			useImage(true);
		}
	}

	private void removeImage(boolean isCompanyImage, ResultCallback<Void> callback) {
		EditProfileActivity activity = (EditProfileActivity)getActivity();
		if (activity == null){
			return;
		}
		activity.removeImage(isCompanyImage, callback);
	}

	private void useImage(boolean isCompanyImage) {
		EditProfileActivity activity = (EditProfileActivity)getActivity();
		if (activity == null){
			return;
		}
		// true asks the activity to use the logo and false the photo; the activity skips the
		// request when the flag would not change.
		activity.updateLogoFlag(isCompanyImage);
	}

	protected void uploadImage(File file, Uri uri, boolean isCompanyImage) {
		EditProfileActivity activity = (EditProfileActivity)getActivity();
		if (activity == null){
			return;
		}
		// Labels refresh once the upload has responded, so an empty slot's Add photo text changes
		// only after the url is set.
		activity.uploadImage(file, uri, isCompanyImage, new ResultCallback<Void>() {
			@Override
			public void onResult(Void result) {
				updateButtonLabels();
			}
		});
	}

	// ---------------------------------- IMAGE OPTIONS ----------------------------------

	private void showImageOptions(View anchor) {
		if (getContext() == null) { return; }
		IconPopupMenu menu = new IconPopupMenu(getContext(), anchor);
		menu.addItemWithIcon(0, "Take picture", R.drawable.ic_camera);
		menu.addItemWithIcon(1, "Search gallery", R.drawable.ic_gallery);
		// Remove is offered only when the slot being edited has an image. Example: editing the
		// company slot with an empty logo gives only the two picking options.
		if ((processingCompanyPicture && !EmptyUtils.isEmptyString(profile.logo)) || 
			(!processingCompanyPicture && !EmptyUtils.isEmptyString(profile.image))) {
			menu.addItemWithIcon(2, "Remove", R.drawable.ic_hide_answer);
		}
		menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case 0:
						takePicture();
						// Each choice returns false; the action itself runs in the called method.
						return false;
					case 1:
						pickFromGallery();
						return false;
					case 2:
						confirmRemove();
						return false;
				}
				return false;
			}
		});
		menu.show();
	}

	private void confirmRemove() {
		MessageDialog.showConfirmation(getContext(), null, "This picture will be deleted forever. Are you sure?", new MessageDialog.MessageDialogCallback() {
			@Override
			public void onOk() {
				if (processingCompanyPicture) {
					removeImage(true, new ResultCallback<Void>() {
						@Override
						public void onResult(Void result) {
							updateButtonLabels();
							photo_company.setImageDrawable(TintUtils.tintDrawable(getContext(), R.drawable.ic_user_green, R.color.primary));
							myImageFile = null;
							myImageUri = null;
						}
					});
				} else {
					removeImage(false, new ResultCallback<Void>() {
						@Override
						public void onResult(Void result) {
							updateButtonLabels();
							photo.setImageDrawable(TintUtils.tintDrawable(getContext(), R.drawable.ic_user_green, R.color.primary));
							companyImageFile = null;
							companyImageUri = null;
						}
					});
				}
			}
		});
	}

	private void pickFromGallery() {
		// Without permission a request is made, and the action resumes in
		// onRequestPermissionsResult once it is granted.
		if (Permissions.hasReadStoragePermission(this)) {
			openGallery();
		} else {
			Permissions.requestReadStoragePermission(this);
		}
	}

	private void takePicture() {
		if (Permissions.hasCameraPermission(this)) {
			prepareCameraFile();
		} else {
			Permissions.requestCameraPermission(this);
		}
	}

	private void prepareCameraFile() {
		if (processingCompanyPicture) {
			// The returned path is kept per slot so onActivityResult can hand it to ImageHelper.
			companyImagePath = ImageHelper.takePhoto(this);
		} else {
			myImagePath = ImageHelper.takePhoto(this);
		}
	}

	private void openGallery() {
		ImageHelper.pickImage(this);
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Uses the path for the slot that started the flow, so processingCompanyPicture must still
		// hold that slot here, which is why it is saved in the instance state.
		String imagePath = processingCompanyPicture ? companyImagePath : myImagePath;
		ImageHelper.handleActivityResult(getContext(), requestCode, resultCode, data, imagePath, new ImageHelper.ImagePickCallback() {
			@Override
			public void onImagePicked(File imageFile, Uri imageUri, int minimumRatio) {
				if (processingCompanyPicture) {
					companyImageFile = imageFile;
					companyImageUri = imageUri;
					// The upload starts first, and the preview then shows the local file or uri
					// without waiting for the server.
					uploadImage(companyImageFile, companyImageUri, true);
					showPreview(photo_company, imageFile, imageUri);
				} else {
					myImageFile = imageFile;
					myImageUri = imageUri;
					uploadImage(myImageFile, myImageUri, false);
					showPreview(photo, imageFile, imageUri);
				}
			}
		});
	}

	private void showPreview(ImageView center, File file, Uri uri) {
		// Skipped when both sources are null or when getContext() is null.
		if (file == null && uri == null) { return; }
		if (getContext() == null) { return; }
		ImageHelper.displayImage(getContext(), center, file, uri);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			// camera permission request
			case 115:
				// A denied permission ends the flow silently, while a granted one resumes the
				// action that asked for it.
				if (!Permissions.isPermissionGranted(grantResults)) { return; }
				prepareCameraFile();
				break;
			// storage permission request
			case 112:
				if (!Permissions.isPermissionGranted(grantResults)) { return; }
				openGallery();
				break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_profile_avatars;
	}
}
