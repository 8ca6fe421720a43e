/*
 * Shows a web page under a title bar. The companion builders put the url, the title and an
 * optional title-reload flag into an Intent and start the activity. dynamicUI reads these back,
 * sets the bar title, configures the WebView and then loads the url. The passed title stays unless
 * the flag is set, in which case each page title the WebView reports replaces it.
 */
package com.zenrebex.Energy.login

import android.content.Context
import android.content.Intent
import android.os.Build
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenrebex.Energy.databinding.ActivityWebBinding
import com.example.scaffolding.base.activity.BaseTitleVBActivity

class WebActivity : BaseTitleVBActivity<ActivityWebBinding>() {
    var url: String = ""
    var title: String = ""
    /**
     * When true, onReceivedTitle overwrites the caller's title with the title of each loaded page.
     */
    var isReloadTitle = false

    companion object {
        /**
         * Leaves isReloadTitle out, so dynamicUI falls back to false and keeps the given title.
         */
        fun newInstance(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }

        fun newInstance(context: Context, title: String, url: String,isReloadTitle:Boolean) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("isReloadTitle", isReloadTitle)
            context.startActivity(intent)
        }
    }

    /**
     * Returns empty because dynamicUI fills the title bar from the Intent extra instead.
     */
    override fun getTitleName(): String {
        return  ""
    }

    override fun dynamicUI() {
        // A missing extra becomes the text "null" through toString, so only an explicitly empty
        // url skips loading.
        url = intent.getStringExtra("url").toString()
        title = intent.getStringExtra("title").toString()
        isReloadTitle = intent.getBooleanExtra("isReloadTitle",false)
        tvTitlebarTitle.text = title
        // The WebView gets its settings and clients before loadUrl, so the first page already uses
        // them.
        initWebView()
        if (url.isNotEmpty()) {
            binding.webview.loadUrl(url)
        }
    }

    private fun initWebView() {
        // Passing true also removes cached disk files, so each opening starts without cached
        // content.
        binding.webview.clearCache(true)
        val settings = binding.webview.settings
        /*  web页面JS交互 */
        settings.javaScriptEnabled = true

        //设置编码格式
        settings.defaultTextEncodingName = "UTF-8"
        settings.allowContentAccess = true
        settings.allowFileAccess = true
        settings.setGeolocationEnabled(true)
        settings.setSupportZoom(true)//支持变焦(焦点)
        settings.useWideViewPort = true
        //可以缩放
        settings.setDisplayZoomControls(true)
        settings.domStorageEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Below API 26 every navigation loads the requested url itself and is consumed. From
                // 26 on, returning false lets the WebView follow the link itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view!!.loadUrl(request!!.url.toString())
                    return true
                }
                return false
            }
        }
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Confirming at once dismisses every JavaScript alert without showing it, and
                // returning true marks the alert as handled.
                result?.confirm()
                return true
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (isReloadTitle){
                    // Reads the title from the view rather than from the callback argument.
                    tvTitlebarTitle.text = view?.title
                }

            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initClick() {
    }

    override fun loadData() {
    }
}
