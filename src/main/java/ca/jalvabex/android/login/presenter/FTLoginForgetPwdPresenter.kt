/*
 * Backs the forgot-password screen: it fills in a default country code from area data and requests
 * an SMS verification code. attachView must run before getSmsCode, because the use case is built
 * there from the view's lifecycle owner. loadDefaultCountryCode turns lookup errors into an empty
 * stream, delivers the result on the main thread and registers its disposable with BasePresenter.
 * getSmsCode reaches the view only when both the view and the response exist.
 */
package ca.jalvabex.android.login.presenter

import android.content.Context

import ca.jalvabex.android.login.contact.FTLoginForgetPwdContact
import ca.jalvabex.android.login.usecase.GetSMSCodeUseCase
import ca.jalvabex.common.area.AreaInfoLoader
import ca.jalvabex.common.area.model.CountryCodeBean
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.common.rxjava.SimpleOptional
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import ca.jalvabex.android.login.request.SendAuthCodeRequest
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

class FTLoginForgetPwdPresenter :
    BasePresenter<FTLoginForgetPwdContact.View>(),
    FTLoginForgetPwdContact.Presenter {

    /**
     * Set only in attachView, so calling getSmsCode before any view is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getSMSCodeUseCase: GetSMSCodeUseCase

    override fun attachView(view: FTLoginForgetPwdContact.View) {
        super.attachView(view)
        // A new use case is built on each attach, bound to the newly attached view's lifecycle
        // owner.
        getSMSCodeUseCase = GetSMSCodeUseCase(view.getPageLifecycleOwner())
    }

    override fun loadDefaultCountryCode(context: Context) {
        // The lookup key is whatever ApplicationMemory returns for the "CA" argument.
        val disposable = AreaInfoLoader.getInstance().findItemByCountryName(
            context,
            ApplicationMemory.getInstance().getCountryCode("CA")
        ).onErrorResumeNext(Function<Throwable, ObservableSource<SimpleOptional<CountryCodeBean>>?> {
            // Any lookup error becomes a stream that completes with no items. The subscribe below
            // has no error handler, so nothing reaches the view in that case.
            Observable.empty<SimpleOptional<CountryCodeBean>>()
        }).observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Both the optional and its value must be non-null; an empty optional leaves the
            // view's country code unchanged.
            if (it != null && it.get() != null) {
                // The view may have detached while the lookup ran.
                val view = getView()
                if (view != null) {
                    view.updateCountryCode(it.get().country_code, it.get().country_name)
                }
            }
        }
        // The disposable is handed to BasePresenter instead of being kept in this class.
        addSubscription(disposable)
    }

    override fun getSmsCode(sendAuthCodeRequest: SendAuthCodeRequest) {
        getSMSCodeUseCase.execute(
            sendAuthCodeRequest,
            object : BizResultObserver<SendVerifyCodeResultBean, ExtraData>() {
                override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                }

                override fun onBusinessError(
                    code: Int,
                    errMsg: String?,
                    result: BaseResponse2<SendVerifyCodeResultBean, ExtraData>?
                ) {
                    getView()
                }

                override fun success(result: BaseResponse2<SendVerifyCodeResultBean, ExtraData>?) {
                    // The response data is forwarded only when a view is attached and the response
                    // object is non-null. The data itself is passed on even if it is null.
                    getView()?.let {
                        result?.let {
                            getView()!!.getSmsCodeSuccess(result.getData())
                        }
                    }
                }

                override fun isSupportLogin(): Boolean {
                    return false
                }
            }
        )
    }
}
