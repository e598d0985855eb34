/*
 * Runs the address create and edit form: the fragment fills a stack of card views from an optional
 * saved address, or from defaults, checks them, builds a SaveAddressRequest and hands it to
 * AddressDetailPresenter. The presenter answers through the AddressDetailContact.View overrides,
 * which report success, show prompts that resubmit the same request with one confirm flag set,
 * open the similar-address dialog or refresh the delivery option card. Building type changes come
 * back from BuildingTypeDialog through one result listener, which may fetch receiving ways again
 * and rebuild the building type cards. The host activity receives events through the set…Block
 * callbacks and sends map or search results in through setSearchAddress.
 */
package com.ca.jalvabex.address.create.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.CreateAddressDetailFragmentLayoutBinding
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.selectcountry.FTSelectCountryActivity
import ca.jalvabex.android.widgets.selectcountry.model.CountryCodeBean
import ca.jalvabex.common.anotation.CountryCodeEnum
import ca.jalvabex.common.anotation.formatCountryNumber
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.hideSoftKeyboard
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.setDynamicRoundCorner2
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionClickViewType
import ca.jalvabex.common.ui.deliveryoptions.DeliveryOptionsSelectedDialogFragment
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.address.create.getAppHomePageLatLng
import com.ca.jalvabex.address.create.contact.AddressDetailContact
import com.ca.jalvabex.address.create.delegate.AddressLocationDelegate
import com.ca.jalvabex.address.create.model.AddressExtraParams
import com.ca.jalvabex.address.create.model.BuildingTypeEnum
import com.ca.jalvabex.address.create.model.findBuildingType
import com.ca.jalvabex.address.create.presenter.AddressDetailPresenter
import com.ca.jalvabex.address.create.tracker.AddressCreateGioTracker
import com.ca.jalvabex.address.create.view.activity.AddressCreateActivity
import com.ca.jalvabex.address.create.view.dialog.BuildingTypeDialog
import com.ca.jalvabex.address.create.view.dialog.BuildingTypePromptDialog
import com.ca.jalvabex.address.create.view.widgets.AddressBuildingTypeModel
import com.ca.jalvabex.address.create.view.widgets.AddressBuildingTypeTitleModel
import com.ca.jalvabex.address.create.view.widgets.AddressCardView
import com.ca.jalvabex.address.create.view.widgets.AddressDeliveryOptionCardModel
import com.ca.jalvabex.address.create.view.widgets.AddressDeliveryOptionCardView
import com.ca.jalvabex.address.create.view.widgets.AddressDetailBuildingTypeCardView
import com.ca.jalvabex.address.create.view.widgets.AddressDetailLabelCardModel
import com.ca.jalvabex.address.create.view.widgets.AddressDetailNamePhoneView
import com.ca.jalvabex.address.create.view.widgets.AddressExtraModel
import com.ca.jalvabex.address.create.view.widgets.AddressNameMobileModel
import com.ca.jalvabex.address.create.view.widgets.isSuccess
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.address.AddressDefaultContactModel
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.request.SaveAddressRequest
import com.ca.jalvabex.model.address.request.saveAddressRequest
import com.ca.jalvabex.model.order.create.OrderDeliveryOptionModel
import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.map.model.LatLngCompat
import com.jalvabex.utils.phone.SoftKeyBoardListener
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 * Edit mode means a non-null modifyAddressModel read from the arguments. Without one, the cards
 * start from defaults: building type OTHER, no name or mobile, and the user's stored contact
 * country code.
 */
class AddressDetailFragment :
    KTXSupportBaseFragment<CreateAddressDetailFragmentLayoutBinding, AddressDetailPresenter>(),
    AddressDetailContact.View {

    /**
     * These four host callbacks are null until the matching setter runs. Every call site uses
     * ?.invoke, so an event that arrives before the host sets a block is dropped without error.
     */
    private var mOnAddressClickBlock: ((LatLngCompat) -> Unit)? = null
    /**
     * Every card's setOnDataChangedBlock forwards to this one block, so the host gets a single
     * stream of changes from all cards, each tagged with the card that changed.
     */
    private var mOnAddressDetailChangedBlock: ((AddressCardView) -> Unit)? = null
    private var mOnRecommendAddressClickBlock: ((AddressSearchModel) -> Unit)? = null
    /**
     * Receives true when the soft keyboard is reported shown and false when it is reported hidden.
     */
    private var mOnSoftKeyboardPreShowBlock: ((Boolean) -> Unit)? = null

    /**
     * Read from the "address" argument that createFragment writes. A non-null value turns on edit
     * mode and seeds every card during initData.
     */
    private var modifyAddressModel by IntentParcelableProperty<UserAddressModel>("address")

    /**
     * Supplies restaurantId, bulkSn, batchCode and shippingType to each freshly built save
     * request. When it is null, all four are passed as null.
     */
    private var extraParams by IntentParcelableProperty<AddressExtraParams>("extra_params")

    /**
     * Read once when the fragment is constructed. When true, initScrollView stretches the scroll
     * view over its whole parent.
     */
    private val isNeedHideMap: Boolean =
        AuditSwitchManager.getInstance().isHiddenMapView()

    /**
     * Set in initView and copied into every freshly built request. It therefore records when the
     * form view was created, not when the user submitted.
     */
    private var visitTime: Long? = null

    /**
     * Only setSearchAddress changes this. getResultSource turns it into the resultSource field of
     * a new request.
     */
    private var addressSource = AddressSource.EDIT_RESULT

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. The callback below runs only for RESULT_OK with a non-null Intent,
     * so a cancelled picker changes nothing.
     */
    private val userCountryNumberActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val resultCode = it.resultCode
            val data: Intent? = it.data
            if (resultCode == Activity.RESULT_OK && data != null) {
                // On API 33 and later this uses the typed getParcelableExtra overload. Older
                // releases fall back to the deprecated untyped call, which reads the same
                // "FT_INTENT_COUNTRY_DATA" key.
                val countryBean: CountryCodeBean? = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("FT_INTENT_COUNTRY_DATA", CountryCodeBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra("FT_INTENT_COUNTRY_DATA")
                }
                // If the extra is missing, the phone card is left as it was. Otherwise the code is
                // formatted with CountryCodeEnum.CA's number passed to formatCountryNumber, and
                // shown together with the country name.
                countryBean?.let {
                    viewBinding.addressNamePhoneView.updateMobileAndCountryCode(
                        countryBean.country_code.formatCountryNumber(CountryCodeEnum.CA.countryNumber),
                        countryBean.country_name
                    )
                }
            }
        }

    /**
     * Edit mode depends only on whether the "address" argument exists. The same flag picks the
     * success toast and is sent with the tracker events.
     */
    private fun isModifyAddressMode(): Boolean {
        return modifyAddressModel != null
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CreateAddressDetailFragmentLayoutBinding {
        return CreateAddressDetailFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<AddressDetailPresenter> {
        return IPresenter.Factory { AddressDetailPresenter() }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Taken first so that the time recorded in visitTime comes before any listener or card
        // setup.
        visitTime = System.currentTimeMillis()
        viewBinding.scrollView.setDynamicRoundCorner2(16f)
        // The dialog result listener is bound to viewLifecycleOwner, so it stops receiving results
        // when the view is destroyed and is registered again with each new view.
        initBuildingTypeResultListener()
        initKeyBoardListener()
        initRecommendAddressView()
        initScrollView()
    }

    /**
     * The order matters: initAddressDetailInfoView fills the address card before
     * initAutoShowBuildingTypeDialog may call requestReceivingWay. That call's default coordinates
     * come from getMapCenterLatLng, which reads the address card.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initAddressDetailInfoView()
        initAddressBuildingTypeTitleView()
        initAddressExtraInfoView()
        initAddressBuildingTypeFormView()
        initDeliveryOptionCardView()
        initAddressTagCardView()
        initAddressUserInfoView()
        initRecommendMobileView()
        initAutoShowBuildingTypeDialog()
    }

    /**
     * Acts only in edit mode; a new address gets no automatic dialog here. Three cases: a stored
     * type with a stored receiving way does nothing, a stored type without one fetches receiving
     * ways, and no stored type opens the building type dialog.
     */
    private fun initAutoShowBuildingTypeDialog() {
        // A BuildingTypeDialog already present in childFragmentManager, for example one restored
        // after recreation, stops a second one from being shown on top of it.
        val dialog = childFragmentManager.fragments
            .firstOrNull { it is BuildingTypeDialog } as? BuildingTypeDialog
        if (dialog != null) {
            // 已经存在 不能直接显示
            return
        }
        modifyAddressModel?.let {
            if (it.buildingType != null) {
                if (!it.getReceivingWayType().isNullOrEmptyOrBlank()) {
                    return
                }
                // 修改地址才走这里
                requestReceivingWay(it.buildingType)
            } else {
                // requestOnSameSelection is true, so even if the user confirms the preselected
                // type, the dialog is asked to report the choice as one that needs a new request.
                displayBuildingTypeSelectedDialog(null, true)
            }
        }
    }

    private fun initAddressDetailInfoView() {
        // The keyboard is hidden first. The host callback is then posted to the scroll view, so it
        // runs on a later main-thread message with the current map center from getMapCenterLatLng.
        viewBinding.addressInfoCardView.setAddressChangeListener {
            hideSoftKeyboard()
            viewBinding.scrollView.post {
                mOnAddressClickBlock?.invoke(getMapCenterLatLng())
            }
        }
        // Receives null in create mode. In edit mode it shows the stored address and coordinates,
        // which getMapCenterLatLng then reads.
        viewBinding.addressInfoCardView.updateViewWithData(modifyAddressModel)
        viewBinding.addressInfoCardView.setOnDataChangedBlock { addressCardView ->
            mOnAddressDetailChangedBlock?.invoke(addressCardView)
        }
    }

    /**
     * Lets the host open the address flow as if the user had tapped the card, so it goes through
     * the same change listener and the same hide-keyboard and post path.
     */
    fun clickAddressDetailInfoView() {
        viewBinding.addressInfoCardView.performClick()
    }

    private fun initAddressBuildingTypeTitleView() {
        val titleCardView = viewBinding.addressBuildingTypeTitleCardView
        titleCardView.setOnAddressBuildingTypeClickListener(object :
            AddressDetailBuildingTypeCardView.OnAddressBuildingTypeClickListener {
            // Reports the tracking event and then opens the dialog preselected with the tapped
            // type. The dialog is posted so that it opens after the keyboard hide request.
            override fun onBuildingTypeChanged(buildingTypeEnum: BuildingTypeEnum) {
                activity?.hideSoftKeyboard()
                AddressCreateGioTracker.reportChooseBuildingTypeClick(
                    isModifyAddressMode()
                )

                viewBinding.scrollView.post {
                    displayBuildingTypeSelectedDialog(buildingTypeEnum)
                }
            }

            override fun onBuildingTypePromptClick(buildingTypeEnum: BuildingTypeEnum) {
                activity?.hideSoftKeyboard()
                viewBinding.scrollView.post {
                    if (titleCardView.context != null) {
                        BuildingTypePromptDialog.showDialog(
                            childFragmentManager,
                            buildingTypeEnum
                        )
                    }
                }
            }
        })
        // The title card gets OTHER for a new address but the stored buildingType for an edit, and
        // that value may be null there. The content card below always falls back to OTHER instead.
        val buildingType = if (modifyAddressModel == null) {
            BuildingTypeEnum.OTHER.type
        } else {
            modifyAddressModel!!.buildingType
        }
        titleCardView.updateViewWithData(
            AddressBuildingTypeTitleModel(buildingType)
        )
        titleCardView.setOnDataChangedBlock { addressCardView ->
            mOnAddressDetailChangedBlock?.invoke(addressCardView)
        }
    }

    /**
     * The extra card gets data only in edit mode when the stored model says the extra should be
     * displayed. In every other case it receives null.
     */
    private fun initAddressExtraInfoView() {
        viewBinding.addressExtraCardView.updateViewWithData(
            if (modifyAddressModel != null && modifyAddressModel!!.isDisplayAddressExtra()) {
                AddressExtraModel(modifyAddressModel?.addressSupplement)
            } else {
                null
            }
        )
        viewBinding.addressExtraCardView.setOnDataChangedBlock { addressCardView ->
            mOnAddressDetailChangedBlock?.invoke(addressCardView)
        }
    }

    private fun initAddressBuildingTypeFormView() {
        val contentCardView = viewBinding.addressBuildingTypeContentCardView
        // Uses the same OTHER fallback for the model and for the data source. The last argument,
        // true, marks this data source as built for the stored model's own type.
        val buildingType = modifyAddressModel?.buildingType
            ?: BuildingTypeEnum.OTHER.type
        contentCardView.updateViewWithData(
            AddressBuildingTypeModel(
                buildingType,
                supportPresenter.getAddressBuildingTypeDataSource(
                    requireContext(),
                    modifyAddressModel?.buildingType ?: BuildingTypeEnum.OTHER.type,
                    modifyAddressModel,
                    true
                )
            )
        )
        contentCardView.setOnDataChangedBlock { addressCardView ->
            mOnAddressDetailChangedBlock?.invoke(addressCardView)
        }
    }

    private fun initDeliveryOptionCardView() {
        val deliveryOptionCardView = viewBinding.addressDeliveryOptionCardView
        deliveryOptionCardView.setOnAddressDeliveryOptionCardViewListener(object :
            AddressDeliveryOptionCardView.OnAddressDeliveryOptionCardViewListener {
            // A tap asks the presenter for receiving ways at the current map center, using the
            // title card's building type (OTHER when it is unset) and the currently selected
            // sub-option type. The presenter answers through displayDeliveryOptionDialog.
            override fun onDeliveryOptionCardClick(
                selectedOption: OrderDeliverySubOptionModel?,
                isNeedCallPhone: Boolean?,
                clickViewType: DeliveryOptionClickViewType
            ) {
                supportPresenter.getReceivingWayWithDisplayDialog(
                    getMapCenterLatLng().latitude,
                    getMapCenterLatLng().longitude,
                    viewBinding.addressBuildingTypeTitleCardView.getViewData()?.buildingType
                        ?: BuildingTypeEnum.OTHER.type,
                    selectedOption?.type,
                    clickViewType
                )
            }
        })
        // Gets null in create mode. In edit mode it is prefilled with the stored receiving way,
        // icon, call-up flag, note, note example and photos, with null photo entries dropped.
        deliveryOptionCardView.updateViewWithData(
            modifyAddressModel?.let {
                AddressDeliveryOptionCardModel(
                    OrderDeliverySubOptionModel(
                        it.getReceivingWayType(),
                        true,
                        it.getReceivingWayDesc()
                    ),
                    it.getReceivingIconUrl(),
                    it.isNeedCallUp(),
                    it.getAddressNote(),
                    it.addressNotesEg,
                    it.addressPhotos?.filterNotNull()
                )
            }
        )
        deliveryOptionCardView.setOnDataChangedBlock { addressCardView ->
            mOnAddressDetailChangedBlock?.invoke(addressCardView)
        }
    }

    private fun initAddressTagCardView() {
        val labelView = viewBinding.addressLabelView
        // The tag is null in create mode, so the label card starts with nothing selected.
        labelView.updateViewWithData(
            AddressDetailLabelCardModel(modifyAddressModel?.addressTag)
        )
        labelView.setOnDataChangedBlock { addressCardView ->
            mOnAddressDetailChangedBlock?.invoke(addressCardView)
        }
    }

    private fun initAddressUserInfoView() {
        val userView = viewBinding.addressNamePhoneView
        // A tap on the country code opens the country picker. The picked value is handled by
        // userCountryNumberActivityLauncher.
        userView.setOnCountryNumberClickBlock {
            startUserCountryNumberLauncher()
        }
        userView.setOnDataChangedBlock { addressCardView ->
            mOnAddressDetailChangedBlock?.invoke(addressCardView)
        }
        // Edit mode restores the name, mobile, country code, country name and gender. Create mode
        // leaves name and mobile empty and takes the country code and name from the stored user
        // contact info.
        userView.updateViewWithData(
            modifyAddressModel?.let {
                AddressNameMobileModel(
                    it.name,
                    it.mobile,
                    it.getMobileCountryCode().formatCountryNumber(CountryCodeEnum.CA.countryNumber),
                    it.getMobileCountryName(),
                    it.gender
                )
            } ?: run {
                AddressNameMobileModel(
                    null, null,
                    UserInfoHolder.getmInstance().userInfoContactMobileCountryCode.formatCountryNumber(),
                    UserInfoHolder.getmInstance().userInfoContactMobileCountryName
                )
            }
        )
        // Runs asynchronously. The presenter returns the default contact through
        // setAddressDefaultContact, which fills the recommended phone list.
        supportPresenter.queryDefaultAddressContact()
    }

    /**
     * Checks every AddressCardView that is a direct child of addressContentLayout. Each failing
     * card shows its error hint, only the first failing card is scrolled to, and submission
     * happens only when no card fails.
     */
    fun onSubmitAddressClick() {
        hideSoftKeyboard()
        AddressCreateGioTracker.reportSubmitAddressBtnClick(isModifyAddressMode())

        // Besides allowing the first scroll, this flag records whether any error was found. It
        // stays true only when every card passed, and that is the submit condition below.
        var scrollView = true
        viewBinding.addressContentLayout.children.forEach {
            if (it is AddressCardView) {
                it.checkCardInfo().let { result ->
                    if (!result.isSuccess()) {
                        it.showErrorHint()
                        if (scrollView) {
                            scrollToFirstErrorView(it)
                            scrollView = false
                        }
                    }
                }
            }
        }
        if (scrollView) {
            submitAddress()
        }
    }

    private fun scrollToFirstErrorView(view: View) {
        // The name and phone card scrolls to its bottom edge; every other card scrolls to its top
        // edge.
        if (view is AddressDetailNamePhoneView) {
            viewBinding.scrollView.smoothScrollTo(0, view.bottom)
        } else {
            viewBinding.scrollView.smoothScrollTo(0, view.top)
        }
    }

    fun getCheckAddressInfoResult(): Boolean {
        // Runs the same checks as onSubmitAddressClick but shows no hints and does not scroll. It
        // returns true when no card fails, including when the layout holds no cards.
        return viewBinding.addressContentLayout.children.firstOrNull { it is AddressCardView && !it.checkCardInfo().isSuccess() } == null
    }

    /**
     * Has two entry points. With request null, it builds a new request from the cards. With a
     * request handed back through a presenter callback, it resubmits that request after a prompt
     * with one confirm flag set. Only non-null flags are written onto the request.
     */
    private fun submitAddress(
        request: SaveAddressRequest? = null,
        addressConfirm: Boolean? = null,
        phoneConfirm: Boolean? = null,
        checkInRangeConfirm: Boolean? = null
    ) {
        val saveRequest = (request ?: saveAddressRequest {
            // The address card writes first, then each AddressCardView child in layout order,
            // before the order context and source fields are added.
            viewBinding.addressInfoCardView.buildSaveRequest(this)
            viewBinding.addressContentLayout.children
                .filterIsInstance<AddressCardView>()
                .forEach { it.buildSaveRequest(this) }
            restaurantId(extraParams?.restaurantId)
            bulkSn(extraParams?.bulkSn)
            batchCode(extraParams?.batchCode)
            shippingType(extraParams?.shippingType)
            visitTime(visitTime)
            resultSource(getResultSource())
        }).also {
            if (addressConfirm != null) {
                it.addressConfirm(addressConfirm)
            }
            if (phoneConfirm != null) {
                it.phoneConfirm(phoneConfirm)
            }
            if (checkInRangeConfirm != null) {
                it.checkInRangeConfirm(checkInRangeConfirm)
            }
        }
        supportPresenter.submitAddress(saveRequest)
    }

    /**
     * Only MAP_RESULT gets a suffix: its source text, then "_" and the action reported by
     * AddressCreateActivity. Every other source is sent as its plain source text.
     */
    private fun getResultSource() = when (addressSource) {
        AddressSource.MAP_RESULT -> {
            AddressSource.MAP_RESULT.source +
                    (addressCreateActivity?.getAddressMapLatLngAction()
                        ?.let { "_" + it.action })
        }
        else -> {
            addressSource.source
        }
    }

    private fun startUserCountryNumberLauncher() {
        val intent = Intent(context, FTSelectCountryActivity::class.java)
        userCountryNumberActivityLauncher.launch(intent)
    }

    /**
     * Returns early when the fragment is not attached, because childFragmentManager throws in that
     * state. Callers reach this from posted runnables and from setSearchAddress.
     */
    private fun displayBuildingTypeSelectedDialog(
        buildingTypeEnum: BuildingTypeEnum?,
        requestOnSameSelection: Boolean = false
    ) {
        if (!isAdded) {
            return
        }
        BuildingTypeDialog.showDialog(
            childFragmentManager,
            buildingTypeEnum,
            requestOnSameSelection
        )
    }

    /**
     * Makes two separate decisions. Receiving ways are fetched again when force is set or the type
     * changed, and the cards are rebuilt only when the type changed. For example, OTHER to OTHER
     * with force fetches only, and OTHER to another type without force does both.
     */
    private fun initBuildingTypeResultListener() {
        BuildingTypeDialog.setSelectionListener(
            childFragmentManager,
            viewLifecycleOwner
        ) { selected: BuildingTypeEnum?, previous: BuildingTypeEnum?, force : Boolean ->
            // An unknown type code comes back as null and changes nothing.
            if (selected == null) return@setSelectionListener
            if (force || selected != previous) {
                requestReceivingWay(selected.type)
            }
            if (previous != selected) {
                viewBinding.addressBuildingTypeTitleCardView.updateViewWithData(
                    AddressBuildingTypeTitleModel(selected.type)
                )
                // True only in edit mode when the selection matches the stored type. The stored
                // model is used as the prefill only while the address card reports no address
                // change; after a change the data source gets null.
                val isModifyType =
                    (modifyAddressModel?.buildingType != null && modifyAddressModel?.buildingType == selected.type)
                viewBinding.addressBuildingTypeContentCardView.updateViewWithData(
                    AddressBuildingTypeModel(
                        selected.type,
                        supportPresenter.getAddressBuildingTypeDataSource(
                            requireContext(),
                            selected.type,
                            if (!viewBinding.addressInfoCardView.isHasChangeAddress()) modifyAddressModel else null,
                            isModifyType
                        )
                    )
                )
            }
        }
    }

    /**
     * Called by the presenter after a delivery card tap. Null data shows nothing. The dialog is
     * prefilled with the card's current call-phone flag, notes and photos, and on confirm the
     * chosen option is cached in the presenter and the card is rebuilt.
     */
    override fun displayDeliveryOptionDialog(
        data: OrderDeliveryOptionModel?,
        clickViewType: DeliveryOptionClickViewType
    ) {
        data?.let { optionModel ->
            DeliveryOptionsSelectedDialogFragment.showDeliveryOptionSelectedDialog(
                parentFragmentManager,
                this,
                optionModel,
                viewBinding.addressInfoCardView.getAddressDisplayText(),
                viewBinding.addressDeliveryOptionCardView.isNeedCallPhone(),
                viewBinding.addressDeliveryOptionCardView.getAddressNotesText(),
                viewBinding.addressDeliveryOptionCardView.getAddressPhotos()?.toMutableList(),
                getString(R.string.address_detail_delivery_option_dialog_confirm_btn),
                clickViewType
            ) { option, subOption, isNeedCallPhone, note, photos ->
                supportPresenter.updateDeliveryOptionCacheData(option)
                viewBinding.addressDeliveryOptionCardView.updateViewWithData(
                    AddressDeliveryOptionCardModel(
                        subOption,
                        option?.findSelectedOptionGroup()?.logoUrl,
                        isNeedCallPhone,
                        note,
                        context?.let { subOption?.getInputHintText(requireContext()) },
                        photos
                    )
                )
            }
        }
    }

    /**
     * Only a non-empty mobile list updates the recommendation view; a null contact or an empty
     * list leaves it unchanged. Whether it is shown depends on mAddressPhoneEditOnFocusBlock.
     */
    override fun setAddressDefaultContact(defaultContact: AddressDefaultContactModel?) {
        defaultContact?.let {
            val recommendPhoneList = it.mobileInfos
            if (recommendPhoneList?.isNotEmpty() == true) {
                viewBinding.recommendPhoneView.updateViewWithData(recommendPhoneList)
            }
        }
    }

    override fun getLocationDelegate(): AddressLocationDelegate? {
        // Returns null when the fragment is hosted by any activity other than
        // AddressCreateActivity.
        return (activity as? AddressCreateActivity)?.mLocationDelegate
    }

    /**
     * Also reached from the similar-address dialog result. The toast depends on the mode. The
     * saved address goes back under "address", with result code 4375 when isOnlySaveAddress is
     * true and RESULT_OK otherwise, and then the activity finishes.
     */
    override fun onSaveAddressSuccess(address: UserAddressModel, isOnlySaveAddress: Boolean) {
        if (isModifyAddressMode()) {
            context?.showToast(R.string.address_detail_modify_address_success)
        } else {
            context?.showToast(R.string.address_detail_add_address_success)
        }
        val intent = Intent()
        intent.putExtra("address", address)
        if (isOnlySaveAddress) {
            activity?.setResult(4375, intent)
        } else {
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
    }

    /**
     * "Save" resubmits the same request with addressConfirm set to true. "Edit" only closes the
     * prompt so the user can change the fields.
     */
    override fun onAddressInfoError(request: SaveAddressRequest, msg: String) {
        PromptDialog.Builder().run {
            setTitle(getString(R.string.address_detail_dialog_title_text))
            setContent(msg)
            setRightButton(
                getString(R.string.address_detail_dialog_save_text)
            ) { _, dialog ->
                dialog.dismiss()
                submitAddress(request, addressConfirm = true)
            }
            setLeftButton(getString(R.string.address_detail_dialog_edit_text)) { _, dialog ->
                dialog.dismiss()
            }
            build(requireContext()).showDialog()
        }
    }

    /**
     * Same flow as onAddressInfoError, except that "Save" resubmits with phoneConfirm set to true.
     */
    override fun onUserMobileError(request: SaveAddressRequest, msg: String) {
        PromptDialog.Builder().run {
            setTitle(getString(R.string.address_detail_dialog_title_text))
            setContent(msg)
            setRightButton(
                getString(R.string.address_detail_dialog_save_text)
            ) { _, dialog ->
                dialog.dismiss()
                submitAddress(request, phoneConfirm = true)
            }
            setLeftButton(getString(R.string.address_detail_dialog_edit_text)) { _, dialog ->
                dialog.dismiss()
            }
            build(requireContext()).showDialog()
        }
    }

    override fun onAddressSimilar(request: SaveAddressRequest, addressSimilarList: List<AddressSearchModel>) {
        // The listener is registered before the dialog is shown, so its result cannot be missed. A
        // new registration for the same key replaces the earlier one, so repeated similar-address
        // responses do not stack listeners.
        parentFragmentManager.setFragmentResultListener(
            "REQUEST_KEY_ADDRESS_SIMILAR",
            this
        ) { key, result ->
            if (key == "REQUEST_KEY_ADDRESS_SIMILAR"
                && result.containsKey("RESULT_DATA")
            ) {
                val address: UserAddressModel? = if (Build.VERSION.SDK_INT >= 33) {
                    result.getParcelable("RESULT_DATA", UserAddressModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    result.getParcelable("RESULT_DATA")
                }
                address?.let {
                    onSaveAddressSuccess(
                        it,
                        result.getBoolean("RESULT_IS_ONLY_SAVE_TAG", true)
                    )
                }
            }
        }

        AddressSimilarDialogFragment.showDialog(parentFragmentManager, request, addressSimilarList)
    }

    /**
     * Same flow as the other prompts: "Save" resubmits with checkInRangeConfirm set to true, and
     * "Edit" only closes the prompt.
     */
    override fun onAddressOutRange(request: SaveAddressRequest, msg: String) {
        PromptDialog.Builder().run {
            setTitle(getString(R.string.address_detail_dialog_title_text))
            setContent(msg)
            setLeftButton(getString(R.string.address_detail_dialog_edit_text)) { _, dialog ->
                dialog.dismiss()
            }
            setRightButton(
                getString(R.string.address_detail_dialog_save_text)
            ) { _, dialog ->
                dialog.dismiss()
                submitAddress(request, checkInRangeConfirm = true)
            }
            build(requireContext()).showDialog()
        }
    }

    override fun updateDeliveryOptionCard(
        data: OrderDeliveryOptionModel?,
        buildType: Int,
        addressLocation: LatLngCompat
    ) {
        // Only the option, logo and hint come from the presenter data. The call-phone flag, notes
        // and photos are read back from the card, so any user input there survives the refresh.
        val optionGroup = data?.findSelectedOptionGroup()
        val selectedOption = optionGroup?.findSelectedSubOption()
        viewBinding.addressDeliveryOptionCardView.updateViewWithData(
            AddressDeliveryOptionCardModel(
                selectedOption,
                optionGroup?.logoUrl,
                viewBinding.addressDeliveryOptionCardView.isNeedCallPhone(),
                viewBinding.addressDeliveryOptionCardView.getAddressNotesText(),
                context?.let { selectedOption?.getInputHintText(requireContext()) },
                viewBinding.addressDeliveryOptionCardView.getAddressPhotos()
            )
        )
        // The presenter cache is updated after the card, with the full option data, and may be
        // null.
        supportPresenter.updateDeliveryOptionCacheData(data)
    }

    /**
     * The defaults are evaluated at call time: the current map center and the card's current
     * receiving way type. initAutoShowBuildingTypeDialog and the dialog listener rely on this by
     * passing only the building type.
     */
    private fun requestReceivingWay(
        buildType: Int,
        latitude: Double = getMapCenterLatLng().latitude,
        longitude: Double = getMapCenterLatLng().longitude,
        receivingWayType: String? = viewBinding.addressDeliveryOptionCardView.getReceivingWayType()
    ) {
        supportPresenter.getReceivingWay(
            latitude,
            longitude,
            buildType,
            receivingWayType
        )
    }

    /**
     * Returns the coordinates from the address card when it has them. Otherwise it falls back to
     * getAppHomePageLatLng, for example for a new address before any location is chosen.
     */
    fun getMapCenterLatLng(): LatLngCompat {
        val addressLatLng = viewBinding.addressInfoCardView.getCurrentLatLng()
        if (addressLatLng != null) {
            return addressLatLng
        }
        return getAppHomePageLatLng()
    }

    internal fun setSearchAddress(
        addressSearchModel: AddressSearchModel?,
        addressSource: AddressSource
    ) {
        // A null model is ignored completely, and the source is not updated either. A non-null
        // model always updates the source, even when the place is unchanged.
        if (addressSearchModel != null) {
            this@AddressDetailFragment.addressSource = addressSource
            val data = viewBinding.addressInfoCardView.getAddressSearchModel()
            // The cards are refreshed only when the place differs. If both placeIds are null, the
            // new model counts as the same place and nothing is refreshed.
            if (data?.placeId != addressSearchModel.placeId) {
                viewBinding.addressInfoCardView.updateAddressView(addressSearchModel)
                viewBinding.addressBuildingTypeTitleCardView.updateViewWithData(
                    AddressBuildingTypeTitleModel(
                        addressSearchModel.buildingType
                    )
                )
                // The data source gets no stored model and false, so a newly picked place never
                // takes its prefill from the address being edited.
                viewBinding.addressBuildingTypeContentCardView.updateViewWithData(
                    AddressBuildingTypeModel(
                        addressSearchModel.buildingType ?: BuildingTypeEnum.OTHER.type,
                        supportPresenter.getAddressBuildingTypeDataSource(
                            requireContext(), addressSearchModel.buildingType
                                ?: BuildingTypeEnum.OTHER.type, null, false
                        )
                    )
                )
                viewBinding.addressExtraCardView.updateViewWithData(
                    if (addressSearchModel.isDisplayAddressExtra()) AddressExtraModel(null) else null
                )
                // After the cards are reset, the user is asked to confirm the building type.
                // requestOnSameSelection is true, so keeping the suggested type still asks for a
                // new receiving way request.
                displayBuildingTypeSelectedDialog(
                    addressSearchModel.buildingType?.findBuildingType(),
                    true
                )
            }
        }
    }

    fun getCurrentAddressCityInfo(block: (String?, String?, LatLngCompat) -> Unit) {
        // Passes the block straight to the address card, which decides when to call it and with
        // which city values.
        viewBinding.addressInfoCardView.getCurrentAddressCityInfo(block)
    }

    fun isHadAddressData(): Boolean {
        // Passes the question straight to the address card.
        return viewBinding.addressInfoCardView.isHadAddressData()
    }

    private val addressCreateActivity: AddressCreateActivity?
        get() = activity as? AddressCreateActivity

    /**
     * The recommendation popup appears only when the phone field has focus, is empty, and
     * recommendations exist, and it is positioned first. In every other case it becomes INVISIBLE,
     * which keeps its layout space; picking a recommendation sets it to GONE instead.
     */
    private val mAddressPhoneEditOnFocusBlock: (View, Boolean) -> Unit =
        { view: View, hasFocus: Boolean ->
            if (hasFocus) {
                val text = viewBinding.addressNamePhoneView.getPhoneEditView().text
                val viewData = viewBinding.recommendPhoneView.getViewData()
                if (text.isNullOrEmpty() && !viewData.isNullOrEmpty()) {
                    updateRecommendPhonePosition()
                    viewBinding.recommendPhoneView.visibility = View.VISIBLE
                } else {
                    viewBinding.recommendPhoneView.visibility = View.INVISIBLE
                }
            } else {
                viewBinding.recommendPhoneView.visibility = View.INVISIBLE
            }
        }

    private fun initRecommendMobileView() {
        viewBinding.recommendPhoneView.setRecommendPhoneClickBlock { mobileBean ->
            viewBinding.addressNamePhoneView.updateMobileInfo(mobileBean)
            viewBinding.recommendPhoneView.visibility = View.GONE
        }

        val phoneEditView = viewBinding.addressNamePhoneView.getPhoneEditView()
        // A tap also runs the block, because tapping a field that already has focus produces no
        // focus change.
        phoneEditView.onNoDoubleClickListener {
            mAddressPhoneEditOnFocusBlock.invoke(phoneEditView, true)
        }
        phoneEditView.setOnFocusChangeListener { view, hasFocus ->
            mAddressPhoneEditOnFocusBlock.invoke(phoneEditView, hasFocus)
        }
        // afterTextChanged passes "field is empty" as the focus flag. Typing a digit hides the
        // popup, and deleting the last digit shows it again when recommendations exist.
        phoneEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mAddressPhoneEditOnFocusBlock.invoke(
                    phoneEditView,
                    (s?.length ?: 0) <= 0
                )
            }
        })
    }

    private fun initKeyBoardListener() {
        // Skips registration when no activity is attached. Both the keyboard show and hide events
        // forward the state to the host and close the recommended address bubble.
        if (activity == null) {
            return
        }
        SoftKeyBoardListener.setListener(activity, object :
            SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int, visibleHeight: Int) {
                mOnSoftKeyboardPreShowBlock?.invoke(true)
                dismissRecommendAddressView()
            }

            override fun keyBoardHide(height: Int, visibleHeight: Int) {
                mOnSoftKeyboardPreShowBlock?.invoke(false)
                dismissRecommendAddressView()
            }
        })
    }

    private fun initRecommendAddressView() {
        // Picking a recommended address closes the bubble before passing the address to the host,
        // which may then call setSearchAddress.
        viewBinding.recommendAddressView.setViewClickBlock { addressSearchModel ->
            viewBinding.recommendAddressView.dismiss()
            mOnRecommendAddressClickBlock?.invoke(addressSearchModel)
        }
    }

    private fun initScrollView() {
        // When the map is hidden, the scroll view is pinned to the parent's top and bottom with
        // MATCH_PARENT height. Nothing happens if its params are not ConstraintLayout params.
        if (isNeedHideMap) {
            viewBinding.scrollView.apply {
                val layoutConstraintParams =
                    viewBinding.scrollView.layoutParams as? ConstraintLayout.LayoutParams

                layoutConstraintParams?.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutConstraintParams?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutConstraintParams?.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Each setter replaces any block set before it; only the latest one is called.
     */
    fun setOnAddressClickBlock(block: (LatLngCompat) -> Unit) {
        mOnAddressClickBlock = block
    }

    fun setOnAddressDetailChangedBlock(block: (AddressCardView) -> Unit) {
        mOnAddressDetailChangedBlock = block
    }

    fun setOnSoftKeyboardPreShowBlock(block: (Boolean) -> Unit) {
        mOnSoftKeyboardPreShowBlock = block
    }

    fun setOnRecommendAddressClickBlock(block: (AddressSearchModel) -> Unit) {
        mOnRecommendAddressClickBlock = block
    }

    /**
     * Positions the popup so its bottom edge meets the country code view's top, in scroll-content
     * coordinates. Example: country code at window y 900, scroll view at y 200 and scrollY 300
     * gives 1000; with a popup height of 150 the topMargin is 850.
     */
    private fun updateRecommendPhonePosition() {
        val countryCodeView = viewBinding.addressNamePhoneView.getCountryCodeView()
        val scrollView = viewBinding.scrollView
        val recommendPhoneView = viewBinding.recommendPhoneView

        val countryCodeViewLocation = IntArray(2)
        countryCodeView.getLocationInWindow(countryCodeViewLocation)

        val scrollViewLocation = IntArray(2)
        scrollView.getLocationInWindow(scrollViewLocation)

        val translationX = countryCodeViewLocation[0] - scrollViewLocation[0]
        val translationY =
            countryCodeViewLocation[1] - scrollViewLocation[1] + scrollView.scrollY

        // The popup's parent must use FrameLayout params, because this cast is unchecked. The
        // height used is the popup's last measured height.
        val layoutParams = recommendPhoneView.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = translationX
        layoutParams.topMargin = translationY - recommendPhoneView.height

        recommendPhoneView.layoutParams = layoutParams
    }

    /**
     * Null dismisses the bubble right away. Otherwise positioning and showing are posted, so the
     * target view's location is read on a later main-thread message.
     */
    fun showRecommendAddressView(addressSearchModel: AddressSearchModel?) {
        addressSearchModel?.let {
            viewBinding.recommendAddressView.post {
                updateBubblePosition()
                viewBinding.recommendAddressView.show(it)
            }
        } ?: viewBinding.recommendAddressView.dismiss()
    }

    fun dismissRecommendAddressView() {
        viewBinding.recommendAddressView.dismiss()
    }

    /**
     * Places the bubble just below the address hint view, relative to addressContentLayout.
     * Example: target at window (48, 620) with height 60 and container at (0, 400) gives
     * leftMargin 48 and topMargin 280.
     */
    private fun updateBubblePosition() {
        val bubbleView = viewBinding.recommendAddressView
        val targetView = viewBinding.addressInfoCardView.getAddressHintView()
        val container = viewBinding.addressContentLayout

        val containerLocation = IntArray(2)
        val targetLocation = IntArray(2)

        targetView.getLocationInWindow(targetLocation)
        container.getLocationInWindow(containerLocation)

        val left = targetLocation[0] - containerLocation[0]
        val top = targetLocation[1] - containerLocation[1]

        val layoutParams = bubbleView.layoutParams as FrameLayout.LayoutParams
        layoutParams.leftMargin = left
        layoutParams.topMargin = top + targetView.height

        bubbleView.layoutParams = layoutParams
    }

    companion object {

        /**
         * The bundle keys must match the IntentParcelableProperty keys "extra_params" and
         * "address". Passing a null modifyAddressModel creates the fragment in create mode.
         */
        fun createFragment(
            modifyAddressModel: UserAddressModel?,
            extraParams: AddressExtraParams?
        ): AddressDetailFragment {
            val bundle = bundleOf(
                "extra_params" to extraParams,
                "address" to modifyAddressModel
            )
            val fragment = AddressDetailFragment()
            fragment.arguments = bundle
            return fragment
        }

    }
}
