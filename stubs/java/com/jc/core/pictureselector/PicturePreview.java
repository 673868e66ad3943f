// A stand-in for the maker's com.jc.core.pictureselector (a PictureSelector 2.x-style API),
// written from this app's callers.
package com.jc.core.pictureselector;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jc.core.pictureselector.entity.LocalMedia;

import java.util.List;

/** Shows one picture of a list full screen; a tap shows the next, and past the last it closes. */
public class PicturePreview {
    private final Activity activity;
    private final int themeStyleId;
    private Dialog dialog;
    private int position;

    PicturePreview(Activity activity, int themeStyleId) {
        this.activity = activity;
        this.themeStyleId = themeStyleId;
    }

    public void openExternalPreview(int position, final List<LocalMedia> medias) {
        if (medias == null || medias.isEmpty()) {
            return;
        }
        this.position = Math.max(0, Math.min(position, medias.size() - 1));
        // PictureSelector 2.x opens its own preview screen with swipeable pages; this stub shows a
        // Dialog instead, using the theme id only as that Dialog's theme.
        dialog = new Dialog(activity, themeStyleId);
        final ImageView imageView = new ImageView(activity);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> {
            if (this.position + 1 < medias.size()) {
                this.position++;
                show(imageView, medias.get(this.position));
            } else {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show(imageView, medias.get(this.position));
        dialog.show();
    }

    private void show(ImageView imageView, LocalMedia media) {
        String path;
        if (media.isCompressed()) {
            path = media.getCompressPath();
        } else if (media.isCut()) {
            path = media.getCutPath();
        } else {
            path = media.getPath();
        }
        Glide.with(activity).load(path).into(imageView);
    }
}
