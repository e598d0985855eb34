/*
 * Shows a list of ChoiceLocationBean rows in a popup placed at a given top margin, lets the user
 * pick one, and reports the pick and each dismissal through SelectLocationListener.
 * showPopupWindow builds a fresh MerchantsIndexAdapter, shows the window, then slides the list
 * down. Taps on rows and on the bottom empty area are ignored until that slide ends, because both
 * check the isStartMoveDownAnim flag. Closing by tap runs the move-up-out animation first and
 * dismisses the window in its end callback, which then fires onDismissCallBack.
 */
package com.ca.jalvabex.customer.widget.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ChoiceLocationBean;
import com.ca.jalvabex.customer.business.takeOut.adapter.MerchantsIndexAdapter;
import com.ca.jalvabex.customer.manager.AnimationManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

/**
 * 商家列表中字母栏点击列表
 */

@SuppressLint("StaticFieldLeak")
public class MerchantsIndexPopupWindow extends BasePopupwindow {


    private RecyclerView rvChoiceLocation;

    private SelectLocationListener listener;

    /**
     * Public so callers can read it; it is set true on show and cleared only by the two
     * tap-to-close paths here or by setIsShowPopupWindow, not by a plain dismiss().
     */
    public boolean isShowPopupWindow = false;

    private MerchantsIndexAdapter merchantsIndexAdapter;

    /**
     * Starts true so that no tap is acted on before the first slide-down animation has finished.
     */
    private boolean isStartMoveDownAnim = true;

    public MerchantsIndexPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_choice_location;
    }

    @Override
    protected void initView(View view) {
        rvChoiceLocation = view.findViewById(R.id.rv_choice_location);
        rvChoiceLocation.setNestedScrollingEnabled(false);
        rvChoiceLocation.setHasFixedSize(true);
        rvChoiceLocation.setFocusable(false);
        rvChoiceLocation.setLayoutManager(new LinearLayoutManager(context));
        view.findViewById(R.id.v_empty_bottom).setOnClickListener(this);
        // Runs on every dismissal, from the animation end or from any other dismiss() call, so the
        // listener hears of each close.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismissCallBack();
                }
            }
        });
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        if (view.getId() == R.id.v_empty_bottom) {
            // A tap during the slide-down is dropped, so the close animation cannot start on top
            // of the opening one.
            if (isStartMoveDownAnim) {
                return;
            }
            isShowPopupWindow = false;
            startMoveUpOutAnim();
        }
    }

    public void showPopupWindow(View parentView, List<ChoiceLocationBean> data, int marginTop, String checkCode, SelectLocationListener listener) {
        isShowPopupWindow = true;
        setFocusable(false);
        // Replaces the adapter and the listener on every show, so a listener passed to an earlier
        // show is no longer called.
        updateSearchResruarantData(data, checkCode, listener);
        showPopuwindowMargnTop(parentView, marginTop);
        // Runs after the window is shown; the list stays invisible until this animation ends.
        startMoveDownBackAnim();
    }


    public void startMoveDownBackAnim() {
        isStartMoveDownAnim = true;
        // Hidden while sliding; the end callback makes it visible again and unlocks taps by
        // clearing isStartMoveDownAnim.
        rvChoiceLocation.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(rvChoiceLocation, View.INVISIBLE);
        AnimationManager.startMoveDownBackAnim(rvChoiceLocation, new AnimationManager.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                isStartMoveDownAnim = false;
                rvChoiceLocation.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(rvChoiceLocation, View.VISIBLE);
            }
        });
    }

    public void startMoveUpOutAnim() {
        // The window is dismissed only when this animation ends, so the list hides first and the
        // dismiss listener reports the close afterwards.
        AnimationManager.startMoveUpOutAnim(rvChoiceLocation, new AnimationManager.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                rvChoiceLocation.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rvChoiceLocation, View.GONE);
                dismiss();
            }
        });
    }


    public void updateSearchResruarantData(List<ChoiceLocationBean> data, String checkCode, SelectLocationListener listener) {
        this.listener = listener;
        // merchantsIndexAdapter stays null until this first runs, so updateData must not be called
        // before a show.
        merchantsIndexAdapter = new MerchantsIndexAdapter(context, data, checkCode);
        merchantsIndexAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (isStartMoveDownAnim) {
                    return;
                }
                isShowPopupWindow = false;
                startMoveUpOutAnim();
                // Row 0 reports a null id; any other row reports its id cast to int. For example,
                // position 0 gives (null, name of row 0), and position 3 with id 42 gives (42,
                // name of row 3).
                Integer id = position == 0 ? null : (int) merchantsIndexAdapter.getData().get(position).id;
                String code = merchantsIndexAdapter.getData().get(position).name;
                if (listener != null) {
                    listener.onSelectLocationCallback(id, code);
                }
            }
        });
        rvChoiceLocation.setAdapter(merchantsIndexAdapter);
    }

    /**
     * Swaps the rows inside the current adapter instead of building a new one, so the click
     * handler and checkCode from the last show stay in place.
     */
    public void updateData(List<ChoiceLocationBean> data) {
        merchantsIndexAdapter.replaceData(data);
    }

    public interface SelectLocationListener {
        /**
         * id arrives as an Integer or as null, typed as Object.
         */
        void onSelectLocationCallback(Object id, String cityCode);

        void onDismissCallBack();
    }

    public void setIsShowPopupWindow(boolean isShowPopupWindow) {
        this.isShowPopupWindow = isShowPopupWindow;
    }
}
