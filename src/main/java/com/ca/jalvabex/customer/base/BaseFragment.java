/*
 * Gives the first-generation fragments a fixed setup order and shared helpers. The layout from
 * bindLayoutId is inflated in onCreateView. onViewCreated then registers with EventBus when
 * isRegisterEventBus returns true, before initView and initData run, so subscribers get events
 * from the time the views exist until onDestroyView unregisters them. The loading dialog goes
 * through the DialogManager singleton rather than a field. The start helpers build their intents
 * from getActivity.
 */
package com.ca.jalvabex.customer.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import com.ca.jalvabex.customer.widget.dialog.LoadingDialog;
import com.library.okhttp3.request.RequestCall;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base fragment of the first screens (customer.business.*): inflates the subclass's layout, then
 * runs {@link #initView(View)} and {@link #initData(Bundle, Bundle)}; clicks not repeated within
 * 300 ms go to {@link #onNotFastClickCallBack(View)}. Requests added to requestCallList are
 * cancelled when the fragment is destroyed.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected final String TAG = getClass().getSimpleName();

    /**
     * The hosting activity, set in onAttach.
     */
    protected Context context;

    /**
     * Subclasses add the calls they start here. onDestroy cancels each non-null one and empties
     * the list, so it holds only calls started by this fragment instance.
     */
    public List<RequestCall> requestCallList = new ArrayList<RequestCall>();

    /**
     * Time of the last accepted click in ms; 0 lets the first click through.
     */
    private long lastClick = 0;

    @LayoutRes
    protected abstract int bindLayoutId();

    protected abstract void initView(View view);

    /**
     * @param arguments          the fragment's arguments, may be null
     * @param savedInstanceState the saved state, may be null
     */
    protected abstract void initData(Bundle arguments, Bundle savedInstanceState);

    /**
     * @return true: 注册EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(bindLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against registering twice when the view is created again.
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initData(getArguments(), savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Because it unregisters with the view rather than in onDestroy, a fragment on the back
        // stack without a view gets no events.
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (RequestCall call : requestCallList) {
            if (call != null) call.cancel();
        }
        requestCallList.clear();
    }

    /**
     * 判断是否快速点击  300ms内点击两次默认快速点击
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Example: a click at 1000 ms is accepted and stored. One at 1250 ms is dropped without
        // updating lastClick, so a third at 1301 ms passes. The first click passes because
        // lastClick starts at 0.
        if (time - lastClick <= 300) {
            return true;
        }
        lastClick = time;
        return false;
    }

    @Override
    public void onClick(View v) {
        if (!isFastClick()) {
            onNotFastClickCallBack(v);
        }
    }

    public abstract void onNotFastClickCallBack(View v);

    public void showLoadingDialog() {
        // Nothing is shown while the fragment has no activity.
        if (getActivity() != null) {
            DialogManager.getInstance().showProgressDialog(LoadingDialog.getDialog(getActivity()));
        }
    }

    public void dismissLoadingDialog() {
        // Goes through the same DialogManager singleton as showLoadingDialog, so no dialog
        // reference is kept here.
        DialogManager.getInstance().dismissProgressDialog();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(clazz, null);
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle data) {
        Intent intent = new Intent(getActivity(), clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, Bundle data, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }
}
