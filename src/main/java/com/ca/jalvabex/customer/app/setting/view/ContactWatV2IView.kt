/*
 * View side of the contact page, which receives the loaded contact entries.
 */
package com.ca.jalvabex.customer.app.setting.view

import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.setting.model.ContactWayV2BeanItem

/**
 * The contact page.
 */
interface ContactWatV2IView : IView {
    /**
     * ContactWayV2Presenter passes an empty list when the response has no data.
     */
    fun getContactWaySuccess(list: MutableList<ContactWayV2BeanItem>)
}
