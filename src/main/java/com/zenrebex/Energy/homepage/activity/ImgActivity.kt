/*
 * Full-width viewer for one remote image with a custom title. `start` packs the URL and title into
 * intent extras. `dynamicUI` reads them back, shows a loading dialog and loads the image as a
 * bitmap into a custom target. That target sizes the image view to the screen width and closes the
 * dialog in every outcome.
 */
package com.zenrebex.Energy.homepage.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenrebex.Energy.databinding.ActivityImgBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.drake.net.NetConfig
import com.example.scaffolding.base.activity.BaseTitleVBActivity

class ImgActivity : BaseTitleVBActivity<ActivityImgBinding>() {
    companion object {
        /**
         * The "url" and "title" keys must match those read in dynamicUI.
         */
        fun start(context: Context, title: String, url: String) {
            var intent: Intent = Intent(context, ImgActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

    }
    var url: String = ""
    var title: String = ""

    /**
     * The title bar text is set directly in dynamicUI from the extra instead.
     */
    override fun getTitleName(): String {
        return ""
    }

    override fun dynamicUI() {
        // A missing extra becomes the text "null", because toString on a null String? gives that.
        url = intent.getStringExtra("url").toString()
        title = intent.getStringExtra("title").toString()
        tvTitlebarTitle.text = title

        // The loading dialog is shown before the request starts and dismissed on success, on
        // failure and when the request is cleared as the screen closes.
        val dialog = NetConfig.dialogFactory.onCreate(this)
        // Bound to the activity's image view, so the request lives with that view.
        val target: com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap> =
            object :
                com.bumptech.glide.request.target.CustomViewTarget<ImageView, Bitmap>(binding.imageView) {


                override fun onResourceCleared(placeholder: Drawable?) {
                    dialog.dismiss()
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    dialog.dismiss()
                    // Scale the image to the screen width, keeping its aspect ratio
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    // For example, a 1080-pixel-wide screen and an 800x600 image give a height of
                    // 1080*600/800 = 810. Integer division drops any remainder.
                    val width = dm.widthPixels
                    this@ImgActivity.binding.imageView.layoutParams =
                        LinearLayout.LayoutParams(
                            width,
                            width * resource.height / resource.width
                        )
                    this@ImgActivity.binding.imageView.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    dialog.dismiss()
                }
            }
        // The dialog is shown before the load starts, so a cached result that returns at once can
        // still dismiss it.
        dialog.show()
        Glide.with(context).asBitmap().load(url).into(target)
    }

    override fun initClick() {
    }

    override fun loadData() {

    }
}
