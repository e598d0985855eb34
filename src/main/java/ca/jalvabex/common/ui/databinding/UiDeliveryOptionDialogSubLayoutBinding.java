/*
 * Gives typed access to the four named children of the delivery-option sub layout. inflate reads
 * the layout without attaching it, attaches it only when asked, then passes the root to bind. bind
 * checks the ids in order and throws on the first one absent, so a returned binding always holds
 * all four views.
 */
package ca.jalvabex.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.common.ui.R;

/**
 * Binding of ui_delivery_option_dialog_sub_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class UiDeliveryOptionDialogSubLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llDisableOptionPrompt;

  @NonNull
  public final TextView tvDisablePrompt;

  @NonNull
  public final TextView tvSubOptionLabel;

  /**
   * Declared as a plain View, so any view class placed under view_over_layer satisfies the lookup
   * without a narrowing cast.
   */
  @NonNull
  public final View viewOverLayer;

  private UiDeliveryOptionDialogSubLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llDisableOptionPrompt, @NonNull TextView tvDisablePrompt,
      @NonNull TextView tvSubOptionLabel, @NonNull View viewOverLayer) {
    this.rootView = rootView;
    this.llDisableOptionPrompt = llDisableOptionPrompt;
    this.tvDisablePrompt = tvDisablePrompt;
    this.tvSubOptionLabel = tvSubOptionLabel;
    this.viewOverLayer = viewOverLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDeliveryOptionDialogSubLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDeliveryOptionDialogSubLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams; attachToRoot false stops the inflater
    // from adding it. The addView below attaches it when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_delivery_option_dialog_sub_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDeliveryOptionDialogSubLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each find, so after a break it still holds the failed id. For example,
    // with tv_sub_option_label missing, the first two finds succeed, the third breaks and the
    // message names tv_sub_option_label; view_over_layer is never looked up.
    missingId: {
      id = R.id.ll_disable_option_prompt;
      LinearLayout llDisableOptionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (llDisableOptionPrompt == null) {
        break missingId;
      }

      id = R.id.tv_disable_prompt;
      TextView tvDisablePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvDisablePrompt == null) {
        break missingId;
      }

      id = R.id.tv_sub_option_label;
      TextView tvSubOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubOptionLabel == null) {
        break missingId;
      }

      id = R.id.view_over_layer;
      View viewOverLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewOverLayer == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after every find succeeds, so a wrong root type
      // surfaces as a ClassCastException here.
      return new UiDeliveryOptionDialogSubLayoutBinding((ConstraintLayout) rootView,
          llDisableOptionPrompt, tvDisablePrompt, tvSubOptionLabel, viewOverLayer);
    }
    // Reached only through a break; the message carries the full resource name of the first id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
