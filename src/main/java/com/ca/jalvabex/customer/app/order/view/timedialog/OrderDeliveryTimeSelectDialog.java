/*
 * Shows a bottom sheet for picking a delivery or pickup time from the selected delivery type's
 * days and time slots. Callers open it with showDialog and get the chosen slot through
 * setSelectionListener, which listens on the fragment result key the dialog posts to when a slot
 * is tapped. bindData keeps a deep copy of the entity list and writes it, the shipping type, title
 * and tip as JSON into the fragment arguments. initView reads these back through restoreInput, so
 * a recreated fragment rebuilds the same state. Picking a day rebinds the time-slot list.
 */
package com.ca.jalvabex.customer.app.order.view.timedialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;
import ca.jalvabex.android.utils.DisplayUtil;
import ca.jalvabex.android.utils.NoDoubleClickListener;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderDeliverMultiTimeEntity;
import com.ca.jalvabex.customer.app.order.model.OrderDeliveryTimeEntity;
import com.ca.jalvabex.customer.databinding.OrderConfirmDeliveryTimeDialogLayoutBinding;
import com.ca.jalvabex.model.order.create.PreOrderTimeTipEntity;
import com.ca.jalvabex.model.order.create.PreOrderTimeTipItemEntity;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

import jalvabex.common.android.prompt.dialog.BaseBottomDialog;
import jalvabex.common.android.prompt.dialog.DialogConfig;

import java.util.ArrayList;
import java.util.List;

public class OrderDeliveryTimeSelectDialog extends BaseBottomDialog<OrderConfirmDeliveryTimeDialogLayoutBinding> {

    /**
     * Fragment result key shared by the slot click handler, setSelectionListener and
     * dismissRestoredDialogs.
     */
    private static final String RESULT = "order_delivery_time_selection";
    private RecyclerView mDayList;
    private RecyclerView mDayTimeList;
    private ImageView mCloseIcon;
    private int shippingType;
    private AppCompatTextView tvDeliveryTimeTitle;
    private String pageTitle;

    /**
     * The dialog's own deep copy made in bindData, so changes made inside the dialog stay out of
     * the caller's list.
     */
    private final List<OrderDeliverMultiTimeEntity> timeEntityList = new ArrayList<>();
    /**
     * Both adapters are created with the fragment, not with its view, so they outlive a view and
     * are detached in onClearContentView.
     */
    private OrderDeliveryTimeDayAdapter mDayAdapter = new OrderDeliveryTimeDayAdapter();
    private OrderDeliveryTimeDayTimeListAdapter mDayTimeAdapter = new OrderDeliveryTimeDayTimeListAdapter();

    PreOrderTimeTipEntity tipEntity;
    private AppCompatImageView mTipIcon;

    /**
     * A non-empty title replaces pageTitle; an empty one keeps the earlier title or the
     * shippingType fallback. hasChanged is false because initView refreshes the adapters once the
     * views exist.
     */
    public void bindData(List<OrderDeliverMultiTimeEntity> timeEntityList, int shippingType, String title, PreOrderTimeTipEntity preOrderTimeTipEntity) {
        if (!TextUtils.isEmpty(title)) {
            this.pageTitle = title;
        }
        this.tipEntity = preOrderTimeTipEntity;
        input().putString("title", title);
        input().putString("tip", JsonParseUtils.parseObjectToJson(preOrderTimeTipEntity));
        bindData(timeEntityList, false, shippingType, preOrderTimeTipEntity);
    }

    /**
     * hasChanged true refreshes both lists at once and scrolls mDayTimeList, so it may only be
     * passed after initDeliveryTimeList has run. A null or empty input leaves timeEntityList
     * empty.
     */
    public void bindData(List<OrderDeliverMultiTimeEntity> timeEntityList, boolean hasChanged, int shippingType, PreOrderTimeTipEntity tip) {
        this.timeEntityList.clear();
        List<OrderDeliverMultiTimeEntity> copyList = copyList(timeEntityList);
        if (!CollectionUtils.checkCollectionEmpty(copyList)) {
            this.timeEntityList.addAll(copyList);
        }
        if (hasChanged) {
            notifyDataSetChanged(this.timeEntityList);
        }
        this.shippingType = shippingType;
        input().putString("data", JsonParseUtils.parseObjectToJson(this.timeEntityList));
        input().putInt("shipping", shippingType);
    }

    /**
     * Deep-copies by a JSON round trip, so the result shares no objects with the input. Returns
     * null for a null or empty list, which bindData treats as empty.
     */
    private List<OrderDeliverMultiTimeEntity> copyList(List<OrderDeliverMultiTimeEntity> timeEntityList) {
        if (CollectionUtils.checkCollectionEmpty(timeEntityList)) {
            return null;
        }
        String json = JsonParseUtils.parseObjectToJson(timeEntityList);
        return JsonParseUtils.parseArrayJson2(json, OrderDeliverMultiTimeEntity.class);
    }

    /**
     * Binds the selected type's days to the day list and the selected day's slots to the time
     * list. It then scrolls the selected slot to the top. With no selected type or day, both
     * adapters get null and the scroll goes to position 0.
     */
    private void notifyDataSetChanged(List<OrderDeliverMultiTimeEntity> timeEntityList) {
        OrderDeliverMultiTimeEntity mEntity = getSelectedDeliveryType();
        if (mDayAdapter != null) {
            mDayAdapter.bindData(mEntity == null ? null : mEntity.getDay_list());
        }
        OrderDeliveryTimeEntity mDayEntity = mEntity == null ? null : mEntity.getSelectedDayItemEntity();
        if (mDayTimeAdapter != null) {
            mDayTimeAdapter.bindData(mDayEntity == null ? null : mDayEntity.getTime_list());
            int selectedPosition = mDayEntity == null ? 0 : mDayEntity.getSelectedItemPosition();
            LinearLayoutManager layoutManager = (LinearLayoutManager) mDayTimeList.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(selectedPosition, 0);
        }
    }

    @Override
    protected OrderConfirmDeliveryTimeDialogLayoutBinding createViewBinding(LayoutInflater inflater) {
        return OrderConfirmDeliveryTimeDialogLayoutBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // restoreInput must run first because it fills timeEntityList, shippingType, pageTitle and
        // tipEntity for initTitle and initData. initTitle assigns mTipIcon, and both lists must be
        // set up before initData because notifyDataSetChanged scrolls mDayTimeList.
        restoreInput();
        getViewBinding().getRoot().setBackgroundResource(R.drawable.order_confirm_delivery_time_dialog_bg_shape);
        initTitle();
        initCloseView();
        initDeliveryTimeDayList();
        initDeliveryTimeList();
        initData();
    }

    private void initData() {
        notifyDataSetChanged(timeEntityList);
        int tipViewVis;
        // The tip icon shows only when there is at least one tip content entry.
        if (tipEntity == null || CollectionUtils.checkCollectionEmpty(tipEntity.getContent())) {
            tipViewVis = View.GONE;
        } else {
            tipViewVis = View.VISIBLE;
        }
        mTipIcon.setVisibility(tipViewVis);
    }

    private void initTitle() {
        tvDeliveryTimeTitle = getViewBinding()
                .tvDeliveryTimeTitle;
        if (!TextUtils.isEmpty(pageTitle)) {
            tvDeliveryTimeTitle.setText(pageTitle);
        } else {
            // Without a title, shippingType 0 picks the confirm_order_please_select_oneself_time
            // text and any other value picks the delivery-time text.
            tvDeliveryTimeTitle.setText(shippingType == 0
                            ? R.string.confirm_order_please_select_oneself_time
                            : R.string.confirm_order_please_select_delivery_time);
        }
        mTipIcon = getViewBinding().ivTip;
        getViewBinding()
                .llTitle
                .setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The title opens a HintDialog only when tips exist, with each content
                        // entry as one item.
                        if (tipEntity != null && !CollectionUtils.checkCollectionEmpty(tipEntity.getContent())) {
                            FragmentActivity context = OrderDeliveryTimeSelectDialog.this.requireActivity();
                            List<HintDialog.Builder.Item> items = new ArrayList<>();
                            for (PreOrderTimeTipItemEntity content : tipEntity.getContent()) {
                                items.add(new HintDialog.Builder.Item(null, content.getContent()));
                            }
                            new HintDialog.Builder(context)
                                    .setTitle(tipEntity.getTitle())
                                    .setButton(tipEntity.getButton())
                                    .setItems(items)
                                    .show();
                        }
                    }
                });
    }

    private void initCloseView() {
        mCloseIcon = getViewBinding().closeIcon;
        mCloseIcon.setOnClickListener(v -> {
            dismiss();
        });
    }

    private OrderDeliverMultiTimeEntity getSelectedDeliveryType() {
        return OrderDeliverMultiTimeEntity.getSelectedDeliveryMultiTimeEntity(timeEntityList);
    }

    private void initDeliveryTimeDayList() {
        mDayList = getViewBinding().dayList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDayList.setLayoutManager(layoutManager);
        mDayAdapter.setOnDayTimeChangedListener(new OrderDeliveryTimeDayAdapter.OnDayTimeChangedListener() {
            @Override
            public void onChanged(OrderDeliveryTimeEntity entity) {
                // Switching days puts the slot list back at the top before binding the new day's
                // slots. It then re-serializes timeEntityList into the arguments, so a recreated
                // dialog restores the list as it is after the change.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mDayTimeList.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
                mDayTimeAdapter.bindData(entity.getTime_list());
                input().putString("data", JsonParseUtils.parseObjectToJson(timeEntityList));
            }
        });
        mDayList.setAdapter(mDayAdapter);
    }

    private void initDeliveryTimeList() {
        mDayTimeList = getViewBinding().dayTimeList;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mDayTimeList.setLayoutManager(layoutManager);
        mDayTimeAdapter.setOnDayTimeSelectChangedListener(new OrderDeliveryTimeDayTimeListAdapter.OnDayTimeSelectChangedListener() {
            @Override
            public void onSelected(OrderDeliveryTimeEntity.TimeItemEntity entity) {
                // Dismisses first, then posts the slot as JSON under "item" to the parent fragment
                // manager; setSelectionListener must be registered on that manager to receive it.
                OrderDeliveryTimeSelectDialog.this.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("item", JsonParseUtils.parseObjectToJson(entity));
                getParentFragmentManager().setFragmentResult(RESULT, bundle);
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.common_divider_1dp));
        mDayTimeList.addItemDecoration(dividerItemDecoration);
        mDayTimeList.setAdapter(mDayTimeAdapter);
    }

    /**
     * Creates an empty arguments Bundle on first use, so bindData can store state on a new
     * instance; every value saved for recreation lives here.
     */
    private Bundle input() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return requireArguments();
    }

    public static void showDialog(FragmentManager fragmentManager, List<OrderDeliverMultiTimeEntity> timeEntityList, int shippingType, String title, PreOrderTimeTipEntity tip) {
        // On a manager that has saved its state, show would throw, and a destroyed manager cannot
        // show anything, so in both cases the call does nothing.
        if (!fragmentManager.isDestroyed() && !fragmentManager.isStateSaved()) {
            OrderDeliveryTimeSelectDialog dialog = new OrderDeliveryTimeSelectDialog();
            dialog.bindData(timeEntityList, shippingType, title, tip);
            dialog.show(fragmentManager, "OrderDeliveryTimeSelectDialog");
        }
    }

    public static void setSelectionListener(FragmentManager manager, LifecycleOwner owner, OnSelectedTimeListener listener) {
        // A result whose "item" gives a null entity is dropped without calling the listener.
        manager.setFragmentResultListener(RESULT, owner, (s, bundle) -> {
            OrderDeliveryTimeEntity.TimeItemEntity entity =
                    JsonParseUtils.parseObjectJson(bundle.getString("item"), OrderDeliveryTimeEntity.TimeItemEntity.class);
            if (entity != null) {
                listener.onSelected(entity);
            }
        });
    }

    public static void dismissRestoredDialogs(FragmentManager manager) {
        // Clears any result not yet delivered, so a stale slot is not handed to a new listener. It
        // then dismisses every instance of this dialog in the manager, allowing state loss so this
        // also works after state is saved.
        manager.clearFragmentResult(RESULT);
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof OrderDeliveryTimeSelectDialog) {
                ((OrderDeliveryTimeSelectDialog) fragment).dismissAllowingStateLoss();
            }
        }
    }

    private void restoreInput() {
        // Goes through the title overload, which writes title, tip, data and shipping back into
        // the same arguments and deep-copies the stored list again.
        bindData(
                JsonParseUtils.parseArrayJson2(input().getString("data"), OrderDeliverMultiTimeEntity.class),
                input().getInt("shipping"),
                input().getString("title"),
                JsonParseUtils.parseObjectJson(input().getString("tip"), PreOrderTimeTipEntity.class));
    }

    @Override
    protected void configure(@NonNull DialogConfig dialogConfig) {
        // Caps the sheet at 441dp, converted to pixels for the current display.
        dialogConfig.setMaxHeight(DisplayUtil.dip2px(requireContext(), 441));
    }

    @Override
    protected void onClearContentView(View view) {
        // The adapters are fields that outlive this view, so detaching them and their listeners
        // keeps them from staying bound to the old RecyclerViews.
        mDayList.setAdapter(null);
        mDayTimeList.setAdapter(null);
        mDayAdapter.setOnDayTimeChangedListener(null);
        mDayTimeAdapter.setOnDayTimeSelectChangedListener(null);
        mDayList = null;
        mDayTimeList = null;
        mCloseIcon = null;
        tvDeliveryTimeTitle = null;
        mTipIcon = null;
        super.onClearContentView(view);
    }

    public interface OnSelectedTimeListener {
        void onSelected(OrderDeliveryTimeEntity.TimeItemEntity item);
    }

}
