/*
 * Gives typed access to the views of a merged premium delivery benefit layout placed inside a
 * caller's parent group: a logo image, a linear layout and four text views. inflate merges the
 * layout into the parent and reuses that parent as the root passed to bind. bind resolves each id
 * one by one beneath the root and either returns the filled binding or throws, naming the first
 * absent id. Its ids and field types match the birthday gift binding one for one, so the same
 * lookups apply to either layout.
 */
package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.login.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of the <merge> layout vip_detail_benefit_premium_delivery_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class VipDetailBenefitPremiumDeliveryViewLayoutBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which hands back the parent group itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageViewCompat ivBenefitBigLogo;

  @NonNull
  public final LinearLayout llViewBenefit;

  @NonNull
  public final TextView tvBenefitIndex;

  @NonNull
  public final TextView tvBenefitSubtitle;

  @NonNull
  public final TextView tvBenefitTitle;

  @NonNull
  public final TextView tvViewBenefitLabel;

  /**
   * All fields are final and assigned once here, so a binding keeps pointing at the same views for
   * its whole life.
   */
  private VipDetailBenefitPremiumDeliveryViewLayoutBinding(@NonNull View rootView,
      @NonNull GlideImageViewCompat ivBenefitBigLogo, @NonNull LinearLayout llViewBenefit,
      @NonNull TextView tvBenefitIndex, @NonNull TextView tvBenefitSubtitle,
      @NonNull TextView tvBenefitTitle, @NonNull TextView tvViewBenefitLabel) {
    this.rootView = rootView;
    this.ivBenefitBigLogo = ivBenefitBigLogo;
    this.llViewBenefit = llViewBenefit;
    this.tvBenefitIndex = tvBenefitIndex;
    this.tvBenefitSubtitle = tvBenefitSubtitle;
    this.tvBenefitTitle = tvBenefitTitle;
    this.tvViewBenefitLabel = tvViewBenefitLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailBenefitPremiumDeliveryViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against callers that ignore the @NonNull annotation, failing before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.vip_detail_benefit_premium_delivery_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VipDetailBenefitPremiumDeliveryViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. For example, with tv_benefit_subtitle
    // missing, three lookups succeed, the fourth breaks out, and the last two are never searched.
    missingId: {
      id = R.id.iv_benefit_big_logo;
      GlideImageViewCompat ivBenefitBigLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitBigLogo == null) {
        break missingId;
      }

      id = R.id.ll_view_benefit;
      LinearLayout llViewBenefit = ViewBindings.findChildViewById(rootView, id);
      if (llViewBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit_index;
      TextView tvBenefitIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitIndex == null) {
        break missingId;
      }

      id = R.id.tv_benefit_subtitle;
      TextView tvBenefitSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_benefit_label;
      TextView tvViewBenefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViewBenefitLabel == null) {
        break missingId;
      }

      return new VipDetailBenefitPremiumDeliveryViewLayoutBinding(rootView, ivBenefitBigLogo,
          llViewBenefit, tvBenefitIndex, tvBenefitSubtitle, tvBenefitTitle, tvViewBenefitLabel);
    }
    // id keeps the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
