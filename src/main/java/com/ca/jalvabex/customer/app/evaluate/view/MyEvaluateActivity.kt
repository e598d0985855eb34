package com.ca.jalvabex.customer.app.evaluate.view

import android.content.Context
import android.content.Intent
import android.app.Activity
import com.ca.jalvabex.customer.business.evaluate.activity.MyEvaluateActivity as MyEvaluateListActivity

/**
 * The "my reviews" screen (released and unreleased tabs) of the business layer, opened from the
 * new order, mine and review pages.
 */
class MyEvaluateActivity : MyEvaluateListActivity() {

    companion object {
        private const val KEY_EVALUATE_TYPE = "KEY_EVALUATE_TYPE"

        /** Tab of the released reviews; an order's review is listed there. */
        private const val TYPE_RELEASED = 0

        /**
         * @param type tab to open: 0 released reviews, 1 orders waiting for a review
         * @param orderSn order whose review is looked for; it is in the released tab, which opens
         * when an order is given
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context, type: Int = TYPE_RELEASED, orderSn: String? = null) {
            val intent = Intent(context, MyEvaluateActivity::class.java)
            intent.putExtra(KEY_EVALUATE_TYPE, if (orderSn.isNullOrEmpty()) type else TYPE_RELEASED)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivity(context: Context, orderSn: String?) {
            startActivity(context, TYPE_RELEASED, orderSn)
        }
    }
}
