/*
 * Keeps typed references to five views of a banner layout whose views are added straight into a
 * parent the caller supplies. inflate attaches the layout's views to that parent and then passes
 * the parent itself to bind, so getRoot returns the caller's parent rather than a view the layout
 * created. bind finds each view by id beneath the root in a fixed order and builds a binding only
 * when every lookup succeeds. Otherwise it throws a NullPointerException naming the first id that
 * was missing.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

/**
 * Binding of the <merge> layout search_result_dine_in_group_banner_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class SearchResultDineInGroupBannerViewLayoutBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moreArrow;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private SearchResultDineInGroupBannerViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView moreArrow, @NonNull TextView moreTv, @NonNull RecyclerView rvList,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.moreArrow = moreArrow;
    this.moreTv = moreTv;
    this.rvList = rvList;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultDineInGroupBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull alone does not stop a null argument at runtime, so the check fails fast, since
    // without a parent there is nowhere to attach the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, which is why bind can then
    // search parent for them.
    inflater.inflate(R.layout.search_result_dine_in_group_banner_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchResultDineInGroupBannerViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // if more_arrow is found but more_tv is not, the message names more_tv and the later lookups
    // never run.
    missingId: {
      id = R.id.more_arrow;
      ImageView moreArrow = ViewBindings.findChildViewById(rootView, id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SearchResultDineInGroupBannerViewLayoutBinding(rootView, moreArrow, moreTv, rvList,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
