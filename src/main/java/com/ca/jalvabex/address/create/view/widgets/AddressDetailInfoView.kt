/*
 * Shows either a user's saved address or a newly searched replacement, and tells the host screen
 * which one is current. The saved address is the inherited viewData, and initData renders it or
 * falls back to a hint. A result passed to updateAddressView is kept in addressSearchModel and
 * then takes priority over viewData in validation, request building, coordinate lookups and city
 * lookups. Each text change on the POI label fires mOnDataChangedBlock, and a tap on the card runs
 * the callback set by setAddressChangeListener.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailInfoViewLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import com.ca.jalvabex.model.user.UserAddressModel
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.map.model.LatLngCompat

import org.jetbrains.anko.textColor

/**
 * @ Description: 地址详情信息卡片
 */
class AddressDetailInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<AddressDetailInfoViewLayoutBinding, UserAddressModel>(context, attrs, defStyleAttr),
    AddressCardView {

    /**
     * 地址变更通知，用于通知外部页面更新状态
     */
    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    /**
     * Always reports this card as mandatory to AddressCardView callers.
     */
    override fun isRequired(): Boolean {
        return true
    }

    /**
     * Only delegates to the interface's own implementation and adds no behaviour.
     */
    override fun setOnDataChangedBlock(function: (AddressCardView) -> Unit) {
        super.setOnDataChangedBlock(function)
    }

    /**
     * 地址搜索结果，优先于已有的地址数据使用
     */
    private var addressSearchModel: AddressSearchModel? = null
    /**
     * Assigned by setAddressChangeListener; while it is null, taps on the card do nothing.
     */
    private var mOnAddressChangeClick: (() -> Unit)? = null

    override fun createViewBinding(): AddressDetailInfoViewLayoutBinding {
        // Passing this as the parent inflates the layout directly into the card.
        return AddressDetailInfoViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        //点击修改地址信息
        onNoDoubleClickListener {
            // The click listener is on the whole card, not on a single child label.
            mOnAddressChangeClick?.invoke()
        }

        viewBinding.apply {
            background = shapeDrawable {
                cornerRadius = dp2px(14f)
                // The stroke width is zero, so no border is drawn even though a colour is given.
                setStroke(0, context.getCompatColor(R.color.common_color_F0F0EF))
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape = GradientDrawable.RECTANGLE
                // The overload that takes stop positions needs API 29. Older devices spread the
                // three colours evenly, so the middle stop falls at 0.5 instead of 0.6.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setColors(
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.common_color_FBFBFB),
                            ContextCompat.getColor(context, R.color.common_color_FCFCFC),
                            ContextCompat.getColor(context, R.color.common_color_99FFFFFF)
                        ),
                        floatArrayOf(
                            0f, 0.6f, 1f
                        )
                    )
                } else {
                    setColors(
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.common_color_FBFBFB),
                            ContextCompat.getColor(context, R.color.common_color_FCFCFC),
                            ContextCompat.getColor(context, R.color.common_color_99FFFFFF)
                        )
                    )
                }
            }

            //当地址POI信息修改后，通知外部数据已变更
            tvAddressPoi.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // This also runs when updateAddressInfoViews sets the text in code, so both
                    // initData and updateAddressView notify the host.
                    mOnDataChangedBlock?.invoke(this@AddressDetailInfoView)
                }

            })
        }
    }

    /**
     * 读取已有地址，没有地址数据则显示地址为空的样式
     */
    override fun initData(data: UserAddressModel?) {
        // Non-null data forces the card visible. Null data only switches to the hint style and
        // leaves the current visibility as it is.
        data?.let {
            visibility = View.VISIBLE
            updateAddressInfoViews(
                it.businessAddress, it.detailAddress, it.realFullAddress, it.isRouteErrorAddress, it.errorMessage
            )
        } ?: run {
            showAddressHintStyle()
        }
    }

    /**
     * 显示地址空的样式
     */
    private fun showAddressHintStyle() {
        viewBinding.apply {
            // The content labels are hidden but not cleared, so earlier text stays in
            // tvAddressPoi.
            tvAddressPoi.visibility = View.GONE
            tvAddressDetail.visibility = View.GONE
            tvAddressError.visibility = View.GONE
            tvAddressHint.visibility = View.VISIBLE
        }
    }

    /**
     * 地址变更回调
     */
    fun setAddressChangeListener(block: (() -> Unit)?) {
        mOnAddressChangeClick = block
    }

    /**
     * 地址搜索结果返回，显示最新的地址结果
     */
    fun updateAddressView(address: AddressSearchModel) {
        // Nothing in this class clears the stored result, so after the first search
        // isHasChangeAddress stays true.
        addressSearchModel = address
        //（有地址就显示）
        visibility = View.VISIBLE
        // Passes the search result's fullAddress and distance text, whereas initData passes
        // realFullAddress and no distance.
        updateAddressInfoViews(
            address.businessAddress,
            address.detailAddress,
            address.fullAddress,
            address.isRouteErrorAddress,
            address.errorMessage,
            address.userDistanceDesc
        )
    }


    /**
     * 当前有变更的地址
     * 有地址搜索结果则视为已变更
     */
    fun isHasChangeAddress(): Boolean {
        return addressSearchModel != null
    }

    /**
     * 已变更的地址搜索结果
     */
    fun getAddressSearchModel(): AddressSearchModel? {
        return addressSearchModel
    }

    /**
     * 展示的地址值
     */
    fun getAddressDisplayText(): String {
        // Returns whatever the POI label holds: the business address, the full address, or old
        // text left behind by the hint style.
        return viewBinding.tvAddressPoi.text.toString()
    }


    private fun updateAddressInfoViews(
        businessAddress: String?,
        detailAddress: String?,
        fullAddress: String?,
        isErrorAddress: Boolean,
        errorMessage: String?,
        userDistanceDesc: String? = null
    ) {
        viewBinding.apply {
            tvAddressHint.visibility = View.GONE
            tvAddressPoi.visibility = View.VISIBLE
            // With a blank business name, the POI label shows fullAddress and the detail line is
            // hidden. With business "Mall", distance "1.2km" and detail "Unit 3", the POI label
            // shows "Mall" and the detail line shows "1.2km丨Unit 3".
            if (businessAddress.isNullOrEmptyOrBlank()) {
                tvAddressPoi.text = fullAddress
                tvAddressDetail.visibility = View.GONE
            } else {
                tvAddressPoi.text = businessAddress
                tvAddressDetail.text = if (userDistanceDesc.isNotNullOrEmptyOrBlank()) {
                    userDistanceDesc + "丨" + detailAddress
                } else {
                    detailAddress
                }
                tvAddressDetail.visibility = View.VISIBLE
            }

            tvAddressError.let {
                // The error line appears only for an address flagged as a route error that also
                // has a non-blank message. Its text is set even while it stays hidden.
                it.visibility = if (isErrorAddress && errorMessage.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else View.GONE
                it.text = errorMessage
            }
        }
    }

    /**
     * 输入信息校验，只校验当前区域的必填项：地址信息
     */
    override fun checkCardInfo(): Pair<Boolean, String> {
        // A hidden card fails with the missing-address message, even when address data is present.
        visibility.takeIf { it == View.GONE }?.run {
            // 如果地址信息区域是隐藏
            return ofFailResult(context.getString(R.string.address_create_detail_error_toast_miss_address))
        }

        // Fails only when there is neither a search result nor saved data.
        if (addressSearchModel == null && viewData == null) {
            return ofFailResult(context.getString(R.string.address_create_detail_error_toast_miss_address))
        }
        return ofSuccessResult()
    }


    /**
     * 构建保存的request对象，
     * 注意：即使没有变更地址信息，也需要重新赋值地址字段值
     * 使用addressSource来区分是新列表的地址还是旧数据修改的地址
     */
    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {

        // Latitude and longitude come from strings, and unparseable values become null. The early
        // return happens only when addressSource(...) returns non-null. Otherwise execution
        // continues and the fields below are rewritten from viewData.
        addressSearchModel?.let {
            request.businessAddress(it.businessAddress)
            request.detailAddress(it.detailAddress)
            request.fullAddress(it.fullAddress)
            request.latitude(it.location?.lat?.toDoubleOrNull())
            request.longitude(it.location?.lon?.toDoubleOrNull())
            request.placeId(it.placeId)
            request.addressSource(it.addressSource)?.let {
                request.id(viewData?.addressId)
                return
            }
        }

        request.businessAddress(viewData?.businessAddress)
        request.detailAddress(viewData?.detailAddress)
        request.fullAddress(viewData?.realFullAddress)
        request.latitude(viewData?.latitude)
        request.longitude(viewData?.longitude)
        request.placeId(viewData?.placeId)
        request.id(viewData?.addressId)

    }

    /**
     * 判断当前已变更地址的经纬度，为空判断已有的地址经纬度
     */
    fun getCurrentLatLng(): LatLngCompat? {
        // The searched location is used only when both coordinate strings are non-blank. A
        // non-numeric string then becomes 0.0.
        addressSearchModel?.let {
            it.location?.takeIf {
                it.lat?.isNotNullOrEmptyOrBlank() == true && it.lon?.isNotNullOrEmptyOrBlank() == true
            }?.let { location ->
                return LatLngCompat(location.lat?.toDoubleOrNull() ?: 0.0, location.lon?.toDoubleOrNull() ?: 0.0)
            }
        }

        //如果没有当前变更的地址搜索结果，则视为未变更修改就判断已有的地址数据
        viewData?.also {
            // Falls back to the saved coordinates unchanged. The method returns null only when
            // neither source exists.
            return LatLngCompat(it.latitude, it.longitude)
        }

        return null
    }

    /**
     * 获取城市信息
     */
    fun getCurrentAddressCityInfo(block:(city:String?,country:String?,latLng: LatLngCompat)->Unit){
        // The search result wins here as well. Missing or unparseable coordinates become 0.0, and
        // with no data at all the block still receives LatLngCompat(0.0, 0.0).
        addressSearchModel?.let {model->
            block(model.addressDetailVo?.city,model.addressDetailVo?.country,LatLngCompat(model.location?.lat?.toDoubleOrNull() ?: 0.0, model.location?.lon?.toDoubleOrNull() ?: 0.0))
            return
        }
        //如果没有当前变更的地址搜索结果，则视为未变更修改就判断已有的地址数据
        block(viewData?.city,viewData?.country,LatLngCompat(viewData?.latitude ?: 0.0, viewData?.longitude ?: 0.0))
    }

    /**
     * Unlike checkCardInfo, this ignores whether the card is hidden.
     */
    fun isHadAddressData(): Boolean {
        return viewData != null || addressSearchModel != null
    }

    fun getAddressHintView() :AppCompatTextView{
        return viewBinding.tvAddressHint
    }

    override fun showErrorHint() {
        val tvAddressHint = viewBinding.tvAddressHint
        // The hint is visible only in the empty state, so only that state is recoloured. Nothing
        // here changes the colour back.
        if (tvAddressHint.visibility == View.VISIBLE) {
            tvAddressHint.textColor = tvAddressHint.context.getCompatColor(R.color.common_color_FF9800)
        }
    }
}
