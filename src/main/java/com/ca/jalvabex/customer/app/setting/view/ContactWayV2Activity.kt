/*
 * Screen listing contact ways in a RecyclerView. initData sends the WeChat id read from
 * ApplicationMemory to the presenter, and getContactWaySuccess puts a non-empty result into the
 * adapter. A tap on a row is bounds-checked and then handled by contactType: dial, copy to the
 * clipboard with a toast, or open a link. Every action returns early when the field it needs is
 * null.
 */
package com.ca.jalvabex.customer.app.setting.view

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.utils.ClipboardUtil
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.setting.adapter.ContactWayV2Adapter
import com.ca.jalvabex.customer.app.setting.model.ContactWayV2BeanItem
import com.ca.jalvabex.customer.app.setting.presenter.ContactWayV2Presenter
import com.ca.jalvabex.customer.databinding.ActivityContactWayBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.chad.library.adapter.base.divider.RecycleViewDivider
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.utils.phone.CallPhoneUtil

class ContactWayV2Activity :
    KTXSupportBaseActivity<ActivityContactWayBinding, ContactWayV2Presenter>(), ContactWatV2IView,
    CusToolBar.ClickListener {
    /**
     * Starts with an empty list, so the list stays blank until a non-empty result is set.
     */
    var adapter = ContactWayV2Adapter(ArrayList())
    override fun createViewBinding(): ActivityContactWayBinding {
        return ActivityContactWayBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<ContactWayV2Presenter?>? {
        return IPresenter.Factory { ContactWayV2Presenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setTitleClickListener(this)
        //设置分割线
        mViewBinding.rvContactWay.addItemDecoration(
            RecycleViewDivider(
                this, 1,
                Utils.dip2px(this, 1f),
                ContextCompat.getColor(this, R.color.color_F4F4F4)
            )
        )
        // The default LinearLayoutManager lays rows out vertically.
        mViewBinding.rvContactWay.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvContactWay.adapter = adapter
        // The lambda's own adapter parameter shadows the field, so the checks use this.adapter.
        // The empty check and the position check both pass before data[position] is read.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (!this.adapter.data.isEmpty() && CollectionUtils.checkPositionInCollection(this.adapter.data,position)) {
                contactItemClick(this.adapter.data[position])
            }
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        val weChatId = ApplicationMemory.getInstance().wechatId
        supportPresenter.requestContactWays(weChatId)
    }

    override fun onLeftClickCallback() {
        finish()
    }

    override fun onRightClickCallback() {
    }

    override fun getContactWaySuccess(list: MutableList<ContactWayV2BeanItem>) {
        // An empty result returns early and leaves whatever the adapter already held, which at
        // first is the empty list.
        if(list.isEmpty()){
            return
        }
        adapter.setNewData(list)
    }

    // contactType: 0 dials content, 1 copies content, 2 opens link
    private fun contactItemClick(itemData: ContactWayV2BeanItem?) {
        if(itemData == null){
            return
        }
        // Types other than 0, 1 and 2 match no branch and do nothing.
        when(itemData?.contactType){
            0 ->{
                makePhone(itemData?.content)
            }
            1->{
                copyContent(itemData?.content)
            }
            2->{
                jumpLink(itemData?.link)
            }
        }
    }

    private fun makePhone(phoneNum: String?) {
        if(phoneNum == null){
            return
        }
        CallPhoneUtil.dialPhone(this,phoneNum)
    }

    private fun copyContent(content: String?) {
        if(content == null){
            return
        }
        ClipboardUtil.clipboardCopyText(this,content)
        // The toast follows the copy, so it shows only when the content was non-null.
        showToast(getString(R.string.restaurant_clip_text))
    }

    private fun jumpLink(link: String?) {
        if(link == null){
            return
        }
        LinkSkipActivityManager.skipActivity(this,link,"1")
    }
}
