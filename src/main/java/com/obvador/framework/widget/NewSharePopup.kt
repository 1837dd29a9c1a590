/*
 * Shows a bottom share popup that offers two ways to share the app: an image or plain text. The
 * image is a snapshot of a layout holding a QR code of a referral URL; the text is copied to the
 * clipboard and sent through the system chooser. onCreate fills the labels and disables the image
 * button. A coroutine then builds the URL and QR code off the main thread, and on the main thread
 * it enables the buttons, shows the QR image and captures the layout into shareBitmap. An image
 * share reuses that bitmap, reports statistics and, when the VIP function is on, asks
 * CoinRepository for a reward whose callback toasts and stores the coin balance.
 */
package com.obvador.framework.widget

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.reflect.TypeToken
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

class NewSharePopup : BottomPopupView {
    /**
     * Replaced by the referral URL built in onCreate's coroutine, so a constructor value does not
     * survive once that runs.
     */
    private var shareUrl: String? = null
    private var shareSource: Int = 0
    /**
     * Null until the layout capture in onCreate or the first image-share click fills it; once set,
     * later clicks reuse the same bitmap.
     */
    var shareBitmap: Bitmap? = null
    /**
     * Passed as the text that goes with the shared image.
     */
    private var shareContent: String? = null

    /**
     * With this constructor shareUrl and shareContent stay null and shareSource is 0.
     */
    constructor(ctx: Context) : super(ctx)
    constructor(
        context: Context,
        shareUrl: String?,
        shareSource: Int,
        content: String?,
    ) : super(context) {
        this.shareUrl = shareUrl
        this.shareSource = shareSource
        this.shareContent = content
    }


    companion object {
        private const val DEFAULT_FLAG = 0

        /**
         * Allocates an ARGB_8888 bitmap sized to the view's current width and height and draws the
         * view into it; the popup argument is not read. The view must already be laid out, because
         * Bitmap.createBitmap throws for a width or height of 0.
         */
        private fun captureView(popup: NewSharePopup, view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // 考虑到 scrollX 和 scrollY
            canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
            // 绘制视图内容
            view.draw(canvas)
            return bitmap
        }

        /**
         * 获取分享后积分
         */
        private fun triggerShareCoin(popup: NewSharePopup) {
            // Lets the click listener reach the private instance request through the companion.
            popup.getShareCoin()
        }
    }

    /**
     * 获取分享积分
     */
    private fun getShareCoin() {
        // 异步请求服务器 判断状态
        CoinRepository.fetchCoinInfo(object : CoinCallback<ShareCoinResult> {
            // Errors from building or showing the toast are only logged, so a failed reward
            // request never breaks the share flow.
            override fun onError(i: Int, s: String) {
                Timber.e(s)
                // 失败了
                try {
                    ToastUtils.showError(context.getString(R.string.app_share_coin) + context.getString(R.string.error_msg) + ":" + s)
                } catch (e: Exception) {
                    Timber.e(e)
                }

                return
            }

            // When an amount is present it replaces the stored coin balance after toInt; the
            // config is then refreshed if it reports being stale.
            override fun onSuccess(data: ShareCoinResult?) {
                try {
                    ToastUtils.showSuccess(
                        context.getString(R.string.app_share_coin) + data?.value
                    )
                    data?.amount?.let {
                        AppConfig2.setCoinBalance(it.toInt())
                    }
                    if (AppConfig2.needsRefresh()) {
                        AppConfig2.refresh()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            // Tells the repository to deserialize the response into ShareCoinResult through a Gson
            // TypeToken.
            override fun responseType(): Type {
                return object : TypeToken<ShareCoinResult>() {}.type
            }

        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.new_share_bottom_popup
    }


    @Suppress("ConstantConditionIf")
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        // Uses the same flag that gates the reward request in the image-share click.
        if (!AppGlobal.appBaseConfig.isVipFunction) {
            findViewById<View>(R.id.tv_coin_url).visibility = View.GONE
        }

        findViewById<TextView>(R.id.shareTitle).text = AppConfig2.getShareTitle()
        findViewById<TextView>(R.id.shareInfo).text = AppConfig2.getShareInfo()
        // Kept disabled until the QR code is set, so an image share cannot capture the layout
        // without it.
        findViewById<Button>(R.id.shareLogin).isEnabled = false

        // 启动协程
        lifecycleScope.launch {
            // URL building, launcher-icon decoding and QR generation run on IO; lifecycleScope
            // ties the coroutine to the popup's lifecycle.
            withContext(Dispatchers.IO) {
                val appConfig = AppConfig2.getShareBaseUrl(true)
                // A Play Store link is used unchanged; any other base B becomes B?ref=ID/#
                // followed by two string resources and a fixed suffix, where ID is the device id.
                val tempUrl = if (appConfig.contains("play.google.com")) {
                    appConfig
                } else {
                    appConfig + "?ref=" + DeviceUtils.getUniqueDeviceId() + "/#" + context.getString(R.string.website_1) + context.getString(
                        R.string.app_url
                    ).trim() + "下载"
                }
                shareUrl =
                    tempUrl
                val content = shareUrl
                // The QR code is a 200 dp square in pixels; the logo bitmap is null if the
                // launcher drawable cannot be loaded.
                val size = DisplayUtil.dp2px(context, 200f).toInt()
                val logoDrawable = ResourcesCompat.getDrawable(resources, R.mipmap.ic_launcher, null)
                val logoBitmap = logoDrawable?.toBitmap()
                // 生成二维码
                val qrBitmap: Bitmap? = QrCodeGenerator.createQrCode(
                    content, size, logoBitmap
                )

                // View changes happen only on the main dispatcher.
                withContext(Dispatchers.Main) {
                    findViewById<Button>(R.id.shareLogin).isEnabled = true
                    findViewById<Button>(R.id.shareText).isEnabled = true
                    findViewById<ImageView>(R.id.app_scan_view).setImageDrawable(
                        BitmapDrawable(
                            this@NewSharePopup.resources, qrBitmap
                        )
                    )
                    // The same Play Store test as above decides whether the URL line is hidden or
                    // shows the website.
                    if (appConfig.contains("play.google.com")) {
                        findViewById<TextView>(R.id.url_tv).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.url_tv).text = AppGlobal.appBaseConfig.getWebsite()
                    }
                    // Captured on the main thread once the layout holds the QR image and the URL
                    // text set above.
                    findViewById<View>(R.id.share_ly).doOnLayout {
                        // doOnLayout runs at once if the view is already laid out with no pending
                        // layout, otherwise after the next layout.
                        shareBitmap = captureView(this@NewSharePopup, it)
                    }
                }
            }
        }

        findViewById<Button>(R.id.shareLogin).setOnClickListener(object :
            NoDoubleClickListener {
            override fun onNoDoubleClick(v: View?) {
                // 分享图片
                if (shareBitmap == null) {
                    findViewById<View>(R.id.share_ly).let {
                        shareBitmap = captureView(this@NewSharePopup, it)
                    }
                }
                context.startActivity(
                    ShareIntentBuilder(context).buildImageShareIntent(
                        shareBitmap!!, context.getString(R.string.app_name), shareContent!!
                    )
                )
                // The image share does not dismiss the popup, unlike the text share.
                ShareStatistics.reportShare(this@NewSharePopup.shareSource)
                if (AppGlobal.appBaseConfig.isVipFunction) {
                    /**
                     * 分享成功后增加积分
                     */
                    triggerShareCoin(this@NewSharePopup)
                }
            }
        })

        // 分享文本
        findViewById<Button>(R.id.shareText).setOnClickListener(object : NoDoubleClickListener {
            override fun onNoDoubleClick(v: View?) {
                // Refreshes the config before getText reads from AppConfig2.
                if (AppConfig2.needsRefresh()) {
                    AppConfig2.refresh()
                }
                val content = getText(
                    DEFAULT_FLAG
                )
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, content)
                // The clipboard copy and its toast happen before the chooser, so the text stays
                // copied even if starting the share fails.
                clipboard.setPrimaryClip(clip)
                ToastUtils.showSuccess(context.getString(R.string.copy_share_text_success))
                try {
                    // 使用系统分享 获取分享文本
                    val share = Intent()
                    share.action = Intent.ACTION_SEND
                    share.putExtra(Intent.EXTRA_TEXT, content)
                    share.type = "text/plain"
                    val chooser: Intent = Intent.createChooser(share, null)
                    context.startActivity(chooser)
                    // Reported only when the chooser started without throwing.
                    ShareStatistics.reportShare(shareSource)
                } catch (e: Exception) {
                    Timber.e(e)
                }
                // Runs whether or not the chooser started, and then the popup closes.
                ShareStatistics.reportShare(4)
                dismiss()
            }
        })

        findViewById<TextView>(R.id.inv_tv).text =
            context.getString(R.string.invitation) + ": " + AppConfig2.getInvitationCode()

        // Reported once each time onCreate runs.
        ShareStatistics.reportShow(shareSource)
    }

    /**
     * The result is title, info, app name and website in 【】, the closing text, then an
     * invitation-code line and the share URL with "?ref=" and the device id on the last line (a
     * Play Store link as it is, as in onCreate).
     */
    private fun getText(flag: Int): String {
        // The pieces are joined without separators except the two newlines before the invitation
        // line and the URL line.
        return "" + AppConfig2.getShareTitle() + AppConfig2.getShareInfo() + "【" + context.getString(R.string.app_name) + context.getString(
            R.string.website
        ) + "(" + AppConfig2.getWebsite() + ")" + "】" + context.getString(R.string.share_last_text) + '\n' + context.getString(
            R.string.invitation
        ) + ": " + AppConfig2.getInvitationCode() + "\n" + AppConfig2.getShareBaseUrl(true).let {
            // A base B becomes B?ref=ID, with none of the /# suffix that onCreate adds to the QR
            // URL.
            if (it.contains("play.google.com")) it else it + "?ref=" + DeviceUtils.getUniqueDeviceId()
        }
    }


}
