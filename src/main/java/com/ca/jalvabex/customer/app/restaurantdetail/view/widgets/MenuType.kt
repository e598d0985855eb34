/*
 * Source-only annotation for int tab types; GOODS is the fallback and top-of-page type in the
 * sticky tab controller.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class MenuType {
    companion object {
        const val DETAIL = 0

        const val EVALUATE = 1

        const val RECOMMEND = 2

        const val GOODS = 3
    }
}
