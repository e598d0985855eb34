/*
 * Binds the join card's fifteen views: four ConstraintLayout entries, two Guidelines, four images
 * and five text views, which use the project's own AppCompatTextView rather than the androidx one.
 * inflate adds the card's views into a required parent and binds that parent as the root. bind
 * looks up every child by id in a fixed order, keeps the last id it tried, and on the first miss
 * throws a NullPointerException naming that resource. Nothing is cached; each call builds a new
 * binding.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MineJoinCardLayoutBinding implements ViewBinding {
  /**
   * This is the same object as the parent given to inflate, so getRoot returns the caller's
   * container rather than a view made only for this card.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMineAgency;

  @NonNull
  public final ConstraintLayout clMineBecomePartner;

  @NonNull
  public final ConstraintLayout clMineCareers;

  @NonNull
  public final ConstraintLayout clMineJob;

  /**
   * Guideline is a ConstraintLayout helper view. It is required here just like the visible views,
   * so a layout without it fails bind.
   */
  @NonNull
  public final Guideline guideLineEvaluate;

  @NonNull
  public final Guideline guideLineHelp;

  @NonNull
  public final AppCompatImageView ivMineAddress;

  @NonNull
  public final AppCompatImageView ivMineBank;

  @NonNull
  public final AppCompatImageView ivMineEvaluate;

  @NonNull
  public final AppCompatImageView ivMineHelp;

  /**
   * This and the other text fields are the project's AppCompatTextView type. findChildViewById
   * infers its result type from the variable, so a view of any other class with the same id throws
   * ClassCastException at that assignment.
   */
  @NonNull
  public final AppCompatTextView tvJoinTitle;

  @NonNull
  public final AppCompatTextView tvMineAddress;

  @NonNull
  public final AppCompatTextView tvMineBank;

  @NonNull
  public final AppCompatTextView tvMineEvaluate;

  @NonNull
  public final AppCompatTextView tvMineHelp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MineJoinCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMineAgency, @NonNull ConstraintLayout clMineBecomePartner,
      @NonNull ConstraintLayout clMineCareers, @NonNull ConstraintLayout clMineJob,
      @NonNull Guideline guideLineEvaluate, @NonNull Guideline guideLineHelp,
      @NonNull AppCompatImageView ivMineAddress, @NonNull AppCompatImageView ivMineBank,
      @NonNull AppCompatImageView ivMineEvaluate, @NonNull AppCompatImageView ivMineHelp,
      @NonNull AppCompatTextView tvJoinTitle, @NonNull AppCompatTextView tvMineAddress,
      @NonNull AppCompatTextView tvMineBank, @NonNull AppCompatTextView tvMineEvaluate,
      @NonNull AppCompatTextView tvMineHelp) {
    this.rootView = rootView;
    this.clMineAgency = clMineAgency;
    this.clMineBecomePartner = clMineBecomePartner;
    this.clMineCareers = clMineCareers;
    this.clMineJob = clMineJob;
    this.guideLineEvaluate = guideLineEvaluate;
    this.guideLineHelp = guideLineHelp;
    this.ivMineAddress = ivMineAddress;
    this.ivMineBank = ivMineBank;
    this.ivMineEvaluate = ivMineEvaluate;
    this.ivMineHelp = ivMineHelp;
    this.tvJoinTitle = tvJoinTitle;
    this.tvMineAddress = tvMineAddress;
    this.tvMineBank = tvMineBank;
    this.tvMineEvaluate = tvMineEvaluate;
    this.tvMineHelp = tvMineHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineJoinCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent cannot be null: the inflater call without an attach flag attaches the card's views to
    // a non-null root, and that root is then the view bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mine_join_card_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MineJoinCardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches rootView's descendants for it, and breaks out of the block on
    // null. The fifteen checks run in field order, so with clMineAgency present and
    // clMineBecomePartner missing, checking stops at the second step and id is
    // R.id.cl_mine_becomePartner.
    missingId: {
      id = R.id.cl_mine_agency;
      ConstraintLayout clMineAgency = ViewBindings.findChildViewById(rootView, id);
      if (clMineAgency == null) {
        break missingId;
      }

      id = R.id.cl_mine_becomePartner;
      ConstraintLayout clMineBecomePartner = ViewBindings.findChildViewById(rootView, id);
      if (clMineBecomePartner == null) {
        break missingId;
      }

      id = R.id.cl_mine_careers;
      ConstraintLayout clMineCareers = ViewBindings.findChildViewById(rootView, id);
      if (clMineCareers == null) {
        break missingId;
      }

      id = R.id.cl_mine_job;
      ConstraintLayout clMineJob = ViewBindings.findChildViewById(rootView, id);
      if (clMineJob == null) {
        break missingId;
      }

      // The guidelines are checked before the images and texts, so if either is missing bind
      // throws here, whatever the later views are.
      id = R.id.guide_line_evaluate;
      Guideline guideLineEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (guideLineEvaluate == null) {
        break missingId;
      }

      id = R.id.guide_line_help;
      Guideline guideLineHelp = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHelp == null) {
        break missingId;
      }

      id = R.id.iv_mine_address;
      AppCompatImageView ivMineAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAddress == null) {
        break missingId;
      }

      id = R.id.iv_mine_bank;
      AppCompatImageView ivMineBank = ViewBindings.findChildViewById(rootView, id);
      if (ivMineBank == null) {
        break missingId;
      }

      id = R.id.iv_mine_evaluate;
      AppCompatImageView ivMineEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivMineEvaluate == null) {
        break missingId;
      }

      id = R.id.iv_mine_help;
      AppCompatImageView ivMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHelp == null) {
        break missingId;
      }

      id = R.id.tv_join_title;
      AppCompatTextView tvJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_mine_address;
      AppCompatTextView tvMineAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAddress == null) {
        break missingId;
      }

      id = R.id.tv_mine_bank;
      AppCompatTextView tvMineBank = ViewBindings.findChildViewById(rootView, id);
      if (tvMineBank == null) {
        break missingId;
      }

      id = R.id.tv_mine_evaluate;
      AppCompatTextView tvMineEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvMineEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_mine_help;
      AppCompatTextView tvMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMineHelp == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, which is what allows every field
      // to be @NonNull.
      return new MineJoinCardLayoutBinding(rootView, clMineAgency, clMineBecomePartner, clMineCareers,
          clMineJob, guideLineEvaluate, guideLineHelp, ivMineAddress, ivMineBank, ivMineEvaluate,
          ivMineHelp, tvJoinTitle, tvMineAddress, tvMineBank, tvMineEvaluate, tvMineHelp);
    }
    // getResourceName turns the stored int id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
