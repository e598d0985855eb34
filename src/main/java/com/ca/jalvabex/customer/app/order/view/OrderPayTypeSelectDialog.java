/*
 * Bottom sheet for choosing how to pay on the order confirmation page. bindData passes the list of
 * options into a RecyclerView adapter, which draws each row and handles taps. Tapping a row that
 * is already selected just closes the sheet. Tapping a debit option first opens a card prompt
 * dialog, and any other option is marked selected and reported to the listener. For a debit
 * option, the prompt's confirm does the marking and reporting instead, while its cancel reopens
 * this sheet. Selection state lives on the option entities themselves, and the adapter's copied
 * list still points to them.
 */
package com.ca.jalvabex.customer.app.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.jalvabex.android.widgets.WidgetsUtils;
import ca.jalvabex.android.widgets.dialog.CustomBottomDialog;
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.order.model.OrderPayTypeEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 订单确认页面 支付方式选择弹窗
 */
public class OrderPayTypeSelectDialog extends CustomBottomDialog {

  private ImageView mCloseIV;//关闭图标
  private RecyclerView mPayTypeList; //支付方式列表
  /**
   * Created at construction so bindData can run before initView; initView then applies the stored
   * data again.
   */
  private PayTypeSelectAdapter mPayTypeAdapter = new PayTypeSelectAdapter();

  private OnPayTypeSelectedListener mListener;
  private List<OrderPayTypeEntity.PayTypeItemEntity> mPayTypeData; //支付方式列表数据源
  /**
   * Converted to pixels in configXPopup before being passed as the sheet's height cap.
   */
  private static final int MAX_HEIGHT = 372;//dialog 限制的最大的高度 dp
  private OrderCreditCardPromptDialog mCreditCardPrompt;

  public OrderPayTypeSelectDialog(@NonNull Context context) {
    super(context);
    // The prompt dialog is built once and reused; its listener is replaced on every debit tap.
    mCreditCardPrompt = new OrderCreditCardPromptDialog(context);
  }

  public void bindData(List<OrderPayTypeEntity.PayTypeItemEntity> data) {
    // Kept so that initView can load the list if the views are built after this call.
    this.mPayTypeData = data;
    if (mPayTypeAdapter != null) {
      mPayTypeAdapter.setDataSource(this.mPayTypeData);
    }
  }

  @NonNull
  @Override
  protected XPopup.Builder configXPopup(XPopup.Builder builder) {
    // Set before calling the base configuration, which then receives the already modified builder.
    builder.enableDrag(false);
    builder.maxHeight(WidgetsUtils.dp2px(getContext(), MAX_HEIGHT));
    return super.configXPopup(builder);
  }

  @Override
  protected void initView() {
    mCloseIV = findViewById(R.id.close_iv);
    mPayTypeList = findViewById(R.id.pay_type_list);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mPayTypeList.setLayoutManager(layoutManager);

    DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
        RecyclerView.VERTICAL);
    itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.order_pay_type_dialog_item_divider_shape));
    mPayTypeList.addItemDecoration(itemDecoration);
    // Loads whatever bindData stored; if bindData has not run yet, the list stays empty.
    mPayTypeAdapter.setDataSource(mPayTypeData);
    mPayTypeList.setAdapter(mPayTypeAdapter);

    mCloseIV.setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View v) {
        VdsAgent.onClick(this, v);
        dismissDialog();
      }
    });

  }

    /**
     * 显示信用卡支付校验弹窗
     */
    private void showCreditCardPromptDialog(OrderPayTypeEntity.PayTypeItemEntity entity) {
        // Confirm selects the debit option and notifies the listener; cancel shows this sheet
        // again, because the tap handler has already dismissed it.
        mCreditCardPrompt.setOnPromptDialogClickListener(new OrderCreditCardPromptDialog.OnPromptDialogClickListener() {
            @Override
            public void onConfirm() {
                mPayTypeAdapter.setPayTypeItemSelected(entity);
                if (mListener != null) {
                    mListener.onSelected(entity);
                }
            }

            @Override
            public void onCancel() {
                showDialog();
            }
        });
        mCreditCardPrompt.showDialog();
    }

  @Override
  protected int getLayoutId() {
    return R.layout.order_pay_type_select_dialog_layout;
  }

  public void setOnPayTypeSelectedListener(OnPayTypeSelectedListener listener) {
    this.mListener = listener;
  }

  /**
   * Receives the option the user chose, after its entity has already been marked selected.
   */
  public interface OnPayTypeSelectedListener {
    void onSelected(OrderPayTypeEntity.PayTypeItemEntity payTypeEntity);
  }

  private class PayTypeSelectAdapter extends RecyclerView.Adapter<PayTypeSelectAdapter.ViewHolder> {
    private List<OrderPayTypeEntity.PayTypeItemEntity> dataSource = new ArrayList<>();

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen, though the item objects themselves are shared; a null source just empties the list.
     */
    public void setDataSource(List<OrderPayTypeEntity.PayTypeItemEntity> source) {
      dataSource.clear();
      if (source != null) {
        dataSource.addAll(source);
      }
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_pay_type_select_dialog_item_layout, parent, false);
      return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
      OrderPayTypeEntity.PayTypeItemEntity payTypeItemEntity = dataSource.get(position);
      if (payTypeItemEntity == null) {
        return;
      }
      holder.mPayTypeName.setText(payTypeItemEntity.getPay_name());

      String desc = payTypeItemEntity.getDesc();
      holder.mPayTypeDesc.setText(payTypeItemEntity.getDesc());
      int descVisibility = TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE;
      holder.mPayTypeDesc.setVisibility(descVisibility);
      VdsAgent.onSetViewVisibility(holder.mPayTypeDesc, descVisibility);

      holder.mPayTypeName.setSelected(payTypeItemEntity.isSelected());

      String discountDesc = payTypeItemEntity.getDiscount_desc();
      holder.mDiscountDesc.setText(discountDesc);
      int discountVisibility = TextUtils.isEmpty(discountDesc) ? View.GONE : View.VISIBLE;
      holder.mDiscountDesc.setVisibility(discountVisibility);
      VdsAgent.onSetViewVisibility(holder.mDiscountDesc, discountVisibility);

      holder.mSelectedStateIcon.setSelected(payTypeItemEntity.isSelected());
      holder.mPayTypeIcon.setImageResource(payTypeItemEntity.getPayIconRes());
      // The row's entity is stored as a tag so that the click handler reads the item bound at the
      // time of the tap.
      holder.itemView.setTag(R.id.order_pay_type_item_tag, payTypeItemEntity);
      holder.itemView.setOnClickListener(view -> {
        VdsAgent.lambdaOnClick(view);
        // Without a listener, a tap changes no selection and only closes the sheet.
        if (mListener == null) {
          dismissDialog();
          return;
        }
        OrderPayTypeEntity.PayTypeItemEntity payType =
            (OrderPayTypeEntity.PayTypeItemEntity) view.getTag(R.id.order_pay_type_item_tag);
        if (payType == null) {
          return;
        }
        if (payType.isSelected()) {
          dismissDialog();
          return;
        }
        // Debit options are not marked selected here; that waits for the prompt's confirm.
        if (payType.isDebitPay()) {
          showCreditCardPromptDialog(payType);
          dismissDialog();
          return;
        }
        setPayTypeItemSelected(payType);
        mListener.onSelected(payType);
        dismissDialog();
      });
    }

    public void setPayTypeItemSelected(OrderPayTypeEntity.PayTypeItemEntity entity) {
      for (OrderPayTypeEntity.PayTypeItemEntity item : dataSource) {
        // Marks every item whose pay type equals the chosen one by == and clears the rest; for
        // items A, B and C with B chosen, only B ends up selected.
        item.setSelected(item.getPay_type() == entity.getPay_type());
      }
      // mPayTypeAdapter is this same adapter, so the refresh redraws every row's check state.
      mPayTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
      // dataSource is never reassigned from its initial list, so this returns its size.
      return dataSource == null ? 0 : dataSource.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
      private TextView mPayTypeName;
      private TextView mPayTypeDesc;
      private TextView mDiscountDesc;
      private ImageView mSelectedStateIcon;
      private ImageView mPayTypeIcon;

      public ViewHolder(@NonNull View itemView) {
        super(itemView);
        mPayTypeName = itemView.findViewById(R.id.pay_type_name);
        mPayTypeIcon = itemView.findViewById(R.id.pay_icon);
        mPayTypeDesc = itemView.findViewById(R.id.pay_type_desc);
        mDiscountDesc = itemView.findViewById(R.id.discount_tv);
        mSelectedStateIcon = itemView.findViewById(R.id.pay_check_icon);
      }
    }
  }


}
