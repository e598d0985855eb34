/*
 * Gives typed access to the seven views of a merged jump-link item so callers can reach them
 * without repeated lookups. inflate adds the layout's children directly into the given parent and
 * then passes that parent to bind, so the parent becomes the binding's root. bind looks up each
 * view by ID in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. The private constructor runs only when all seven views
 * are found, so every public field of a built binding refers to a real view.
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
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout member_detail_benefit_item_jump_link_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MemberDetailBenefitItemJumpLinkLayoutBinding implements ViewBinding {
  /**
   * The view all lookups were made under; for this merged layout it is the parent given to
   * inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final GlideImageViewCompat ivBenefitJumpLinkLabel;

  @NonNull
  public final LinearLayout llIcons;

  @NonNull
  public final TextView tvBenefitJumpLinkIndex;

  @NonNull
  public final TextView tvBenefitJumpLinkRight;

  @NonNull
  public final TextView tvBenefitJumpLinkSubtitle;

  @NonNull
  public final TextView tvBenefitJumpLinkTitle;

  /**
   * Private, so a binding can only come from bind after every lookup succeeded; none of the final
   * fields can be null.
   */
  private MemberDetailBenefitItemJumpLinkLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivArrow, @NonNull GlideImageViewCompat ivBenefitJumpLinkLabel,
      @NonNull LinearLayout llIcons, @NonNull TextView tvBenefitJumpLinkIndex,
      @NonNull TextView tvBenefitJumpLinkRight, @NonNull TextView tvBenefitJumpLinkSubtitle,
      @NonNull TextView tvBenefitJumpLinkTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivBenefitJumpLinkLabel = ivBenefitJumpLinkLabel;
    this.llIcons = llIcons;
    this.tvBenefitJumpLinkIndex = tvBenefitJumpLinkIndex;
    this.tvBenefitJumpLinkRight = tvBenefitJumpLinkRight;
    this.tvBenefitJumpLinkSubtitle = tvBenefitJumpLinkSubtitle;
    this.tvBenefitJumpLinkTitle = tvBenefitJumpLinkTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailBenefitItemJumpLinkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own, so a parent is required; a null parent fails here, before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent and returns parent itself,
    // so its result is not needed.
    inflater.inflate(R.layout.member_detail_benefit_item_jump_link_layout, parent);
    // If bind throws, the children added by the previous line stay attached to parent.
    return bind(parent);
  }

  @NonNull
  public static MemberDetailBenefitItemJumpLinkLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that was
    // missing. For example, if iv_arrow and the label are found but ll_icons is not, id equals
    // R.id.ll_icons when control reaches the throw below.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_benefit_jump_link_label;
      GlideImageViewCompat ivBenefitJumpLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitJumpLinkLabel == null) {
        break missingId;
      }

      id = R.id.ll_icons;
      LinearLayout llIcons = ViewBindings.findChildViewById(rootView, id);
      if (llIcons == null) {
        break missingId;
      }

      id = R.id.tv_benefit_jump_link_index;
      TextView tvBenefitJumpLinkIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitJumpLinkIndex == null) {
        break missingId;
      }

      id = R.id.tv_benefit_jump_link_right;
      TextView tvBenefitJumpLinkRight = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitJumpLinkRight == null) {
        break missingId;
      }

      id = R.id.tv_benefit_jump_link_subtitle;
      TextView tvBenefitJumpLinkSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitJumpLinkSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_benefit_jump_link_title;
      TextView tvBenefitJumpLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitJumpLinkTitle == null) {
        break missingId;
      }

      return new MemberDetailBenefitItemJumpLinkLayoutBinding(rootView, ivArrow,
          ivBenefitJumpLinkLabel, llIcons, tvBenefitJumpLinkIndex, tvBenefitJumpLinkRight,
          tvBenefitJumpLinkSubtitle, tvBenefitJumpLinkTitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
