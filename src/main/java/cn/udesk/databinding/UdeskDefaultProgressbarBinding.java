/*
 * Wraps udesk_default_progressbar, a layout whose root is itself a ProgressBar. The binding
 * therefore holds no child fields, and bind performs no id lookups.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskDefaultProgressbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private UdeskDefaultProgressbarBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskDefaultProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskDefaultProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_default_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskDefaultProgressbarBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, reported with the message
    // "rootView". A root of another type fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UdeskDefaultProgressbarBinding((ProgressBar) rootView);
  }
}
