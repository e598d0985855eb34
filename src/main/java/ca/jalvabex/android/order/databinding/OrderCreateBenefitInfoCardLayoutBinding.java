/*
 * Collects the fifteen named views of a merged benefit card layout into final public fields: two
 * ConstraintLayouts, a LinearLayout, an ImageView, one plain View and ten TextViews. inflate
 * merges the layout's children into the caller's parent and passes that parent to bind. bind
 * searches for each id in the same order as the constructor parameters and stops at the first one
 * it cannot find. The result is a fixed holder of view references, with no further state or logic.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;

/**
 * Binding of the <merge> layout order_create_benefit_info_card_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderCreateBenefitInfoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as a TextView, so the view with id cl_benefit_info_title must be a TextView or a
   * subclass. A different class at that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView clBenefitInfoTitle;

  @NonNull
  public final ConstraintLayout clMobileProtection;

  @NonNull
  public final ConstraintLayout clPrivacyPackaging;

  /**
   * Typed as a plain View, so any view class at group_mobile_protection_info satisfies the lookup.
   * Callers get only View methods unless they cast.
   */
  @NonNull
  public final View groupMobileProtectionInfo;

  @NonNull
  public final TextView groupMobileProtectionLabel;

  @NonNull
  public final TextView groupPrivacyPackagingLabel;

  @NonNull
  public final ImageView ivMobileProtectionExplain;

  @NonNull
  public final LinearLayout llBenefitInfoContent;

  @NonNull
  public final TextView tvBenefitMobileProtectionBottomDesc;

  @NonNull
  public final TextView tvBenefitMobileProtectionInfo;

  @NonNull
  public final TextView tvBenefitPrivacyPackagingInfo;

  @NonNull
  public final TextView tvBenefitPrivacyPackagingTag;

  @NonNull
  public final TextView tvBenefitProtectionMobileTag;

  @NonNull
  public final TextView tvMobileProtectionLabel;

  @NonNull
  public final TextView tvPrivacyPackagingLabel;

  /**
   * Private, so bind is the only way to create an instance, and bind reaches this call only after
   * all fifteen lookups return non-null.
   */
  private OrderCreateBenefitInfoCardLayoutBinding(@NonNull View rootView,
      @NonNull TextView clBenefitInfoTitle, @NonNull ConstraintLayout clMobileProtection,
      @NonNull ConstraintLayout clPrivacyPackaging, @NonNull View groupMobileProtectionInfo,
      @NonNull TextView groupMobileProtectionLabel, @NonNull TextView groupPrivacyPackagingLabel,
      @NonNull ImageView ivMobileProtectionExplain, @NonNull LinearLayout llBenefitInfoContent,
      @NonNull TextView tvBenefitMobileProtectionBottomDesc,
      @NonNull TextView tvBenefitMobileProtectionInfo,
      @NonNull TextView tvBenefitPrivacyPackagingInfo,
      @NonNull TextView tvBenefitPrivacyPackagingTag,
      @NonNull TextView tvBenefitProtectionMobileTag, @NonNull TextView tvMobileProtectionLabel,
      @NonNull TextView tvPrivacyPackagingLabel) {
    this.rootView = rootView;
    this.clBenefitInfoTitle = clBenefitInfoTitle;
    this.clMobileProtection = clMobileProtection;
    this.clPrivacyPackaging = clPrivacyPackaging;
    this.groupMobileProtectionInfo = groupMobileProtectionInfo;
    this.groupMobileProtectionLabel = groupMobileProtectionLabel;
    this.groupPrivacyPackagingLabel = groupPrivacyPackagingLabel;
    this.ivMobileProtectionExplain = ivMobileProtectionExplain;
    this.llBenefitInfoContent = llBenefitInfoContent;
    this.tvBenefitMobileProtectionBottomDesc = tvBenefitMobileProtectionBottomDesc;
    this.tvBenefitMobileProtectionInfo = tvBenefitMobileProtectionInfo;
    this.tvBenefitPrivacyPackagingInfo = tvBenefitPrivacyPackagingInfo;
    this.tvBenefitPrivacyPackagingTag = tvBenefitPrivacyPackagingTag;
    this.tvBenefitProtectionMobileTag = tvBenefitProtectionMobileTag;
    this.tvMobileProtectionLabel = tvMobileProtectionLabel;
    this.tvPrivacyPackagingLabel = tvPrivacyPackagingLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateBenefitInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs before inflating, so a null parent fails here with the name "parent" instead of failing
    // inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is required for a merge layout. parent then becomes the binding's root,
    // so getRoot returns the caller's own ViewGroup.
    inflater.inflate(R.layout.order_create_benefit_info_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateBenefitInfoCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the failed lookup
    // for the message below, and the later lookups are skipped. Example: if cl_benefit_info_title
    // and cl_mobile_protection are found but cl_privacy_packaging is not, id holds
    // cl_privacy_packaging, the remaining twelve lookups never run, and only that one name is
    // reported.
    missingId: {
      id = R.id.cl_benefit_info_title;
      TextView clBenefitInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (clBenefitInfoTitle == null) {
        break missingId;
      }

      id = R.id.cl_mobile_protection;
      ConstraintLayout clMobileProtection = ViewBindings.findChildViewById(rootView, id);
      if (clMobileProtection == null) {
        break missingId;
      }

      id = R.id.cl_privacy_packaging;
      ConstraintLayout clPrivacyPackaging = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPackaging == null) {
        break missingId;
      }

      id = R.id.group_mobile_protection_info;
      View groupMobileProtectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupMobileProtectionInfo == null) {
        break missingId;
      }

      id = R.id.group_mobile_protection_label;
      TextView groupMobileProtectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupMobileProtectionLabel == null) {
        break missingId;
      }

      id = R.id.group_privacy_packaging_label;
      TextView groupPrivacyPackagingLabel = ViewBindings.findChildViewById(rootView, id);
      if (groupPrivacyPackagingLabel == null) {
        break missingId;
      }

      id = R.id.iv_mobile_protection_explain;
      ImageView ivMobileProtectionExplain = ViewBindings.findChildViewById(rootView, id);
      if (ivMobileProtectionExplain == null) {
        break missingId;
      }

      id = R.id.ll_benefit_info_content;
      LinearLayout llBenefitInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (llBenefitInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_benefit_mobile_protection_bottom_desc;
      TextView tvBenefitMobileProtectionBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitMobileProtectionBottomDesc == null) {
        break missingId;
      }

      id = R.id.tv_benefit_mobile_protection_info;
      TextView tvBenefitMobileProtectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitMobileProtectionInfo == null) {
        break missingId;
      }

      id = R.id.tv_benefit_privacy_packaging_info;
      TextView tvBenefitPrivacyPackagingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitPrivacyPackagingInfo == null) {
        break missingId;
      }

      id = R.id.tv_benefit_privacy_packaging_tag;
      TextView tvBenefitPrivacyPackagingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitPrivacyPackagingTag == null) {
        break missingId;
      }

      id = R.id.tv_benefit_protection_mobile_tag;
      TextView tvBenefitProtectionMobileTag = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitProtectionMobileTag == null) {
        break missingId;
      }

      id = R.id.tv_mobile_protection_label;
      TextView tvMobileProtectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileProtectionLabel == null) {
        break missingId;
      }

      id = R.id.tv_privacy_packaging_label;
      TextView tvPrivacyPackagingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPackagingLabel == null) {
        break missingId;
      }

      return new OrderCreateBenefitInfoCardLayoutBinding(rootView, clBenefitInfoTitle,
          clMobileProtection, clPrivacyPackaging, groupMobileProtectionInfo,
          groupMobileProtectionLabel, groupPrivacyPackagingLabel, ivMobileProtectionExplain,
          llBenefitInfoContent, tvBenefitMobileProtectionBottomDesc, tvBenefitMobileProtectionInfo,
          tvBenefitPrivacyPackagingInfo, tvBenefitPrivacyPackagingTag, tvBenefitProtectionMobileTag,
          tvMobileProtectionLabel, tvPrivacyPackagingLabel);
    }
    // getResourceName returns the full "package:type/entry" form, such as
    // "<package>:id/cl_privacy_packaging". If the id has no resource entry, it throws
    // Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException at bind time, so none of the
    // @NonNull fields can ever hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
