/*
 * A bottom popup for sharing the app, with a referral QR code, a way to save it as an image, and
 * copyable share text. In onCreate, a referral link is built from the share base URL and the
 * device id. It is turned into a QR code with the launcher icon off the main thread, and the
 * result is posted back to enable the buttons and show the image. Once the layout holds the QR,
 * the share area is snapshotted into shareBitmap, which the save button passes to imageSaver. The
 * copy button builds a longer text with the invitation code and link, puts it on the clipboard,
 * reports the share and dismisses.
 */
package com.obvador.framework.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.lxj.xpopup.core.BottomPopupView
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import movie.free.hd.tvtvd.R
import timber.log.Timber
import unnamed.AppConfig2
import unnamed.AppGlobal
import unnamed.CoinCallback
import unnamed.CoinRepository
import unnamed.DisplayUtil
import unnamed.QrCodeGenerator
import unnamed.ShareCoinResult
import unnamed.ShareIntentBuilder
import unnamed.ShareStatistics
import unnamed.ToastUtils

class SharePopup(ctx: Context) : BottomPopupView(ctx) {
    /**
     * Snapshot of share_ly; stays null until the layout pass after the QR is set, or until the
     * save button captures it on demand.
     */
    var shareBitmap: Bitmap? = null
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mSpannable: SpannableString
    /**
     * Holds the full QR link, set from the background coroutine; unlike the copied text, it
     * carries the fragment after "/#".
     */
    var shareUrl: String? = null

    /**
     * Holds the saving function; saveImage calls it with the context, bitmap and file name.
     */
    private var imageSaver: ((Context, Bitmap, String) -> Unit)? = ShareIntentBuilder::savePicture


    /**
     * Requests the share-coin reward; responseType makes the repository parse the body as
     * ShareCoinResult through ShareCoinTypeToken.
     */
    private fun getShareCoin() {
        Timber.d("getShareCoin")
        CoinRepository.fetchCoinInfo(object : CoinCallback<ShareCoinResult> {
            override fun onError(code: Int, msg: String?) {
                Timber.d("onError: $code $msg")
                try {
                    // The toast joins the coin label, the error label and the server message; a
                    // failure while showing it is only logged.
                    ToastUtils.showError(context.getString(R.string.app_share_coin) + context.getString(R.string.error_msg) + ":" + msg)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            override fun onSuccess(t: ShareCoinResult?) {
                try {
                    ToastUtils.showToast(context.getString(R.string.app_share_coin) + t?.value)
                    // The amount is converted to Int before being stored as the balance; a null
                    // result or amount leaves the stored balance untouched.
                    t?.amount?.let { AppConfig2.setCoinBalance(it.toInt()) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            override fun responseType(): Type {
                return ShareCoinTypeToken().type
            }
        })

    }

    private fun saveImage(context: Context, bitmap: Bitmap, name: String) {
        imageSaver!!(context, bitmap, name)
    }

    override fun onCreate() {
        // Hides the coin link row when the VIP feature flag is off.
        if (!AppGlobal.appBaseConfig.isVipFunction) {
            findViewById<View>(R.id.tv_coin_url).visibility = View.GONE
        }
        val loginButton = findViewById<Button>(R.id.shareLogin)
        // 禁用按钮
        loginButton.isEnabled = false
        // lifecycleScope cancels this coroutine if the popup's lifecycle is destroyed before the
        // QR is ready.
        lifecycleScope.launch {
            // 执行耗时操作
            withContext(Dispatchers.Default) {
                // 异步生成二维码
                val shareUrl = buildString {
                    append(AppConfig2.getShareBaseUrl(true))
                    // The device id goes in the ref query parameter; everything appended after
                    // "/#" forms the URL fragment.
                    append("?ref=")
                    append(DeviceUtils.getUniqueDeviceId())
                    append("/#")
                    append(context.getString(R.string.website_1))
                    append(context.getString(R.string.app_url).trim())
                    append("下载")
                }
                this@SharePopup.shareUrl = shareUrl
                // The QR side is 200dp in pixels, e.g. 600 px at density 3.
                val width = DisplayUtil.dp2px(context, 200f).toInt()
                val icon = ResourcesCompat.getDrawable(
                    resources,
                    R.mipmap.ic_launcher,
                    null
                )?.toBitmap()
                // The launcher icon, when the drawable resolves, is passed along with the link; a
                // missing drawable gives null.
                val qr = QrCodeGenerator.createQrCode(shareUrl, width, icon)
                // Views may only be changed on the main thread, so the buttons and image are
                // updated after switching back.
                withContext(Dispatchers.Main) {
                    // 更新UI
                    loginButton.isEnabled = true
                    findViewById<Button>(R.id.shareText).isEnabled = true
                    findViewById<ImageView>(R.id.app_scan_view).setImageDrawable(
                        BitmapDrawable(
                            resources,
                            qr
                        )
                    )
                    // Captured on the main thread once the layout holds the QR image.
                    findViewById<View>(R.id.share_ly).doOnLayout { shareLayout ->
                        shareBitmap = captureView(shareLayout)
                    }
                }
            }
        }


        loginButton.setOnClickListener(object : NoDoubleClickListener {
            override fun onNoDoubleClick(v: View) {
                // The layout may not have been captured yet, so it is captured here instead.
                if (shareBitmap == null) {
                    // The button is enabled in the same main-thread block that sets the QR image,
                    // so a capture here already includes it.
                    val shareLayout = findViewById<View>(R.id.share_ly)
                    shareBitmap = captureView(shareLayout)
                }
                // 保存图片
                saveImage(context, shareBitmap!!, context.getString(R.string.app_name))
            }
        })
        //复制文案
        findViewById<Button>(R.id.shareText).setOnClickListener(object : NoDoubleClickListener {
            override fun onNoDoubleClick(v: View) {
                // Built from the formatted share_text with the bracketed app name, then the app
                // name and website inside 【】, the invitation code line, and the referral link
                // without the QR's fragment.
                val shareText = buildString {
                    append(
                        String.format(
                            context.getString(R.string.share_text),
                            "[${context.getString(R.string.app_name)}]"
                        )
                    )
                    append("【")
                    append(context.getString(R.string.app_name))
                    append("(")
                    append(context.getString(R.string.website))
                    append(AppConfig2.getWebsite())
                    append(")")
                    append(context.getString(R.string.is_a))
                    append(context.getString(R.string.app_info))
                    append("】")
                    append(context.getString(R.string.share_last_text))
                    append('\n')
                    append(context.getString(R.string.invitation))
                    append(": ")
                    append(AppConfig2.getInvitationCode())
                    append('\n')
                    append(AppConfig2.getShareBaseUrl(true))
                    append("?ref=")
                    append(DeviceUtils.getUniqueDeviceId())
                }
                val clip =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A plain-text clip with no label.
                val mClipData = ClipData.newPlainText(null, shareText)
                clip.setPrimaryClip(mClipData)
                ToastUtils.showToast(
                    context.getString(R.string.copy_share_text_success)
                )
                ShareStatistics.reportShare(4)
                // The popup closes once the text is on the clipboard and the share is reported.
                dismiss()
            }
        })

        // The website label followed by the configured website, shown in url_tv.
        val website = context.getString(R.string.website) + AppConfig2.getWebsite()

        mSpannable = SpannableString(website)
        // Colors only the character at index 7, since the end index 8 is exclusive;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
        mSpannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.bg_yellow_opacity_70
                )
            ), 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val urlView = findViewById<TextView>(R.id.url_tv)
        urlView.text = mSpannable
        // Reported each time onCreate runs for this popup.
        ShareStatistics.reportShow(0)
    }

    override fun getImplLayoutId(): Int {
        // XPopup inflates this layout, which supplies share_ly, url_tv, app_scan_view and both
        // buttons used in onCreate.
        return R.layout.share_bottom_popup
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * 截取 View 的截图
         */
        fun captureView(view: View): Bitmap {
            // The size comes from the view's current layout; createBitmap throws if either side is
            // zero, so the view must already be laid out.
            val bitmap =
                Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // Shifting by the negative scroll puts the visible part at 0,0; e.g. with scrollY 50,
            // content row 50 lands on bitmap row 0.
            canvas.translate((-view.scrollX).toFloat(), (-view.scrollY).toFloat())
            view.draw(canvas)
            return bitmap
        }
    }
}
