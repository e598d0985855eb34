package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout market_single_category_ch_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class MarketSingleCategoryChViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group gpMarketCategoryMore;

  @NonNull
  public final RecyclerView rvMarketCategoryChView;

  private MarketSingleCategoryChViewLayoutBinding(@NonNull View rootView,
      @NonNull Group gpMarketCategoryMore, @NonNull RecyclerView rvMarketCategoryChView) {
    this.rootView = rootView;
    this.gpMarketCategoryMore = gpMarketCategoryMore;
    this.rvMarketCategoryChView = rvMarketCategoryChView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSingleCategoryChViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.market_single_category_ch_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MarketSingleCategoryChViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.gp_market_category_more;
      Group gpMarketCategoryMore = ViewBindings.findChildViewById(rootView, id);
      if (gpMarketCategoryMore == null) {
        break missingId;
      }

      id = R.id.rv_market_category_ch_view;
      RecyclerView rvMarketCategoryChView = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketCategoryChView == null) {
        break missingId;
      }

      return new MarketSingleCategoryChViewLayoutBinding(rootView, gpMarketCategoryMore,
          rvMarketCategoryChView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
