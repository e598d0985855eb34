/*
 * Hosts the pick-up screen: reads a link and a source from the launching intent, puts a
 * PickUpAddressFragment built from them into the pick_up_fragment container, and binds a falling
 * pop-up whose link taps are opened through LinkSkipActivityManager. The presenter is an empty
 * anonymous BasePresenter, so the screen's behavior comes from the fragment. The fragment gets
 * fromType "1", which makes PickUpAddressFragment show its back arrow.
 */
package com.ca.jalvabex.customer.app.pickupv2.view;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.base.view.SupportBaseActivity;
import ca.jalvabex.common.ui.widgets.falling.FallingPopViewHelper;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.pickupv2.view.fragment.PickUpAddressFragment;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.context.ActivityRouteContext;
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource;

public class PickUpActivity extends SupportBaseActivity<BasePresenter<IView>> implements IView {

    public static final String KEY_LINK = "KEY_LINK";

    public static final String KEY_SOURCE = "KEY_SOURCE";

    @Override
    public boolean supportAutoSize() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_up_v2;
    }

    @Override
    protected IPresenter.Factory<BasePresenter<IView>> createFactory() {
        // Empty anonymous presenter, since this activity adds no presenter logic of its own.
        return () -> new BasePresenter<IView>() {
        };
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Delegates to the no-argument overload, which ignores the saved state and replaces
        // whatever fragment the container holds.
        initView();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Binds the pop-up for the self-list page type; three of the suppliers return fixed
        // booleans (false, true, false).
        FallingPopViewHelper.Companion.bindFallingPopUpView(
                new ActivityRouteContext(PickUpActivity.this, null),
                () -> false,
    ()-> FallingPopViewPageSource.FALLING_PAGE_SELF_LIST.getType(),
                link -> {
                    // Null or empty links are ignored; other links open with "1", the same value
                    // passed as fromType below.
                    if (!TextUtils.isEmpty(link)) {
                        LinkSkipActivityManager.getInstance().skipActivity(this, link, String.valueOf(1));
                    }
                    // Returns null to satisfy the callback's return type.
                    return null;
                },
                () -> {
                    return true;
                },
                () -> {
                    return false;
                }
        );
    }

    protected void initView() {
        // A null intent gives an empty string, but an intent without the extra gives null, so the
        // fragment can receive either.
        String link = getIntent() == null ? "" : getIntent().getStringExtra(KEY_LINK);
        String source = getIntent() == null ? "" : getIntent().getStringExtra(KEY_SOURCE);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        PickUpAddressFragment fragment = PickUpAddressFragment.newInstance(link, String.valueOf(1), source);
        transaction.replace(R.id.pick_up_fragment, fragment);
        // Commits even after state has been saved, in which case this transaction can be lost on
        // restore.
        transaction.commitAllowingStateLoss();
    }
}
