/*
 * Header strip for the pick-up sheet that shows either a top rail or a shadow image, depending on
 * whether the sheet is expanded. Every constructor inflates the same layout and sets the grey or
 * white resources once, based on an application config flag. onStateChanged makes exactly one of
 * the two children visible. setMarginTop moves the whole view down, but only inside a LinearLayout
 * parent.
 */
package com.ca.jalvabex.customer.app.pickupv2.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;

public class PickUpHeaderShadowView extends ConstraintLayout {

    protected ConstraintLayout vRail;
    protected ImageView ivShadow;

    public PickUpHeaderShadowView(Context context) {
        super(context);
        initView(context);
    }

    public PickUpHeaderShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PickUpHeaderShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public PickUpHeaderShadowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view makes the inflated children its own children, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.header_shadow_pick_up, this, true);
        ivShadow = findViewById(R.id.pick_up_shadow);
        vRail = findViewById(R.id.pick_up_rail);
        // The colour set is chosen only once, at construction; if the config flag changes later,
        // existing instances are not updated.
        if(FTApplication.getConfig().getJumpCNHome()){
            ivShadow.setImageResource(R.mipmap.bg_pick_up_header_grey);
            vRail.setBackgroundResource(R.color.common_color_F5F5F5);
        }else{
            ivShadow.setImageResource(R.mipmap.bg_pick_up_header);
            vRail.setBackgroundResource(R.color.common_color_FFFFFF);
        }
    }


    /**
     * 根据展开状态切换顶部栏与阴影的显示
     */
    public void onStateChanged(boolean isExpanded) {
        // The rail and the shadow always take opposite visibility, so expanding hides the shadow
        // and collapsing hides the rail.
        vRail.setVisibility(isExpanded ? VISIBLE : GONE);
        ivShadow.setVisibility(isExpanded ? GONE : VISIBLE);
    }

    public void setMarginTop(int marginTop) {
        LinearLayout.LayoutParams layoutParams;
        // If the parent's layout params are not LinearLayout ones, or no params exist yet, the
        // call does nothing; otherwise the left, right and bottom margins are reset to 0.
        if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            layoutParams.setMargins(0, marginTop, 0, 0);
            setLayoutParams(layoutParams);
        }
    }
}
