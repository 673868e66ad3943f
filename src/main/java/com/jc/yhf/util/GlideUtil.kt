/*
 * Loads any Glide model into an ImageView with center-crop, showing one drawable both while
 * loading and on error. Every request skips the memory cache but caches both source and
 * transformed data on disk. The three functions differ only in which drawable they use.
 */
package com.jc.yhf.util

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jc.yhf.R

object GlideUtil {

    /**
     * `errorSrc` is a drawable resource id used for both placeholder and error.
     */
    fun loadNormal(model: Any, imageView: ImageView, errorSrc: Int) {
        val options = RequestOptions()
            .centerCrop()
            .placeholder(errorSrc)
            .error(errorSrc)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        // The request is tied to the lifecycle of the view's context.
        Glide.with(imageView.context)
            .load(model)
            .apply(options)
            .into(imageView)
    }

    /**
     * Uses `R.drawable.ic_empty` as both placeholder and error image.
     */
    fun loadNormal(model: Any, imageView: ImageView) {
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.ic_empty)
            .error(R.drawable.ic_empty)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(imageView.context)
            .load(model)
            .apply(options)
            .into(imageView)
    }

    /**
     * The options are identical to the three-argument `loadNormal`.
     */
    fun loadFace(model: Any, imageView: ImageView, errorSrc: Int) {
        val options = RequestOptions()
            .centerCrop()
            .placeholder(errorSrc)
            .error(errorSrc)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(imageView.context)
            .load(model)
            .apply(options)
            .into(imageView)
    }
}
