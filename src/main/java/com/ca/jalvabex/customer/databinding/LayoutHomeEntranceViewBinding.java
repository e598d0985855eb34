package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Typed handles for layout_home_entrance_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LayoutHomeEntranceViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub chineseEntranceStub;

  @NonNull
  public final ViewStub englishEntranceStub;

  private LayoutHomeEntranceViewBinding(@NonNull View rootView,
      @NonNull ViewStub chineseEntranceStub, @NonNull ViewStub englishEntranceStub) {
    this.rootView = rootView;
    this.chineseEntranceStub = chineseEntranceStub;
    this.englishEntranceStub = englishEntranceStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static LayoutHomeEntranceViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_home_entrance_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHomeEntranceViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.chinese_entrance_stub;
      ViewStub chineseEntranceStub = ViewBindings.findChildViewById(rootView, id);
      if (chineseEntranceStub == null) {
        break missingId;
      }

      id = R.id.english_entrance_stub;
      ViewStub englishEntranceStub = ViewBindings.findChildViewById(rootView, id);
      if (englishEntranceStub == null) {
        break missingId;
      }

      return new LayoutHomeEntranceViewBinding(rootView, chineseEntranceStub, englishEntranceStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
