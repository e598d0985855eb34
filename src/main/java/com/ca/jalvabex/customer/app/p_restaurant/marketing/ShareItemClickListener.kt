package com.ca.jalvabex.customer.app.p_restaurant.marketing

import ca.jalvabex.common.base.BaseApplication
import com.ca.jalvabex.customer.R
import com.jalvabex.ca.share.FTShareDialog
import com.jalvabex.ca.share.OnShareItemClickListener
import com.jalvabex.ca.share.model.ShareItemBean
import jalvabex.common.android.prompt.toast.FTToast

/**
 * Item listener of the restaurant share dialog that ShareInfoManager opens. As on the other share
 * dialogs, a copied link is confirmed with a toast and a failed share shows the platform's message.
 * The "custom" (poster) item has no share request of its own and the app has no poster page for
 * it, so tapping it only closes [dialog].
 */
class ShareItemClickListener(private val dialog: FTShareDialog) : OnShareItemClickListener {

    override fun onShareIntercept(data: ShareItemBean) {
        dialog.dismissAllowingStateLoss()
    }

    override fun onShareSuccess(data: ShareItemBean) {
        if (data.platform == "copy") {
            FTToast.showToast(BaseApplication.getApplication(), R.string.share_copiedLink)
        }
    }

    override fun onShareFail(data: ShareItemBean, code: Int, msg: String?) {
        FTToast.showToast(BaseApplication.getApplication(), msg)
    }
}
