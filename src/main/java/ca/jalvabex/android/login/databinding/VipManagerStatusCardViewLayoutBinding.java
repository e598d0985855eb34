/*
 * Binds the views of vip_manager_status_card_view_layout, which is inflated straight into a
 * caller-supplied parent. inflate adds the layout's children to that parent and then binds the
 * parent itself, so getRoot returns the caller's container. bind resolves four children by ID in
 * fixed order and throws naming the first one that cannot be found; on success the public fields
 * expose an ImageView, two LinearLayouts and a TextView.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_manager_status_card_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class VipManagerStatusCardViewLayoutBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever container was passed in, not a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatusTitleLayout;

  @NonNull
  public final LinearLayout llVipRecordsLayout;

  @NonNull
  public final TextView tvActionBtn;

  private VipManagerStatusCardViewLayoutBinding(@NonNull View rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout llStatusTitleLayout, @NonNull LinearLayout llVipRecordsLayout,
      @NonNull TextView tvActionBtn) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llStatusTitleLayout = llStatusTitleLayout;
    this.llVipRecordsLayout = llVipRecordsLayout;
    this.tvActionBtn = tvActionBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipManagerStatusCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name, since the children must be added to an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the children to it; repeated calls
    // on the same parent add the children again.
    inflater.inflate(R.layout.vip_manager_status_card_view_layout, parent);
    // bind receives the parent, because the inflated children now sit inside it and are searched
    // for as its descendants.
    return bind(parent);
  }

  @NonNull
  public static VipManagerStatusCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking from this block skips the constructor; id then names the first view that was not
    // found.
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_status_title_layout;
      LinearLayout llStatusTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStatusTitleLayout == null) {
        break missingId;
      }

      id = R.id.ll_vip_records_layout;
      LinearLayout llVipRecordsLayout = ViewBindings.findChildViewById(rootView, id);
      // Trace: if ll_vip_records_layout is missing, ivStatus and llStatusTitleLayout are found, id
      // is R.id.ll_vip_records_layout at the break, and the message names it.
      if (llVipRecordsLayout == null) {
        break missingId;
      }

      id = R.id.tv_action_btn;
      TextView tvActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBtn == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View containing all four children can serve as
      // the root.
      return new VipManagerStatusCardViewLayoutBinding(rootView, ivStatus, llStatusTitleLayout,
          llVipRecordsLayout, tvActionBtn);
    }
    // The integer id is converted to its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
