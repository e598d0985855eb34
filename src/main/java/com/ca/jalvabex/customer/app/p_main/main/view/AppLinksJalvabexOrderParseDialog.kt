package com.ca.jalvabex.customer.app.p_main.main.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.databinding.DialogFragmentNfcUnlockingLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager

/**
 * Parses an app-links order link (a link to an order page of the restaurant's own site) into the
 * app's FT link and opens it; when the link's restaurant is in another city the app config is
 * loaded for that place first. It shares the NFC link dialog's layout: a waiting area while the
 * link is parsed, and an error area with the message and a confirm button.
 */
class AppLinksJalvabexOrderParseDialog : KTXSupportBaseDialogFragment<
    DialogFragmentNfcUnlockingLayoutBinding, AppLinksJalvabexOrderParseDialogPresenter>(),
    AppLinksJalvabexOrderParseDialogContact.View {

    companion object {
        private const val FRAGMENT_TAG = "app_links_jalvabex_order_parse_dialog"
        private const val KEY_LINK = "key_link"

        /**
         * Creates the dialog through the manager's fragment factory and passes the link as
         * arguments, so a recreated instance still has it; showAllowingStateLoss avoids an
         * exception after state has been saved.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            jalvabexOrderUrl: String?
        ): AppLinksJalvabexOrderParseDialog {
            val bundle = bundleOf(KEY_LINK to jalvabexOrderUrl)
            return (fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                AppLinksJalvabexOrderParseDialog::class.java.name
            ).apply { arguments = bundle } as AppLinksJalvabexOrderParseDialog)
                .also { it.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG) }
        }

    }

    /**
     * Read from the arguments under KEY_LINK; null when showDialog got null.
     */
    private val jalvabexOrderUrl by IntentStringProperty<AppLinksJalvabexOrderParseDialog>(KEY_LINK)

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        dialog?.window?.let { window ->
            //设置宽度和大小
            window.attributes = window.attributes.apply {
                width = 300.dp2px()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
        }
        //点击取消窗体不消失
        dialog?.setCanceledOnTouchOutside(false)
        /*
        键盘事件返回false不会关闭对话框
        onBackPressed()  keyCode == KeyEvent.KEYCODE_BACK -> 父类的 isCancelable = false
         */
        isCancelable = false
        dialog?.window?.apply {
            //设置显示位置为中间
            setGravity(android.view.Gravity.CENTER)
            //将窗口的背景色设置为透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //直接将decorView背景颜色设置透明色
            decorView.setBackgroundColor(0x00000000)
            //状态栏透明
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogFragmentNfcUnlockingLayoutBinding.inflate(inflater,container,false)

    override fun createFactory(): IPresenter.Factory<AppLinksJalvabexOrderParseDialogPresenter> {
        return IPresenter.Factory { AppLinksJalvabexOrderParseDialogPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvConfirm.onNoDoubleClickListener {
            dismissDialog()
        }
    }

    /**
     * A null link sends no request, so the dialog keeps its first layout until confirm is tapped.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //解析订单链接
        jalvabexOrderUrl?.run { supportPresenter.queryJalvabexOrderLinkParseData(this) }
    }

    /**
     * Hides the animation layout and shows the error layout with the message in its place.
     */
    override fun showErrorPrompt(msg: String) {
        viewBinding.llNfcUnlockingRewardAnimLayout.visibility = View.GONE
        viewBinding.llNfcUnlockingRewardErrorLayout.visibility = View.VISIBLE
        viewBinding.tvContent.text = msg
    }

    override fun showNetworkErrorPrompt() {
        showErrorPrompt(getString(R.string.common_char_sequence_network_unstable))
    }

    override fun skipToPage(ftLink: String) {
        LinkSkipActivityManager.skipActivity(context, ftLink)
        dismissDialog()
    }

    /**
     * requireContext throws if the fragment is no longer attached.
     */
    override fun skipUnOpenPage() {
        //打开未营业页面
        UnOpenHomeActivity.startUnOpenHomeActivity(requireContext())
        dismissDialog()
    }

    override fun onRequestSearchConfigSuccess(ftLink: String, searchConfigBean: SearchConfigBeanV2) {
        skipToHomePage(ftLink)
        dismissDialog()
    }

    /**
     * Guarded so repeated calls, or calls after the fragment is hidden or removed, do nothing.
     */
    private fun dismissDialog() {
        if (isAdded && isVisible){
            dismissAllowingStateLoss()
        }
    }

    //跳转到首页
    private fun skipToHomePage(ftLink:String){
        val bundle = Bundle()
        // This key and the route path must match what the main page reads.
        bundle.putParcelable("KEY_MAIN_INTENT_DATA", MainIntentBean.changeHomeTabBarSkipLink(ftLink))
        JustRouter.getInstance()
            .withBundle(bundle)
            .path("/app/skip/main_v2")
            .navigation(activity)
    }

}
