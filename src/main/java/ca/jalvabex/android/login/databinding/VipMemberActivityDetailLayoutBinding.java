package ca.jalvabex.android.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailBenefitCountView;
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailGradePagerView;
import com.ca.jalvabex.android.vip.detail.view.widgets.VipDetailTitleView;
import ca.jalvabex.android.login.R;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBenefitThumbnailView;
import com.ca.jalvabex.android.vip.restaurant.view.widget.MemberDetailPayBottomView;
import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailRewardView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binds vip_member_activity_detail_layout (the vip module's member detail page): the root
 * ConstraintLayout plus thirteen descendants. All
 * are required, so a layout missing any one of them cannot be bound.
 */
public final class VipMemberActivityDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMemberRule;

  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final LinearLayoutCompat llMemberBenefitView;

  @NonNull
  public final LinearLayoutCompat llMemberGradeView;

  @NonNull
  public final MemberDetailBenefitThumbnailView memberCardViewThumbnail;

  @NonNull
  public final VipDetailBenefitCountView memberDetailBenefitCountView;

  @NonNull
  public final VipDetailGradePagerView memberDetailGradeView;

  @NonNull
  public final MemberDetailPayBottomView memberDetailPayView;

  @NonNull
  public final MemberDetailRewardView memberDetailRewardView;

  @NonNull
  public final RecyclerView rvMemberDetailBenefit;

  @NonNull
  public final NestedScrollView svBenefit;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final VipDetailTitleView vipDetailTitleView;

  private VipMemberActivityDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemberRule, @NonNull LinearLayoutCompat errorLayout,
      @NonNull LinearLayoutCompat llMemberBenefitView,
      @NonNull LinearLayoutCompat llMemberGradeView,
      @NonNull MemberDetailBenefitThumbnailView memberCardViewThumbnail,
      @NonNull VipDetailBenefitCountView memberDetailBenefitCountView,
      @NonNull VipDetailGradePagerView memberDetailGradeView,
      @NonNull MemberDetailPayBottomView memberDetailPayView,
      @NonNull MemberDetailRewardView memberDetailRewardView,
      @NonNull RecyclerView rvMemberDetailBenefit, @NonNull NestedScrollView svBenefit,
      @NonNull AppCompatTextView tvRule, @NonNull VipDetailTitleView vipDetailTitleView) {
    this.rootView = rootView;
    this.clMemberRule = clMemberRule;
    this.errorLayout = errorLayout;
    this.llMemberBenefitView = llMemberBenefitView;
    this.llMemberGradeView = llMemberGradeView;
    this.memberCardViewThumbnail = memberCardViewThumbnail;
    this.memberDetailBenefitCountView = memberDetailBenefitCountView;
    this.memberDetailGradeView = memberDetailGradeView;
    this.memberDetailPayView = memberDetailPayView;
    this.memberDetailRewardView = memberDetailRewardView;
    this.rvMemberDetailBenefit = rvMemberDetailBenefit;
    this.svBenefit = svBenefit;
    this.tvRule = tvRule;
    this.vipDetailTitleView = vipDetailTitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipMemberActivityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent but never attached during inflation, so parent only
   * supplies layout params. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static VipMemberActivityDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_member_activity_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in field order. Removing or renaming any of these IDs in the layout makes
   * this throw at runtime instead of failing to compile.
   */
  @NonNull
  public static VipMemberActivityDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. Only the first
    // missing view is reported, even when several are gone.
    missingId: {
      id = R.id.cl_member_rule;
      // The lookup's result is cast to the declared type on assignment. A view with this ID but
      // another class throws ClassCastException rather than taking the missing-ID path.
      ConstraintLayout clMemberRule = ViewBindings.findChildViewById(rootView, id);
      if (clMemberRule == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.ll_member_benefit_view;
      LinearLayoutCompat llMemberBenefitView = ViewBindings.findChildViewById(rootView, id);
      if (llMemberBenefitView == null) {
        break missingId;
      }

      id = R.id.ll_member_grade_view;
      LinearLayoutCompat llMemberGradeView = ViewBindings.findChildViewById(rootView, id);
      if (llMemberGradeView == null) {
        break missingId;
      }

      id = R.id.member_card_view_thumbnail;
      MemberDetailBenefitThumbnailView memberCardViewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (memberCardViewThumbnail == null) {
        break missingId;
      }

      id = R.id.member_detail_benefit_count_view;
      VipDetailBenefitCountView memberDetailBenefitCountView = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailBenefitCountView == null) {
        break missingId;
      }

      id = R.id.member_detail_grade_view;
      VipDetailGradePagerView memberDetailGradeView = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailGradeView == null) {
        break missingId;
      }

      id = R.id.member_detail_pay_view;
      MemberDetailPayBottomView memberDetailPayView = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailPayView == null) {
        break missingId;
      }

      id = R.id.member_detail_reward_view;
      MemberDetailRewardView memberDetailRewardView = ViewBindings.findChildViewById(rootView, id);
      if (memberDetailRewardView == null) {
        break missingId;
      }

      id = R.id.rv_member_detail_benefit;
      RecyclerView rvMemberDetailBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberDetailBenefit == null) {
        break missingId;
      }

      id = R.id.sv_benefit;
      NestedScrollView svBenefit = ViewBindings.findChildViewById(rootView, id);
      if (svBenefit == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      AppCompatTextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.vip_detail_title_view;
      VipDetailTitleView vipDetailTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vipDetailTitleView == null) {
        break missingId;
      }

      // The root cast comes last. A root that is not a ConstraintLayout is detected only after all
      // thirteen children are found.
      return new VipMemberActivityDetailLayoutBinding((ConstraintLayout) rootView, clMemberRule,
          errorLayout, llMemberBenefitView, llMemberGradeView, memberCardViewThumbnail,
          memberDetailBenefitCountView, memberDetailGradeView, memberDetailPayView,
          memberDetailRewardView, rvMemberDetailBenefit, svBenefit, tvRule, vipDetailTitleView);
    }
    // getResourceName gives the ID's package:type/name form, so the message shows the view's name
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
