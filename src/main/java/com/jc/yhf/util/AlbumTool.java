/*
 * Starts the project's picture selector for images only, with the result returned to the given
 * activity under requestCode.
 */
package com.jc.yhf.util;

import android.app.Activity;

import com.jc.core.pictureselector.PictureSelector;
import com.jc.core.pictureselector.config.PictureMimeType;
import com.jc.core.pictureselector.entity.LocalMedia;

import java.util.List;

/**
 * 打开相册选图，结果在 onActivityResult(requestCode) 中用 PictureSelector.obtainMultipleResult 取出
 */
public class AlbumTool {

    /**
     * @param maxSelectNum 最多选择张数
     * @param selectList   已选中的图片，作为相册的初始选中项
     */
    public static void ofImage(Activity activity, int maxSelectNum, int requestCode, List<LocalMedia> selectList) {
        // A maxSelectNum above 1 passes selection mode 2, otherwise mode 1; at least one image
        // must be picked, the camera entry is off, compression and preview are on, and selectList
        // is preselected.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .selectionMode(maxSelectNum > 1 ? 2 : 1)
                .previewImage(true)
                .isCamera(false)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(requestCode);
    }
}
