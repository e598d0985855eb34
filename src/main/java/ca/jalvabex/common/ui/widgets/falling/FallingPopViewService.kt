package ca.jalvabex.common.ui.widgets.falling

import android.content.Context
import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.ca.jalvabex.model.coupon.BaseFallingPopViewBean
import com.lxj.xpopup.core.BasePopupView
import io.reactivex.disposables.Disposable

interface FallingPopViewService {

    /**
     * The returned Disposable lets the caller cancel the request.
     */
    fun getFallingPopViewData(
        repository: CouponApiRepository,
        pageSource: String?,
        openFlag: String?,
        listener: FallingPopViewDataGetListener
    ): Disposable


    /**
     * The report blocks tell the caller whether showing succeeded. The click and tracking blocks
     * are optional. Returns null, reporting nothing, when there is no data or no context.
     */
    fun showFallingPopView(
        data: BaseFallingPopViewBean?,
        context: Context?,
        reportShowErrorBlock: () -> Unit,
        reportShowSuccessBlock: () -> Unit,
        fallingPopViewClickBlock: ((String) -> Unit)? = null,
        fallingPopViewDcmViewTrackBlock: ((DcmThirdAdsModel) -> Unit)? = null,
        fallingPopViewDcmClickTrackBlock: ((DcmThirdAdsModel) -> Boolean)? = null
    ): BasePopupView?
}
