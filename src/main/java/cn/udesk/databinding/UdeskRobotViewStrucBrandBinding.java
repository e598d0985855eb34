/*
 * Inflates or wraps the udesk_robot_view_struc_brand layout and keeps typed references to its
 * views, so callers do not need repeated findViewById calls. Both inflate overloads end in bind.
 * bind looks up five children by ID in a fixed order, casts the root to RelativeLayout and builds
 * the holder through the private constructor. If a child is missing, binding stops with a
 * NullPointerException that names that ID. Every field is final and set exactly once, so a holder
 * keeps pointing at the views it was bound to.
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

public final class UdeskRobotViewStrucBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView udeskRobotImgStrucBrand;

  @NonNull
  public final LinearLayout udeskRobotLlStrucBrand;

  @NonNull
  public final LinearLayout udeskRobotLlStrucBrandImg;

  @NonNull
  public final LinearLayout udeskRobotLlStrucBrandLook;

  @NonNull
  public final TextView udeskRobotTxtStrucBrand;

  /**
   * Refers to the same RelativeLayout as rootView. bind fills it by casting the root, not by an ID
   * lookup.
   */
  @NonNull
  public final RelativeLayout udeskRobotViewStrucBrand;

  private UdeskRobotViewStrucBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView udeskRobotImgStrucBrand, @NonNull LinearLayout udeskRobotLlStrucBrand,
      @NonNull LinearLayout udeskRobotLlStrucBrandImg, @NonNull LinearLayout udeskRobotLlStrucBrandLook,
      @NonNull TextView udeskRobotTxtStrucBrand, @NonNull RelativeLayout udeskRobotViewStrucBrand) {
    this.rootView = rootView;
    this.udeskRobotImgStrucBrand = udeskRobotImgStrucBrand;
    this.udeskRobotLlStrucBrand = udeskRobotLlStrucBrand;
    this.udeskRobotLlStrucBrandImg = udeskRobotLlStrucBrandImg;
    this.udeskRobotLlStrucBrandLook = udeskRobotLlStrucBrandLook;
    this.udeskRobotTxtStrucBrand = udeskRobotTxtStrucBrand;
    this.udeskRobotViewStrucBrand = udeskRobotViewStrucBrand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskRobotViewStrucBrandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no LayoutParams from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskRobotViewStrucBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the parent only supplies LayoutParams and the
    // explicit addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.udesk_robot_view_struc_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskRobotViewStrucBrandBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first view
    // not found. Because of the fixed order, a layout lacking both the image and the text reports
    // udesk_robot_img_struc_brand.
    missingId: {
      id = R.id.udesk_robot_img_struc_brand;
      ImageView udeskRobotImgStrucBrand = rootView.findViewById(id);
      if (udeskRobotImgStrucBrand == null) {
        break missingId;
      }

      id = R.id.udesk_robot_ll_struc_brand;
      LinearLayout udeskRobotLlStrucBrand = rootView.findViewById(id);
      if (udeskRobotLlStrucBrand == null) {
        break missingId;
      }

      id = R.id.udesk_robot_ll_struc_brand_img;
      LinearLayout udeskRobotLlStrucBrandImg = rootView.findViewById(id);
      if (udeskRobotLlStrucBrandImg == null) {
        break missingId;
      }

      id = R.id.udesk_robot_ll_struc_brand_look;
      LinearLayout udeskRobotLlStrucBrandLook = rootView.findViewById(id);
      if (udeskRobotLlStrucBrandLook == null) {
        break missingId;
      }

      id = R.id.udesk_robot_txt_struc_brand;
      TextView udeskRobotTxtStrucBrand = rootView.findViewById(id);
      if (udeskRobotTxtStrucBrand == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-ID exception.
      RelativeLayout udeskRobotViewStrucBrand = (RelativeLayout) rootView;

      return new UdeskRobotViewStrucBrandBinding((RelativeLayout) rootView,
          udeskRobotImgStrucBrand, udeskRobotLlStrucBrand, udeskRobotLlStrucBrandImg,
          udeskRobotLlStrucBrandLook, udeskRobotTxtStrucBrand, udeskRobotViewStrucBrand);
    }
    // getResourceName turns the numeric ID left by the failed step into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
