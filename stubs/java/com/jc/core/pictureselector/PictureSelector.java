// A stand-in for the maker's com.jc.core.pictureselector (a PictureSelector 2.x-style API),
// written from this app's callers.
package com.jc.core.pictureselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.jc.core.pictureselector.config.PictureConfig;
import com.jc.core.pictureselector.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Picking pictures is left to the device's gallery: openGallery(..).forResult(code) sends it an
 * ACTION_GET_CONTENT image intent, and obtainMultipleResult reads the files it hands back.
 * openExternalPreview shows pictures in a full-screen dialog.
 */
public final class PictureSelector {
    /** The last gallery request: its limit and compress setting apply to the answer. */
    static PictureSelectionModel lastSelection;
    static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    public PicturePreview themeStyle(int themeStyleId) {
        return new PicturePreview(activity, themeStyleId);
    }

    /**
     * The pictures in the gallery's answer, at most the request's maxSelectNum. The stand-in does
     * not compress: when the request asked for compression, the compressed copy is the picked file.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<String> paths = new ArrayList<>();
        ArrayList<String> extra = data.getStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (extra != null) {
            paths.addAll(extra);
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                addUri(paths, clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addUri(paths, data.getData());
        }
        int max = lastSelection != null ? lastSelection.maxSelectNum : Integer.MAX_VALUE;
        boolean compress = lastSelection != null && lastSelection.compress;
        for (String path : paths) {
            if (result.size() >= max) {
                break;
            }
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            String type = URLConnection.guessContentTypeFromName(path);
            media.setPictureType(type != null ? type : "image/jpeg");
            if (compress) {
                media.setCompressed(true);
                media.setCompressPath(path);
            }
            result.add(media);
        }
        return result;
    }

    private static void addUri(List<String> paths, Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
        } else if ("content".equals(uri.getScheme()) && appContext != null) {
            String copy = copyToCache(uri);
            if (copy != null) {
                paths.add(copy);
            }
        }
    }

    /** A content: picture is copied into the app's cache, so that it can be read as a file. */
    private static String copyToCache(Uri uri) {
        String name = uri.getLastPathSegment() == null ? "picture" : uri.getLastPathSegment();
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_"));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
