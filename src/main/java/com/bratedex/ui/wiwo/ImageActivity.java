/*
 * Full-screen, zoomable view of one image given by url, opened with a shared-element transition
 * from a thumbnail. startWithTransition gives the thumbnail the url as its transition name and
 * starts this activity with it. onCreate gives its own image view the same name and holds back the
 * enter transition until the image loader finishes. onDestroy clears the loader's memory cache.
 */
package com.bratedex.ui.wiwo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.bratedex.R;

import uk.co.senab.photoview.PhotoView;

public class ImageActivity extends Activity {

    @Bind(R.id.image)
    PhotoView image;

    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // The enter transition is held back until the image is in place, so the shared element
        // animates into the real picture and not an empty view.
        ActivityCompat.postponeEnterTransition(this);

        imageUrl = getIntent().getStringExtra("EXTRA_URL");

        ButterKnife.bind(this);
        // Lets the user zoom up to 20 times the base scale.
        image.setMaximumScale(20);
        // The transition name must equal the one set in startWithTransition, which is the url, or
        // the shared element will not match.
        ViewCompat.setTransitionName(image, imageUrl);
        // All three outcomes (loaded, failed, cancelled) restart the postponed transition, so the
        // screen does not stay frozen when the load fails.
        ImageLoader.getInstance().displayImage(imageUrl, image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                ActivityCompat.startPostponedEnterTransition(ImageActivity.this);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ActivityCompat.startPostponedEnterTransition(ImageActivity.this);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                ActivityCompat.startPostponedEnterTransition(ImageActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is a process-wide singleton, so this clears cached images for every screen,
        // not just this one.
        ImageLoader.getInstance().clearMemoryCache();
    }

    public static void startWithTransition(Activity activity, View imageView, String url) {
        // On API 21 and later, clearing the caller's exit and reenter transitions leaves only the
        // shared image animating.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setExitTransition(null);
            activity.getWindow().setReenterTransition(null);
        }
        ViewCompat.setTransitionName(imageView, url);

        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("EXTRA_URL", url);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, url);
        // The request code is 1200, which WiwoListFragment.handleResult checks.
        ActivityCompat.startActivityForResult(activity, intent, 1200, options.toBundle());
    }

}
