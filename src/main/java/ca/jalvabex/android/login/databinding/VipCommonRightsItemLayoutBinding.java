/*
 * Binds the four text views of a merged rights item layout beneath a parent supplied by the
 * caller. inflate attaches the layout's children to that parent and calls bind on it; bind looks
 * up each view in turn and returns a binding only when all four are found.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;

/**
 * Binding of the <merge> layout vip_common_rights_item_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class VipCommonRightsItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object as the parent handed to inflate, not a view created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRightsDesc;

  @NonNull
  public final TextView tvRightsDiscount;

  @NonNull
  public final TextView tvRightsNum;

  @NonNull
  public final TextView tvVipRightTitle;

  private VipCommonRightsItemLayoutBinding(@NonNull View rootView, @NonNull TextView tvRightsDesc,
      @NonNull TextView tvRightsDiscount, @NonNull TextView tvRightsNum,
      @NonNull TextView tvVipRightTitle) {
    this.rootView = rootView;
    this.tvRightsDesc = tvRightsDesc;
    this.tvRightsDiscount = tvRightsDiscount;
    this.tvRightsNum = tvRightsNum;
    this.tvVipRightTitle = tvVipRightTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipCommonRightsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null before inflating, because attaching merged children needs a real parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children straight into parent. Inflating into
    // the same parent twice leaves two sets of views with the same ids, and bind would then find
    // the earlier set first.
    inflater.inflate(R.layout.vip_common_rights_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipCommonRightsItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If the view found under this id is of another class, a ClassCastException is thrown here
      // instead of the missing-view error below.
      id = R.id.tv_rights_desc;
      TextView tvRightsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsDesc == null) {
        break missingId;
      }

      id = R.id.tv_rights_discount;
      TextView tvRightsDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsDiscount == null) {
        break missingId;
      }

      id = R.id.tv_rights_num;
      TextView tvRightsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsNum == null) {
        break missingId;
      }

      id = R.id.tv_vip_right_title;
      TextView tvVipRightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipRightTitle == null) {
        break missingId;
      }

      return new VipCommonRightsItemLayoutBinding(rootView, tvRightsDesc, tvRightsDiscount,
          tvRightsNum, tvVipRightTitle);
    }
    // This line is reached only through a break, so exactly one id is reported: the first missing
    // one in lookup order, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
