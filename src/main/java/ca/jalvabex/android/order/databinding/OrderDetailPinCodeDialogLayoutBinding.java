/*
 * Gives typed access to the pin code dialog: a close image, a confirm text view, a RecyclerView
 * and a title text view. Both inflate overloads create the ConstraintLayout root and pass it to
 * bind. bind resolves the four ids in order, casts the root and fills the final fields; nothing
 * else is stored.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of order_detail_pin_code_dialog_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class OrderDetailPinCodeDialogLayoutBinding implements ViewBinding {
  /**
   * Always the layout's own root after the cast in bind, so getRoot returns a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  private OrderDetailPinCodeDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView confirmTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.confirmTv = confirmTv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailPinCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no layout params until the root is
    // placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailPinCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives back the root this binding needs. parent, if any,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.order_detail_pin_code_dialog_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailPinCodeDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each miss breaks here with id naming the view that failed, checked in the order close_iv,
    // confirm_tv, recycler_view, title_tv. Example: if recycler_view is absent, the message names
    // recycler_view and title_tv is never looked up.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.confirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast runs after all four lookups, so a missing child is reported before a wrong root
      // type, which fails with ClassCastException.
      return new OrderDetailPinCodeDialogLayoutBinding((ConstraintLayout) rootView, closeIv,
          confirmTv, recyclerView, titleTv);
    }
    // getResourceName gives the full package:type/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
