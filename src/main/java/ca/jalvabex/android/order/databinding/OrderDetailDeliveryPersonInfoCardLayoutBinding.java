/*
 * Binds the delivery person card: avatar image, name and description text, an arrow icon, and two
 * frame containers. inflate places the layout's views directly into a required parent and uses
 * that parent as the root. bind finds all six children by id and throws, naming the first missing
 * one.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderDetailDeliveryPersonInfoCardLayoutBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate or the view given to bind; it is never cast, so any view
   * type works as long as it contains the six ids.
   */
  private final View rootView;

  public final AppCompatImageView arrowIcon;

  public final GlideImageViewCompat avatar;

  public final AppCompatTextView descTv;

  public final FrameLayout flIm;

  public final FrameLayout flPhone;

  public final AppCompatTextView nameTv;

  private OrderDetailDeliveryPersonInfoCardLayoutBinding(View rootView,
      AppCompatImageView arrowIcon, GlideImageViewCompat avatar,
      AppCompatTextView descTv, FrameLayout flIm, FrameLayout flPhone,
      AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatar = avatar;
    this.descTv = descTv;
    this.flIm = flIm;
    this.flPhone = flPhone;
    this.nameTv = nameTv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * parent becomes the root of the binding, so it is required; a null parent fails here with the
   * message "parent".
   */
  public static OrderDetailDeliveryPersonInfoCardLayoutBinding inflate(
      LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent; the return value is ignored because bind searches parent
    // directly.
    inflater.inflate(R.layout.order_detail_delivery_person_info_card_layout, parent);
    return bind(parent);
  }

  /**
   * Order of checks: arrow_icon, avatar, desc_tv, fl_im, fl_phone, name_tv; only the first gap is
   * reported.
   */
  public static OrderDetailDeliveryPersonInfoCardLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.avatar;
      GlideImageViewCompat avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.desc_tv;
      AppCompatTextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.fl_im;
      FrameLayout flIm = ViewBindings.findChildViewById(rootView, id);
      if (flIm == null) {
        break missingId;
      }

      id = R.id.fl_phone;
      FrameLayout flPhone = ViewBindings.findChildViewById(rootView, id);
      if (flPhone == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Reached only with all six views found, so none of the public fields is null.
      return new OrderDetailDeliveryPersonInfoCardLayoutBinding(rootView, arrowIcon, avatar, descTv,
          flIm, flPhone, nameTv);
    }
    // Example: if fl_im is absent, id holds R.id.fl_im here, and fl_phone and name_tv are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
