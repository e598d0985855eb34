// Stand-in for the Udesk SDK module's generated view binding of layout udesk_include_func_layout
// (cn.udesk.databinding.UdeskIncludeFuncLayoutBinding), the function panel that the in-repo
// UdeskFragmentAgentBinding and UdeskFragmentRobotBinding bind through their udesk_more_layout include.
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Layout udesk_include_func_layout binds only its root LinearLayout: the SDK fills the panel's
 * function items at run time.
 */
public final class UdeskIncludeFuncLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UdeskIncludeFuncLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskIncludeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskIncludeFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_include_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskIncludeFuncLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UdeskIncludeFuncLayoutBinding((LinearLayout) rootView);
  }
}
