/*
 * Thin wrappers around Glide. Each one starts a request from the view's or caller's context, loads
 * a URL string or a resource id, and either shows the result in an ImageView or hands it to a
 * CustomTarget. Crop and rounding come from the two RequestOptions builders at the bottom. These
 * are shared by the rounded and circular overloads.
 */
package com.example.scaffolding.ui.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget

object GlideUtils {

    /**
     * 普通加载图片
     * setImage
     *
     * @param image
     * @param url
     */
    fun setImage(image: ImageView, url: String?,defaultImg: Int) {

        // Both caches are turned off, so every call fetches and decodes the image again. The
        // placeholder shows until it arrives.
        val options = RequestOptions()
                .placeholder(defaultImg)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
                .skipMemoryCache(true) //不使用内存缓存
        Glide.with(image.context).load(url)
                .apply(options)
                .into(image)
    }

    /**
     * 普通加载图片
     * setImage
     *
     * @param image
     * @param url
     */
    fun setImage(image: ImageView, url: String?) {
        Glide.with(image.context).load(url).into(image)
    }

    fun setCornersImage(image: ImageView, url: String?, radius: Int) {
        Glide.with(image.context).load(url).apply(getRoundedCornersOptions(radius))
            .into(image)
    }

    /**
     * 普通加载圆角图片
     * setCornersImage
     *
     * @param image
     * @param url
     */
    fun setCornersImage(
        image: ImageView,
        url: String?, radius: Int, defaultImg: Int) {
        // When url is null no request is started, so the ImageView keeps whatever it showed
        // before.
        url?.let {
            Glide.with(image.context).load(it)
                .placeholder(defaultImg).apply(getRoundedCornersOptions(radius))
                .into(image)
        }
    }

    fun setCornersImage(image: ImageView, id: Int, radius: Int) {
        Glide.with(image.context).load(id)
            .apply(getRoundedCornersOptions(radius))
            .into(image)
    }

    /**
     * 加载圆形图片
     *
     * @param image
     * @param url
     */
    fun setCircleImage(image: ImageView, url: String?) {
        Glide.with(image.context).load(url).apply(getCircleCornersOptions())
            .into(image)
    }

    fun setCircleImage(image: ImageView, imgId: Int) {
        Glide.with(image.context).load(imgId)
            .apply(getCircleCornersOptions())
            .into(image)

    }

    /**
     * 获取一个自定义视图，一个drawable但是不直接显示，获取drawable 去做另外的事情
     * getDrawableGlide
     *
     * @param mContext
     * @param url
     * @param customTarget
     */
    fun getDrawableGlide(
        mContext: Context?,
        url: String?,
        customTarget: CustomTarget<Drawable>
    ) {
        // The !! throws NullPointerException when mContext is null. The loaded Drawable reaches
        // the caller only through customTarget's callbacks.
        Glide.with(mContext!!).load(url).into(customTarget)
    }

    /**
     * 获取一个自定义视图，一个bitmap但是不直接显示，获取bitmap 去做另外的事情
     * getBitmapGlide
     *
     * @param mContext
     * @param url
     * @param customTarget
     */
    fun getBitmapGlide(
        mContext: Context?,
        url: String?,
        customTarget: CustomTarget<Bitmap>
    ) {
        // asBitmap makes Glide decode into a Bitmap for the target instead of a Drawable.
        Glide.with(mContext!!).asBitmap().load(url).into(customTarget)
    }

    fun getRoundedCornersOptions(roundingRadius: Int): RequestOptions {
        // Example: radius 8 center-crops to the target size, then rounds the corners by 8 px. Crop
        // comes first, so the corners round on the cropped image. Radius 0 or negative applies no
        // transform at all.
        val options: RequestOptions = if (roundingRadius <= 0) {
            RequestOptions()
        } else {
            RequestOptions()
                .transforms(CenterCrop(), RoundedCorners(roundingRadius))
        }
        return options
    }

    fun getCircleCornersOptions(): RequestOptions {
        return RequestOptions().transforms(CircleCrop())
    }

}
