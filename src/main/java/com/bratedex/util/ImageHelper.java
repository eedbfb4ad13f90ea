/*
 * Picks an image from the gallery or camera, hands the result to an ImagePickCallback, then
 * shrinks, rotates and re-encodes or displays it. Pick and capture start an activity for result
 * under a request code that handleActivityResult later matches; for the camera the caller must
 * keep the path takePhoto returns and pass it back, since the photo is written to that temp file.
 * compressImage and displayImageSized decode alike: bounds only, then a sampled decode sized by
 * calculateInSampleSize, then EXIF rotation through fixOrientation.
 */
package com.bratedex.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bratedex.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ImageHelper {
    public static void pickImage(Activity activity) {
        pickImageFor(null, activity);
    }

    public static void pickImage(Fragment fragment) {
        pickImageFor(fragment, null);
    }

    /**
     * Only one target is used: the fragment if given, so the result returns to its
     * onActivityResult, else the activity. Request code 1100 is treated by handleActivityResult as
     * a gallery pick.
     */
    public static void pickImageFor(Fragment fragment, Activity activity) {
        Intent intent;

        // From API 19 the document picker is used, whose URIs handleActivityResult keeps with a
        // persistable read permission; older devices get the generic content chooser.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        else {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }

        intent.setType("image/*");

        // EXTRA_ALLOW_MULTIPLE exists only from API 18; false asks for one image, matching
        // handleActivityResult, which skips multi-item results.
        if (Build.VERSION.SDK_INT >= 18)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);

        if (fragment != null)
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1100);
        else
            activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1100);
    }

    public static String takePhoto(Activity activity) {
        return takePhotoFor(null, activity);
    }

    public static String takePhoto(Fragment fragment) {
        return takePhotoFor(fragment, fragment.getActivity());
    }

    /**
     * Returns the absolute path of the temp file the camera writes to, or null after a toast if no
     * temp file could be made; the result arrives under request code 1103.
     */
    public static String takePhotoFor(Fragment fragment, Activity activity) {
        File outputFile = FileUtils.createTempFile(fragment != null ? fragment.getActivity() : activity,
                                    "Camera",
                                    Environment.DIRECTORY_PICTURES);

        if (outputFile != null) {
            // The camera app gets a FileProvider content URI rather than a raw path, under the
            // authority from getFileProviderAuthority.
            Uri photoURI = FileProvider.getUriForFile(activity, getFileProviderAuthority(activity), outputFile);

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // Below API 21 write access is granted explicitly to each package that can handle the
            // capture intent, not left to the intent flag.
            if (Build.VERSION.SDK_INT < 21) {
                List<ResolveInfo> resInfoList = activity.getPackageManager()
                        .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    activity.grantUriPermission(resolveInfo.activityInfo.packageName,
                            photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }

            if (fragment != null)
                fragment.startActivityForResult(takePictureIntent, 1103);
            else
                activity.startActivityForResult(takePictureIntent, 1103);

            return outputFile.getAbsolutePath();
        }
        else {
            Toast.makeText(activity, "Error creating temp file", Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    public static String getFileProviderAuthority(Context context) {
        return context.getApplicationContext().getPackageName() + ".provider";
    }

    /**
     * Only RESULT_OK is handled. Depending on the request code it fills a file, a URI or both, and
     * calls the callback only when one is set and a callback was given.
     */
    public static void handleActivityResult(Context context,
                                            int requestCode,
                                            int resultCode,
                                            Intent data,
                                            String cameraImagePath,
                                            ImagePickCallback callback) {
        File file = null;
        Uri uri = null;

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Camera results ignore the intent data; the photo is used only if it exists at the path
        // saved from takePhoto.
        if (requestCode == 1103) {
            File photoFile = new File(cameraImagePath);

            if (photoFile.exists()) {
                file = photoFile;
            }
        }
        else if (requestCode == 1101 || requestCode == 1100) {
            // Results carrying ClipData, as a multi-item selection does, are ignored.
            if (data != null && data.getData() != null && data.getClipData() == null) {
                uri = data.getData();

                // On API 19 and up a persistable read grant is taken so the URI can be reopened
                // later; older devices also resolve it to a file path, with a toast when none is
                // found.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    uri = data.getData();
                    context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    String path = FileUtils.getPathFromUri(context, data.getData());

                    if (!TextUtils.isEmpty(path))
                        file = new File(path);
                    else
                        Toast.makeText(context, "Choosing from gallery error", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (requestCode == 1102 && data != null) {
            // Request 1102 passes the returned URI through without taking any permission.
            uri = data.getData();
        }

        if ((file != null || uri != null) && callback != null) {
            callback.onImagePicked(file, uri, requestCode);
        }

    }

    /**
     * Returns the image unchanged when it is at most minSize bytes, a URI being first turned into
     * a File through FileUtils. Larger images are sampled toward maxSize per side, rotated per
     * EXIF and re-encoded as JPEG into a new temp file, which is returned. Any failure falls back
     * to that unencoded file; with neither file nor URI, null.
     */
    public static File compressImage(Context context,
                                     @Nullable File file,
                                     @Nullable final Uri uri,
                                     long minSize,
                                     int maxSize) {
        if (file == null && uri == null) {
            return null;
        }

        long fileSize = file != null ? file.length() : FileUtils.getFileSize(context, uri);

        File resultFile = file;
        if (file == null) {
            resultFile = FileUtils.getFileFromUri(context, uri);
        }

        //Skip compression if file size is fine
        if (fileSize <= minSize) {
            return resultFile;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only reads the dimensions into options, allocating no pixels, for
        // calculateInSampleSize to work from.
        options.inJustDecodeBounds = true;

        Bitmap original = null;
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        FileOutputStream fos = null;

        try {
            String path = null;

            if (file != null) {
                path = file.getAbsolutePath();

                BitmapFactory.decodeFile(path, options);

                options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
                options.inJustDecodeBounds = false;

                original = BitmapFactory.decodeFile(path, options);
            }
            else {
                ContentResolver resolver = context.getContentResolver();
                // Both decodes share the descriptor; after it closes, a separate stream is opened
                // just for fixOrientation to read EXIF from, and it closes that stream.
                ParcelFileDescriptor desc = resolver.openFileDescriptor(uri, "r");

                if (desc != null) {
                    FileDescriptor fileDescriptor = desc.getFileDescriptor();

                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

                    options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
                    options.inJustDecodeBounds = false;

                    original = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

                    desc.close();
                    inputStream = resolver.openInputStream(uri);
                }
            }

            // For a file the stream is null and EXIF comes from the path; for a URI the path is
            // null and the stream is used.
            Bitmap bitmap = fixOrientation(original, inputStream, path);

            // A null bitmap, from a failed decode or EXIF read, skips encoding and reaches the
            // fallback return.
            if (bitmap != null) {
                int quality = 100;

                // Quality drops by 5 per pass (100, 95, 90, ...) until the JPEG is below minSize
                // or quality zero has been tried.
                // Each pass re-encodes the whole bitmap.
                do {
                    bos = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                    quality -= 5;

                } while (bos.size() >= minSize && quality >= 0);

                // Only the last pass's bytes are written; the source file is left as it was.
                File outputFile = FileUtils.createTempFile(context, "Camera", Environment.DIRECTORY_PICTURES);

                if (outputFile != null) {
                    fos = new FileOutputStream(outputFile);
                    bos.writeTo(fos);

                    fos.close();

                    return outputFile;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            FileUtils.closeQuietly(inputStream);
            FileUtils.closeQuietly(bos);
            FileUtils.closeQuietly(fos);
        }

        return resultFile;
    }

    public static void displayImage(Context context, ImageView imageView, File file, Uri uri) {
        int maxSize = context.getResources().getDimensionPixelSize(R.dimen.upload_image_max_height);

        displayImageSized(context, imageView, file, uri, maxSize);
    }

    /**
     * Decodes like compressImage, the file taking precedence over the URI. If fixOrientation
     * yields null, the view falls back to an unsampled decode of the file or to setImageURI;
     * exceptions are printed and leave the view unchanged.
     */
    public static void displayImageSized(Context context, ImageView imageView, File file, Uri uri, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        Bitmap original = null;
        InputStream inputStream = null;
        String path = null;

        try {
            if (file != null) {
                path = file.getAbsolutePath();

                BitmapFactory.decodeFile(path, options);

                options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
                options.inJustDecodeBounds = false;

                original = BitmapFactory.decodeFile(path, options);
            }
            else {
                ContentResolver resolver = context.getContentResolver();
                ParcelFileDescriptor desc = resolver.openFileDescriptor(uri, "r");

                if (desc != null) {
                    FileDescriptor fileDescriptor = desc.getFileDescriptor();

                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

                    options.inSampleSize = calculateInSampleSize(options, maxSize, maxSize);
                    options.inJustDecodeBounds = false;

                    original = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

                    desc.close();
                    inputStream = resolver.openInputStream(uri);
                }

            }

            Bitmap bitmap = fixOrientation(original, inputStream, path);

            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
            else {
                if (file != null)
                    imageView.setImageBitmap(BitmapFactory.decodeFile(path));
                else
                    imageView.setImageURI(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            FileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Returns the smallest power of two at which both half-dimensions divided by it fall below the
     * required size. Example: 4000x3000 against 1000x1000 halves to 2000x1500; factors 1 and 2
     * leave a side at or above 1000, factor 4 gives 500x375, so 4 is returned and the decode is
     * 1000x750. Images already within bounds get 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int resampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / resampleSize) >= reqHeight
                    || (halfWidth / resampleSize) >= reqWidth) {
                resampleSize *= 2;
            }
        }

        return resampleSize;
    }

    /**
     * Reads the EXIF Orientation tag, -1 when absent, and rotates only for 90, 180 and 270; any
     * other value returns the bitmap unchanged. A given stream is closed here. An IOException is
     * logged and null returned, which callers treat as failure.
     */
    public static Bitmap fixOrientation(Bitmap bitmap, InputStream inputStream, String path) {
        try {
            ExifInterface exif;
            if (inputStream != null) {
                exif = new ExifInterface(inputStream);
                inputStream.close();
            }
            else {
                exif = new ExifInterface(path);
            }

            switch (exif.getAttributeInt("Orientation", -1)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return rotateBitmap(bitmap, 90f);

                case ExifInterface.ORIENTATION_ROTATE_180:
                    return rotateBitmap(bitmap, 180f);

                case ExifInterface.ORIENTATION_ROTATE_270:
                    return rotateBitmap(bitmap, 270f);

                default:
                    return bitmap;
            }
        } catch (IOException ex) {
            ErrorReporter.logException(ex);
        }

        return null;
    }

    /**
     * The input bitmap is recycled even when rotation fails, so callers must use only the returned
     * bitmap; running out of memory yields null.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap rotated = null;

        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        catch (OutOfMemoryError ex) {
            ErrorReporter.logException(ex);
        }
        finally {
            if (bitmap != null)
                bitmap.recycle();
        }

        return rotated;
    }

    /**
     * imageFile is set for camera captures and for gallery picks below API 19, which also carry
     * the URI; other picks carry only imageUri. request is the original request code.
     */
    public interface ImagePickCallback {
        void onImagePicked(File imageFile, Uri imageUri, int request);
    }
}
