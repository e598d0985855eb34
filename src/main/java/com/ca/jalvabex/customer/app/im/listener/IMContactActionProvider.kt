/*
 * On a contact tap, calls IMSdkHelper.startIMChatFromTakeOut with an empty first argument, the
 * tapped contact id and the fixed source text "Contact".
 */
package com.ca.jalvabex.customer.app.im.listener

import android.content.Context

import ca.jalvabex.android.im.api.listener.IContactActionProvider

import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper

/**
 * 联系人点击：打开与该联系人的会话
 */
class IMContactActionProvider : IContactActionProvider {

    override fun onContactClick(context: Context, contactId: String) {
        IMSdkHelper.getInstance().startIMChatFromTakeOut("", contactId, "Contact")
    }
}
