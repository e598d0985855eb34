/*
 * Binds the udesk_view_que_classify_group layout: a RelativeLayout root with an arrow ImageView
 * and a title TextView. Both views are required, and bind finds each by ID in turn and stores them
 * in public final fields. The inflate overloads simply inflate the layout and then delegate to
 * bind.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskViewQueClassifyGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView udeskRobotQueGroupArrow;

  @NonNull
  public final TextView udeskRobotQueGroupTitle;

  private UdeskViewQueClassifyGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView udeskRobotQueGroupArrow, @NonNull TextView udeskRobotQueGroupTitle) {
    this.rootView = rootView;
    this.udeskRobotQueGroupArrow = udeskRobotQueGroupArrow;
    this.udeskRobotQueGroupTitle = udeskRobotQueGroupTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskViewQueClassifyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attaches nothing; the caller places getRoot() into a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskViewQueClassifyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_view_que_classify_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskViewQueClassifyGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The arrow is checked before the title, so when both are absent the error names the arrow's
      // ID.
      id = R.id.udesk_robot_que_group_arrow;
      ImageView udeskRobotQueGroupArrow = rootView.findViewById(id);
      if (udeskRobotQueGroupArrow == null) {
        break missingId;
      }

      id = R.id.udesk_robot_que_group_title;
      TextView udeskRobotQueGroupTitle = rootView.findViewById(id);
      if (udeskRobotQueGroupTitle == null) {
        break missingId;
      }

      return new UdeskViewQueClassifyGroupBinding((RelativeLayout) rootView,
          udeskRobotQueGroupArrow, udeskRobotQueGroupTitle);
    }
    // This is reached only through break, when id holds the ID of the failed lookup; its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
