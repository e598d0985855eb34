/*
 * Builds the fragments of the change-address page from a tag and a page source.
 */
package com.ca.jalvabex.address.change.view.fragment

import androidx.fragment.app.Fragment

/**
 * 按 tag 创建选择地址页中的 fragment
 */
abstract class ChangeAddressFragmentFactory {

    abstract fun create(tag: String, pageSource: String): Fragment
}
