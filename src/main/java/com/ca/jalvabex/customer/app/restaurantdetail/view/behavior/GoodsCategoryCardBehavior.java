/*
 * Shows or hides the child view of a CoordinatorLayout depending on how far a RecyclerView it
 * depends on has moved up. It measures from the highest Y it has seen. The travel is scaled
 * against a 200 dp distance, and the child is visible only once at least 80% of that distance has
 * been covered.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.DisplayUtils;

public class GoodsCategoryCardBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Largest Y of the dependency seen so far. All travel is measured from this value.
     */
    private float deltaY;

    private static final int SCROLL_DISTANCE = 200;
    private static final int HEIGHT = 60;

    /**
     * Converted to pixels once per instance, using the application context.
     */
    private int scrollDistance = DisplayUtils.dp2px(FTApplication.getApp(), SCROLL_DISTANCE);

    private void transitionCategoryVisible(View childView, float rate){
        // newRate is the fraction of scrollDistance travelled. Below 0.8 the child is hidden. The
        // visibility checks avoid calling setVisibility again when nothing changes.
        float newRate = 1 - rate;
        if (newRate < 0.8){
            if(childView.getVisibility() != View.GONE){
                childView.setVisibility(View.GONE);
            }
        }else{
            if(childView.getVisibility() != View.VISIBLE){
                childView.setVisibility(View.VISIBLE);
            }
        }
    }

    public GoodsCategoryCardBehavior() {
        super();
    }

    public GoodsCategoryCardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (deltaY < dependency.getY()){
            deltaY = dependency.getY();
        }
        // Example: with deltaY 1000 px and scrollDistance 400 px, a dependency at y = 600 gives
        // currentRate 0, so newRate is 1 and the child shows. At y = 900, newRate is 0.25 and the
        // child is hidden.
        float currentRate = 1 - Math.min( Math.max(0, deltaY - dependency.getY())/scrollDistance, 1);
        transitionCategoryVisible(child, currentRate);
        // Returning true tells the CoordinatorLayout that the child changed.
        return true;
    }
}
