/*
 * Gives typed access to the twelve views of the fixed function card: six ConstraintLayouts, four
 * image views and two TextViews. Because the layout is merged, inflate pours its children straight
 * into the caller's parent and then binds against that parent. bind can also be handed any view
 * that already contains the children. bind looks the views up by id in a fixed order and calls the
 * private constructor only once all twelve are found, so a finished instance has every field set.
 * A gap ends in a NullPointerException naming the first id that was not found.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Binding for mine_fixed_function_card_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class MineFixedFunctionCardLayoutBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the caller's parent, not a view of
   * this layout, which is why its type is plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clCorporateDining;

  @NonNull
  public final ConstraintLayout clMineAddress;

  @NonNull
  public final ConstraintLayout clMineBank;

  @NonNull
  public final ConstraintLayout clMineEvaluate;

  @NonNull
  public final ConstraintLayout clMineHelp;

  @NonNull
  public final ConstraintLayout clMineSchoolMeals;

  @NonNull
  public final GlideImageViewCompat ivCorporateDining;

  @NonNull
  public final ImageView ivMineEvaluate;

  @NonNull
  public final ImageView ivMineHelp;

  @NonNull
  public final GlideImageViewCompat ivMineSchoolMeals;

  @NonNull
  public final TextView tvCorporateDining;

  @NonNull
  public final TextView tvMineSchoolMeals;

  /**
   * Private, so every instance comes through bind, which has already checked each argument;
   * arguments follow the same order as the lookups.
   */
  private MineFixedFunctionCardLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clCorporateDining, @NonNull ConstraintLayout clMineAddress,
      @NonNull ConstraintLayout clMineBank, @NonNull ConstraintLayout clMineEvaluate,
      @NonNull ConstraintLayout clMineHelp, @NonNull ConstraintLayout clMineSchoolMeals,
      @NonNull GlideImageViewCompat ivCorporateDining, @NonNull ImageView ivMineEvaluate,
      @NonNull ImageView ivMineHelp, @NonNull GlideImageViewCompat ivMineSchoolMeals,
      @NonNull TextView tvCorporateDining, @NonNull TextView tvMineSchoolMeals) {
    this.rootView = rootView;
    this.clCorporateDining = clCorporateDining;
    this.clMineAddress = clMineAddress;
    this.clMineBank = clMineBank;
    this.clMineEvaluate = clMineEvaluate;
    this.clMineHelp = clMineHelp;
    this.clMineSchoolMeals = clMineSchoolMeals;
    this.ivCorporateDining = ivCorporateDining;
    this.ivMineEvaluate = ivMineEvaluate;
    this.ivMineHelp = ivMineHelp;
    this.ivMineSchoolMeals = ivMineSchoolMeals;
    this.tvCorporateDining = tvCorporateDining;
    this.tvMineSchoolMeals = tvMineSchoolMeals;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The returned view can hold other children besides the twelve merged ones, so detaching it
    // moves those too.
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static MineFixedFunctionCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is not enforced at run time, so a null parent is caught here with the message
    // "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the merged children to parent
    // at once; a merge layout has no root of its own and needs this parent to receive them.
    inflater.inflate(R.layout.mine_fixed_function_card_layout, parent);
    // The search covers every child of parent, including any it held before this call.
    return bind(parent);
  }

  @NonNull
  public static MineFixedFunctionCardLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    // Each failed lookup breaks out of this labelled block and lands on the error path below, with
    // id still set to the id just tried; only the return inside the block skips that path.
    missingId: {
      id = R.id.cl_corporate_dining;
      ConstraintLayout clCorporateDining = ViewBindings.findChildViewById(rootView, id);
      if (clCorporateDining == null) {
        break missingId;
      }

      id = R.id.cl_mine_address;
      ConstraintLayout clMineAddress = ViewBindings.findChildViewById(rootView, id);
      if (clMineAddress == null) {
        break missingId;
      }

      // Example: if cl_corporate_dining and cl_mine_address are found but cl_mine_bank is not, id
      // stays at R.id.cl_mine_bank, that name goes into the message, and the nine ids after it are
      // never looked up.
      id = R.id.cl_mine_bank;
      ConstraintLayout clMineBank = ViewBindings.findChildViewById(rootView, id);
      if (clMineBank == null) {
        break missingId;
      }

      id = R.id.cl_mine_evaluate;
      ConstraintLayout clMineEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (clMineEvaluate == null) {
        break missingId;
      }

      id = R.id.cl_mine_help;
      ConstraintLayout clMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (clMineHelp == null) {
        break missingId;
      }

      id = R.id.cl_mine_school_meals;
      ConstraintLayout clMineSchoolMeals = ViewBindings.findChildViewById(rootView, id);
      if (clMineSchoolMeals == null) {
        break missingId;
      }

      id = R.id.iv_corporate_dining;
      GlideImageViewCompat ivCorporateDining = ViewBindings.findChildViewById(rootView, id);
      if (ivCorporateDining == null) {
        break missingId;
      }

      id = R.id.iv_mine_evaluate;
      ImageView ivMineEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (ivMineEvaluate == null) {
        break missingId;
      }

      id = R.id.iv_mine_help;
      ImageView ivMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivMineHelp == null) {
        break missingId;
      }

      id = R.id.iv_mine_school_meals;
      GlideImageViewCompat ivMineSchoolMeals = ViewBindings.findChildViewById(rootView, id);
      if (ivMineSchoolMeals == null) {
        break missingId;
      }

      id = R.id.tv_corporate_dining;
      TextView tvCorporateDining = ViewBindings.findChildViewById(rootView, id);
      if (tvCorporateDining == null) {
        break missingId;
      }

      id = R.id.tv_mine_school_meals;
      TextView tvMineSchoolMeals = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSchoolMeals == null) {
        break missingId;
      }

      return new MineFixedFunctionCardLayoutBinding(rootView, clCorporateDining, clMineAddress,
          clMineBank, clMineEvaluate, clMineHelp, clMineSchoolMeals, ivCorporateDining,
          ivMineEvaluate, ivMineHelp, ivMineSchoolMeals, tvCorporateDining, tvMineSchoolMeals);
    }
    // getResourceName turns the int id into its package:type/entry name, which is readable where
    // the raw number is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
