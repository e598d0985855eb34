package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout market_more_sub_category_ch_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MarketMoreSubCategoryChViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMoreSubCategoryTopView;

  @NonNull
  public final RecyclerView rvMoreSubCategoryList;

  private MarketMoreSubCategoryChViewLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMoreSubCategoryTopView,
      @NonNull RecyclerView rvMoreSubCategoryList) {
    this.rootView = rootView;
    this.clMoreSubCategoryTopView = clMoreSubCategoryTopView;
    this.rvMoreSubCategoryList = rvMoreSubCategoryList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketMoreSubCategoryChViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.market_more_sub_category_ch_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MarketMoreSubCategoryChViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cl_more_sub_category_top_view;
      ConstraintLayout clMoreSubCategoryTopView = ViewBindings.findChildViewById(rootView, id);
      if (clMoreSubCategoryTopView == null) {
        break missingId;
      }

      id = R.id.rv_more_sub_category_list;
      RecyclerView rvMoreSubCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreSubCategoryList == null) {
        break missingId;
      }

      return new MarketMoreSubCategoryChViewLayoutBinding(rootView, clMoreSubCategoryTopView,
          rvMoreSubCategoryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
