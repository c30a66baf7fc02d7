/* Stand-in for imageselector's picker screen: a small replacement written for this app. The gallery
 * picker is a host the app cannot have here, so this invisible activity asks the system picker
 * (ACTION_GET_CONTENT, image/*), turns each chosen image into a file path (content is copied into
 * the cache directory) and returns the paths in ImageSelector.SELECT_RESULT. */
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    private static final int REQUEST_PICK = 0x51;

    private int maxSelectCount;
    private boolean single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectCount = getIntent().getIntExtra(ImageSelector.EXTRA_MAX_SELECT_COUNT, 0);
        single = getIntent().getBooleanExtra(ImageSelector.EXTRA_IS_SINGLE, false);
        if (savedInstanceState != null) {
            // The picker is already open; its result comes back to onActivityResult.
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single && maxSelectCount != 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            // The system picker sets no maximum, so images past the limit are dropped here without
            // notice, whereas the library's own gallery stops the user from selecting more than
            // the maximum.
            int limit = single ? 1 : (maxSelectCount > 0 ? maxSelectCount : Integer.MAX_VALUE);
            for (Uri uri : chosenUris(data)) {
                if (paths.size() >= limit) {
                    break;
                }
                String path = toFilePath(uri, paths.size());
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private static List<Uri> chosenUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** A file: URI gives its path; other content is copied to a cache file named with its type. */
    private String toFilePath(Uri uri, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = getContentResolver();
        String extension = null;
        String type = resolver.getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (TextUtils.isEmpty(extension)) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        File dir = new File(getCacheDir(), "image_selector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + extension);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The returned path is that of the copy in the cache directory, not of the image's own
            // file as the library gives, so changing or deleting it leaves the original untouched.
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
