/*
 * Binds the udesk_tag_view layout, whose root is itself a TextView, so there are no child lookups.
 * bind checks for null, casts the root, and stores it both as rootView and as udeskTagText.
 * getRoot() and udeskTagText are therefore the same object.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskTagViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView udeskTagText;

  private UdeskTagViewBinding(@NonNull TextView rootView, @NonNull TextView udeskTagText) {
    this.rootView = rootView;
    this.udeskTagText = udeskTagText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskTagViewBinding bind(@NonNull View rootView) {
    // With no findViewById there is no ID to report, so a null root gets an explicit
    // NullPointerException named after the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new UdeskTagViewBinding((TextView) rootView, textView);
  }
}
