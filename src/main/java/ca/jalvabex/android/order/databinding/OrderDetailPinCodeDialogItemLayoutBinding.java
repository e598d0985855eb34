/*
 * Gives typed access to one pin code dialog item: two text views and a GlideImageViewCompat. The
 * inflate overloads create the layout's ConstraintLayout root and pass it to bind. bind resolves
 * the ids in order and builds the binding only when all three are found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_detail_pin_code_dialog_item_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderDetailPinCodeDialogItemLayoutBinding implements ViewBinding {
  /**
   * Set from the cast in bind, so it is always the layout's ConstraintLayout root, never the
   * parent passed to inflate.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final GlideImageViewCompat icon;

  @NonNull
  public final TextView titleTv;

  private OrderDetailPinCodeDialogItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descTv, @NonNull GlideImageViewCompat icon, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.icon = icon;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailPinCodeDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot yet be turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailPinCodeDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the item root itself. parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.order_detail_pin_code_dialog_item_layout, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailPinCodeDialogItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A miss breaks out with id still holding the failing id. For instance, if desc_tv is found
    // and icon is not, the message names icon and title_tv is skipped.
    missingId: {
      id = R.id.desc_tv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.icon;
      GlideImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all three children were found, so a wrong
      // root type fails with ClassCastException only then.
      return new OrderDetailPinCodeDialogItemLayoutBinding((ConstraintLayout) rootView, descTv,
          icon, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
