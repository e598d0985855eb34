/*
 * Shows a dialog with an order's masked phone number and lets the user call it through a number
 * fetched by OrderEncryptedCallMobilePresenter. createViewBinding picks one of two layouts, and
 * the lazy view fields below read the same views from whichever binding was built. initView wires
 * the buttons, and initData fills in the number from mobileEntity. Tapping the right button shows
 * a loading dialog and starts the query. The result comes back through
 * onQueryEncryptedCallMobileSuccess, which dismisses the dialog and starts the call, or
 * onQueryEncryptedCallMobileFailure, which keeps the dialog open and shows the error tip.
 */
package ca.jalvabex.android.im.business.encryptedcall.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.im.R
import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.model.ClientType
import ca.jalvabex.android.im.api.model.PersonRoleEnum
import ca.jalvabex.android.im.business.config.BusinessOptions
import ca.jalvabex.android.im.business.encryptedcall.EncryptedCallMobileDialogContact
import ca.jalvabex.android.im.business.encryptedcall.model.CountryCodeItemModel
import ca.jalvabex.android.im.business.encryptedcall.model.EncryptedMobileDialogEntity
import ca.jalvabex.android.im.business.encryptedcall.presenter.IPresenter
import ca.jalvabex.android.im.business.encryptedcall.presenter.OrderEncryptedCallMobilePresenter
import ca.jalvabex.android.im.databinding.FtDelivererImOrderEncryptedCallDialogLayoutBinding
import ca.jalvabex.android.im.databinding.FtImOrderEncryptedCallDialogLayoutBinding
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import jalvabex.common.android.prompt.toast.FTToast

/**
 * 描述： 加密拨打电话弹框
 */
class EncryptedCallDialogFragment : EncryptedCallStackDialogFragment<ViewBinding, EncryptedCallMobileDialogContact.View, OrderEncryptedCallMobilePresenter>(),
    EncryptedCallMobileDialogContact.View {

    companion object {
        const val TAG = "EncryptedCallDialog"
        /**
         * 弹出弹框
         */
        fun showEncryptedCallDialog(
            fragmentManager: FragmentManager,
            mobileEntity: EncryptedMobileDialogEntity,
            countryCodeList: MutableList<CountryCodeItemModel>?
        ) {
            // A new instance is built on every call, and the entity and country code list go to
            // showIfNotExist, which decides whether it is actually shown.
            EncryptedCallDialogFragment().showIfNotExist(fragmentManager, mobileEntity, countryCodeList)
        }
    }

    /**
     * Built on first use because LoadingDialog needs requireContext(), which only works while the
     * fragment is attached. The first use is the right button's click.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext());
    }

    /**
     * The binding is always one of the two types inflated in createViewBinding, so the else branch
     * casts to the other one. Both layouts must define a view with this id, and any other binding
     * type would throw a ClassCastException. Each of these lazy fields resolves its view once and
     * then caches it.
     */
    private val llModifyMobile: LinearLayoutCompat by lazy {
        viewBinding.let {
            if (it is FtImOrderEncryptedCallDialogLayoutBinding) {
                it.llModifyMobile
            } else {
                (it as FtDelivererImOrderEncryptedCallDialogLayoutBinding).llModifyMobile
            }
        }
    }

    private val llEncryptedErrorTip: LinearLayoutCompat by lazy {
        viewBinding.let {
            if (it is FtImOrderEncryptedCallDialogLayoutBinding) {
                it.llEncryptedErrorTip
            } else {
                (it as FtDelivererImOrderEncryptedCallDialogLayoutBinding).llEncryptedErrorTip
            }
        }
    }

    private val leftTv: AppCompatTextView by lazy {
        viewBinding.let {
            if (it is FtImOrderEncryptedCallDialogLayoutBinding) {
                it.leftTv
            } else {
                (it as FtDelivererImOrderEncryptedCallDialogLayoutBinding).leftTv
            }
        }
    }

    private val rightTv: AppCompatTextView by lazy {
        viewBinding.let {
            if (it is FtImOrderEncryptedCallDialogLayoutBinding) {
                it.rightTv
            } else {
                (it as FtDelivererImOrderEncryptedCallDialogLayoutBinding).rightTv
            }
        }
    }

    private val tvUserMobile: AppCompatTextView by lazy {
        viewBinding.let {
            if (it is FtImOrderEncryptedCallDialogLayoutBinding) {
                it.tvUserMobile
            } else {
                (it as FtDelivererImOrderEncryptedCallDialogLayoutBinding).tvUserMobile
            }
        }
    }

    private val ivEncryptedCallTopImage: AppCompatImageView by lazy {
        viewBinding.let {
            if (it is FtImOrderEncryptedCallDialogLayoutBinding) {
                it.ivEncryptedCallTopImage
            } else {
                (it as FtDelivererImOrderEncryptedCallDialogLayoutBinding).ivEncryptedCallTopImage
            }
        }
    }

    /**
     * Gives the base class a factory, so a new OrderEncryptedCallMobilePresenter is created
     * whenever the base class asks for one.
     */
    override fun createFactory(): IPresenter.Factory<OrderEncryptedCallMobilePresenter> {
        return IPresenter.Factory {
            return@Factory OrderEncryptedCallMobilePresenter()
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // Dismisses this dialog first, then opens the modify-number dialog on the parent manager
        // with the same entity and list. If mobileEntity is null, it only dismisses.
        llModifyMobile.onNoDoubleClickListener {
            dismissAllowingStateLoss()
            mobileEntity?.let { mobileEntity ->
                EncryptedCallModifyMobileDialogFragment.showEncryptedCallModifyMobileDialog(parentFragmentManager, mobileEntity, countryCodeList)
            }
        }

        // Same pattern as above, but it opens the prompt dialog that explains the encrypted-call
        // error.
        llEncryptedErrorTip.onNoDoubleClickListener {
            dismissAllowingStateLoss()
            mobileEntity?.let { mobileEntity ->
                EncryptedCallPromptDialogFragment.show(parentFragmentManager, mobileEntity, countryCodeList)
            }
        }

        leftTv.onNoDoubleClickListener {
            dismissAllowingStateLoss()
        }

        rightTv.onNoDoubleClickListener {
            // The loading dialog stays up until one of the two query callbacks dismisses it.
            loadingDialog.show()
            // The role argument is "USER" for the CUSTOMER person role and "DELIVERER" for every
            // other role. The last two arguments are fixed at false and "ORIGINAL". Null entity
            // fields are passed through as null.
            supportPresenter.queryEncryptedCallMobile(
                mobileEntity?.orderSn,
                mobileEntity?.mobile,
                if (BusinessOptions.personRoleEnum == PersonRoleEnum.CUSTOMER) "USER" else "DELIVERER",
                mobileEntity?.mobileCountryCode,
                false,
                "ORIGINAL"
            )
        }
        // Evaluated once when the view is set up, from the SDK client type.
        ivEncryptedCallTopImage.visibility = if (isDisplayTopImage()) View.VISIBLE else View.GONE
    }

    override fun initData(savedInstanceState: Bundle?) {
        initData(mobileEntity)
    }

    private fun initData(mobileEntity: EncryptedMobileDialogEntity?) {
        // With no entity, the number text and tip keep whatever the layout inflated.
        if (mobileEntity == null) {
            return
        }

        // Joins the country code and masked number with a space; for example, "+1" and "***1234"
        // become "+1 ***1234".
        tvUserMobile.text = mobileEntity.mobileCountryCode + " " + mobileEntity.maskMobile

        // Only an explicit true shows the tip; null and false both hide it.
        llEncryptedErrorTip.visibility = if (mobileEntity.isEncryptedCallError == true) View.VISIBLE else View.GONE
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // This choice decides which cast the lazy view fields take.
        return if (isCustomerClient()) {
            FtImOrderEncryptedCallDialogLayoutBinding.inflate(inflater, container, false)
        } else {
            FtDelivererImOrderEncryptedCallDialogLayoutBinding.inflate(inflater, container, false)
        }
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * 查询出最新的加密电话号码
     */
    override fun onQueryEncryptedCallMobileSuccess(mobile: String) {
        // Closes the loading dialog and then this dialog, then asks the presenter to start the
        // call with the number that was returned.
        loadingDialog.dismiss()
        dismissAllowingStateLoss()
        supportPresenter.startCallMobile(requireContext(), mobile)
    }

    /**
     * 查询出最新的加密电话号码失败
     */
    override fun onQueryEncryptedCallMobileFailure(msg: String?) {
        loadingDialog.dismiss()
        // Sets the error flag on the shared entity, so initData shows the tip if this same entity
        // is shown again. The tip's visibility here is decided by canUseRealMobileCall instead.
        // The toast text is a fixed string resource.
        mobileEntity?.isEncryptedCallError = true
        llEncryptedErrorTip.visibility =
            if (mobileEntity?.canUseRealMobileCall == true) View.VISIBLE else View.GONE
        FTToast.showToast(
            requireContext(),
            ContextCompat.getString(requireContext(), R.string.order_encrypted_call_bind_error_toast)
        )
    }

    /**
     * 是否显示顶部图片
     * SPEED_UP 客户端不显示
     */
    private fun isDisplayTopImage(): Boolean {
        // Hides the top image only when the SDK's clientType equals the SPEED_UP client type
        // value.
        return FTIMSDKManager.getInstance().clientType != ClientType.SPEED_UP.clientType
    }

}
