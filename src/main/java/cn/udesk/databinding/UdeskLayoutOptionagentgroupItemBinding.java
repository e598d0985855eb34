package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Layout udesk_layout_optionagentgroup_item is a single TextView, and the binding exposes only the
 * root.
 */
public final class UdeskLayoutOptionagentgroupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private UdeskLayoutOptionagentgroupItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskLayoutOptionagentgroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskLayoutOptionagentgroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_layout_optionagentgroup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskLayoutOptionagentgroupItemBinding bind(@NonNull View rootView) {
    // A null root is rejected here. Otherwise it would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a TextView throws ClassCastException.
    return new UdeskLayoutOptionagentgroupItemBinding((TextView) rootView);
  }
}
