package com.ca.jalvabex.customer.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.base.view.LazyFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Lazy-loading base fragment of the first screens; the loading, visibility and click handling
 * all come from {@link LazyFragment}. Subclasses returning true from {@link #isRegisterEventBus()}
 * are registered with EventBus while their view exists.
 */
public abstract class LazyBaseFragment extends LazyFragment {

    /**
     * @return true: 注册EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isRegisterEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (isRegisterEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
