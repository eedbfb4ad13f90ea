/*
 * Supplies images for Html.fromHtml in a TextView. Each <img> source gets an empty placeholder
 * drawable right away, and the shared ImageLoader loads the URL in the background. When the bitmap
 * arrives, the placeholder takes the bitmap's size and draws it. The TextView's text is then set
 * again so its layout makes room for the new size.
 */
package com.bratedex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class HtmlImageGetter implements Html.ImageGetter {
    private TextView textView;
    private Context context;

    public HtmlImageGetter(View v, Context context) {
        this.context = context;
        textView = (TextView) v;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The placeholder is returned at once with no bitmap and empty bounds. The
        // onLoadingComplete below fills it in later.
        ImageDrawable drawable = new ImageDrawable(context.getResources(), null);
        // The placeholder is also the loading listener, so the load result goes straight back into
        // the same object the TextView holds.
        ImageLoader.getInstance().loadImage(source, drawable);
        return drawable;
    }

    /**
     * Delegates drawing to an inner drawable that stays null until loading completes, so a failed
     * or cancelled load leaves an invisible, zero-sized image.
     */
    private class ImageDrawable extends BitmapDrawable implements ImageLoadingListener {
        public Resources resources;
        public Drawable drawable;

        public ImageDrawable(Resources resources, Bitmap bitmap) {
            super(resources, bitmap);
            this.resources = resources;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void onLoadingStarted(String s, View view) {

        }

        @Override
        public void onLoadingFailed(String s, View view, FailReason b) {

        }

        @Override
        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            // The outer bounds are set too, because the TextView sizes the image span from the
            // drawable it was given, not the inner one. A 200x80 bitmap makes both 200x80.
            drawable = new BitmapDrawable(resources, bitmap);
            int maxWidth = drawable.getIntrinsicWidth();
            int maxHeight = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, maxWidth, maxHeight);
            setBounds(0, 0, maxWidth, maxHeight);
            if (textView != null) {
                // Setting the same text again forces the TextView to lay it out anew and pick up
                // the new bounds.
                textView.setText(textView.getText());
            }
        }

        @Override
        public void onLoadingCancelled(String s, View view) {

        }
    }
}
