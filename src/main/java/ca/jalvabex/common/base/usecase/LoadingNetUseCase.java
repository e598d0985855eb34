/*
 * Wraps a network use case so that a loading dialog is shown while a request runs and is closed
 * when the request ends. The constructor builds the dialog once from the context, applies the
 * cancel flags and lets initLoadingDialog optionally tie closing the dialog to disposing the
 * subscription. execute shows the dialog and then passes the caller's observer to the parent
 * inside a wrapper. That wrapper forwards subscribe, next, error and complete events and closes
 * the dialog after error or completion. destroy also closes it.
 */
package ca.jalvabex.common.base.usecase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.logger.FtLogger;
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.disposables.Disposable;

@Deprecated
public abstract class LoadingNetUseCase<R, D, E extends ExtraData> extends NetUseCase<R, D, E> {
    protected Dialog mLoadingDialog;
    protected boolean isShowLoading = true;

    /**
     * createLoadingDialog, isCanCanceledOnTouchOutside, isCanCancel, initLoadingDialog and
     * bindLoading are called from this constructor, so a subclass override runs before that
     * subclass's own fields are assigned.
     */
    public LoadingNetUseCase(LifecycleOwner owner) {
        super(owner);
        // With no context, no dialog is created, and showLoading and dismissLoading then do
        // nothing.
        if (getContext()!= null) {
            mLoadingDialog = createLoadingDialog(getContext());
            if (mLoadingDialog != null){
                mLoadingDialog.setCanceledOnTouchOutside(isCanCanceledOnTouchOutside());
                mLoadingDialog.setCancelable(isCanCancel());
            }
            initLoadingDialog(mLoadingDialog);
        }
    }

    protected boolean isShowLoading() {
        return isShowLoading;
    }

    /**
     * With setShowLoading, Kotlin callers read and write this as the property showLoading.
     */
    public boolean getShowLoading() {
        return isShowLoading;
    }

    public void setShowLoading(boolean isShowLoading) {
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void execute(R r, BizResultObserver<D, E> observer) {
        // The dialog is shown before the request is handed to the parent, so it is already up by
        // the time any result arrives.
        showLoading();
        super.execute(r,new BizResultObserverWrapper(observer));
    }

    protected Dialog createLoadingDialog(Context context) {
        return new LoadingDialog(context);
    }

    protected void showLoading() {
        if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
            return;
        }
        // Overlapping executes share the one dialog, so the first request to end closes it for all
        // of them.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        if (mLoadingDialog != null && isShowLoading()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        // A failure while closing is logged and not rethrown, so destroy and the wrapper's onError
        // and onComplete still finish.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            FtLogger.e("LoadingNetUseCase","View=com.android.internal.policy.DecorView  not attached to window manager",e);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        dismissLoading();
    }

    /**
     * Loading 绑定订阅取消
     */
    protected void initLoadingDialog(Dialog loadingDialog) {
        // With the default bindLoading of false, a user dismissing the dialog leaves the request
        // running. When it is true, every dismiss disposes a live disposable, including the
        // automatic one after onComplete.
        if (loadingDialog != null && bindLoading()) {
            loadingDialog.setOnDismissListener(dialogInterface -> {
                if (getDisposable() != null && !getDisposable().isDisposed()) {
                    getDisposable().dispose();
                }
            });
        }
    }

    /**
     * 是否绑定loading 和订阅的Disposable
     */
    protected boolean bindLoading() {
        return false;
    }

    protected boolean isCanCancel() {
        return true;
    }

    protected boolean isCanCanceledOnTouchOutside() {
        return true;
    }

    /**
     * The inner observer receives the events directly, so success, onApiError and onBusinessError
     * are left empty here.
     */
    private class BizResultObserverWrapper extends BizResultObserver<D,E> {

        private final BizResultObserver<D,E> observer;

        public BizResultObserverWrapper(BizResultObserver<D,E> observer) {
            this.observer = observer;
        }

        @Override
        protected void success(BaseResponse2<D, E> response) {
        }

        @Override
        public void onNext(BaseResponse2<D, E> dBaseResponse2) {
            if (observer != null) {
                observer.onNext(dBaseResponse2);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (observer != null) {
                observer.onError(e);
            }
            // The observer handles the error first and the dialog is closed afterwards; this
            // happens even when no observer was passed.
            LoadingNetUseCase.this.dismissLoading();
        }

        @Override
        protected void onApiError(int errorCode, String message, Throwable error) {
        }

        @Override
        protected void onBusinessError(int successCode, String resultNote, BaseResponse2<D, E> response) {
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (observer != null) {
                observer.onSubscribe(d);
            }
        }

        @Override
        public Disposable attachedDisposable() {
            // Returns null when there is no wrapped observer.
            return observer != null ? observer.attachedDisposable() : null;
        }

        @Override
        public void onComplete() {
            if (observer != null) {
                observer.onComplete();
            }
            LoadingNetUseCase.this.dismissLoading();
        }
    }

}
