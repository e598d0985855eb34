/*
 * Shows the reviews of one restaurant, whose id comes from the intent. It does this by placing a
 * MyReleasedFragment in non-own mode into the fl_net_friend container. The toolbar's left button
 * closes the screen. Other code can call showTranslateHint to reveal a translation notice when the
 * app language is English.
 */
package com.ca.jalvabex.customer.business.evaluate.activity;

import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.business.evaluate.fragment.MyReleasedFragment;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.widget.CusToolBar;

/**
 * 美食网评 界面
 */

public class NetFriendEvaluateActivity extends BaseActivity implements CusToolBar.ClickListener {
    private TextView tvEvaluateTranslate;

    @Override
    protected void initData() {}
    @Override
    protected void initView() {
        String restaurantId = getIntent().getStringExtra("KEY_RESTAURANT_ID");
        CusToolBar toolBar = findViewById(R.id.toolBar);
        toolBar.setCenterTitle(R.string.title_netFriendEvaluate);
        toolBar.setRightLayoutVisible(false);
        toolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        toolBar.setTitleClickListener(this);
        tvEvaluateTranslate = findViewById(R.id.tv_restaurant_evaluate_translate);
        MyReleasedFragment evaluateFragment = MyReleasedFragment.newInstance(false,
                restaurantId);
        // After recreation the fragment manager puts back the earlier fragment, so a new one is
        // added only to an empty container, which avoids two stacked lists.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_net_friend) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_net_friend,
                    evaluateFragment).commit();
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {}
    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {}

    @Override
    protected int setLayoutId() {
        return R.layout.activity_net_friend_evaluate;
    }

    public void showTranslateHint() {
        // The null check covers calls made before initView has found the view; the hint is only
        // ever shown, never hidden again.
        if(tvEvaluateTranslate != null && CacheManager.isEnglishLanguage(context)){
            tvEvaluateTranslate.setVisibility(View.VISIBLE);
        }
    }
}
