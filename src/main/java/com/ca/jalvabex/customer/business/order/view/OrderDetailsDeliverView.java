/*
 * Shows the courier for an order: either a distance line or the name, avatar and rating, plus a
 * contact row whose look and behaviour depend on whether calling is allowed. The constructor
 * inflates and fills the view once. changeDeliverInfo later swaps in a newer order, refreshes the
 * courier fields on the UI thread and recomputes the call state. isCallPhone decides from the
 * shipping type, the status text and the delivery stage. A tap on the contact row either starts
 * the permission-then-dialog call flow or shows a toast.
 */
package com.ca.jalvabex.customer.business.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.DelivererBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.OrderStatusManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.library.kit.rating.ImageRatingView;

@SuppressLint("ViewConstructor")
public class OrderDetailsDeliverView extends LinearLayout {
    private ImageView ivPhone;
    private TextView tvContactOrder;
    private TextView tvDistance;
    private TextView tvDeliverName;
    private ImageView ivDeliverPortrait;
    private ImageRatingView cusRating;


    private Context context;
    private OrderDetailsBean orderDetailsBean;
    /**
     * True shows the distance row and hides the info row, false does the reverse. It is fixed at
     * construction.
     */
    private boolean isShowDistance;
    private DelivererBean delivererBean;
    /**
     * Built from the context and used only to test whether a status string counts as delivering.
     */
    private OrderStatusManager orderStatusManager;


    public OrderDetailsDeliverView(Context context, DelivererBean delivererBean, OrderDetailsBean orderDetailsBean, boolean isShowDistance) {
        super(context);
        this.context = context;
        this.delivererBean = delivererBean;
        this.isShowDistance = isShowDistance;
        this.orderDetailsBean = orderDetailsBean;
        orderStatusManager = new OrderStatusManager(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_deliver_order_details, this, true);
        // A null courier leaves the layout inflated but blank: no views are looked up and no
        // listener is set.
        if (delivererBean == null) return;
        RelativeLayout rlShowInfo = view.findViewById(R.id.rl_show_info);
        RelativeLayout rlShowDistance = view.findViewById(R.id.rl_show_distance);
        tvDistance = view.findViewById(R.id.tv_distance_deliver);

        if (isShowDistance) {
            rlShowInfo.setVisibility(View.GONE);
            rlShowDistance.setVisibility(View.VISIBLE);
            // getDeliverDistance may return null, in which case the text keeps its layout default.
            Spannable distance = OrderManager.getDeliverDistance(context, orderDetailsBean, false);
            if (distance != null) {
                tvDistance.setText(distance);
            }
        } else {
            rlShowInfo.setVisibility(View.VISIBLE);
            rlShowDistance.setVisibility(View.GONE);
        }

        tvDeliverName = view.findViewById(R.id.tv_deliver_name_order);
        ivDeliverPortrait = view.findViewById(R.id.iv_deliver_order);
        cusRating = view.findViewById(R.id.cus_rating_deliver);
        // This call writes to tvDistance, tvDeliverName, ivDeliverPortrait and cusRating, so all
        // four must already be looked up.
        updateDeliverInfo();

        ivPhone = view.findViewById(R.id.iv_phone_deliver);
        tvContactOrder = view.findViewById(R.id.tv_contact_order);

        RelativeLayout rlCallPhoneDeliver = view.findViewById(R.id.rl_call_phone_deliver);
        rlCallPhoneDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderEventTracker.Companion.getInstance().sendOrderDetailContactDriverClickEvent(String.valueOf(orderDetailsBean.shipping_type), String.valueOf(orderDetailsBean.status));
                // The click checks isCallPhone again against the current orderDetailsBean, so a
                // later changeDeliverInfo changes what a tap does without setting a new listener.
                if (isCallPhone(orderDetailsBean)) {
                    makeCall();
                } else {
                    CusToast.showToast(context.getResources().getString(R.string.order_contactDeliver));
                }
            }
        });
        // Sets the icon and text colour for the initial state. updateDeliverPhoneStatus repeats
        // this after each refresh.
        updateDeliverPhoneUI(isCallPhone(orderDetailsBean));
    }


    private void updateDeliverPhoneUI(boolean isCallPhone) {
        if (isCallPhone) {
            ivPhone.setImageResource(R.mipmap.ic_deliver_phone);
            tvContactOrder.setTextColor(context.getResources().getColor(R.color.color_333333));
        } else {
            ivPhone.setImageResource(R.mipmap.ic_deliver_phone_grey);
            tvContactOrder.setTextColor(context.getResources().getColor(R.color.color_66333333));
        }
    }

    /**
     * Each rule can only set the flag to true, so a later rule never undoes an earlier one. Types
     * 1 and 2 need a delivering status. Types 3 and 4 always allow calls. Types 12 and 13 need a
     * delivering status and a metadata.delivery_stage of 2. For example, type 12 while delivering
     * gives false at stage 1 and true at stage 2. A null bean or any other type gives false.
     */
    private boolean isCallPhone(OrderDetailsBean orderDetailsBean) {
        boolean isCallPhone = false;
        if (orderDetailsBean != null) {
            int shippingType = orderDetailsBean.shipping_type;
            String statusString = orderDetailsBean.status_string;
            if (shippingType == 1 || shippingType == 2) {
                if (orderStatusManager.isDelivering(statusString)) {
                    isCallPhone = true;
                }
            }

            if (shippingType == 3 || shippingType == 4) {
                isCallPhone = true;
            }

            if (shippingType == 13 || shippingType == 12) {
                if (orderStatusManager.isDelivering(statusString)) {
                    if (orderDetailsBean.metadata != null) {
                        if (orderDetailsBean.metadata.delivery_stage == 2) {
                            isCallPhone = true;
                        }
                    }
                }
            }
        }
        return isCallPhone;
    }

    /**
     * A null order, or an order without a courier, is ignored, so the previous data stays on
     * screen. The courier is taken from the new order's deliverer field.
     */
    public void changeDeliverInfo(OrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) return;
        if (orderDetailsBean.deliverer == null) return;

        this.orderDetailsBean = orderDetailsBean;
        this.delivererBean = orderDetailsBean.deliverer;
        updateDeliverInfo();
        updateDeliverPhoneStatus();
    }

    /**
     * Work goes through runOnUiThread, which runs at once when already on the UI thread and queues
     * otherwise, so it may be called from a background thread. The context must be an Activity.
     */
    private void updateDeliverInfo() {
        if (context == null) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Spannable distance = OrderManager.getDeliverDistance(context, orderDetailsBean, false);
                if (distance != null) {
                    tvDistance.setText(distance);
                }
                // Name, circular avatar built from the image URL, and rating all come from
                // delivererBean. The default courier icon is used both as the placeholder and on
                // error.
                if (delivererBean != null) {
                    tvDeliverName.setText(delivererBean.name);
                    GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(delivererBean.avatar), ivDeliverPortrait, R.mipmap.ic_deliver_order, R.mipmap.ic_deliver_order);
                    cusRating.setRating((float) delivererBean.rate);
                }
            }
        });


    }

    /**
     * Copies deliverer.delivery_stage into metadata, creating metadata if it is missing, because
     * isCallPhone reads the stage only from metadata. Example: type 13, delivering, deliverer
     * stage 2 and null metadata. A new metadata with stage 2 is set, and the call icon turns
     * active.
     */
    private void updateDeliverPhoneStatus() {
        if (orderDetailsBean.deliverer != null) {
            if (orderDetailsBean.metadata != null) {
                orderDetailsBean.metadata.delivery_stage = orderDetailsBean.deliverer.delivery_stage;
            } else {
                OrderDetailsBean.MetadataBean metadataBean = new OrderDetailsBean.MetadataBean();
                metadataBean.delivery_stage = orderDetailsBean.deliverer.delivery_stage;
                orderDetailsBean.metadata = metadataBean;
            }
        }
        updateDeliverPhoneUI(isCallPhone(orderDetailsBean));
    }

    /**
     * Same flow as the pickup view, but the number is the courier's mobile. It is read from
     * delivererBean when the dialog is built and read again when confirm is tapped.
     */
    private void makeCall() {
        PermissionManager.requestPhonePermission((Activity) context, new PermissionManager.OnPermissionAuthListener() {
            @Override
            public void onPermissionAuthCallBack(Boolean isCanPhone) {
                if (isCanPhone) {
                    PopupDialogDto dto = PopupDialogDto.createOneDescTwoButton(delivererBean.mobile, getResources().getString(R.string.dialogBtn_call), getResources().getString(R.string.dialogBtn_cancel));
                    CusPopupDialog.show(context, dto, new PopupDialogListener() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public void onConfirmClickListener() {
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + delivererBean.mobile)); //direct call
                            context.startActivity(callIntent);
                        }

                    });
                } else {
                    PermissionManager.applyPermissionDialog(context, getResources().getString(R.string.dialogDesc_phonePermission));
                }
            }
        });
    }
}
