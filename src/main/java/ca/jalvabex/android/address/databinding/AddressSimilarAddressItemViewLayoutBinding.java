/*
 * Binds one inflated tree whose ConstraintLayout root holds an ImageView and three TextViews,
 * keeping each as a final field. Both inflate overloads inflate first and then call bind. Bind
 * checks the four views in field order and only then builds the object, so a returned binding has
 * every field set.
 */
package ca.jalvabex.android.address.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.address.R;

/**
 * Binding of address_similar_address_item_view_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class AddressSimilarAddressItemViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddressSelectTag;

  @NonNull
  public final TextView tvAddressDetailInfo;

  @NonNull
  public final TextView tvAddressPoiName;

  @NonNull
  public final TextView tvSortNumber;

  /**
   * Private; the only caller is bind, after all four views were found.
   */
  private AddressSimilarAddressItemViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddressSelectTag, @NonNull TextView tvAddressDetailInfo,
      @NonNull TextView tvAddressPoiName, @NonNull TextView tvSortNumber) {
    this.rootView = rootView;
    this.ivAddressSelectTag = ivAddressSelectTag;
    this.tvAddressDetailInfo = tvAddressDetailInfo;
    this.tvAddressPoiName = tvAddressPoiName;
    this.tvSortNumber = tvSortNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSimilarAddressItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSimilarAddressItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, which bind must receive. The
    // optional addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.address_similar_address_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSimilarAddressItemViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step overwrites id before its lookup, so when a break exits the block, id holds the id
    // that was just looked up and not found.
    missingId: {
      id = R.id.iv_address_select_tag;
      ImageView ivAddressSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressSelectTag == null) {
        break missingId;
      }

      id = R.id.tv_address_detail_info;
      TextView tvAddressDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDetailInfo == null) {
        break missingId;
      }

      id = R.id.tv_address_poi_name;
      TextView tvAddressPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressPoiName == null) {
        break missingId;
      }

      id = R.id.tv_sort_number;
      TextView tvSortNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSortNumber == null) {
        break missingId;
      }

      // The cast happens only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException rather than the missing-view error.
      return new AddressSimilarAddressItemViewLayoutBinding((ConstraintLayout) rootView,
          ivAddressSelectTag, tvAddressDetailInfo, tvAddressPoiName, tvSortNumber);
    }
    // Example: with tv_address_poi_name missing, the first two lookups succeed and the third
    // breaks, so tv_sort_number is never looked up. The message ends with the resource name of
    // R.id.tv_address_poi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
