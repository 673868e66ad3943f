// A stand-in for the maker's com.jc.core.pictureselector (a PictureSelector 2.x-style API),
// written from this app's callers.
package com.jc.core.pictureselector;

import android.app.Activity;
import android.content.Intent;

import com.jc.core.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * One gallery request. The device's gallery draws its own screen, so the look settings (span
 * count, zoom, crop frame, glide size...) are kept but change nothing; the limit and compress
 * settings shape the answer (PictureSelector.obtainMultipleResult).
 */
public class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    int maxSelectNum = 9;
    int minSelectNum;
    int imageSpanCount = 4;
    int selectionMode = 2;
    boolean previewImage;
    boolean isCamera;
    boolean zoomAnim;
    boolean enableCrop;
    boolean compress;
    int cropCompressQuality = 90;
    boolean synOrAsy;
    int overrideWidth;
    int overrideHeight;
    int aspectRatioX;
    int aspectRatioY;
    boolean hideBottomControls;
    boolean isGif;
    boolean freeStyleCropEnabled;
    boolean circleDimmedLayer;
    boolean showCropFrame;
    boolean showCropGrid;
    int minimumCompressSize;
    List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        // Stored only: this stub never checks the least number picked, while PictureSelector 2.x
        // refuses to finish with fewer.
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** 1 single, 2 multiple. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        // Stored only: this stub never crops, so no picture comes back with a cut path;
        // PictureSelector 2.x opens a crop screen when this is true.
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        this.cropCompressQuality = cropCompressQuality;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        this.synOrAsy = synOrAsy;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        this.hideBottomControls = hideBottomControls;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        this.minimumCompressSize = minimumCompressSize;
        return this;
    }

    /** Pictures already chosen (a gallery intent cannot show them; they are kept for reference). */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : selectionMedia;
        return this;
    }

    /** Asks the device's gallery for images; the answer comes to onActivityResult(requestCode). */
    public void forResult(int requestCode) {
        PictureSelector.lastSelection = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_ALLOW_MULTIPLE is only a hint a gallery may ignore; obtainMultipleResult drops
        // pictures past maxSelectNum afterwards, whereas PictureSelector 2.x stops the user
        // choosing more.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != 1 && maxSelectNum > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
