/*
 * Shows a fixed-size dialog built from an app-link address, a target link and a deep-link flag,
 * then either closes or routes the user elsewhere. showDialog packs the three values into the
 * fragment arguments, and the delegated properties read them back under the same keys. initView
 * fills the title with the city and wires both buttons. The right button asks the presenter for a
 * search config at the address's coordinates. The presenter reports back through showLoading,
 * dismissLoading and onRequestSearchConfigSuccess, which closes the dialog and opens either the
 * main screen or the unopened page.
 */
package com.ca.jalvabex.customer.app.p_main.main.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.base.view.auto_v2.AutoRefreshDelegateManager
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.android.common.IntentParcelableProperty
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.homev2.view.UnOpenHomeActivity
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.p_main.main.contact.AppLinksChangeAddressContact
import com.ca.jalvabex.customer.app.p_main.main.presenter.AppLinksChangeAddressPresenter
import com.ca.jalvabex.customer.databinding.DialogFragmentChangeAddressLayoutBinding
import com.ca.jalvabex.customer.manager.AppLinkAddress

class AppLinksChangeAddressDialogFragment : KTXSupportBaseDialogFragment<DialogFragmentChangeAddressLayoutBinding, AppLinksChangeAddressPresenter>(), AppLinksChangeAddressContact.View {

    companion object {
        /**
         * 展示修改地址的弹窗
         *
         * @param ftLink 目标跳转链接
         * @param isDeepLink 链接是否是深度（deep link）链接
         */
        fun showDialog(fragmentManager: FragmentManager,
                       appLinkAddress: AppLinkAddress,
                       ftLink: String?,
                       isDeepLink: Boolean = false): AppLinksChangeAddressDialogFragment {
            val args = bundleOf(KEY_URL_LOCATION_DATA to appLinkAddress,
                KEY_LINK to ftLink,
                KEY_DEEP_LINK to isDeepLink)
            val dialogFragment = fragmentManager.fragmentFactory.instantiate(ClassLoader.getSystemClassLoader(),
                AppLinksChangeAddressDialogFragment::class.java.name).apply {
                arguments = args
            } as AppLinksChangeAddressDialogFragment
            dialogFragment.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            return dialogFragment
        }

        /**
         * Keys shared by showDialog and the property delegates below; renaming one side alone
         * leaves the matching property unset.
         */
        private const val FRAGMENT_TAG = "app_links_change_address_dialog_fragment"
        private const val KEY_URL_LOCATION_DATA = "key_url_location_data"
        private const val KEY_LINK = "key_link"
        private const val KEY_DEEP_LINK = "key_deep_link"
    }

    private val appLinkAddress by IntentParcelableProperty<AppLinkAddress>(key = KEY_URL_LOCATION_DATA)
    private val ftLink by IntentStringProperty(key = KEY_LINK)
    /**
     * Nullable, so a missing flag stays null; initView compares it with true, so null picks the
     * normal title.
     */
    private val isDeepLink: Boolean? by IntentBooleanProperty(key = KEY_DEEP_LINK)

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        val window = dialog?.window
        val lp = window?.attributes
        // The width is converted from 300 dp to pixels, and the height follows the content.
        lp?.width = 300.dp2px()
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window?.attributes = lp
        // Touching outside and the back key cannot close the dialog, so it closes only through the
        // left button or a successful search-config result.
        dialog?.setCanceledOnTouchOutside(false)
        isCancelable = false
        window?.setGravity(Gravity.CENTER)
        // Both the window and the decor view are made transparent so only the layout's own
        // background shows around the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.statusBarColor = Color.TRANSPARENT
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFragmentChangeAddressLayoutBinding {
        return DialogFragmentChangeAddressLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<AppLinksChangeAddressPresenter> {
        return IPresenter.Factory {
            AppLinksChangeAddressPresenter()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvLeft.onNoDoubleClickListener { dismissAllowingStateLoss() }
        // If no address was passed, the button does nothing. Otherwise the presenter gets a block
        // that calls location with the address's lat and lng.
        viewBinding.tvRight.onNoDoubleClickListener { appLinkAddress?.apply { supportPresenter.requestSearchConfig { location(lat, lng) } } }
        // The title is replaced only when the city is non-blank; otherwise tvContent keeps the
        // text from the layout. For example, a deep-link address with a non-blank city uses the
        // deep-link string with the city as its format argument.
        appLinkAddress?.city?.takeIf { it.isNotNullOrEmptyOrBlank() }?.apply {
            val stringResTmp = if (isDeepLink == true) R.string.app_link_change_address_deep_link_title else R.string.app_link_change_address_title
            viewBinding.tvContent.text = getString(stringResTmp, this)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    /**
     * The dialog is dismissed before navigation in both branches. inCity decides the target: true
     * opens the main screen, and false opens the unopened page.
     */
    override fun onRequestSearchConfigSuccess(searchConfigBean: SearchConfigBeanV2) {
        dismissAllowingStateLoss()
        if (searchConfigBean.inCity()) {
            skipToHomePage()
        } else {
            skipUnOpenPage()
        }
    }

    /**
     * 通知首页在可见时按新的搜索配置自动刷新
     */
    @Suppress("unused")
    private fun notifyHomePageAutoRefresh(searchConfigBean: SearchConfigBeanV2) {
        AutoRefreshDelegateManager.instance().dispatchRefreshWhenVisibleEvent("SEARCH_CONFIG_REFRESH",
            bundleOf("SEARCH_CONFIG_REFRESH" to searchConfigBean))
    }

    /**
     * 跳转到首页
     */
    private fun skipToHomePage() {
        // The link from the arguments, which may be null, goes into the main intent bean so the
        // main screen receives it under KEY_MAIN_INTENT_DATA.
        val intentData = MainIntentBean.changeHomeTabBarSkipLink(ftLink)
        JustRouter.getInstance()
            .withBundle(bundleOf("KEY_MAIN_INTENT_DATA" to intentData))
            .path("/app/skip/main_v2")
            .navigation(activity)
    }

    /**
     * 跳转到未开放页面
     */
    private fun skipUnOpenPage() {
        UnOpenHomeActivity.startUnOpenHomeActivity(requireContext())
    }
}
