/*
 * Shows a bottom sheet where the customer picks a tip for an order from options in an
 * OrderTipEntity, then reports the pick to a listener. bindData stores the entity, copies the
 * user's last picked index into the items' selected flags and redraws; initView also redraws, so
 * data may be bound before or after the views exist. Each option becomes a child of the tip group
 * whose tag holds the amount string to report and whose selected state marks the choice, and
 * confirm reads the tag of the first selected child. The custom option opens OrderTipInputDialog
 * to take a typed amount. Show and dismiss analytics go through an XPopup callback that is
 * registered on show and removed on confirm.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupCallback;
import ca.jalvabex.android.widgets.image.GlideImageView;
import ca.jalvabex.common.widgets.dialog.hint.HintDialog;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderTipEntity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTipSelectDialog extends CustomBottomDialog {

    private OnConfirmPayClickListener mConfirmPayClickListener;
    private Context mContext;
    private OrderTipEntity mEntity;
    private GlideImageView mTipIV;
    private LinearLayoutCompat mTipGroupLayout;
    private TextView mTvDescTitleOne;
    private TextView mTvDescTitleTwo;
    private ImageView mTipHelp;
    private TextView mTitleView;
    private ImageView mBackIV;
    private LinearLayout mTipDescOne;
    private TextView mConfirmBtn;
    private TextView mTipPromptTV;
    /**
     * Child index the user last picked in this dialog, or -1 if none yet; bindData uses it to keep
     * that pick when the options are rebuilt.
     */
    private int selectedIndex = -1;
    /**
     * Last amount typed for the custom option; it becomes the custom item's tag on every rebuild,
     * and stays null until something is entered.
     */
    private String customTipInput;
    /**
     * Entity given to bindData, kept so initView can draw it later; mEntity is only set once views
     * exist and is what the help button reads.
     */
    private OrderTipEntity data;
    /**
     * Tag value reported when the pay-later option is confirmed.
     */
    private static final String DEFAULT_TIP = "0";

    public OrderTipSelectDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        mTitleView = findViewById(R.id.title);
        mTipIV = findViewById(R.id.tip_img);
        mTipGroupLayout = findViewById(R.id.tip_group_ll);
        mTvDescTitleOne = findViewById(R.id.tv_tip_desc_one);
        mTvDescTitleTwo = findViewById(R.id.tv_tip_desc_two);
        mTipHelp = findViewById(R.id.iv_tip_help);
        mBackIV = findViewById(R.id.back_iv);
        mTipDescOne = findViewById(R.id.ll_tip_desc_one);
        mConfirmBtn = findViewById(R.id.conform_order_button);
        mTipPromptTV = findViewById(R.id.tip_prompt_tv);

        mBackIV.setOnClickListener(new BackClickListener());
        mTipHelp.setOnClickListener(new TipHelpClickListener());
        mConfirmBtn.setOnClickListener(new ConfirmOrderClickListener());

        // Draws any data bound before the views were found; does nothing if bindData has not run
        // yet.
        updateViews(data);
    }

    protected void updateViews(final OrderTipEntity entity) {
        // Views are not found until initView, so a bindData call made earlier only stores the data
        // here.
        if (mTitleView == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        mEntity = entity;
        mTitleView.setText(entity == null ? "" : entity.getTitle());
        mTipIV.setImageResource(R.mipmap.order_tip_dialog_banner);
        addTipItemViews(entity == null ? new ArrayList<OrderTipEntity.TipItemEntity>() : entity.getTips_list());

        // With a province title, the two description rows and the help button's data are used;
        // otherwise only the plain prompt text shows the description.
        if (entity.getProvince_info() != null && entity.getProvince_info().getTitle() != null) {
            mTipDescOne.setVisibility(View.VISIBLE);
            mTvDescTitleTwo.setVisibility(View.VISIBLE);
            mTipPromptTV.setVisibility(View.GONE);

            mTvDescTitleOne.setText(entity == null ? "" : entity.getProvince_info().getTitle());
            mTvDescTitleTwo.setText(entity == null ? "" : entity.getDesc());
        } else {
            mTipDescOne.setVisibility(View.GONE);
            mTvDescTitleTwo.setVisibility(View.GONE);
            mTipPromptTV.setVisibility(View.VISIBLE);

            mTitleView.setText(entity == null ? "" : entity.getTitle());
            mTipPromptTV.setText(entity == null ? "" : entity.getDesc());
        }
    }

    protected void registerXPopupCallback() {
        mXPopupBuilder.setPopupCallback(new DialogCallback());
    }

    protected void unregisterXPopupCallback() {
        mXPopupBuilder.setPopupCallback(null);
    }

    @Override
    protected void onShow() {
        super.onShow();
        registerXPopupCallback();
    }

    protected void bindData(OrderTipEntity entity) {
        data = entity;
        // Pushes the user's own pick into the new items' flags before the redraw, so the rebuilt
        // views keep it; with no pick the items' own flags decide.
        updateDataSource(getOrderTipItemEntities(), selectedIndex);
        updateViews(data);
    }


    public List<OrderTipEntity.TipItemEntity> getOrderTipItemEntities() {
        // An empty list is returned when nothing is bound, so callers can check size without a
        // null test.
        return data == null ? new ArrayList<OrderTipEntity.TipItemEntity>() : data.getTips_list();
    }

    @NonNull
    @Override
    protected XPopup.Builder configXPopup(XPopup.Builder xPopupBuilder) {
        // prevent raising when keyboard opened
        xPopupBuilder.moveUpToKeyboard(false);
        return super.configXPopup(xPopupBuilder);
    }

    private void addTipItemViews(List<OrderTipEntity.TipItemEntity> tipsList) {
        // Old option views go first, so redraws never add duplicates.
        mTipGroupLayout.removeAllViews();
        if (tipsList == null || tipsList.size() == 0) {
            mTipGroupLayout.setVisibility(View.GONE);
            return;
        }
        mTipGroupLayout.setVisibility(View.VISIBLE);
        OrderTipEntity.TipItemEntity tipListBean;
        for (OrderTipEntity.TipItemEntity aTipsList : tipsList) {
            tipListBean = aTipsList;
            // A null entry ends the loop, so options after it get no view.
            if (tipListBean == null) {
                return;
            }
            View itemView = getTipItemView(tipListBean);
            mTipGroupLayout.addView(itemView);
        }
    }

    private View getTipItemView(OrderTipEntity.TipItemEntity tipListBean) {
        View tipItemView = LayoutInflater.from(getContext()).inflate(R.layout.order_tip_select_dialog_item_layout, null);

        final TextView rateTipTV = (TextView) tipItemView.findViewById(R.id.rate_tv);
        final TextView priceTipTV = (TextView) tipItemView.findViewById(R.id.price_tv);
        if (tipListBean.isCustomTip()) {
            priceTipTV.setVisibility(View.GONE);
            rateTipTV.setText(R.string.order_tip_select_dialog_custom);
            // Before any input this tag is null, so confirming a custom item that was preselected
            // by data reports null.
            tipItemView.setTag(R.id.order_tip_select_item_tag, customTipInput);
        } else if (tipListBean.isToPayTip()) {
            priceTipTV.setVisibility(View.GONE);
            rateTipTV.setText(R.string.order_tip_select_dialog_to_pay);
            tipItemView.setTag(R.id.order_tip_select_item_tag, DEFAULT_TIP);
        } else {
            String rate = tipListBean.getRate();
            if (TextUtils.isEmpty(rate)) {
                rateTipTV.setVisibility(View.GONE);
            } else {
                rateTipTV.setVisibility(View.VISIBLE);
                // The rate is a fraction string; the product with 100 at scale 0 is shown with a
                // percent sign, so "0.15" reads as 15%.
                rateTipTV.setText(BigDecimalUtils.mul(rate, "100", 0).toString() + "%");
            }
            priceTipTV.setVisibility(View.VISIBLE);
            priceTipTV.setText(FTApplication.getConfig().getPriceUnit() + tipListBean.getTips());
            tipItemView.setTag(R.id.order_tip_select_item_tag, tipListBean.getTips());
        }
        // Width 0 with weight 1 gives every option an equal share of the group's space.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        tipItemView.setLayoutParams(layoutParams);
        // Initial selection comes from the item's flag, which bindData may have set from the
        // user's last pick.
        tipItemView.setSelected(tipListBean.isSelected());
        // The custom option opens an input dialog instead of selecting at once.
        tipItemView.setOnClickListener(tipListBean.isCustomTip()
                ? new CustomTipItemClickListener()
                : new TipSelectItemClickListener());
        return tipItemView;
    }

    protected class DialogCallback implements XPopupCallback {

        /**
         * Forwards the popup's show event to the listener for analytics.
         */
        @Override
        public void onShow(BasePopupView popupView) {
            if (mConfirmPayClickListener != null) {
                mConfirmPayClickListener.onShowAnalytics();
            }
        }

        @Override
        public void onDismiss(BasePopupView popupView) {
            if (mConfirmPayClickListener != null) {
                mConfirmPayClickListener.onDismissAnalytics();
            }
        }

        @Override
        public void onCreated(BasePopupView popupView) {

        }

        @Override
        public void beforeShow(BasePopupView popupView) {

        }

        @Override
        public void beforeDismiss(BasePopupView popupView) {

        }

        @Override
        public boolean onBackPressed(BasePopupView popupView) {
            return false;
        }

        @Override
        public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

        }

        @Override
        public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

        }
    }

    /**
     * Marks only selectedView as selected among the options, so at most one child is selected; a
     * view that is not a child leaves all cleared.
     */
    protected void toggleViewSelected(View selectedView) {
        int childCount = mTipGroupLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mTipGroupLayout.getChildAt(i);
            childAt.setSelected(childAt == selectedView);
        }
    }

    /**
     * mContext must be an Activity, since HintDialog.Builder is given it by cast.
     */
    private void showTipHelpDialog(String title, String btnStr, List<HintDialog.Builder.Item> hintItemList) {
        HintDialog.Builder builder = new HintDialog.Builder((Activity) mContext)
                .setItems(hintItemList)
                .setButton(btnStr)
                .setTitle(title);
        builder.show();
    }

    public void setOnConfirmPayClickListener(OnConfirmPayClickListener listener) {
        mConfirmPayClickListener = listener;
    }

    private class TipSelectItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tapping the chosen option again does nothing; there is no way to clear a choice.
            if (v.isSelected()) {
                return;
            }
            selectedIndex = mTipGroupLayout.indexOfChild(v);
            toggleViewSelected(v);
        }
    }

    private class CustomTipItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            // A new input dialog opens on every tap, even if the custom option is already chosen.
            final OrderTipInputDialog dialog = new OrderTipInputDialog(v.getContext());
            dialog.setOnTipInputFinishListener(new OrderTipInputDialog.OnTipInputFinishListener() {
                @Override
                public void onFinish(String str) {
                    dialog.dismissDialog();
                    toggleViewSelected(v);
                    // The tag is what the confirm handler reports, so it must hold the typed
                    // amount.
                    v.setTag(R.id.order_tip_select_item_tag, str);
                    customTipInput = str;
                    selectedIndex = mTipGroupLayout.indexOfChild(v);
                }

                @Override
                public void onCancel() {
                    dialog.dismissDialog();
                }
            });
            dialog.showDialog();
        }
    }

    private class TipHelpClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The help dialog opens only when the province info has both a title and help content;
            // otherwise the tap does nothing.
            if (mEntity != null && mEntity.getProvince_info() != null && mEntity.getProvince_info().getTitle() != null
                    && mEntity.getProvince_info().getDesc() != null) {
                showTipHelpDialog(mEntity.getProvince_info().getDesc().getTitle(), mEntity.getProvince_info().getDesc().getButton(), mEntity.getProvince_info().getDesc().getContent());
            }
        }
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismissDialog();
        }
    }

    private class ConfirmOrderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Removes the callback first so this dismiss does not also report a dismiss event.
            unregisterXPopupCallback();
            // Despite its name this holds the selected child's index, not an amount.
            int selectedTipAmount = getTipAmountBySelectedIndex();
            // With no option selected the dialog just closes and the listener is not called.
            if (selectedTipAmount == -1) {
                dismissDialog();
                return;
            }
            List<OrderTipEntity.TipItemEntity> tipsList = getOrderTipItemEntities();
            String selectedTipInput = (String) mTipGroupLayout.getChildAt(selectedTipAmount)
                    .getTag(R.id.order_tip_select_item_tag);
            if (mConfirmPayClickListener != null) {
                mConfirmPayClickListener.onClick(selectedTipInput);
                mConfirmPayClickListener.onClickAnalytics(selectedTipAmount,
                        selectedTipInput,
                        tipsList.size() <= selectedTipAmount ? null : tipsList.get(selectedTipAmount));
            }
            dismissDialog();
        }
    }

    /**
     * Receives the confirmed tip string and the analytics events for show, dismiss and confirm.
     */
    public interface OnConfirmPayClickListener {
        /**
         * tipAmount is the selected view's tag: the tip string, "0" for pay later, or the typed
         * custom amount.
         */
        void onClick(String tipAmount);

        void onClickAnalytics(int index, String tipValue, OrderTipEntity.TipItemEntity entity);

        void onDismissAnalytics();

        void onShowAnalytics();
    }

    /**
     * Returns the index of the first selected option child, or -1 when there are no options or
     * none is selected; e.g. with three options and the second selected it returns 1.
     */
    private int getTipAmountBySelectedIndex() {
        int childCount = mTipGroupLayout.getChildCount();
        if (childCount == 0) {
            return -1;
        }
        for (int i = 0; i < childCount; i++) {
            if (mTipGroupLayout.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    public void updateDataSource(List<OrderTipEntity.TipItemEntity> tipsList, int selectedIndex) {
        // An index of -1 or past the list end leaves all flags as they were, so the data's own
        // defaults are kept.
        if (selectedIndex == -1 || selectedIndex >= tipsList.size()) {
            return;
        }
        OrderTipEntity.TipItemEntity tipListBean;
        for (int i = 0; i < tipsList.size(); i++) {
            tipListBean = tipsList.get(i);
            // Null entries are skipped but still count toward the index, so indices match the list
            // positions.
            if (tipListBean != null) {
                tipListBean.setIs_selected(i == selectedIndex);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_tip_select_dialog_layout;
    }
}
