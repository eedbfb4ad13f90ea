/*
 * Adds photos to a powwow in one of two ways: a single camera shot that is shown in a preview, or
 * up to ten gallery images that are uploaded as soon as they are picked. Both routes arrive in
 * onActivityResult and fill the images list. uploadImages then compresses each image and sends
 * them all in one multipart request, and on success the list goes back to the caller through the
 * result intent. The bottom navigation switches between the two modes. cameraImagePath must be set
 * by prepareCameraFile before the camera result arrives, because the result handler reads it.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Image;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.ui.DimenUtils;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.ImageHelper;
import com.bratedex.util.ImageHelper.ImagePickCallback;
import com.bratedex.util.Permissions;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.parceler.Parcels;

public class PowwowAddPhotoActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    @Bind(R.id.preview) ImageView preview;
    @Bind(R.id.navigation) BottomNavigationView navigation;
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.photo) AppCompatImageButton photoButton;

    /**
     * Unwrapped from the "EXTRA_ITEM" extra; its id chooses the powwow the upload is sent to.
     */
    private Powwow powwow;

    /**
     * Path returned by ImageHelper.takePhoto, handed back to handleActivityResult so it can find
     * the captured picture.
     */
    private String cameraImagePath;
    /**
     * Photos waiting to be uploaded. A camera shot replaces this with a one-item list, and a
     * gallery pick replaces it with the whole picked set; it is also what gets returned to the
     * caller.
     */
    private ArrayList<Image> images;
    /**
     * Screen width in pixels, used as the target size when the preview is decoded.
     */
    private int previewWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powwow_add_photos);
        ButterKnife.bind(this);
        AppUtils.setupToolbar(this, toolbar);

        Intent intent = getIntent();
        powwow = Parcels.unwrap(intent.getParcelableExtra("EXTRA_ITEM"));

        navigation.setOnNavigationItemSelectedListener(this);
        previewWidth = DimenUtils.getScreenWidth(this);
    }

    /**
     * Without camera permission this only asks for it; a grant comes back through
     * onRequestPermissionsResult, which then starts the capture.
     */
    @OnClick(R.id.photo)
    void onPhotoClick() {
        if (Permissions.hasCameraPermission(this)) {
            prepareCameraFile();
        } else {
            Permissions.requestCameraPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 112 leads to onStoragePermissionGranted and 115 resumes the camera capture;
        // a denial or any other code does nothing.
        if (requestCode == 112) {
            if (Permissions.isPermissionGranted(grantResults)) {
                onStoragePermissionGranted();
            }
        } else if (requestCode == 115) {
            if (Permissions.isPermissionGranted(grantResults)) {
                prepareCameraFile();
            }
        }
    }

    private void onStoragePermissionGranted() {
    }


    private void prepareCameraFile() {
        cameraImagePath = ImageHelper.takePhoto(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100: result of the gallery image picker
        if (requestCode == 100) {
            // A cancelled or empty pick switches back to the photo tab, whose selection handler
            // makes the camera button and preview visible again.
            if (resultCode == RESULT_OK && intent != null) {
                // Gallery images get no preview and are uploaded straight away.
                this.images = Image.fromPickedImages(intent.getParcelableArrayListExtra("ImagePickerImages"));

                uploadImages();
            } else {
                navigation.setSelectedItemId(R.id.photo);
            }
        } else {
            // Every other request code, including the camera capture, is passed to ImageHelper
            // with the saved path. The callback keeps only that one photo and shows it, and
            // nothing is uploaded until the upload menu item is chosen.
            ImageHelper.handleActivityResult(this, requestCode, resultCode, intent, cameraImagePath, new ImagePickCallback() {
                @Override
                public void onImagePicked(File file, Uri uri, int rotation) {
                    images = new ArrayList<>();
                    images.add(new Image(file, uri));
                    showPreview(file, uri);
                }
            });
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true lets the tab become selected; returning false for any other item leaves
        // the current selection unchanged.
        switch (item.getItemId()) {
            case R.id.photo:
                photoButton.setVisibility(View.VISIBLE);
                preview.setVisibility(View.VISIBLE);
                return true;
            case R.id.gallery:
                // INVISIBLE hides the camera controls but keeps their layout space, so the screen
                // does not reflow when the user switches tabs.
                photoButton.setVisibility(View.INVISIBLE);
                preview.setVisibility(View.INVISIBLE);

                // Opens the picker with multiple selection, folder browsing and no camera tile,
                // capped at 10 images. The chosen list returns to onActivityResult under
                // "ImagePickerImages".
                com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker.with(this)
                        .setToolbarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary))
                        .setStatusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimaryDark)).setToolbarTextColor("#FFFFFF").setToolbarIconColor("#FFFFFF")
                        .setProgressBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorPrimary))
                        .setBackgroundColor(android.support.v4.content.ContextCompat.getColor(this, R.color.colorBackground))
                        .setCameraOnly(false)
                        .setMultipleMode(true)
                        .setFolderMode(true)
                        .setShowCamera(false)
                        .setFolderTitle("Select images")
                        .setDoneTitle("Upload")
                        .setLimitMessage("You have reached selection limit")
                        .setMaxSize(10)
                        .setKeepScreenOn(true)
                        .start();

                return true;
        }
        return false;
    }


    private void showPreview(File photoFile, Uri uri) {
        // Either a file or a uri is enough for displayImageSized; nothing is shown only when both
        // are missing.
        if (photoFile == null && uri == null) {
            return;
        }
        // Color 0 is fully transparent, which removes the placeholder background behind the photo.
        preview.setBackgroundColor(0);
        ImageHelper.displayImageSized(this, preview, photoFile, uri, previewWidth);
    }

    private void uploadImages() {
        // With nothing to send, the user is told so and taken back to the photo tab.
        if (EmptyUtils.isEmpty(images)) {
            Toast.makeText(this, "No images to upload", Toast.LENGTH_SHORT).show();
            navigation.setSelectedItemId(R.id.photo);
            return;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // If an image fails to compress it is skipped with a toast, but its index is still used
        // up. For example, if the second of three fails, the parts are photo[0] and photo[2].
        for (int i = 0; i < images.size(); i++) {
            Image image = images.get(i);
            // shrink to at most 1 MB and 768 px before upload
            File compressedLinkFile = ImageHelper.compressImage(this, image.file, image.uri, 1048576L, 768);
            if (compressedLinkFile == null) {
                Toast.makeText(this, "Error uploading image", Toast.LENGTH_SHORT).show();
                continue;
            }
            RequestBody requestFile = RequestBody.create(MultipartBody.FORM, compressedLinkFile);

            // Each part is named after the image's position in the list and carries the compressed
            // file's own name.
            builder.addFormDataPart(String.format("photo[%s]", i), compressedLinkFile.getName(), requestFile);
        }

        // The wording depends on the size of the list, not on how many images actually compressed.
        if (images.size() == 1) {
            showProgressDialog("Uploading image...");
        } else {
            showProgressDialog("Uploading images...");
        }
        // On success the dialog is closed and the activity finishes, returning the images. On
        // error the base callback handles it first, then the photo tab is selected again.
        ApiClient.uploadPowwowPhotos(powwow.id, builder.build(), new ResponseCallback<Void>(this) {
            @Override
            public void onResponse(Void object) {
                dismissProgressDialog();
                finishWithResult();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                navigation.setSelectedItemId(R.id.photo);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.upload, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After uploading, the case breaks so the item still reaches the superclass handler.
            case R.id.upload:
                uploadImages();
                break;
            case android.R.id.home:
                // Leaving by the home button also returns whatever is currently in images.
                finishWithResult();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The images are wrapped with Parceler under "EXTRA_IMAGES" and returned with RESULT_OK.
     */
    private void setImagesResult() {
        Intent data = new Intent();
        data.putExtra("EXTRA_IMAGES", Parcels.wrap(images));
        setResult(RESULT_OK, data);
    }

    private void finishWithResult() {
        setImagesResult();
        finish();
    }

    /**
     * The caller receives the result under request code 2015.
     */
    public static void start(Activity activity, Powwow powwow) {
        Intent starter = new Intent(activity, PowwowAddPhotoActivity.class);
        starter.putExtra("EXTRA_ITEM", Parcels.wrap(powwow));
        activity.startActivityForResult(starter, 2015);
    }
}
