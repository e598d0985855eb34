/*
 * Lets the user switch order-status notifications by app push and by SMS, and shows a
 * privacy-policy link. Both toggles start from the user info cached in UserInfoHolder. Each tap
 * flips one toggle's selected state and sends both current states to the presenter in a single
 * UpdateUserInfoRequest. When the presenter reports success, the returned user info sets both
 * toggles again. Tapping anywhere on the privacy line opens the policy page.
 */
package com.ca.jalvabex.customer.app.setting.view

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.android.login.utils.PrivacyLink
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.setting.presenter.OrderStatusPromptV2Presenter
import com.ca.jalvabex.customer.databinding.ActivityOrderStatusPromptBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * @description 订单状态提示
 */
class OrderStatusPromptV2Activity :
    KTXSupportBaseActivity<ActivityOrderStatusPromptBinding, OrderStatusPromptV2Presenter>(),
    OrderStatusPromptView,
    CusToolBar.ClickListener,
    View.OnClickListener {

    override fun createViewBinding(): ActivityOrderStatusPromptBinding = ActivityOrderStatusPromptBinding.inflate(layoutInflater)

    override fun createFactory(): IPresenter.Factory<OrderStatusPromptV2Presenter> = IPresenter.Factory { OrderStatusPromptV2Presenter() }

    /**
     * Set from the cached user info in initView; it stays null if no user info is cached, and in
     * that case both toggles keep their layout defaults.
     */
    var userInfo: UserInfoVoBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.cusTitle.setTitleClickListener(this)
        mViewBinding.ivJalvabexReminder.setOnClickListener(this)
        mViewBinding.ivNoteReminder.setOnClickListener(this)
        userInfo = UserInfoHolder.getmInstance().userInfoBean
        // Only a non-null bean drives the toggles, so a missing cached user leaves them untouched
        // instead of failing.
        userInfo?.apply {
            initNotificationWayView(this)
        }
        initPrivacyText()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * The selected state of each toggle view is the only local record of the user's choice; it is
     * flipped before the request is built, so the request carries the new value.
     */
    override fun onClick(v: View) {
        if (mViewBinding.ivJalvabexReminder.id == v.id) {
            mViewBinding.ivJalvabexReminder.isSelected = !mViewBinding.ivJalvabexReminder.isSelected
            changeUserNotificationWay()
        } else if (mViewBinding.ivNoteReminder.id == v.id) {
            mViewBinding.ivNoteReminder.isSelected = !mViewBinding.ivNoteReminder.isSelected
            changeUserNotificationWay()
        } else if (mViewBinding.privacyText.id == v.id) {
            PrivacyLink.directToPrivacy(
                this,
                ApplicationMemory.getInstance().getPrivacyPolicy("")
            )
        }
    }

    /**
     * The request always carries both flags, not just the one that changed. For example, if app
     * push was on and SMS off and the user taps SMS, it sends app=true, sms=true.
     */
    private fun changeUserNotificationWay() {
        val updateUserInfoRequest = UpdateUserInfoRequest.Builder()
            .setEnableAppPush(mViewBinding.ivJalvabexReminder.isSelected)
            .setEnableSmsPush(mViewBinding.ivNoteReminder.isSelected).build()
        supportPresenter.updateUserInfo(updateUserInfoRequest)
    }

    /**
     * On success the toggles are set from the bean the server returns, which overrides the local
     * flip; a null bean leaves the toggled views as they are.
     */
    override fun updateUserInfoSuccess(userInfo: UserInfoVoBean?) {
        userInfo.let {
            userInfo?.let { userInfoBean -> initNotificationWayView(userInfoBean) }
        }
    }

    /**
     * The lead-in text and the policy label are joined into one text, and only the label is
     * colored; the click listener covers the whole view, not just the colored part.
     */
    private fun initPrivacyText() {
        val privacyText = SpannableStringBuilder()
        privacyText.append(getString(R.string.order_status_privacy))
        val colorSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                this,
                R.color.common_color_13C2C2
            )
        )
        val privacy = SpannableString(getString(R.string.privacy_policy))
        // The span covers every character of the policy label, from 0 to its length.
        privacy.setSpan(colorSpan, 0, privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacyText.append(privacy)
        mViewBinding.privacyText.setText(privacyText)
        mViewBinding.privacyText.setOnClickListener(this)
    }

    private fun initNotificationWayView(userInfo: UserInfoVoBean) {
        mViewBinding.ivJalvabexReminder.isSelected = userInfo.isEnableAppPush
        mViewBinding.ivNoteReminder.isSelected = userInfo.isEnableSmsPush
    }

    override fun onLeftClickCallback() {
        finish()
    }

    override fun onRightClickCallback() {
    }

}
