/*
 * Holds typed references into the acitivity_language_select layout, whose root must be a
 * LinearLayout, for three buttons, a RecyclerView and four text views. inflate builds the view
 * tree, optionally attaches it, and passes the root to bind. bind looks up each child by id and
 * constructs the holder only after all lookups succeed, so a caller gets either a complete binding
 * or an exception.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for acitivity_language_select. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class AcitivityLanguageSelectBinding implements ViewBinding {
  /**
   * Layout root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLanguageSelectCh;

  @NonNull
  public final Button btLanguageSelectEn;

  @NonNull
  public final Button btLanguageSelectOk;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLanguageSelectRecommendation;

  @NonNull
  public final TextView tvLanguageSelectSubTitle;

  @NonNull
  public final TextView tvLanguageSelectTitle;

  /**
   * Private, so bind, after every lookup has passed, is the only way to get an instance.
   */
  private AcitivityLanguageSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btLanguageSelectCh, @NonNull Button btLanguageSelectEn, @NonNull Button btLanguageSelectOk, @NonNull RecyclerView rvLanguage, @NonNull TextView tvConfirm, @NonNull TextView tvLanguageSelectRecommendation, @NonNull TextView tvLanguageSelectSubTitle, @NonNull TextView tvLanguageSelectTitle) {
    this.rootView = rootView;
    this.btLanguageSelectCh = btLanguageSelectCh;
    this.btLanguageSelectEn = btLanguageSelectEn;
    this.btLanguageSelectOk = btLanguageSelectOk;
    this.rvLanguage = rvLanguage;
    this.tvConfirm = tvConfirm;
    this.tvLanguageSelectRecommendation = tvLanguageSelectRecommendation;
    this.tvLanguageSelectSubTitle = tvLanguageSelectSubTitle;
    this.tvLanguageSelectTitle = tvLanguageSelectTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and false: the root gets no parent-derived LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivityLanguageSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.acitivity_language_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was just attached; its lookups search only under
    // that root.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one produced by inflate.
   */
  @NonNull
  public static AcitivityLanguageSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the error names the first. If
      // bt_language_select_ch and rv_language are both missing, the message reports
      // bt_language_select_ch.
      id = R.id.bt_language_select_ch;
      // A view with this id but of another class fails here with ClassCastException rather than
      // with the missing-view error.
      Button btLanguageSelectCh = ViewBindings.findChildViewById(rootView, id);
      if (btLanguageSelectCh == null) {
        break missingId;
      }

      id = R.id.bt_language_select_en;
      Button btLanguageSelectEn = ViewBindings.findChildViewById(rootView, id);
      if (btLanguageSelectEn == null) {
        break missingId;
      }

      id = R.id.bt_language_select_ok;
      Button btLanguageSelectOk = ViewBindings.findChildViewById(rootView, id);
      if (btLanguageSelectOk == null) {
        break missingId;
      }

      id = R.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_language_select_recommendation;
      TextView tvLanguageSelectRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelectRecommendation == null) {
        break missingId;
      }

      id = R.id.tv_language_select_sub_title;
      TextView tvLanguageSelectSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelectSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_language_select_title;
      TextView tvLanguageSelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSelectTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child was found.
      return new AcitivityLanguageSelectBinding((LinearLayout) rootView, btLanguageSelectCh, btLanguageSelectEn, btLanguageSelectOk, rvLanguage, tvConfirm, tvLanguageSelectRecommendation, tvLanguageSelectSubTitle, tvLanguageSelectTitle);
    }
    // getResourceName gives the id in package:type/name form for the message; callers that catch
    // this must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
