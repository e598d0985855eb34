package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Layout udesk_line_horizontal has only its root view, of any View type, so bind does no cast and
 * no lookup.
 */
public final class UdeskLineHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private UdeskLineHorizontalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskLineHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskLineHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own view as the root.
    View root = inflater.inflate(R.layout.udesk_line_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskLineHorizontalBinding bind(@NonNull View rootView) {
    // Without this check, null would be stored silently as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UdeskLineHorizontalBinding(rootView);
  }
}
