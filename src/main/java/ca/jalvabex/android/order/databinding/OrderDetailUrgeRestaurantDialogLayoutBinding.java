/*
 * Binds the urge restaurant dialog layout, a standalone tree with a ConstraintLayout root, to its
 * three images and four text views. inflate always creates a new root, adds it to the parent only
 * on request, then calls bind. bind looks up the seven ids under that root in field order, and the
 * first missing id ends the lookup with a NullPointerException. The root is cast to
 * ConstraintLayout only once all seven are found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of order_detail_urge_restaurant_dialog_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class OrderDetailUrgeRestaurantDialogLayoutBinding implements ViewBinding {
  /**
   * Holds the root at its ConstraintLayout type, which is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeaderImage;

  @NonNull
  public final ImageView ivUrgeClose;

  @NonNull
  public final ImageView ivUrgedRemind;

  @NonNull
  public final TextView tvCallPhone;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvUrgeContent;

  @NonNull
  public final TextView tvUrgedRemind;

  /**
   * Takes exactly what bind found, with the root already cast.
   */
  private OrderDetailUrgeRestaurantDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHeaderImage, @NonNull ImageView ivUrgeClose,
      @NonNull ImageView ivUrgedRemind, @NonNull TextView tvCallPhone, @NonNull TextView tvIKnow,
      @NonNull TextView tvUrgeContent, @NonNull TextView tvUrgedRemind) {
    this.rootView = rootView;
    this.ivHeaderImage = ivHeaderImage;
    this.ivUrgeClose = ivUrgeClose;
    this.ivUrgedRemind = ivUrgedRemind;
    this.tvCallPhone = tvCallPhone;
    this.tvIKnow = tvIKnow;
    this.tvUrgeContent = tvUrgeContent;
    this.tvUrgedRemind = tvUrgedRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailUrgeRestaurantDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailUrgeRestaurantDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams here, because attachToRoot is false;
    // attaching happens below.
    View root = inflater.inflate(R.layout.order_detail_urge_restaurant_dialog_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this line throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailUrgeRestaurantDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks with id still set to the view it was looking for.
    missingId: {
      id = R.id.iv_header_image;
      ImageView ivHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderImage == null) {
        break missingId;
      }

      id = R.id.iv_urge_close;
      ImageView ivUrgeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUrgeClose == null) {
        break missingId;
      }

      // Lookups follow field order, so for a layout missing both iv_urged_remind and tv_call_phone
      // the message names iv_urged_remind.
      id = R.id.iv_urged_remind;
      ImageView ivUrgedRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivUrgedRemind == null) {
        break missingId;
      }

      id = R.id.tv_call_phone;
      TextView tvCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCallPhone == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_urge_content;
      TextView tvUrgeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgeContent == null) {
        break missingId;
      }

      id = R.id.tv_urged_remind;
      TextView tvUrgedRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgedRemind == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all seven
      // lookups pass.
      return new OrderDetailUrgeRestaurantDialogLayoutBinding((ConstraintLayout) rootView,
          ivHeaderImage, ivUrgeClose, ivUrgedRemind, tvCallPhone, tvIKnow, tvUrgeContent,
          tvUrgedRemind);
    }
    // Example: if only tv_urged_remind is absent, six lookups pass, id ends at
    // R.id.tv_urged_remind, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
