package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Layout udesk_line_vertical binds only its root. Any View type is accepted, so no cast or lookup
 * can fail.
 */
public final class UdeskLineVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private UdeskLineVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskLineVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskLineVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_line_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskLineVerticalBinding bind(@NonNull View rootView) {
    // Rejects null, which would otherwise be stored as the root without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UdeskLineVerticalBinding(rootView);
  }
}
