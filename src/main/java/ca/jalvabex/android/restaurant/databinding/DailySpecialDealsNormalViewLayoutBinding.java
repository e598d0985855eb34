package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.views.DailySpecialDealsTitleView;

/**
 * Binding of the <merge> layout daily_special_deals_normal_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class DailySpecialDealsNormalViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DailySpecialDealsTitleView clDailySpecialDealsTitleView;

  @NonNull
  public final RecyclerView rvDailySpecialDealsGoods;

  private DailySpecialDealsNormalViewLayoutBinding(@NonNull View rootView,
      @NonNull DailySpecialDealsTitleView clDailySpecialDealsTitleView,
      @NonNull RecyclerView rvDailySpecialDealsGoods) {
    this.rootView = rootView;
    this.clDailySpecialDealsTitleView = clDailySpecialDealsTitleView;
    this.rvDailySpecialDealsGoods = rvDailySpecialDealsGoods;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySpecialDealsNormalViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.daily_special_deals_normal_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DailySpecialDealsNormalViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.cl_daily_special_deals_title_view;
      DailySpecialDealsTitleView clDailySpecialDealsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clDailySpecialDealsTitleView == null) {
        break missingId;
      }

      id = R.id.rv_daily_special_deals_goods;
      RecyclerView rvDailySpecialDealsGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvDailySpecialDealsGoods == null) {
        break missingId;
      }

      return new DailySpecialDealsNormalViewLayoutBinding(rootView, clDailySpecialDealsTitleView,
          rvDailySpecialDealsGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
