package com.ca.jalvabex.customer.app.p_goods.attributes.common.model

import androidx.fragment.app.Fragment

/**
 * 规格弹窗内一页：its navigation tag and the child fragment shown for it.
 */
data class FragmentStackItem(val tag: String, val fragment: Fragment)
