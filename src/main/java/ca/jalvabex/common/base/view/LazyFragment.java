/*
 * Fragment base that turns setUserVisibleHint and view creation into two hooks:
 * onFragmentFirstVisible fires once until onDestroy resets the flags, and onFragmentVisibleChange
 * reports visible and hidden transitions. It also filters clicks closer than 300 ms, cancels the
 * RequestCall objects collected in requestCallList on destroy, and forwards visibility and
 * lifecycle events to VdsAgent.
 */
package ca.jalvabex.common.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.library.okhttp3.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Fragment的基类
 */

@Instrumented
public abstract class LazyFragment extends Fragment implements View.OnClickListener {

    private boolean isFirstVisible;
    private boolean isFragmentVisible;
    private View rootView; //布局View
    private boolean isReuseView; //是否重用view
    private static final String TAG = "LazyFragment";
    public Context context;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before any view exists; in that case onViewCreated performs the
        // visible dispatch instead.
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }

        // A hidden transition is reported only if visible was reported before, so repeated false
        // hints stay silent.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is already attached in onCreate, so this Context is kept for startActivity.
        context = getContext();
        initVariable();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Only the first view since onCreate or onDestroy is recorded and dispatched; a later
        // onViewCreated skips the visibility hooks.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With isReuseView true, the default, super receives the recorded root instead of the
        // freshly created view.
        view = isReuseView ? rootView : view;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the visibility flags, then cancels and clears every pending RequestCall; null
        // entries are skipped.
        initVariable();
        removeRequestCall();
    }

    private void removeRequestCall() {
        if (requestCallList != null) {
            for (RequestCall call : requestCallList) {
                if (call != null) call.cancel();
            }
            requestCallList.clear();
        }
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;
    }

    /**
     * 设置是否首次可见
     */
    public void setIsFirstVisible(boolean reuse) {
        this.isFirstVisible = reuse;
    }

    /**
     * 设置是否重用View
     */
    protected void reuseView(boolean isReuseView) {
        this.isReuseView = isReuseView;
    }

    /**
     * fragment首次对用户可见
     */
    protected void onFragmentFirstVisible() {

    }

    /**
     * fragment可见状态变化
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * fragment是否可见
     */
    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public List<RequestCall> requestCallList = new ArrayList<RequestCall>();

    long lastClick = 0;

    /**
     * 是否为快速点击（距上次点击不超过300毫秒）
     */
    public boolean isFastClick() {
        // Only accepted clicks update lastClick: clicks at 1000, 1200 and 1301 ms give false,
        // true, false, since 200 is within 300 and 301 is not.
        if ((System.currentTimeMillis() - lastClick) <= 300) {
            return true;
        }
        lastClick = System.currentTimeMillis();
        return false;
    }


    @Instrumented
    @Override
    public void onClick(View v) {
        // Every click is reported to VdsAgent, but onNotFastClickCallBack receives only those that
        // pass the 300 ms filter.
        VdsAgent.onClick(this, v);
        if (!isFastClick()) {
            onNotFastClickCallBack(v);
        }
    }

    public abstract void onNotFastClickCallBack(View v);

    public void startActivity(Class<? extends Activity> pActivity) {
        startActivity(pActivity, null);
    }

    public void startActivity(Class<? extends Activity> pActivity, Bundle bundle) {
        Intent intent = new Intent();
        // Uses the context captured in onCreate, so this must not run before that; a null bundle
        // adds no extras.
        intent.setClass(context, pActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }
}
