// Stand-in for the nguyenhoanglam ImagePicker (com.nguyenhoanglam:ImagePicker): ui.imagepicker.ImagePickerActivity.
// A window-less activity (register it in the manifest with a translucent theme) that opens the
// system's image chooser and returns the images chosen.
package com.nguyenhoanglam.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.WindowManager;
import android.widget.Toast;

import com.nguyenhoanglam.imagepicker.model.Config;
import com.nguyenhoanglam.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private static final int RC_CHOOSER = 1;

    private Config config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = getIntent().getParcelableExtra(Config.EXTRA_CONFIG);
        if (config == null) {
            config = new Config();
        }
        if (config.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // After a re-creation the chooser is already open.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.isMultipleMode());
            startActivityForResult(Intent.createChooser(pick, config.getFolderTitle()), RC_CHOOSER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_CHOOSER) {
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    if (clipData.getItemAt(i).getUri() != null) {
                        uris.add(clipData.getItemAt(i).getUri());
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = config.isMultipleMode() ? config.getMaxSize() : 1;
        if (uris.size() > max) {
            if (config.getLimitMessage() != null) {
                Toast.makeText(this, config.getLimitMessage(), Toast.LENGTH_SHORT).show();
            }
            uris = uris.subList(0, max);
        }
        ArrayList<Image> images = new ArrayList<>(uris.size());
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            boolean isFile = "file".equals(uri.getScheme());
            // Ids here are positions in the chosen list (0, 1, ...), not MediaStore row ids as in
            // the library, and a content image gets its Uri text as its path where the library
            // gives a file path.
            images.add(new Image(i, displayName(uri), isFile ? uri.getPath() : uri.toString(), uri));
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Config.EXTRA_IMAGES, images);
        setResult(RESULT_OK, result);
        finish();
    }

    private String displayName(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // The provider may refuse the query; the last path segment names the image then.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return uri.getLastPathSegment();
    }
}
