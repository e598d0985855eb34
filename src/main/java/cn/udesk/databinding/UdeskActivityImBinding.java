/*
 * Binds the views of the udesk_activity_im layout to typed final fields; among them are a
 * conversation list, a fragment container, a title bar and an associate RecyclerView. The inflate
 * methods build the tree and hand the root to bind. bind checks each required child id in turn and
 * throws on the first one absent; otherwise it calls the private constructor. The root
 * LinearLayout is stored twice: as the private rootView returned by getRoot and as the public
 * udeskImContent.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;
import cn.udesk.widget.UDPullGetMoreListView;
import cn.udesk.widget.UdeskExpandableLayout;
import cn.udesk.widget.UdeskMaxHeightView;
import cn.udesk.widget.UdeskTitleBar;

public final class UdeskActivityImBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UdeskExpandableLayout udeskChangeStatusInfo;

  @NonNull
  public final LinearLayout udeskContentLl;

  @NonNull
  public final UDPullGetMoreListView udeskConversation;

  @NonNull
  public final FrameLayout udeskFragmentContainer;

  @NonNull
  public final LinearLayout udeskImContent;

  @NonNull
  public final UdeskMaxHeightView udeskRobotLlAssociate;

  @NonNull
  public final RecyclerView udeskRobotRvAssociate;

  @NonNull
  public final UdeskTitleBar udesktitlebar;

  /**
   * Only bind calls this, and only after each looked-up view was found non-null.
   */
  private UdeskActivityImBinding(@NonNull LinearLayout rootView,
      @NonNull UdeskExpandableLayout udeskChangeStatusInfo, @NonNull LinearLayout udeskContentLl,
      @NonNull UDPullGetMoreListView udeskConversation,
      @NonNull FrameLayout udeskFragmentContainer, @NonNull LinearLayout udeskImContent,
      @NonNull UdeskMaxHeightView udeskRobotLlAssociate,
      @NonNull RecyclerView udeskRobotRvAssociate, @NonNull UdeskTitleBar udesktitlebar) {
    this.rootView = rootView;
    this.udeskChangeStatusInfo = udeskChangeStatusInfo;
    this.udeskContentLl = udeskContentLl;
    this.udeskConversation = udeskConversation;
    this.udeskFragmentContainer = udeskFragmentContainer;
    this.udeskImContent = udeskImContent;
    this.udeskRobotLlAssociate = udeskRobotLlAssociate;
    this.udeskRobotRvAssociate = udeskRobotRvAssociate;
    this.udesktitlebar = udesktitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskActivityImBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root comes back detached and without LayoutParams from
    // its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskActivityImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and attaches by hand afterwards, so the binding root is the
    // layout root even when attached. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.udesk_activity_im, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskActivityImBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before each lookup so the failure path below can name whichever view was
      // missing. A view of the wrong class throws ClassCastException at the assignment.
      id = R.id.udesk_change_status_info;
      UdeskExpandableLayout udeskChangeStatusInfo = rootView.findViewById(id);
      if (udeskChangeStatusInfo == null) {
        break missingId;
      }
      id = R.id.udesk_content_ll;
      LinearLayout udeskContentLl = rootView.findViewById(id);
      if (udeskContentLl == null) {
        break missingId;
      }
      id = R.id.udesk_conversation;
      UDPullGetMoreListView udeskConversation = rootView.findViewById(id);
      if (udeskConversation == null) {
        break missingId;
      }
      id = R.id.udesk_fragment_container;
      FrameLayout udeskFragmentContainer = rootView.findViewById(id);
      if (udeskFragmentContainer == null) {
        break missingId;
      }
      // No lookup here, because the root itself is this field. The cast throws ClassCastException
      // if the root is not a LinearLayout, which happens only after the first four children were
      // found.
      LinearLayout udeskImContent = (LinearLayout) rootView;
      id = R.id.udesk_robot_ll_associate;
      UdeskMaxHeightView udeskRobotLlAssociate = rootView.findViewById(id);
      if (udeskRobotLlAssociate == null) {
        break missingId;
      }
      id = R.id.udesk_robot_rv_associate;
      RecyclerView udeskRobotRvAssociate = rootView.findViewById(id);
      if (udeskRobotRvAssociate == null) {
        break missingId;
      }
      id = R.id.udesktitlebar;
      UdeskTitleBar udesktitlebar = rootView.findViewById(id);
      if (udesktitlebar == null) {
        break missingId;
      }

      return new UdeskActivityImBinding((LinearLayout) rootView, udeskChangeStatusInfo,
          udeskContentLl, udeskConversation, udeskFragmentContainer, udeskImContent,
          udeskRobotLlAssociate, udeskRobotRvAssociate, udesktitlebar);
    }
    // Runs only after a break. For example, a missing title bar gives a message ending in
    // id/udesktitlebar; all earlier ids were found by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
