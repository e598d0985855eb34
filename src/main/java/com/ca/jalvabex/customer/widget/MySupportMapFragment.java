/*
 * Wraps the Mapbox SupportMapFragment so that the host can learn where each touch on the map
 * begins. onCreateView lays a transparent, full-size TouchableWrapper over the fragment's own
 * view. On every ACTION_DOWN, the wrapper asks the listener set through setListener to report
 * either a touch on the map or a touch in a band along its bottom edge. The touch is then passed
 * on unchanged.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.mapbox.mapboxsdk.maps.SupportMapFragment;

/**
 * 改写SupportMapFragment
 * 添加触摸事件给外部监听
 */

public class MySupportMapFragment extends SupportMapFragment

{

    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        // The wrapper is added last and fills the parent, so it sits above the map and sees every
        // touch first. The cast below requires the view from super.onCreateView to be a ViewGroup.
        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The bottom band is 90 dp, converted with Utils.dip2px and measured up from
                // OrderManager's map height. For example, with a map height of 1600 and a
                // converted band of 180, a touch at y 1500 calls onTouchBottom and one at y 1000
                // calls onTouchMap. The listener is null-checked, so touches before setListener
                // are ignored.
                if (event.getY() < OrderManager.getMapHeight() - Utils.dip2px(FTApplication.getApp(),90)) {
                    if (mListener != null)
                    mListener.onTouchMap();
                } else {
                    if (mListener != null)
                    mListener.onTouchBottom();
                }
            }
            // The event is not consumed here, whatever branch ran; FrameLayout's normal dispatch
            // decides the result.
            return super.dispatchTouchEvent(event);

        }
    }

    public interface OnTouchListener {
        /**
         * touch  map
         */
        void onTouchMap();

        void onTouchBottom();
    }
}
