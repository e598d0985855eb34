/*
 * Keeps direct references to the views of the udesk_title_bar_new layout, so callers can reach
 * them without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * Code can also call bind directly on a tree that is already inflated. bind resolves each required
 * child by ID and builds the immutable holder, or throws if a child is missing, so a returned
 * instance has every view field set.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskTitleBarNewBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind receives it and casts it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView udeskBackImg;

  @NonNull
  public final LinearLayout udeskBackLinear;

  @NonNull
  public final ImageView udeskRobotImg;

  /**
   * Refers to the same object as rootView, since bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final RelativeLayout udeskRoot;

  @NonNull
  public final TextView udeskTitlebarMiddleBottom;

  @NonNull
  public final LinearLayout udeskTitlebarMiddleLinear;

  @NonNull
  public final TextView udeskTitlebarMiddleTop;

  @NonNull
  public final TextView udeskTitlebarRight;

  @NonNull
  public final LinearLayout udeskTitlebarRightLinear;

  @NonNull
  public final ImageView udeskTransferAgent;

  private UdeskTitleBarNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView udeskBackImg,
      @NonNull LinearLayout udeskBackLinear, @NonNull ImageView udeskRobotImg,
      @NonNull RelativeLayout udeskRoot, @NonNull TextView udeskTitlebarMiddleBottom,
      @NonNull LinearLayout udeskTitlebarMiddleLinear, @NonNull TextView udeskTitlebarMiddleTop,
      @NonNull TextView udeskTitlebarRight, @NonNull LinearLayout udeskTitlebarRightLinear,
      @NonNull ImageView udeskTransferAgent) {
    this.rootView = rootView;
    this.udeskBackImg = udeskBackImg;
    this.udeskBackLinear = udeskBackLinear;
    this.udeskRobotImg = udeskRobotImg;
    this.udeskRoot = udeskRoot;
    this.udeskTitlebarMiddleBottom = udeskTitlebarMiddleBottom;
    this.udeskTitlebarMiddleLinear = udeskTitlebarMiddleLinear;
    this.udeskTitlebarMiddleTop = udeskTitlebarMiddleTop;
    this.udeskTitlebarRight = udeskTitlebarRight;
    this.udeskTitlebarRightLinear = udeskTitlebarRightLinear;
    this.udeskTransferAgent = udeskTransferAgent;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskTitleBarNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskTitleBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new layout's root rather than the parent; the
    // parent only supplies matching layout params. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.udesk_title_bar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskTitleBarNewBinding bind(@NonNull View rootView) {
    // Each lookup writes its ID here before searching, so after a failed lookup leaves the
    // labelled block, id still holds the ID of the view that was not found.
    int id;
    // The checks run in declaration order and stop at the first failure, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.udesk_back_img;
      ImageView udeskBackImg = rootView.findViewById(id);
      if (udeskBackImg == null) {
        break missingId;
      }

      id = R.id.udesk_back_linear;
      LinearLayout udeskBackLinear = rootView.findViewById(id);
      if (udeskBackLinear == null) {
        break missingId;
      }

      id = R.id.udesk_robot_img;
      ImageView udeskRobotImg = rootView.findViewById(id);
      if (udeskRobotImg == null) {
        break missingId;
      }

      // The root view fills this slot itself, so it needs no lookup or null check; the cast throws
      // ClassCastException if the tree does not start with a RelativeLayout.
      RelativeLayout udeskRoot = (RelativeLayout) rootView;

      id = R.id.udesk_titlebar_middle_bottom;
      TextView udeskTitlebarMiddleBottom = rootView.findViewById(id);
      if (udeskTitlebarMiddleBottom == null) {
        break missingId;
      }

      id = R.id.udesk_titlebar_middle_linear;
      LinearLayout udeskTitlebarMiddleLinear = rootView.findViewById(id);
      if (udeskTitlebarMiddleLinear == null) {
        break missingId;
      }

      id = R.id.udesk_titlebar_middle_top;
      TextView udeskTitlebarMiddleTop = rootView.findViewById(id);
      if (udeskTitlebarMiddleTop == null) {
        break missingId;
      }

      id = R.id.udesk_titlebar_right;
      TextView udeskTitlebarRight = rootView.findViewById(id);
      if (udeskTitlebarRight == null) {
        break missingId;
      }

      id = R.id.udesk_titlebar_right_linear;
      LinearLayout udeskTitlebarRightLinear = rootView.findViewById(id);
      if (udeskTitlebarRightLinear == null) {
        break missingId;
      }

      id = R.id.udesk_transfer_agent;
      ImageView udeskTransferAgent = rootView.findViewById(id);
      if (udeskTransferAgent == null) {
        break missingId;
      }

      return new UdeskTitleBarNewBinding((RelativeLayout) rootView, udeskBackImg, udeskBackLinear,
          udeskRobotImg, udeskRoot, udeskTitlebarMiddleBottom, udeskTitlebarMiddleLinear,
          udeskTitlebarMiddleTop, udeskTitlebarRight, udeskTitlebarRightLinear, udeskTransferAgent);
    }
    // For example, a tree without udesk_robot_img ends here with that ID in id, and the message
    // carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
