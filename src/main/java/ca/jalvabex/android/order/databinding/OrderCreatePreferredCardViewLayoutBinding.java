/*
 * Keeps references to two image views and one text view of a layout inflated straight into a
 * caller's container, which then acts as the root. inflate attaches the layout's views to parent
 * and binds parent itself. bind looks up the three ids in order and throws, naming the first
 * missing one.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderCreatePreferredCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivLabel;

  @NonNull
  public final AppCompatImageView ivQuestion;

  @NonNull
  public final AppCompatTextView tvLabel;

  private OrderCreatePreferredCardViewLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivLabel, @NonNull AppCompatImageView ivQuestion,
      @NonNull AppCompatTextView tvLabel) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.ivQuestion = ivQuestion;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreatePreferredCardViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked despite the annotation, so a null parent fails here with the message "parent" before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent right away.
    inflater.inflate(R.layout.order_create_preferred_card_view_layout, parent);
    // Binds parent, so getRoot returns the caller's container. A view with a matching id added to
    // parent earlier is found before the new ones.
    return bind(parent);
  }

  @NonNull
  public static OrderCreatePreferredCardViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      id = R.id.iv_label;
      AppCompatImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_question;
      AppCompatImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new OrderCreatePreferredCardViewLayoutBinding(rootView, ivLabel, ivQuestion, tvLabel);
    }
    // For example, if iv_question is absent, id still holds it when the break happens, and its
    // full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
