/*
 * Binds nine child views of order_stores_purchased_item_layout, among them a RecyclerView, a tag
 * flow layout and project widgets for star level and status, to public final fields. Both inflate
 * overloads create the layout detached from any parent and call bind on the resulting root,
 * optionally adding that root to a parent first. bind resolves each id in a fixed order and throws
 * a NullPointerException with the resource name of the first one missing. It casts the root to
 * ConstraintLayout only once all nine views are found, and the binding holds only these
 * references.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.widgets.RestaurantItemStatusView;
import ca.jalvabex.common.ui.widgets.StarLevelView;

/**
 * Binding of order_stores_purchased_item_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class OrderStoresPurchasedItemLayoutBinding implements ViewBinding {
  /**
   * This is the same object bind received, kept as ConstraintLayout so that getRoot's narrower
   * return type needs no cast by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns whatever view carries gp_stores_purchased_star_and_desc to this TextView field,
   * so the layout must give that id to a TextView or a subclass; otherwise bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView gpStoresPurchasedStarAndDesc;

  @NonNull
  public final GlideImageViewCompat ivStoresPurchasedItemPhoto;

  /**
   * This class sets no adapter or layout manager on the RecyclerView; it only finds it.
   */
  @NonNull
  public final RecyclerView rvStoresPurchasedGoodsList;

  @NonNull
  public final TextView tvStoresPurchasedItemDesc;

  @NonNull
  public final TextView tvStoresPurchasedItemName;

  @NonNull
  public final TextView tvStoresPurchasedItemTime;

  @NonNull
  public final MaterialTagFlowLayout vStoresPurchasedMaterialTag;

  /**
   * StarLevelView and RestaurantItemStatusView are project widgets; as with every field, bind only
   * makes sure that a view of a compatible type carries the id.
   */
  @NonNull
  public final StarLevelView vStoresPurchasedStarLevel;

  @NonNull
  public final RestaurantItemStatusView vStoresPurchasedStatusView;

  private OrderStoresPurchasedItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gpStoresPurchasedStarAndDesc,
      @NonNull GlideImageViewCompat ivStoresPurchasedItemPhoto,
      @NonNull RecyclerView rvStoresPurchasedGoodsList, @NonNull TextView tvStoresPurchasedItemDesc,
      @NonNull TextView tvStoresPurchasedItemName, @NonNull TextView tvStoresPurchasedItemTime,
      @NonNull MaterialTagFlowLayout vStoresPurchasedMaterialTag,
      @NonNull StarLevelView vStoresPurchasedStarLevel, @NonNull RestaurantItemStatusView vStoresPurchasedStatusView) {
    this.rootView = rootView;
    this.gpStoresPurchasedStarAndDesc = gpStoresPurchasedStarAndDesc;
    this.ivStoresPurchasedItemPhoto = ivStoresPurchasedItemPhoto;
    this.rvStoresPurchasedGoodsList = rvStoresPurchasedGoodsList;
    this.tvStoresPurchasedItemDesc = tvStoresPurchasedItemDesc;
    this.tvStoresPurchasedItemName = tvStoresPurchasedItemName;
    this.tvStoresPurchasedItemTime = tvStoresPurchasedItemTime;
    this.vStoresPurchasedMaterialTag = vStoresPurchasedMaterialTag;
    this.vStoresPurchasedStarLevel = vStoresPurchasedStarLevel;
    this.vStoresPurchasedStatusView = vStoresPurchasedStatusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStoresPurchasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element are not turned into layout
    // params, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStoresPurchasedItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so inflate returns the layout's own root. Passing
    // true would return parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.order_stores_purchased_item_layout, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as attaching during it, but it needs a
      // non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderStoresPurchasedItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup follows the same pattern: set id, search, break on null. The order decides
    // which id is named when several are missing; if both tv_stores_purchased_item_name and
    // v_stores_purchased_status_view are absent, the message names tv_stores_purchased_item_name,
    // the fifth checked.
    missingId: {
      id = R.id.gp_stores_purchased_star_and_desc;
      TextView gpStoresPurchasedStarAndDesc = ViewBindings.findChildViewById(rootView, id);
      if (gpStoresPurchasedStarAndDesc == null) {
        break missingId;
      }

      id = R.id.iv_stores_purchased_item_photo;
      GlideImageViewCompat ivStoresPurchasedItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivStoresPurchasedItemPhoto == null) {
        break missingId;
      }

      id = R.id.rv_stores_purchased_goods_list;
      RecyclerView rvStoresPurchasedGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoresPurchasedGoodsList == null) {
        break missingId;
      }

      id = R.id.tv_stores_purchased_item_desc;
      TextView tvStoresPurchasedItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoresPurchasedItemDesc == null) {
        break missingId;
      }

      id = R.id.tv_stores_purchased_item_name;
      TextView tvStoresPurchasedItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoresPurchasedItemName == null) {
        break missingId;
      }

      id = R.id.tv_stores_purchased_item_time;
      TextView tvStoresPurchasedItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStoresPurchasedItemTime == null) {
        break missingId;
      }

      id = R.id.v_stores_purchased_material_tag;
      MaterialTagFlowLayout vStoresPurchasedMaterialTag = ViewBindings.findChildViewById(rootView, id);
      if (vStoresPurchasedMaterialTag == null) {
        break missingId;
      }

      id = R.id.v_stores_purchased_star_level;
      StarLevelView vStoresPurchasedStarLevel = ViewBindings.findChildViewById(rootView, id);
      if (vStoresPurchasedStarLevel == null) {
        break missingId;
      }

      id = R.id.v_stores_purchased_status_view;
      RestaurantItemStatusView vStoresPurchasedStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vStoresPurchasedStatusView == null) {
        break missingId;
      }

      // All nine lookups have succeeded by this point. The root is cast last, so a root that is
      // not a ConstraintLayout is detected only after the child views resolve.
      return new OrderStoresPurchasedItemLayoutBinding((ConstraintLayout) rootView,
          gpStoresPurchasedStarAndDesc, ivStoresPurchasedItemPhoto, rvStoresPurchasedGoodsList,
          tvStoresPurchasedItemDesc, tvStoresPurchasedItemName, tvStoresPurchasedItemTime,
          vStoresPurchasedMaterialTag, vStoresPurchasedStarLevel, vStoresPurchasedStatusView);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // view instead of showing its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
