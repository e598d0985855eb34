/*
 * Inflates or wraps the udesk_robot_view_tip layout, whose LinearLayout root holds one required
 * TextView. Both inflate overloads delegate to bind. bind finds that TextView by ID and throws a
 * NullPointerException naming the ID if it is absent.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskRobotViewTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView udeskRobotTv;

  private UdeskRobotViewTipBinding(@NonNull LinearLayout rootView, @NonNull TextView udeskRobotTv) {
    this.rootView = rootView;
    this.udeskRobotTv = udeskRobotTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskRobotViewTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskRobotViewTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only to build LayoutParams. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.udesk_robot_view_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskRobotViewTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.udesk_robot_tv;
      TextView udeskRobotTv = rootView.findViewById(id);
      if (udeskRobotTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails here with ClassCastException, even
      // though the child was found.
      return new UdeskRobotViewTipBinding((LinearLayout) rootView, udeskRobotTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
