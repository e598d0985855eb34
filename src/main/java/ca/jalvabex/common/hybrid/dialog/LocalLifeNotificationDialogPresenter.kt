/*
 * Reports notification dialog operations through SystemNotificationReportUseCase. The use case is
 * created lazily on the first report, with no owner and a new UserApiRepository. Each call wraps
 * bizType, actionType and status in a request and runs it with ktxExecute2Inner. Login support is
 * off and the success and toast hooks do nothing, so the report runs silently.
 */
package ca.jalvabex.common.hybrid.dialog

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.SystemNotificationReportRequest
import com.ca.jalvabex.domain.user.SystemNotificationReportUseCase

class LocalLifeNotificationDialogPresenter :
    BasePresenter<LocalLifeNotificationDialogContact.View>(),
    LocalLifeNotificationDialogContact.Presenter {

    private val reportSystemNotificationUseCase by lazy {
        SystemNotificationReportUseCase(
            owner = null,
            repository = UserApiRepository()
        )
    }
    /**
     * Callers that omit status get the default from the interface, which is the open-status code.
     */
    override fun reportSystemNotificationOperate(
        bizType: String,
        actionType: String,
        status: String
    ) {

        ktxExecute2Inner(
            reportSystemNotificationUseCase, option = UseCaseExecuteOption<SystemNotificationReportRequest, Boolean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = SystemNotificationReportRequest(bizType, actionType, status)
                onSuccess = {
                    //成功回调

                }
                supportLogin = false
                apiErrorAutoToast = false
                supportLogin = false
                // 静默执行，不弹提示
                bizCommonToast = { }
                errorToast = { }
            })

    }

}
