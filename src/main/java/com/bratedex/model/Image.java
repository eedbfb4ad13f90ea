/*
 * Describes one chosen image by its File, path string and Uri, and converts results from the image
 * picker library into this type. The @Parcel annotation and the public no-argument constructor let
 * Image$$Parcelable rebuild it by setting the public fields directly.
 */
package com.bratedex.model;

import android.net.Uri;

import com.bratedex.util.EmptyUtils;

import java.io.File;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Image {

    public File file;
    public String filePath;
    public Uri uri;

    public Image() {
    }

    /**
     * Leaves filePath null.
     */
    public Image(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    /**
     * Returns a new empty list when EmptyUtils reports the input empty. Otherwise each picked
     * image becomes one Image, in the same order, in a list sized to the input.
     */
    public static ArrayList<Image> fromPickedImages(ArrayList<com.nguyenhoanglam.imagepicker.model.Image> pickedImages){
        if (EmptyUtils.isEmpty(pickedImages)){
            return new ArrayList<>();
        }
        final ArrayList<Image> images = new ArrayList<>(pickedImages.size());
        for (com.nguyenhoanglam.imagepicker.model.Image pickedImage : pickedImages) {
            final Image image = new Image(pickedImage);
            images.add(image);
        }
        return images;
    }

    public Image(com.nguyenhoanglam.imagepicker.model.Image file) {
        this.uri = file.getUri();
        this.file = file.getFile();
        this.filePath = file.getPath();
    }

}
