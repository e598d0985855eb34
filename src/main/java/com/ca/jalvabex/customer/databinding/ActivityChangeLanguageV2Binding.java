/*
 * Binds the language list layout, a LinearLayout root with a CusToolBar and a RecyclerView, to
 * typed fields. inflate creates the tree from activity_change_language_v2 and defers to bind,
 * which resolves both children by id and builds the binding only when both exist. The RecyclerView
 * is only located here; bind sets no adapter or layout manager on it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar;

public final class ActivityChangeLanguageV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusToolBar cusTitle;

  @NonNull
  public final RecyclerView rlLanguageList;

  private ActivityChangeLanguageV2Binding(@NonNull LinearLayout rootView,
      @NonNull CusToolBar cusTitle, @NonNull RecyclerView rlLanguageList) {
    this.rootView = rootView;
    this.cusTitle = cusTitle;
    this.rlLanguageList = rlLanguageList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeLanguageV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeLanguageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_language_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeLanguageV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cus_title;
      CusToolBar cusTitle = ViewBindings.findChildViewById(rootView, id);
      if (cusTitle == null) {
        break missingId;
      }

      id = R.id.rl_language_list;
      // Searched after the title, so this id is reported only when the title was found and the
      // list was not.
      RecyclerView rlLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageList == null) {
        break missingId;
      }

      return new ActivityChangeLanguageV2Binding((LinearLayout) rootView, cusTitle, rlLanguageList);
    }
    // getResourceName turns the stored int id into a readable name, such as
    // package:id/rl_language_list, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
