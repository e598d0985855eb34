/*
 * Binds the layout_login_empty layout: a RelativeLayout root holding a CusChangeLanguageView, a
 * head portrait image and a go-to-login text. The inflate overloads inflate the layout and forward
 * its root to bind, which resolves the three children in that order and throws a
 * NullPointerException naming the first id that is absent. The CusChangeLanguageView is returned
 * under its own type, so the view found at that id must be an instance of it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.business.login.view.CusChangeLanguageView;

public final class LayoutLoginEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CusChangeLanguageView cusChangeLanguage;

  @NonNull
  public final ImageView ivHeadPortrait;

  @NonNull
  public final TextView tvGotoLogin;

  private LayoutLoginEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull CusChangeLanguageView cusChangeLanguage, @NonNull ImageView ivHeadPortrait,
      @NonNull TextView tvGotoLogin) {
    this.rootView = rootView;
    this.cusChangeLanguage = cusChangeLanguage;
    this.ivHeadPortrait = ivHeadPortrait;
    this.tvGotoLogin = tvGotoLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, yielding a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so bind always receives this layout's root; attaching
    // is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_login_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginEmptyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.cus_change_language;
      CusChangeLanguageView cusChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cusChangeLanguage == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.tv_goto_login;
      TextView tvGotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLogin == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's RelativeLayout root.
      return new LayoutLoginEmptyBinding((RelativeLayout) rootView, cusChangeLanguage,
          ivHeadPortrait, tvGotoLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
