package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_dialog_vip_free_trial_detail_card_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class OrderDialogVipFreeTrialDetailCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivConfirmOrder;

  @NonNull
  public final LinearLayoutCompat llDescList;

  private OrderDialogVipFreeTrialDetailCardLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivConfirmOrder, @NonNull LinearLayoutCompat llDescList) {
    this.rootView = rootView;
    this.ivConfirmOrder = ivConfirmOrder;
    this.llDescList = llDescList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDialogVipFreeTrialDetailCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_dialog_vip_free_trial_detail_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderDialogVipFreeTrialDetailCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_confirm_order;
      ImageView ivConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmOrder == null) {
        break missingId;
      }

      id = R.id.ll_desc_list;
      LinearLayoutCompat llDescList = ViewBindings.findChildViewById(rootView, id);
      if (llDescList == null) {
        break missingId;
      }

      return new OrderDialogVipFreeTrialDetailCardLayoutBinding(rootView, ivConfirmOrder,
          llDescList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
