/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, giving typed
 * access to seven children: five text views, a divider view and a LinearLayout of tags. inflate
 * adds the layout's views to the parent and then binds the parent itself, so the parent becomes
 * this binding's root. bind looks the children up in ID-name order and constructs the binding only
 * when all of them exist. Otherwise it throws, naming the first missing ID.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class SearchRestaurantGoodsV2InfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView infoDistance;

  @NonNull
  public final AppCompatTextView infoFee;

  @NonNull
  public final View infoFeeDivider;

  @NonNull
  public final AppCompatTextView infoIdentity;

  @NonNull
  public final AppCompatTextView infoPrefix;

  @NonNull
  public final LinearLayout infoTags;

  @NonNull
  public final AppCompatTextView infoVip;

  private SearchRestaurantGoodsV2InfoViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView infoDistance, @NonNull AppCompatTextView infoFee,
      @NonNull View infoFeeDivider, @NonNull AppCompatTextView infoIdentity,
      @NonNull AppCompatTextView infoPrefix, @NonNull LinearLayout infoTags,
      @NonNull AppCompatTextView infoVip) {
    this.rootView = rootView;
    this.infoDistance = infoDistance;
    this.infoFee = infoFee;
    this.infoFeeDivider = infoFeeDivider;
    this.infoIdentity = infoIdentity;
    this.infoPrefix = infoPrefix;
    this.infoTags = infoTags;
    this.infoVip = infoVip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRestaurantGoodsV2InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating when parent is null, despite the non-null annotation, because the
    // inflated views need a container to go into and bind needs one to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the layout's views are added to
    // parent; the returned view is ignored and parent is what gets bound.
    inflater.inflate(R.layout.search_restaurant_goods_v2_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchRestaurantGoodsV2InfoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.info_distance;
      AppCompatTextView infoDistance = ViewBindings.findChildViewById(rootView, id);
      if (infoDistance == null) {
        break missingId;
      }

      id = R.id.info_fee;
      AppCompatTextView infoFee = ViewBindings.findChildViewById(rootView, id);
      if (infoFee == null) {
        break missingId;
      }

      id = R.id.info_fee_divider;
      View infoFeeDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoFeeDivider == null) {
        break missingId;
      }

      id = R.id.info_identity;
      AppCompatTextView infoIdentity = ViewBindings.findChildViewById(rootView, id);
      if (infoIdentity == null) {
        break missingId;
      }

      id = R.id.info_prefix;
      AppCompatTextView infoPrefix = ViewBindings.findChildViewById(rootView, id);
      if (infoPrefix == null) {
        break missingId;
      }

      id = R.id.info_tags;
      LinearLayout infoTags = ViewBindings.findChildViewById(rootView, id);
      if (infoTags == null) {
        break missingId;
      }

      id = R.id.info_vip;
      AppCompatTextView infoVip = ViewBindings.findChildViewById(rootView, id);
      if (infoVip == null) {
        break missingId;
      }

      // The same rootView object given to bind is kept, so getRoot returns the parent that was
      // passed to inflate.
      return new SearchRestaurantGoodsV2InfoViewBinding(rootView, infoDistance, infoFee,
          infoFeeDivider, infoIdentity, infoPrefix, infoTags, infoVip);
    }
    // id still holds the ID of the failed lookup; if info_prefix is missing, the four lookups
    // before it succeeded and the message names info_prefix even when later views are also
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
