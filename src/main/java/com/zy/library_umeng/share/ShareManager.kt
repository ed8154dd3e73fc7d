/*
 * Builds UMeng share payloads and sends them to a chosen platform, optionally through a
 * bottom-sheet picker. shareDialog shows the options from getShareOptions in a ShareOptionAdapter
 * grid. A tapped item with a platform goes through share, which casts the entity by
 * ShareContentType and calls shareText, shareLink or shareImage; an item with no platform runs a
 * local action instead. The build helpers create the UMImage, UMWeb and UMMin payloads that
 * callers put into entities or pass to shareMinApp. Most share calls report to one shared listener
 * that only logs.
 */
package com.zy.library_umeng.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.zy.library_umeng.R
import com.zy.library_umeng.SaveImageHelper
import com.zy.library_umeng.databinding.ShareDialogListBinding
import java.io.File

/**
 * 支持
 *  文本、链接、图片、小程序分享
 */
object ShareManager {
    /*
    字段说明
    ● title: 标题
    ● thumb： 缩略图
    ● description: 描述内容
    ● userName：小程序id
    ● path&webPageUrl：分享路径
     */

    /**
     * 分享弹窗
     */
    fun shareDialog(
        activity: Activity,
        shareContentType: ShareContentType,
        shareContentEntity: ShareContentEntity
    ) {
        val binding = ShareDialogListBinding.inflate(LayoutInflater.from(activity))
        val materialDialog = MaterialDialog(activity, BottomSheet(LayoutMode.WRAP_CONTENT))
        // The binding's root is the sheet content; scrollable lets a tall option list scroll
        // inside the wrap-content bottom sheet.
        materialDialog.customView(null, binding.root, scrollable = true, horizontalPadding = true)
        materialDialog.show()
        // Four columns per row: the IMAGE type yields five options, so four sit in the first row
        // and "保存到本地" wraps alone onto the second.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 4)
        val descendantAdapter = ShareOptionAdapter(getShareOptions(shareContentType))
        binding.recyclerView.adapter = descendantAdapter
        // Items without a SHARE_MEDIA are local actions keyed by their option string, while all
        // others are forwarded to share; either way the dialog closes after any tap, even when
        // nothing was done.
        descendantAdapter.setItemClickListener {
            when {
                // 保存本地
                it.shareMedia == null -> {
                    // Only "save_local" is recognised; a null-platform item with any other option
                    // string just closes the dialog.
                    when (it.option) {
                        "save_local" -> {
                            when (shareContentType) {
                                ShareContentType.IMAGE -> {
                                    // A safe cast, so an entity that does not match the IMAGE type
                                    // skips saving instead of throwing.
                                    val imageShareEntity =
                                        (shareContentEntity as? ImageShareEntity)
                                    if (imageShareEntity != null) {
                                        val bitmap = imageShareEntity.umImage.asBitmap()
                                        SaveImageHelper.saveBitmapPhoto(activity, bitmap)
                                    }
                                }

                                else -> {

                                }
                            }
                        }

                        else -> {}
                    }
                }
                // 分享
                else -> share(activity, it.shareMedia, shareContentType, shareContentEntity)
            }
            // 选择后消失
            materialDialog.dismiss()
        }
    }

    /**
     * 分享
     *
     * @param activity Activity?
     * @param shareMedia SHARE_MEDIA
     * @param shareContentType ShareContentType
     * @param shareContentEntity ShareContentEntity
     */
    fun share(
        activity: Activity?,
        shareMedia: SHARE_MEDIA,
        shareContentType: ShareContentType,
        shareContentEntity: ShareContentEntity
    ) {
        // The type must match the entity's class: these are hard casts, so passing LINK with a
        // TextShareEntity throws ClassCastException; types other than these three do nothing.
        when (shareContentType) {
            ShareContentType.TEXT -> {
                val textShareEntity = shareContentEntity as TextShareEntity
                shareText(activity, shareMedia, textShareEntity.message)
            }

            ShareContentType.LINK -> {
                val linkShareEntity = shareContentEntity as LinkShareEntity
                shareLink(activity, shareMedia, linkShareEntity.umWeb)
            }

            ShareContentType.IMAGE -> {
                val imageShareEntity = shareContentEntity as ImageShareEntity
                shareImage(
                    activity,
                    shareMedia,
                    imageShareEntity.message,
                    imageShareEntity.umImage,
                    imageShareEntity.mCompressStyle
                )
            }

            else -> {

            }
        }
    }

    /**
     * 分享文字
     *
     * @param activity Activity?
     * @param shareMedia SHARE_MEDIA
     * @param message String
     */
    fun shareText(activity: Activity?, shareMedia: SHARE_MEDIA, message: String) {
        // The share outcome only reaches umShareListener, which logs it; nothing is returned to
        // the caller.
        ShareAction(activity)
            .setPlatform(shareMedia)
            .withText(message)
            .setCallback(umShareListener)
            .share()
    }

    /**
     * 分享链接
     *
     */
    fun shareLink(activity: Activity?, shareMedia: SHARE_MEDIA, umWeb: UMWeb) {
        ShareAction(activity)
            .setPlatform(shareMedia)
            .withMedia(umWeb)
            .setCallback(umShareListener)
            .share()
    }

    /**
     * 分享图片
     *
     * @param activity Activity?
     * @param shareMedia SHARE_MEDIA
     * @param message String
     * @param umImage UMImage
     * @param mCompressStyle UMImage.CompressStyle
     */
    fun shareImage(
        activity: Activity?,
        shareMedia: SHARE_MEDIA,
        message: String,
        umImage: UMImage,
        mCompressStyle: UMImage.CompressStyle = UMImage.CompressStyle.SCALE
    ) {
        // 缩略图
        umImage.setThumb(umImage)
        // 图片质量压缩
        umImage.compressStyle = mCompressStyle
        // PNG格式会更清楚 但是JPEG占用更小的存储空间
        umImage.compressFormat = Bitmap.CompressFormat.PNG
        // 分享
        ShareAction(activity)
            .setPlatform(shareMedia)
            .withText(message)
            .withMedia(umImage)
            .share()
    }

    /**
     * Sends a mini-program card built by buildShareMinApp; with debug set, the global preview
     * switch is applied before the action is built.
     */
    fun shareMinApp(activity: Activity, shareMedia: SHARE_MEDIA, umMin: UMMin, debug: Boolean) {
        if (debug) {
            // 调试时分享预览版小程序
            Config.setMiniPreView()
        }
        ShareAction(activity)
            .withMedia(umMin)
            .setPlatform(shareMedia)
            .setCallback(umShareListener)
            .share()
    }

    /**
     * 分享结果回调
     */
    private val umShareListener = object : UMShareListener {
        // Every callback only logs the platform under the tag "TAG"; onError does not log the
        // Throwable.
        override fun onResult(p0: SHARE_MEDIA?) {
            Log.e("TAG", "onResult: $p0")
        }

        override fun onCancel(p0: SHARE_MEDIA?) {
            Log.e("TAG", "onCancel: $p0")
        }

        override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
            Log.e("TAG", "onError: $p0")
        }

        override fun onStart(p0: SHARE_MEDIA?) {
            Log.e("TAG", "onStart: $p0")
        }
    }


    /**
     *  webPageUrl：低版本微信中跳转的H5页面
     */
    fun buildShareMinApp(
        title: String,
        umImage: UMImage,
        desc: String,
        minAppId: String,
        path: String
    ): UMMin {
        // The constructor's web page URL is fixed here, so only title, thumbnail, description,
        // mini-program id and path vary with the arguments.
        val umMin = UMMin("https://www.baidu.com/")
        umMin.title = title
        umMin.setThumb(umImage)
        umMin.description = desc
        umMin.userName = minAppId
        umMin.path = path
        return umMin
    }

    /**
     *  5种图片
     *  imageUrl file resId bitmap byteArray
     *  只需要传一个即可
     */
    fun buildShareImage(
        context: Context,
        imageUrl: String? = null,
        file: File? = null,
        resId: Int? = null,
        bitmap: Bitmap? = null,
        byteArray: ByteArray? = null,
    ): UMImage {
        // The first non-null source wins in this order: URL, file, resource, bitmap, bytes;
        // passing both imageUrl and file uses the URL, and passing none falls back to the bundled
        // share_copy_link drawable.
        return when {
            imageUrl != null -> UMImage(context, imageUrl)
            file != null -> UMImage(context, file)
            resId != null -> UMImage(context, resId)
            bitmap != null -> UMImage(context, bitmap)
            byteArray != null -> UMImage(context, byteArray)
            else -> UMImage(context, R.drawable.share_copy_link)
        }
    }

    /**
     * Wraps a link with its title, thumbnail and description for shareLink or a LinkShareEntity.
     */
    fun buildShareWeb(
        url: String,
        title: String,
        thumb: UMImage,
        description: String
    ): UMWeb {
        val web = UMWeb(url)
        web.title = title
        web.setThumb(thumb)
        web.description = description
        return web
    }



    /**
     * 分享的选项
     */
    private fun getShareOptions(shareContentType: ShareContentType): MutableList<ShareOptionItem> {
        // A fresh list on each call, so appending the save option never leaks into later dialogs;
        // the four social platforms are always present.
        val shareOptionItems = mutableListOf(
            ShareOptionItem(SHARE_MEDIA.QQ, R.drawable.share_qq, "QQ"),
            ShareOptionItem(SHARE_MEDIA.QZONE, R.drawable.share_qz, "QQ空间"),
            ShareOptionItem(SHARE_MEDIA.WEIXIN, R.drawable.share_wx, "微信"),
            ShareOptionItem(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.share_wx_circle, "朋友圈"),
        )
        if (shareContentType == ShareContentType.IMAGE) {
            // The null platform together with the option "save_local" is the exact pair that
            // shareDialog's click handler checks before saving the bitmap.
            shareOptionItems.add(
                ShareOptionItem(
                    null,
                    R.mipmap.share_save_local,
                    "保存到本地",
                    "save_local"
                )
            )
        }
        return shareOptionItems
    }


}
