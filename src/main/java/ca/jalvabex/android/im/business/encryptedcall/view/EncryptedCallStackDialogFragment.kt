/*
 * Base dialog for the encrypted-call prompts, tying a ViewBinding, a view interface and a
 * presenter together through a fixed lifecycle. Callers show a dialog through showIfNotExist,
 * which stores the mobile entity and the country code list as arguments that the delegated
 * properties read back. Showing sets two DialogFragment flags by reflection, then commits with
 * state loss allowed. onCreateView asks the subclass for its binding. onViewCreated then builds
 * the presenter, attaches this fragment as its view, and runs initView before initData. onStart
 * sizes the window to 300 dp, makes it transparent and centered, and blocks cancellation.
 */
package ca.jalvabex.android.im.business.encryptedcall.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.common.IntentParcelableArrayListProperty
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.im.api.model.PersonRoleEnum
import ca.jalvabex.android.im.business.config.BusinessOptions
import ca.jalvabex.android.im.business.encryptedcall.model.CountryCodeItemModel
import ca.jalvabex.android.im.business.encryptedcall.model.EncryptedMobileDialogEntity
import ca.jalvabex.android.im.business.encryptedcall.presenter.BasePresenter
import ca.jalvabex.android.im.business.encryptedcall.presenter.IPresenter
import ca.jalvabex.android.im.business.encryptedcall.presenter.IView

/**
 *@description: 加密电话弹窗相关的Dialog基类
 **/
abstract class EncryptedCallStackDialogFragment<VB : ViewBinding, V : IView, P : BasePresenter<V>> :
    DialogFragment() {

    /**
     * Set in onCreateView. Reading it earlier, including through viewBinding, throws because the
     * property is lateinit.
     */
    lateinit var mViewBinding: VB

    /**
     * Set in onViewCreated before initView runs, so subclass click handlers can use it.
     */
    lateinit var mPresenter: P

    /**
     * Both are read from the fragment arguments written by showIfNotExist under the keys declared
     * in the companion.
     */
    val mobileEntity by IntentParcelableProperty<EncryptedMobileDialogEntity>(KEY_INTENT_DATA)
    val countryCodeList by IntentParcelableArrayListProperty<CountryCodeItemModel>(
        KEY_COUNTRY_CODE_LIST
    )
    /**
     * Evaluated once on first read, so a later role change does not switch the layout of an
     * existing dialog.
     */
    private val customerClient by lazy {
        BusinessOptions.personRoleEnum == PersonRoleEnum.CUSTOMER
    }

    fun isCustomerClient(): Boolean = customerClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialogStyle()
    }

    /**
     * 初始化Dialog样式
     */
    protected fun initDialogStyle() {}

    /**
     * 初始化 Dialog 属性
     * @param dialog
     */
    fun initDialogWindowAttributes(dialog: Dialog?) {
        val window: Window? = dialog?.window
        val attributes: WindowManager.LayoutParams? = dialog?.window?.attributes
        // 300 dp is converted to pixels for the current density, and the height follows the
        // content.
        attributes?.width = 300.dp2px()
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The modified parameters are assigned back to the window so the new size takes effect.
        dialog?.window?.attributes = attributes
        // The window background and decor are cleared so only the layout's own drawing shows
        // around the dialog content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.statusBarColor = Color.TRANSPARENT
        window?.setGravity(Gravity.CENTER)
        // With both flags off, neither an outside tap nor the back key closes the dialog; it
        // closes only when code calls dismiss.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog exists, so its window can be adjusted. This runs on every start,
        // so the settings are reapplied each time.
        initDialogWindowAttributes(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateView(inflater, container)
    }

    /**
     * 填充视图
     *
     * @param inflater
     * @param container
     * @return
     */
    private fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = createViewBinding(inflater, container)
        return mViewBinding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the presenter must exist before initView wires clicks that use it,
        // and initData runs last, once the views are set up.
        initPresenter()
        initView(this.view, savedInstanceState)
        initData(savedInstanceState)
    }

    /**
     * Init presenter Factory
     */
    @Suppress("UNCHECKED_CAST")
    private fun initPresenter() {
        mPresenter = createFactory().create().also {
            // This cast is unchecked, so the subclass must itself implement V. Otherwise the
            // mismatch surfaces only when the presenter uses its view.
            it.mView = this@EncryptedCallStackDialogFragment as V
        }
    }

    /**
     * Create a presenter Factory
     * @return Factory
     */
    protected abstract fun createFactory(): IPresenter.Factory<P>

    /**
     * 创建子类 ViewBinding
     *
     * @param inflater
     * @param container
     * @return
     */
    abstract fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图
     *
     * @param view
     * @param savedInstanceState
     */
    protected abstract fun initView(view: View?, savedInstanceState: Bundle?)

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    protected abstract fun initData(savedInstanceState: Bundle?)

    /**
     * 使用{@link show(FragmentManager manager, String tag)}显示DialogFragment
     * {@link showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag)}
     */
    @Deprecated(
        "use {@link show(FragmentManager manager, String tag)} display DialogFragment\n" +
                "      {@link showAllowingStateLoss(@NonNull FragmentManager manager, @Nullable String tag)} instead of"
    )
    override fun show(manager: FragmentManager, tag: String?) {
        // Returns silently once state is saved or the manager is destroyed, so nothing is shown
        // instead of throwing.
        if (manager.isStateSaved || manager.isDestroyed) {
            return
        }
        super.show(manager, tag)
    }

    fun showIfNotExist(
        fragmentManager: FragmentManager,
        data: EncryptedMobileDialogEntity,
        countryCodeList: List<CountryCodeItemModel>?
    ) {
        // A null list becomes an empty array, so an empty list is stored under the key rather than
        // no entry.
        val parcelables: Array<out Parcelable> = countryCodeList?.toTypedArray() ?: arrayOf()
        val bundle = Bundle().apply {
            putParcelable(KEY_INTENT_DATA, data)
            putParcelableArrayList(KEY_COUNTRY_CODE_LIST, arrayListOf(*parcelables))
        }
        // Arguments must be attached before the transaction adds the fragment.
        this.arguments = bundle
        // Uses the subclass tag, for example encrypted_call_prompt_dialog_fragment for the prompt.
        showAllowingStateLoss(fragmentManager, getFragmentTag())
    }

    /**
     * Fix java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
     *
     * @param manager DialogFragment.show(manager, tag)
     * @param tag     DialogFragment -> tag
     */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // These are private DialogFragment fields that show() itself sets. They are written here
        // because this path commits the transaction directly instead of calling show().
        setBooleanFiled("mDismissed", false)
        setBooleanFiled("mShownByMe", true)
        manager.beginTransaction().apply {
            this.add(this@EncryptedCallStackDialogFragment, tag)
            // The add still goes through after onSaveInstanceState, but it is not part of the
            // saved state.
            commitAllowingStateLoss()
        }
    }

    /**
     * Fix java.lang.IllegalStateException: Can not perform this action after onSaveInstanceState
     *
     * @param manager DialogFragment.show(manager, tag)
     * @param tag     DialogFragment -> tag
     */
    fun showAllowingStateLoss(manager: FragmentManager, @IdRes layoutId: Int, tag: String?) {
        setBooleanFiled("mDismissed", false)
        setBooleanFiled("mShownByMe", true)
        manager.beginTransaction().apply {
            // Same as the overload above, except the fragment is added into the container with id
            // layoutId.
            this.add(layoutId, this@EncryptedCallStackDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    private fun setBooleanFiled(fieldName: String, value: Boolean) {
        try {
            // 反射设定其可改变
            val field = DialogFragment::class.java.getDeclaredField(fieldName)
            field.isAccessible = true
            // If the field is missing or cannot be written, the exception is only printed, and
            // showing continues without that flag.
            field.setBoolean(this, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun getFragmentTag(): String

    /**
     * These accessors expose the binding and presenter to subclasses. Both throw if read before
     * their lateinit backing fields are set.
     */
    val viewBinding: VB
        get() = mViewBinding

    val supportPresenter: P
        get() = mPresenter

    companion object {
        const val TAG = "EncryptedCallStackDialogFragment"

        /**
         * These keys are shared by the writer in showIfNotExist and the delegated readers above.
         * Renaming one side alone means the data is never read back.
         */
        const val KEY_INTENT_DATA = "KEY_INTENT_DATA"
        const val KEY_COUNTRY_CODE_LIST = "KEY_COUNTRY_CODE_LIST"
    }
}
