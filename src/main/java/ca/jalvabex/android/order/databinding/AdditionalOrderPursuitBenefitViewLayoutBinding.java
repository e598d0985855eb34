/*
 * Holds typed references to the six views of the additional_order_pursuit_benefit_view_layout
 * layout: the action container and its text, the content container, the icon, the message and an
 * AdditionalOrderPursuitCountdownView. inflate adds the layout's views into the given parent and
 * binds against that parent, so getRoot returns the caller's container. bind requires every one of
 * the six children. If any is absent, no binding is created and a NullPointerException naming the
 * first absent id is thrown.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.ca.jalvabex.android.orders.common.views.AdditionalOrderPursuitCountdownView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class AdditionalOrderPursuitBenefitViewLayoutBinding implements ViewBinding {
  /**
   * This is either the parent given to inflate or whatever view the caller passed to bind; it is
   * never cast, so any View type works.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat pursuitBenefitAction;

  @NonNull
  public final AppCompatTextView pursuitBenefitActionText;

  @NonNull
  public final ConstraintLayout pursuitBenefitContent;

  @NonNull
  public final AppCompatImageView pursuitBenefitIcon;

  @NonNull
  public final AppCompatTextView pursuitBenefitMessage;

  @NonNull
  public final AdditionalOrderPursuitCountdownView pursuitCountdown;

  private AdditionalOrderPursuitBenefitViewLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat pursuitBenefitAction,
      @NonNull AppCompatTextView pursuitBenefitActionText,
      @NonNull ConstraintLayout pursuitBenefitContent,
      @NonNull AppCompatImageView pursuitBenefitIcon,
      @NonNull AppCompatTextView pursuitBenefitMessage,
      @NonNull AdditionalOrderPursuitCountdownView pursuitCountdown) {
    this.rootView = rootView;
    this.pursuitBenefitAction = pursuitBenefitAction;
    this.pursuitBenefitActionText = pursuitBenefitActionText;
    this.pursuitBenefitContent = pursuitBenefitContent;
    this.pursuitBenefitIcon = pursuitBenefitIcon;
    this.pursuitBenefitMessage = pursuitBenefitMessage;
    this.pursuitCountdown = pursuitCountdown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalOrderPursuitBenefitViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at runtime, so this check throws a
    // NullPointerException with message parent before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the six views become descendants
    // of parent and are found there by bind.
    inflater.inflate(R.layout.additional_order_pursuit_benefit_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AdditionalOrderPursuitBenefitViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run action, action text, content, icon, message, countdown. The first failure breaks
    // out with id set to that view's id. For example, if both the icon and the countdown are
    // missing, the message names pursuit_benefit_icon, since the countdown is never checked.
    missingId: {
      id = R.id.pursuit_benefit_action;
      LinearLayoutCompat pursuitBenefitAction = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitAction == null) {
        break missingId;
      }

      id = R.id.pursuit_benefit_action_text;
      AppCompatTextView pursuitBenefitActionText = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitActionText == null) {
        break missingId;
      }

      id = R.id.pursuit_benefit_content;
      ConstraintLayout pursuitBenefitContent = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitContent == null) {
        break missingId;
      }

      id = R.id.pursuit_benefit_icon;
      AppCompatImageView pursuitBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitIcon == null) {
        break missingId;
      }

      id = R.id.pursuit_benefit_message;
      AppCompatTextView pursuitBenefitMessage = ViewBindings.findChildViewById(rootView, id);
      if (pursuitBenefitMessage == null) {
        break missingId;
      }

      id = R.id.pursuit_countdown;
      // The countdown lookup is typed as AdditionalOrderPursuitCountdownView, so the layout must
      // declare that class for this id.
      AdditionalOrderPursuitCountdownView pursuitCountdown = ViewBindings.findChildViewById(rootView, id);
      if (pursuitCountdown == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views, so every public field of the
      // binding is non-null.
      return new AdditionalOrderPursuitBenefitViewLayoutBinding(rootView, pursuitBenefitAction,
          pursuitBenefitActionText, pursuitBenefitContent, pursuitBenefitIcon,
          pursuitBenefitMessage, pursuitCountdown);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
