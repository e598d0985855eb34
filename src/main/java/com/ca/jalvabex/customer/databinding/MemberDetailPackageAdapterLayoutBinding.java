/*
 * Binds one row layout whose root is a ConstraintLayout holding four text views, so callers get
 * typed fields instead of repeated view lookups. Both inflate overloads end in bind, which
 * resolves every required child by id and builds the binding only when all are present. A missing
 * child stops binding with a NullPointerException naming that id, so a layout that lacks a view
 * fails at inflate time rather than later, when a field is used.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class MemberDetailPackageAdapterLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same cast root view here and to
   * clPackage, so both refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPackage;

  @NonNull
  public final AppCompatTextView tvPrimeLabel;

  @NonNull
  public final AppCompatTextView tvPrimePrice;

  @NonNull
  public final AppCompatTextView tvPrimeTitle;

  @NonNull
  public final AppCompatTextView tvPrimeUnit;

  private MemberDetailPackageAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPackage, @NonNull AppCompatTextView tvPrimeLabel,
      @NonNull AppCompatTextView tvPrimePrice, @NonNull AppCompatTextView tvPrimeTitle,
      @NonNull AppCompatTextView tvPrimeUnit) {
    this.rootView = rootView;
    this.clPackage = clPackage;
    this.tvPrimeLabel = tvPrimeLabel;
    this.tvPrimePrice = tvPrimePrice;
    this.tvPrimeTitle = tvPrimeTitle;
    this.tvPrimeUnit = tvPrimeUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailPackageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container from which to build layout params for the
    // root, so the root's layout_ attributes are not applied until some later parent supplies its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailPackageAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent shape the root's layout
    // params, and addView then attaches the root; with attachToParent true and a null parent,
    // parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.member_detail_package_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailPackageAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id holding the first view that was
    // not found; the code after this labeled block runs only through such a break.
    missingId: {
      // The root is taken by cast rather than by lookup because findChildViewById searches beneath
      // rootView, not rootView itself; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout clPackage = (ConstraintLayout) rootView;

      id = R.id.tv_prime_label;
      AppCompatTextView tvPrimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_prime_price;
      AppCompatTextView tvPrimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimePrice == null) {
        break missingId;
      }

      id = R.id.tv_prime_title;
      AppCompatTextView tvPrimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_prime_unit;
      AppCompatTextView tvPrimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimeUnit == null) {
        break missingId;
      }

      return new MemberDetailPackageAdapterLayoutBinding((ConstraintLayout) rootView, clPackage,
          tvPrimeLabel, tvPrimePrice, tvPrimeTitle, tvPrimeUnit);
    }
    // getResourceName returns the full package:type/entry name, so if only tv_prime_unit is
    // absent, the first three lookups pass and the message ends in that package's
    // id/tv_prime_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
