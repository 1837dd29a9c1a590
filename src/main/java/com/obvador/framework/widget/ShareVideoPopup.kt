/*
 * Shows a bottom sheet for sharing a movie, with its cover, title, intro, a QR code and two share
 * buttons. On create, a coroutine builds the referral link and its QR code off the main thread,
 * then enables the buttons and captures the share card as a bitmap after layout. The image button
 * shares that bitmap and, when the VIP feature is on, asks the server for a share reward. The text
 * button copies a composed invite message to the clipboard and closes the sheet. Both paths build
 * the same referral URL from the share base URL, "?ref=" and the cached device id.
 */
package com.obvador.framework.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import movie.free.hd.tvtvd.R
import unnamed.AppConfig2
import unnamed.AppGlobal
import unnamed.CoinCallback
import unnamed.CoinRepository
import unnamed.DisplayUtil
import unnamed.PrefsHolder
import unnamed.QrCodeGenerator
import unnamed.ShareCoinResult
import unnamed.ShareIntentBuilder
import unnamed.ShareStatistics
import unnamed.StringUtils
import unnamed.ToastUtils
import unnamed.UdidHolder

class ShareVideoPopup(
    ctx: Context,
    private val movieTitle: String? = null,
    private val movieIntro: String? = null,
    private val movieCover: String? = null,
) : BottomPopupView(ctx) {
    companion object {
        const val DEFAULT_VALUE = 0
        
        /**
         * Renders a laid-out view into a new ARGB_8888 bitmap of the view's own size; the canvas
         * is shifted by minus the scroll offset so the visible part lands at the origin.
         * Bitmap.createBitmap throws if width or height is zero, so the view must already be
         * measured.
         */
        private fun captureView(popup: ShareVideoPopup, view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.translate((-view.scrollX).toFloat(), (-view.scrollY).toFloat())
            view.draw(canvas)
            return bitmap
        }
    }

    private var shareUrl: String? = null
    /**
     * Set either by the post-layout capture in onCreate or, if the user taps first, by the share
     * click handler; read only by that handler.
     */
    private var shareBitmap: Bitmap? = null
    private lateinit var mSpannable: SpannableString

    override fun getImplLayoutId(): Int {
        return R.layout.share_bottom_movie
    }

    /**
     * Calls CoinRepository.fetchCoinInfo, which reports back through the callback. Both branches
     * only show a toast, and success also stores the new balance; any exception in either branch
     * is swallowed.
     */
    private fun getShareCoin() {
        CoinRepository.fetchCoinInfo(object : CoinCallback<ShareCoinResult> {
            override fun onError(i: Int, s: String?) {
                try {
                    val msg = context.getString(R.string.app_share_coin) + 
                              context.getString(R.string.error_msg) + ":" + s
                    ToastUtils.showError(msg)
                } catch (e: Exception) {
                    // Ignore - do nothing
                }
            }

            override fun onSuccess(data: ShareCoinResult?) {
                val ro = data
                try {
                    // The toast appends value, while the stored balance comes from amount. A null
                    // result prints "null" and leaves the balance unchanged.
                    val successMsg = context.getString(R.string.app_share_coin) + ro?.value
                    ToastUtils.showToast(successMsg)
                    ro?.amount?.let {
                        // amount is narrowed with toInt() before it is stored.
                        AppConfig2.setCoinBalance(it.toInt())
                    }
                } catch (e: Exception) {
                    // Ignore - do nothing
                }
            }

            // Gives the repository the full generic type that Gson should deserialize the response
            // into.
            override fun responseType(): Type {
                return object : TypeToken<ShareCoinResult>() {}.type
            }
        })
    }

    override fun onCreate() {
        // Kept disabled until the coroutine below has built the QR code, so the image share cannot
        // run before the share card holds it.
        findViewById<Button>(R.id.shareLogin).setEnabled(false)

        // The coin link is hidden when the VIP feature is off, which matches the click handler
        // that only asks for a coin reward in that case.
        if (!AppGlobal.appBaseConfig.isVipFunction) {
            findViewById<View>(R.id.tv_coin_url).setVisibility(View.GONE)
        }
        
        // Tied to the popup's lifecycle, so the URL and QR work stops if the popup is destroyed
        // first.
        lifecycleScope.launch {
            // A Ref holder lets the bitmap made in the IO block be read by the nested main-thread
            // block.
            val qrBitmap = Ref.ObjectRef<Bitmap>()

            withContext(Dispatchers.IO) {
                val hasLogin = AppConfig2.getShareBaseUrl(true)
                val baseUrlBuilder = StringUtils.builder(hasLogin, "?ref=")
                // cached device id, read from preferences or generated on first use
                val userId: String = run {
                    // Double-checked locking: the lock is taken only while no id is cached, and
                    // the second check stops two threads from both loading or creating one. A
                    // value found in preferences is cached in UdidHolder; otherwise the id comes
                    // from createUniqueDeviceId.
                    if (UdidHolder.udid == null) {
                        synchronized(UdidHolder::class.java) {
                            if (UdidHolder.udid == null) {
                                val cachedUdid = PrefsHolder.getInstance().preferences.getString("KEY_UDID", null)
                                if (cachedUdid != null) {
                                    UdidHolder.udid = cachedUdid
                                    return@run UdidHolder.udid
                                }
                                return@run UdidHolder.createUniqueDeviceId()
                            }
                        }
                    }
                    UdidHolder.udid
                }
                // The result has the form base + "?ref=" + id + "/#" + text + site + suffix, and
                // the same string is both stored and encoded in the QR code.
                shareUrl = baseUrlBuilder.append(userId)
                    .append("/#").append(context.getString(R.string.website_1)).append(AppConfig2.getWebsite()).append("下载").toString()

                val QR_CODE_SIZE = 80f
                // The size is 80 dp converted to pixels, so the QR code has the same physical size
                // on every screen density.
                qrBitmap.element = QrCodeGenerator.createQrCode(shareUrl, DisplayUtil.dp2px(context, QR_CODE_SIZE).toInt(), null)

                // Views may only be touched on the main thread, so the code switches back from IO
                // before enabling the buttons and setting the drawable.
                withContext(Dispatchers.Main) {
                    findViewById<Button>(R.id.shareLogin).setEnabled(true)
                    findViewById<Button>(R.id.shareText).setEnabled(true)
                    findViewById<ImageView>(R.id.app_scan_view).setImageDrawable(BitmapDrawable(resources, qrBitmap.element))
                    // Captured on the main thread once share_ly is laid out with the QR drawable.
                    findViewById<View>(R.id.share_ly).doOnLayout {
                        shareBitmap = captureView(this@ShareVideoPopup, it)
                    }
                }
            }
        }

        findViewById<Button>(R.id.shareLogin).setOnClickListener(object : NoDoubleClickListener {
            override fun onNoDoubleClick(v: View) {
                // This covers a tap that arrives before the layout has been captured.
                if (shareBitmap == null) {
                    shareBitmap = captureView(this@ShareVideoPopup, findViewById<View>(R.id.share_ly))
                }
                val image = shareBitmap!!
                val appName = context.getString(R.string.app_name)
                context.startActivity(ShareIntentBuilder(context).buildImageShareIntent(image, appName, movieTitle))
                // Reports the share to the statistics service, then, only with the VIP feature on,
                // requests the share reward.
                ShareStatistics.reportShare(2)
                if (AppGlobal.appBaseConfig.isVipFunction) {
                    getShareCoin()
                }
            }
        })

        findViewById<Button>(R.id.shareText).setOnClickListener(object : NoDoubleClickListener {
            override fun onNoDoubleClick(v: View) {
                // Builds the invite text from resource strings, the website, the invitation code
                // and the referral URL. movieTitle is appended as is, so a null title appears as
                // "null".
                val msg = StringBuilder().apply {
                    append(context.getString(R.string.share_text_2)
                        .format(context.getString(R.string.app_name)))
                    append(movieTitle)
                    append("】")
                    append(context.getString(R.string.share_text).format(context.getString(R.string.app_name)))
                    append("【")
                    append(context.getString(R.string.app_name))
                    append("(")
                    append(context.getString(R.string.website))
                    append(AppConfig2.getWebsite())
                    append(")")
                    append(context.getString(R.string.is_a))
                    append(" ")
                    append(context.getString(R.string.app_info))
                    append("】")
                    append(context.getString(R.string.share_last_text))
                    append("\n")
                    append(context.getString(R.string.invitation))
                    append(": ")
                    append(AppConfig2.getInvitationCode())
                    append("\n")
                    append(AppConfig2.getShareBaseUrl(true))
                    append("?ref=")
                    // cached device id, read from preferences or generated on first use
                    val userId: String = run {
                        if (UdidHolder.udid == null) {
                            synchronized(UdidHolder::class.java) {
                                if (UdidHolder.udid == null) {
                                    val cachedUdid = PrefsHolder.getInstance().preferences.getString("KEY_UDID", null)
                                    if (cachedUdid != null) {
                                        UdidHolder.udid = cachedUdid
                                        return@run UdidHolder.udid
                                    }
                                    return@run UdidHolder.createUniqueDeviceId()
                                }
                            }
                        }
                        UdidHolder.udid
                    }
                    append(userId)
                }.toString()

                // 网址复制到剪切板
                val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Uses a null clip label and places the whole message in the clipboard as plain
                // text.
                val cmd = ClipData.newPlainText(null, msg)
                cmb.setPrimaryClip(cmd)
                ToastUtils.showToast(context.getString(R.string.copy_share_text_success))
                ShareStatistics.reportShare(4)
                // The popup closes right after copying, but it stays open after an image share.
                dismiss()
            }
        })

        // 绑定电影封面
        Glide.with(context).applyDefaultRequestOptions(
            RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.ALL
            )
        ).load(movieCover).centerCrop()
            .placeholder(R.drawable.bc_background_panel)
            .into(findViewById<ImageView>(R.id.movie_bg))

        // 绑定电影标题
        findViewById<TextView>(R.id.movie_title).setText(movieTitle)

        // 绑定电影简介
        findViewById<TextView>(R.id.movie_intro).text = Html.fromHtml(movieIntro.orEmpty())
        // Reports that the popup was shown; the image share is reported with the same argument.
        ShareStatistics.reportShow(2)

        val string = context.getString(R.string.website) + AppConfig2.getWebsite()
        mSpannable = SpannableString(string)
        // Colors exactly one character, from index 7 up to index 8 (exclusive), of the website
        // label plus the URL, with the primary color.
        mSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.colorPrimary
                )
            ), 7, 8,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.url_tv).setText(mSpannable)
    }
}
