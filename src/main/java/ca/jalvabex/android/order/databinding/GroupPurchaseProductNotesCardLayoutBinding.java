/*
 * Exposes the four text views of the merge layout group_purchase_product_notes_card_layout after
 * it is inflated into the caller's ViewGroup. inflate attaches the layout's children directly to
 * that parent and binds the parent, so getRoot returns the caller's own view. bind resolves ids in
 * order and throws a NullPointerException naming the first one not found.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ca.jalvabex.android.order.R;

/**
 * Binding of the merge layout group_purchase_product_notes_card_layout, inflated into the custom view that is its parent.
 */
public final class GroupPurchaseProductNotesCardLayoutBinding implements ViewBinding {
  /**
   * Holds the view bind received, which for inflate is the caller's parent. It is stored with no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvValidContent;

  @NonNull
  public final TextView tvUseTimes;

  @NonNull
  public final TextView tvRefundRules;

  @NonNull
  public final TextView tvUseRules;

  private GroupPurchaseProductNotesCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvValidContent,
      @NonNull TextView tvUseTimes,
      @NonNull TextView tvRefundRules,
      @NonNull TextView tvUseRules) {
    this.rootView = rootView;
    this.tvValidContent = tvValidContent;
    this.tvUseTimes = tvUseTimes;
    this.tvRefundRules = tvRefundRules;
    this.tvUseRules = tvUseRules;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupPurchaseProductNotesCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Merge content requires a parent to inflate into; a null one is rejected with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The non-null parent causes this inflate call to attach the children, so bind(parent) can
    // find them.
    inflater.inflate(R.layout.group_purchase_product_notes_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupPurchaseProductNotesCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress. Breaking out skips the remaining lookups and keeps
    // that id for the message.
    missingId: {
      id = R.id.tv_valid_content;
      TextView tvValidContent = ViewBindings.findChildViewById(rootView, id);
      if (tvValidContent == null) {
        break missingId;
      }

      id = R.id.tv_use_times;
      TextView tvUseTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTimes == null) {
        break missingId;
      }

      id = R.id.tv_refund_rules;
      TextView tvRefundRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundRules == null) {
        break missingId;
      }

      id = R.id.tv_use_rules;
      TextView tvUseRules = ViewBindings.findChildViewById(rootView, id);
      if (tvUseRules == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null, matching the NonNull fields.
      return new GroupPurchaseProductNotesCardLayoutBinding(rootView, tvValidContent, tvUseTimes, tvRefundRules, tvUseRules);
    }
    // For example, if tv_refund_rules is absent, tv_valid_content and tv_use_times were found, and
    // the message names tv_refund_rules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
