/*
 * Shows a bottom-sheet style share dialog that reads a ShareModel from its arguments, lists its
 * items in a grid and turns a tapped item into a share request. showShareDialog stores the model
 * in the arguments and then adds the fragment through a transaction that tolerates state loss.
 * initView builds the header and grid, applying any styling from FTSharePlatform.dialogConfig. A
 * tap goes through dealShareItem, which either hands the item to the listener or picks a request
 * builder by platform and shareType. That builder's result callbacks report success, failure and
 * completion to the listener, and completion may close the dialog.
 */
package com.jalvabex.ca.share

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.jalvabex.ca.share.core.ShareRequestBuilder
import com.jalvabex.ca.share.core.ShareRequestManager
import com.jalvabex.ca.share.core.copy.CopyShareData
import com.jalvabex.ca.share.core.download.DownLoadImageData
import com.jalvabex.ca.share.core.download.MultiDownLoadImageData
import com.jalvabex.ca.share.core.messenger.MessengerShareData
import com.jalvabex.ca.share.core.sms.SMSShareData
import com.jalvabex.ca.share.core.system.SystemShareData
import com.jalvabex.ca.share.core.wechat.WxLaunchMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareData
import com.jalvabex.ca.share.core.wechat.WxShareImageData
import com.jalvabex.ca.share.core.wechat.WxShareMiniProgramData
import com.jalvabex.ca.share.core.wechat.WxShareMusicData
import com.jalvabex.ca.share.core.wechat.WxShareTextData
import com.jalvabex.ca.share.core.wechat.WxShareVideoData
import com.jalvabex.ca.share.core.wechat.WxShareWebPageData
import com.jalvabex.ca.share.core.whatsapp.WhatsAppShareData
import com.jalvabex.ca.share.core.xhs.XhsShareData
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.model.ShareModel
import com.jalvabex.ca.share.model.ShareResult
import com.jalvabex.ca.share.ui.ShareDialogAdapter

class FTShareDialog : DialogFragment() {

    companion object {

        /**
         * Bundle key under which showShareDialog stores the ShareModel and from which model reads
         * it back.
         */
        const val DATA_KEY = "data"
        private const val FRAGMENT_TAG = "share_dialog"
        /**
         * Column count used when the item list is empty or has more than three entries.
         */
        private const val MAX_COUNT = 4
    }

    /**
     * Optional; every callback on it is null-safe, so a dialog without a listener still shares but
     * reports nothing.
     */
    private var listener: OnShareItemClickListener? = null

    private var dismissListener: OnShareDialogDismissListener? = null

    /**
     * Lazy, so it is resolved on first use in initView and never re-read; arguments must already
     * hold the model by then, which showShareDialog ensures by setting them before the fragment is
     * added.
     */
    private val model: ShareModel? by lazy {
        // From API 33 the typed getParcelable overload is used; older versions use the untyped
        // call plus a safe cast, so a value of another type yields null.
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(DATA_KEY, ShareModel::class.java)
        } else {
            @Suppress("DEPRECATION") (arguments?.getParcelable(DATA_KEY) as? ShareModel)
        }
    }

    fun showShareDialog(
        fragmentManager: FragmentManager,
        shareModel: ShareModel?,
        tag: String? = FRAGMENT_TAG,
        layoutId: Int = 0
    ) {
        // A null shareModel is allowed; the dialog then shows empty text and an empty grid.
        arguments = bundleOf(DATA_KEY to shareModel)
        showAllowingStateLoss(fragmentManager, tag, layoutId)
    }

    /**
     * 设置弹窗 dismiss 监听
     * @param listener OnShareDialogDismissListener
     */
    fun setOnShareDialogDismissListener(listener: OnShareDialogDismissListener) {
        this.dismissListener = listener
    }

    /**
     * 设置分享按钮点击事件监听
     * @param listener OnShareItemClickListener
     */
    fun setOnShareItemClickListener(listener: OnShareItemClickListener? = null) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.share_dialog, container, false)
        initView(view)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Pins the window to the bottom at full width with height wrapping the content, and clears
        // the window background and decor padding so the inflated layout's own background and
        // edges are what show.
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            val params = dialog.window!!.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes = params
            dialog.window!!.decorView.setPadding(0, 0, 0, 0)
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whether from the close icon, auto-close after sharing or any
        // other path that dismisses the dialog.
        dismissListener?.onDismiss()
    }

    private fun initView(view: View) {
        val ivClose = view.findViewById<ImageView>(R.id.share_close_iv)
        ivClose.setOnClickListener { dismissAllowingStateLoss() }

        val tvTitle = view.findViewById<TextView>(R.id.share_title_tv)
        tvTitle.text = model?.title
        val tvDesc = view.findViewById<TextView>(R.id.share_desc_tv)
        tvDesc.text = model?.desc
        // The description is hidden when it is null, empty or blank, so the header collapses to
        // just the title.
        tvDesc.visibility = if (model?.desc?.toString().isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE

        // Each style value is applied only when set; backgroundColor is applied after
        // backgroundRes, so if both are set the color replaces the resource.
        FTSharePlatform.dialogConfig?.run {
            titleColorInt?.let { tvTitle.setTextColor(it) }
            titleTextSize?.let { tvTitle.textSize = it }
            closeIconRes?.let { ivClose.setImageResource(it) }
            backgroundRes?.let { view.setBackgroundResource(it) }
            backgroundColor?.let { view.setBackgroundColor(it) }
            descColorInt?.let { tvDesc.setTextColor(it) }
            descTextSize?.let { tvDesc.textSize = it }
        }

        // A configured lineMaxItems overrides the count derived from the item list.
        val lineMaxItems = FTSharePlatform.dialogConfig?.lineMaxItems ?: getSpanCount()

        val rv = view.findViewById<RecyclerView>(R.id.share_rv)
        rv.layoutManager = GridLayoutManager(context, lineMaxItems)
        // A missing model or list gives an empty adapter rather than a null one.
        val shareDialogAdapter = ShareDialogAdapter(model?.dataList ?: ArrayList())
        shareDialogAdapter.setOnItemClickBlock {
            dealShareItem(it)
        }
        rv.adapter = shareDialogAdapter
    }

    /**
     * 获取需要显示横向个数
     * @return Int
     */
    private fun getSpanCount(): Int {
        // Caps the grid at MAX_COUNT columns: 2 items give 2 columns, 3 give 3, 5 give 4, and an
        // empty or null list also gives 4.
        if (model?.dataList != null && model?.dataList?.size!! > 0) {
            return if (model?.dataList?.size!! > 3) {
                MAX_COUNT
            } else {
                model?.dataList?.size!!
            }
        }
        return MAX_COUNT
    }

    /**
     * 处理分享项点击
     * @param data ShareItemBean
     */
    private fun dealShareItem(data: ShareItemBean) {
        // "custom" items never reach a share builder; only onShareIntercept fires, and the dialog
        // stays open unless the listener closes it.
        if (data.platform == "custom") {
            listener?.onShareIntercept(data)
        } else {
            listener?.onShareStart(data)
            // onShareStart fires before the builder is looked up, so an unsupported item reports a
            // start followed by onShareFail with the UNSUPPORT code.
            val shareRequestBuilder = getShareRequestBuilder(getShareRequestManager(), data)
            if (shareRequestBuilder != null) {
                shareRequestBuilder.share()
            } else {
                // This path attaches no result block, so onShareComplete is not called and the
                // dialog is not auto-closed.
                listener?.onShareFail(
                    data,
                    ShareResult.UNSUPPORT.code,
                    ShareResult.UNSUPPORT.msg
                )
            }
        }
    }

    /**
     * 获取 ShareRequestManager
     */
    private fun getShareRequestManager(): ShareRequestManager {
        // Passes this fragment to FTSharePlatform.with to obtain the ShareRequestManager each time
        // an item is tapped.
        return FTSharePlatform.with(this)
    }

    /**
     * 根据类型获取 ShareRequestBuilder
     * @param manager ShareRequestManager
     * @param item ShareItemBean
     */
    private fun getShareRequestBuilder(
        manager: ShareRequestManager,
        item: ShareItemBean
    ): ShareRequestBuilder<*>? {
        // Both WeChat platform names share one branch, so shareType alone picks the builder there;
        // an unknown platform or WeChat shareType gives null. Each cast expects item.data to match
        // the chosen builder, and a mismatched type throws instead of returning null.
        val builder = when (item.platform) {
            "wechat", "wechatFriend" -> {
                when (item.shareType) {
                    "text" -> manager.asWxText()
                        .withData(item.data as WxShareData<WxShareTextData>)
                    "webpage" -> manager.asWxWebPage()
                        .withData(item.data as WxShareData<WxShareWebPageData>)
                    "pic" -> manager.asWxPic()
                        .withData(item.data as WxShareData<WxShareImageData>)
                    "music" -> manager.asWxMusic()
                        .withData(item.data as WxShareData<WxShareMusicData>)
                    "video" -> manager.asWxVideo()
                        .withData(item.data as WxShareData<WxShareVideoData>)
                    "mini_share" -> manager.asWxMiniProgram()
                        .withData(item.data as WxShareData<WxShareMiniProgramData>)
                    "mini_launch" -> manager.launchWxMiniProgram()
                        .withData(item.data as WxLaunchMiniProgramData)
                    else -> null
                }
            }
            "copy" -> {
                manager.asCopy().withData(item.data as CopyShareData)
            }
            "messenger" -> {
                manager.asMessenger().withData(item.data as MessengerShareData)
            }
            "shareMore" -> {
                manager.asSystem().withData(item.data as SystemShareData)
            }
            "sms" -> {
                manager.asSms().withData(item.data as SMSShareData)
            }
            "whatsApp" -> {
                manager.asWhatsApp().withData(item.data as WhatsAppShareData)
            }
            "download" -> {
                manager.asDownload().withData(item.data as DownLoadImageData)
            }
            "downloadMulti" -> {
                manager.asMultiDownload().withData(item.data as MultiDownLoadImageData)
            }
            "xhsPost" -> {
                manager.asXhsPost().withData(item.data as XhsShareData)
            }
            else -> null
        }
        // Callbacks are attached only when a builder exists; null passes straight through so
        // dealShareItem can report the unsupported case.
        return builder?.setResultBlock({
            // success
            listener?.onShareSuccess(item)
        }, { _, code, msg ->
            // fail
            listener?.onShareFail(item, code, msg)
        }, {
            // complete
            listener?.onShareComplete(item)
            val config = FTSharePlatform.dialogConfig
            // With no dialog config the dialog closes after each completed share; with a config it
            // closes only when autoCloseDialog is true.
            if (config == null || config.autoCloseDialog) {
                dismissAllowingStateLoss()
            }
        })
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?, layoutId: Int = 0) {
        // Sets DialogFragment's shown and dismissed flags by hand before adding the fragment,
        // since this path bypasses show().
        setBooleanFiled("mDismissed", false)
        setBooleanFiled("mShownByMe", true)
        val ft = manager.beginTransaction()
        // With the default layoutId of 0 the fragment is added without a container view, as a
        // plain dialog.
        ft.add(layoutId, this, tag)
        // The commit is allowed after state saving, so the add can happen late in the host's
        // lifecycle instead of throwing.
        ft.commitAllowingStateLoss()
    }

    // 通过反射修改 DialogFragment 的私有状态字段
    private fun setBooleanFiled(fieldName: String, value: Boolean) {
        // Any lookup or access failure is only printed, so showAllowingStateLoss still adds the
        // fragment even if a flag could not be set.
        try {
            val field = DialogFragment::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            field.setBoolean(this, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
