/*
 * Wraps the udesk_view_que_classify_child layout, whose root is a LinearLayout holding one
 * required TextView. The inflate overloads build the tree and hand it to bind. bind looks the text
 * view up once and keeps it in a final field, or throws naming the missing ID.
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

public final class UdeskViewQueClassifyChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView udeskRobotTvQueChild;

  private UdeskViewQueClassifyChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView udeskRobotTvQueChild) {
    this.rootView = rootView;
    this.udeskRobotTvQueChild = udeskRobotTvQueChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskViewQueClassifyChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskViewQueClassifyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView call, so the method binds this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.udesk_view_que_classify_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskViewQueClassifyChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.udesk_robot_tv_que_child;
      TextView udeskRobotTvQueChild = rootView.findViewById(id);
      if (udeskRobotTvQueChild == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with
      // ClassCastException.
      return new UdeskViewQueClassifyChildBinding((LinearLayout) rootView, udeskRobotTvQueChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
