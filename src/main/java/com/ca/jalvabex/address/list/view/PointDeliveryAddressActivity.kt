/*
 * Shows the point-delivery addresses for one order context and returns the address the user taps
 * to the caller. Callers start it through startPointDeliveryAddressActivity with an
 * ActivityResultLauncher. The rid, shipping type, cart id and trace id travel as intent extras,
 * are read back through delegated properties and are copied into the request that
 * doAddressInfoRequest sends. The presenter answers through showAddressList, showEmptyView or
 * showServerErrorView, which toggle the list, the empty layout and the error layout. The error
 * layout's reload button repeats the request.
 */
package com.ca.jalvabex.address.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.ActivityPointDeliveryAddressBinding
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import com.ca.jalvabex.address.list.PointDeliveryContact
import com.ca.jalvabex.address.list.presenter.PointDeliveryPresenter
import com.ca.jalvabex.address.list.view.adapter.PointDeliveryAddressAdapter
import com.ca.jalvabex.model.address.PointDeliveryAddressBean
import com.ca.jalvabex.model.address.request.PointDeliveryAddressRequest
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

class PointDeliveryAddressActivity : KTXSupportBaseActivity<ActivityPointDeliveryAddressBinding,PointDeliveryPresenter>(),PointDeliveryContact.View{
    /**
     * Each of these four properties reads the extra that getIntent stored under the matching key.
     */
    private val intentRid: String? by IntentStringProperty(KEY_POINT_DELIVERY_ADDRESS_RID)
    private val intentShippingType:Int? by IntentIntProperty(KEY_POINT_DELIVERY_ADDRESS_SHIPPINGTYPE)
    private val intentCartId:String? by IntentStringProperty(KEY_POINT_DELIVERY_ADDRESS_CARTID)
    private val intentrTraceId:String? by IntentStringProperty(KEY_POINT_DELIVERY_ADDRESS_RTRACEID)
    private lateinit var pointDeliveryAddressAdapter: PointDeliveryAddressAdapter

    private lateinit var headTitleView:View
    private lateinit var listTitleView:TextView

    companion object {
        const val KEY_POINT_DELIVERY_ADDRESS_RID = "KEY_POINT_DELIVERY_ADDRESS_RID"
        const val KEY_POINT_DELIVERY_ADDRESS_SHIPPINGTYPE = "KEY_POINT_DELIVERY_ADDRESS_SHIPPINGTYPE"
        const val KEY_POINT_DELIVERY_ADDRESS_CARTID = "KEY_POINT_DELIVERY_ADDRESS_CARTID"
        const val KEY_POINT_DELIVERY_ADDRESS_RTRACEID = "KEY_POINT_DELIVERY_ADDRESS_RTRACEID"
        const val KEY_POINT_DELIVERY_ADDRESS_INFO = "KEY_POINT_DELIVERY_ADDRESS_INFO"

        /**
         * Builds the launch intent; the shipping type is converted from a string to an Int here,
         * so the activity reads it back as an Int extra.
         */
        fun getIntent(
            context: Context,
            rid: String?,
            shippingType: String?,
            cartId: String?,
            rTraceId: String?,
        ): Intent {
            return context.createIntent<PointDeliveryAddressActivity>(

                KEY_POINT_DELIVERY_ADDRESS_RID to rid,
                KEY_POINT_DELIVERY_ADDRESS_CARTID to cartId,
                KEY_POINT_DELIVERY_ADDRESS_RTRACEID to rTraceId,
                KEY_POINT_DELIVERY_ADDRESS_SHIPPINGTYPE to shippingType.run {
                    // For example, "3" becomes 3 and a null or empty string becomes -1, while a
                    // non-numeric string makes toInt throw NumberFormatException.
                    if(!isNullOrEmpty()) toInt() else -1
                })
        }

        fun startPointDeliveryAddressActivity(
            context: Context?,
            rid: String?,
            shippingType: String?,
            cartId: String?,
            rTraceId: String?,
            resultLauncher: ActivityResultLauncher<Intent>
        ) {
            // With a null context nothing is launched, so no result will come back to the
            // launcher.
            context?.also {
                resultLauncher.launch(getIntent(it,rid,shippingType,cartId,rTraceId))
            }
        }
    }
    override fun createViewBinding(): ActivityPointDeliveryAddressBinding {
         return ActivityPointDeliveryAddressBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<PointDeliveryPresenter> {
        return IPresenter.Factory { PointDeliveryPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These add the blank pages to emptyLayout and errorLayout once; afterwards the show
        // methods only change the visibility of the two layouts.
        initEmptyView()
        initServerErrorView()
        viewBinding.titleBarView.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
            }

        })
        // The header is inflated once and reused; showAddressList attaches it to the adapter and
        // writes the response title into listTitleView.
        headTitleView = LayoutInflater.from(this).inflate(R.layout.view_point_delivery_address_title,null)
        listTitleView = headTitleView.findViewById<TextView>(R.id.tv_address_title)
        mViewBinding.rvAddress.apply {
            layoutManager = LinearLayoutManager(this@PointDeliveryAddressActivity)
        }
        pointDeliveryAddressAdapter = PointDeliveryAddressAdapter(mutableListOf())
        mViewBinding.rvAddress.adapter = pointDeliveryAddressAdapter

        // A tap is accepted only when the adapter holds data and the position lies inside that
        // data; otherwise nothing happens and the screen stays open.
        pointDeliveryAddressAdapter.setOnItemClickListener { adapter, view, position ->

            if (!CollectionUtils.checkCollectionEmpty(pointDeliveryAddressAdapter.data)) {
                if ((CollectionUtils.checkPositionInCollection(pointDeliveryAddressAdapter.data,position))) {
                    // The result intent carries the tapped PointDeliveryAddressBean under
                    // KEY_POINT_DELIVERY_ADDRESS_INFO and echoes, under
                    // KEY_POINT_DELIVERY_ADDRESS_RID, the rid this screen was opened with.
                    setResult(
                        RESULT_OK,
                        this@PointDeliveryAddressActivity
                            .createIntent<PointDeliveryAddressActivity>(
                                KEY_POINT_DELIVERY_ADDRESS_INFO to pointDeliveryAddressAdapter.data.get(position),
                                KEY_POINT_DELIVERY_ADDRESS_RID to intentRid
                            )
                    )
                    finish()
                }
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        //地址列表请求
        doAddressInfoRequest()
    }

    /**
     * Builds a fresh request from the intent extras on every call, so a reload from the error page
     * sends the same parameters as the first load.
     */
    private fun doAddressInfoRequest(){
        val request = PointDeliveryAddressRequest()
        request.apply {
            this.setRTraceId(intentrTraceId)
            this.setRid(intentRid)
            this.setCartId(intentCartId)
            this.setShippingType(intentShippingType)
        }
        supportPresenter.getAddressInfo(request)
    }

    override fun showAddressList(addressInfo: PointDeliveryAddressBean?) {
        addressInfo?.apply {
            // Only a non-empty list hides the empty layout, and showEmptyView also hides the
            // error layout, so a successful reload must clear both here.
            if(!addressList.isNullOrEmpty()){
                mViewBinding.errorLayout.visibility = View.GONE
                mViewBinding.emptyLayout.visibility = View.GONE
                // On each successful load the header is set again, its title is taken from the
                // bean, and setNewData replaces the adapter's items with addressList.
                pointDeliveryAddressAdapter.apply { this.setHeaderView(headTitleView)
                    listTitleView.text = title
                    pointDeliveryAddressAdapter.setNewData(addressList) }
            }else{
                // A null or empty addressList falls back to the empty view, just as a null bean
                // does.
                this@PointDeliveryAddressActivity.showEmptyView()
            }
        } ?:this@PointDeliveryAddressActivity.showEmptyView()
    }

    private fun initEmptyView() {
        val emptyView = BlankPageView.Builder()
            .setContent(resources.getString(R.string.point_delivery_address_empty))
            .setIcon(R.drawable.common_server_empty_icon)
            .setIconBtnMarginTop(169)
            .build(this)
        mViewBinding.emptyLayout.addView(emptyView)
    }

    private fun initServerErrorView() {
        val emptyView = BlankPageView.Builder()
            .setContent(resources.getString(R.string.common_char_load_fail_v2))
            .setIcon(R.drawable.common_server_empty_icon)
            .setIconBtnMarginTop(169)
            .setSureButtonStyle(
                ContextCompat.getColor(this, R.color.common_color_333333),
                R.drawable.widget_bg_long_btn_stroke_gray
            )
            .isShowSureBtn(true)
            .setSureBtnContent(resources.getString(R.string.common_char_reload)) {
                // Reload only reissues the request; the error layout stays visible until a later
                // response hides it through showAddressList or showEmptyView.
                doAddressInfoRequest()
            }
            .build(this)
        mViewBinding.errorLayout.addView(emptyView)
    }

    /**
     * Hides errorLayout, leaves the list untouched and reveals the empty layout.
     */
    override fun showEmptyView() {
       mViewBinding.errorLayout.visibility = View.GONE
       mViewBinding.emptyLayout.visibility = View.VISIBLE
    }

    /**
     * Only the error layout is made visible; emptyLayout and the list keep whatever visibility
     * they had before.
     */
    override fun showServerErrorView() {
       mViewBinding.errorLayout.visibility = View.VISIBLE
    }
}
