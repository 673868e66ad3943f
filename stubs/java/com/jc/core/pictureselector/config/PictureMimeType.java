// A stand-in for the maker's com.jc.core.pictureselector (a PictureSelector 2.x-style API),
// written from this app's callers.
package com.jc.core.pictureselector.config;

/** Media kinds: 1 image, 2 video, 3 audio. */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    /** The kind of a MIME type such as "image/jpeg" (an unknown or empty type counts as image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
