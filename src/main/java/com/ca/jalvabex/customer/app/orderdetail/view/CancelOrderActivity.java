/*
 * Lets the user cancel an order by picking a reason and, for the "other" reason, typing free text,
 * then returns RESULT_OK or RESULT_CANCELED to the screen that started it. The caller passes the
 * order id and amounts as intent extras through startCancelOrderActivity. initView binds the views
 * and keyboard handling, initData fills the header and asks the presenter for reasons, and
 * updateViews builds one row per reason. Selection lives both in each row's check image and in the
 * ReasonItem stored as the row's tag, and createCancelOrderRequest reads it back from the rows.
 */
package com.ca.jalvabex.customer.app.orderdetail.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.widgets.dialog.impl.PromptDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.core.BasePopupView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.CancelOrderContact;
import com.ca.jalvabex.customer.app.orderdetail.injection.component.DaggerOrderDetailComponent;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderReasonBean;
import com.ca.jalvabex.customer.app.orderdetail.presenter.CancelOrderPresenter;
import com.ca.jalvabex.customer.app.orderdetail.usecase.CancelOrderReasonRequest;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.jalvabex.utils.phone.SoftKeyBoardListener;
import com.ca.jalvabex.customer.widget.CusToolBar;

import java.util.List;

/**
 * Cancel Order
 */
public class CancelOrderActivity extends MyBaseActivity<CancelOrderPresenter> implements CancelOrderContact.View {


    /**
     * Intent extra keys shared by startCancelOrderActivity, which writes them, and initData and
     * orderId, which read them; changing one side alone breaks the lookup.
     */
    private static final String ORDER_ID_KEY = "order_id_key";
    private static final String ORDER_AMOUNT_KEY = "order_amount_key";
    private static final String ORDER_REFUND_AMOUNT_KEY = "order_refund_amount_key";

    private CusToolBar mToolBar;
    private TextView mRefundAmount;
    private TextView mReasonTitle;

    private LinearLayoutCompat mReasonGroup;
    private EditText mReasonInputET;
    private TextView mMaxInputTV;
    private TextView mSummaryTV;
    private View mReasonInputLayout;
    private ScrollView mScrollView;

    /**
     * Starts this screen for a result under reqCode; the caller later gets RESULT_OK after
     * cancelSuccessToBack or RESULT_CANCELED after the warning dialog. The refund amount comes
     * before the order amount in the arguments, each stored under its own key.
     */
    public static void startCancelOrderActivity(Activity activity,
                                                String orderId, String refundAmount,
                                                String orderAmount, int reqCode) {
        Intent intent = new Intent(activity, CancelOrderActivity.class);
        intent.putExtra(ORDER_ID_KEY, orderId);
        intent.putExtra(ORDER_AMOUNT_KEY, orderAmount);
        intent.putExtra(ORDER_REFUND_AMOUNT_KEY, refundAmount);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    protected void inject() {
        // Builds the component and injects this activity, which fills mPresenter; initData depends
        // on it being set.
        DaggerOrderDetailComponent.create().inject(this);
    }

    @Override
    protected void initData() {
        mToolBar.setCenterTitle(R.string.order_cancel_title);
        mToolBar.setTitleClickListener(new CusToolBar.ClickListener() {
            @Override
            public void onLeftClickCallback() {
                finish();
            }

            @Override
            public void onRightClickCallback() {

            }
        });
        mToolBar.setBottomLineVisible(true);
        mToolBar.setTitleLayoutBgStyle(4098);

        // The limit 30 is kept as a tag on the counter so the text watcher reads the same value;
        // the counter starts at 0 of 30.
        mMaxInputTV.setTag(R.id.order_cancel_reason_input_count_max, 30);
        mMaxInputTV.setText(String.format(getString(R.string.order_cancel_reason_input_count), 0, 30));
        mReasonInputET.setMaxEms(30);
        mReasonInputET.addTextChangedListener(new ReasonInputTextWatcher());
        mReasonTitle.setText(Html.fromHtml(getString(R.string.order_cancel_reason_title)));
        mRefundAmount.setText("$" + getIntent().getStringExtra(ORDER_REFUND_AMOUNT_KEY));
        mSummaryTV.setText("$" + getIntent().getStringExtra(ORDER_AMOUNT_KEY));
        // Relies on initView having bound the fields used above; the reason rows arrive later
        // through updateViews.
        mPresenter.requestReasonInfo();
    }

    @Override
    protected void initView() {
        mToolBar = findViewById(R.id.title);
        mRefundAmount = findViewById(R.id.refund_amount);
        mReasonTitle = findViewById(R.id.reason_title_tv);

        mReasonGroup = findViewById(R.id.reason_group);

        mReasonInputET = findViewById(R.id.reason_input_et);
        mMaxInputTV = findViewById(R.id.text_counter);

        mSummaryTV = findViewById(R.id.summary);

        View mConfirmView = findViewById(R.id.confirm_rl);

        mReasonInputLayout = findViewById(R.id.reason_input_layout);

        mScrollView = findViewById(R.id.scroll_view);
        mConfirmView.setOnClickListener(new ConfirmCancelListener());

        // While the soft keyboard is up the confirm button is hidden and the scroll view is moved
        // to its bottom so the reason input stays in sight.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height, int visibleHeight) {
                mConfirmView.setVisibility(View.GONE);

                // Posted so the scroll runs after the layout has adjusted to the keyboard.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }

            @Override
            public void keyBoardHide(int height, int visibleHeight) {
                // Also posted, so the button reappears after the layout has settled back.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mConfirmView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    @Override
    public void updateViews(List<OrderReasonBean.ReasonItem> reasons) {
        updateReasons(reasons);
    }

    /**
     * A null or empty list hides the reason group. Otherwise old rows are removed first so
     * repeated calls do not stack duplicates, and null entries are skipped; a list of three items
     * with one null yields two rows.
     */
    private void updateReasons(List<OrderReasonBean.ReasonItem> reasons) {
        LayoutInflater mLayoutFlater = LayoutInflater.from(this);
        if (reasons == null || reasons.isEmpty()) {
            mReasonGroup.setVisibility(View.GONE);
        } else {
            mReasonGroup.setVisibility(View.VISIBLE);
            mReasonGroup.removeAllViews();
            for (OrderReasonBean.ReasonItem reason : reasons) {
                if (reason == null) {
                    continue;
                }
                View itemView = inflateReasonItemView(mLayoutFlater, reason);
                mReasonGroup.addView(itemView);
            }
        }
    }

    /**
     * Returns the tag of the first row, in list order, whose check image is selected, or null when
     * none is, in which case the request carries no reason id.
     */
    protected OrderReasonBean.ReasonItem getSelectedReason() {

        int childCount = mReasonGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View itemView = mReasonGroup.getChildAt(i);
            ImageView checkImg = itemView.findViewById(R.id.check_img);
            if (checkImg.isSelected()) {
                return (OrderReasonBean.ReasonItem) itemView.getTag(R.id.order_cancel_reason_item_tag);
            }
        }

        return null;
    }

    /**
     * Inflated with no parent, so the row has no layout params of its own; they are set below to
     * full width and content height. The initial check state comes from the item's own checked
     * flag, and the item is kept as the row tag for later lookup.
     */
    private View inflateReasonItemView(LayoutInflater mLayoutFlater, OrderReasonBean.ReasonItem reason) {

        View itemView = mLayoutFlater.inflate(R.layout.order_cancel_reason_item_layout, null);
        ImageView checkImg = itemView.findViewById(R.id.check_img);
        TextView reasonTV = itemView.findViewById(R.id.reason_content);
        checkImg.setSelected(reason.isChecked());
        reasonTV.setText(reason.getReasonDesc());
        itemView.setTag(R.id.order_cancel_reason_item_tag, reason);
        itemView.setOnClickListener(new ReasonSelectedListener());

        LinearLayoutCompat.LayoutParams linearLP = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(linearLP);

        return itemView;
    }

    @Override
    public void cancelSuccessToBack() {
        // Hands RESULT_OK back to the caller under its request code before closing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Called when the warning dialog is acknowledged; closes with RESULT_CANCELED.
     */
    public void cancelFailToBack() {
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public String orderId() {
        // Read from the intent on each call; null if the caller did not put the extra.
        return getIntent().getStringExtra(ORDER_ID_KEY);
    }

    /**
     * The order id is always set, as the order sn. The reason id is set, as the reason enum, only
     * when a reason is selected, and the free text (reason detail) only for the "other" reason. A
     * null text becomes "".
     */
    @Override
    public CancelOrderReasonRequest createCancelOrderRequest() {
        CancelOrderReasonRequest.Builder cancelOrderReasonBuilder = new CancelOrderReasonRequest.Builder();
        cancelOrderReasonBuilder.setOrderSn(orderId());

        OrderReasonBean.ReasonItem mReasonItem = getSelectedReason();
        if (mReasonItem != null) {
            cancelOrderReasonBuilder.setReasonEnum(String.valueOf(mReasonItem.getReasonId()));
            if (mReasonItem.isOtherReason()) {
                cancelOrderReasonBuilder.setReasonDetail(mReasonInputET.getText() == null ? ""
                        : mReasonInputET.getText().toString());
            }
        }

        return cancelOrderReasonBuilder.build();
    }

    @Override
    public void showLookOrderDialog(String message) {
        // The single button dismisses the dialog and then leaves the screen with RESULT_CANCELED.
        new PromptDialog.Builder()
                .hiddenTitle()
                .setContent(message)
                .setRightButton(getResources().getString(R.string.dialogBtn_iSee), new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(View v, BasePopupView popupView) {
                        popupView.dismiss();
                        cancelFailToBack();
                    }
                })
                .build(this)
                .showDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_cancel_layout;
    }

    private class ReasonInputTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        /**
         * Recomputes the counter from the full text after each change; 12 characters typed gives
         * the format applied to 12 and 30.
         */
        @Override
        public void afterTextChanged(Editable editable) {
            int length = editable.length();

            // Unboxes the Integer tag set in initData; the tag has to be present before any text
            // is entered.
            int maxCount = (int) mMaxInputTV.getTag(R.id.order_cancel_reason_input_count_max);

            mMaxInputTV.setText(String.format(getString(R.string.order_cancel_reason_input_count), length, maxCount));
        }
    }

    /**
     * After a click exactly one row is selected: clicking the row that is already selected does
     * nothing, and any other row becomes the only selected one.
     */
    private class ReasonSelectedListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            ImageView checkImg = view.findViewById(R.id.check_img);
            if (checkImg.isSelected()) {
                return;
            }
            toggleReasonItemSelected(view);
        }

        /**
         * Walks every row and marks only the clicked one, in both the check image and the tagged
         * ReasonItem, so getSelectedReason and the items agree. The free-text input is shown only
         * when the clicked reason is the other reason and hidden otherwise.
         */
        protected void toggleReasonItemSelected(View selectItemView) {
            int childCount = mReasonGroup.getChildCount();

            for (int i = 0; i < childCount; i++) {
                View itemView = mReasonGroup.getChildAt(i);
                ImageView checkImg = itemView.findViewById(R.id.check_img);
                checkImg.setSelected(itemView == selectItemView);

                OrderReasonBean.ReasonItem reasonItem = (OrderReasonBean.ReasonItem) itemView.getTag(R.id.order_cancel_reason_item_tag);
                reasonItem.setChecked(itemView == selectItemView);
                // 是否是选定其它原因
                if (itemView == selectItemView) {
                    mReasonInputLayout.setVisibility(reasonItem.isOtherReason() ?
                            View.VISIBLE : View.GONE);
                }

            }
        }
    }

    private class ConfirmCancelListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Passes no arguments; the data the presenter needs is exposed through orderId() and
            // createCancelOrderRequest().
            mPresenter.doConfirmCancel();
        }
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // Returns the activity itself as the page's lifecycle owner.
        return this;
    }

}
