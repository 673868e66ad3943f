// A stand-in for the maker's com.jc.core.pictureselector (a PictureSelector 2.x-style API),
// written from this app's callers.
package com.jc.core.pictureselector.config;

/** Keys of the gallery's answer. */
public final class PictureConfig {
    /**
     * The picked files' paths (an ArrayList of String) in the result intent. A gallery may instead
     * answer with the intent's data or clip data (file: or content: URIs).
     */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
