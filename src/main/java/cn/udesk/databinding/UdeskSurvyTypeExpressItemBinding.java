/*
 * Binds the udesk_survy_type_express_item layout: a LinearLayout root with a required ImageView
 * and a required TextView. inflate creates the view tree and hands it to bind. bind resolves the
 * two children by ID and exposes the root itself as udeskExpressRoot. It throws a
 * NullPointerException naming the first missing ID.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskSurvyTypeExpressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView udeskExpressImg;

  /**
   * Same object as rootView and getRoot(). It comes from casting the root, never from an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout udeskExpressRoot;

  @NonNull
  public final TextView udeskSurvyDesc;

  private UdeskSurvyTypeExpressItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView udeskExpressImg, @NonNull LinearLayout udeskExpressRoot,
      @NonNull TextView udeskSurvyDesc) {
    this.rootView = rootView;
    this.udeskExpressImg = udeskExpressImg;
    this.udeskExpressRoot = udeskExpressRoot;
    this.udeskSurvyDesc = udeskSurvyDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskSurvyTypeExpressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskSurvyTypeExpressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here. The root is added below only on request, and
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.udesk_survy_type_express_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskSurvyTypeExpressItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.udesk_express_img;
      ImageView udeskExpressImg = rootView.findViewById(id);
      if (udeskExpressImg == null) {
        break missingId;
      }

      // The cast sits between the two lookups but does not touch id, so a later failure still
      // reports udesk_survy_desc. A root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout udeskExpressRoot = (LinearLayout) rootView;

      id = R.id.udesk_survy_desc;
      TextView udeskSurvyDesc = rootView.findViewById(id);
      if (udeskSurvyDesc == null) {
        break missingId;
      }

      return new UdeskSurvyTypeExpressItemBinding((LinearLayout) rootView, udeskExpressImg,
          udeskExpressRoot, udeskSurvyDesc);
    }
    // Reached only through a break, when id holds the ID of the view that findViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
