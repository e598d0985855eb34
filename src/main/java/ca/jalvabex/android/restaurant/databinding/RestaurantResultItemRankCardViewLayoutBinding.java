/*
 * Gives typed fields for four views of a merged ranking card layout, one of them the module's
 * RestaurantResultItemRankView. inflate adds the layout's children to the caller's parent and then
 * binds that parent. bind looks up ranking_view, tv_ranking_desc, tv_ranking_divider and
 * tv_ranking_name under the given view in that order. It throws a NullPointerException naming the
 * first one absent, so the constructor only ever receives four non-null views.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import com.ca.jalvabex.android.restaurant.search.views.RestaurantResultItemRankView;

/**
 * Binding of the <merge> layout restaurant_result_item_rank_card_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class RestaurantResultItemRankCardViewLayoutBinding implements ViewBinding {
  /**
   * The container the layout was merged into, or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RestaurantResultItemRankView rankingView;

  @NonNull
  public final TextView tvRankingDesc;

  @NonNull
  public final TextView tvRankingDivider;

  @NonNull
  public final TextView tvRankingName;

  private RestaurantResultItemRankCardViewLayoutBinding(@NonNull View rootView,
      @NonNull RestaurantResultItemRankView rankingView, @NonNull TextView tvRankingDesc,
      @NonNull TextView tvRankingDivider, @NonNull TextView tvRankingName) {
    this.rootView = rootView;
    this.rankingView = rankingView;
    this.tvRankingDesc = tvRankingDesc;
    this.tvRankingDivider = tvRankingDivider;
    this.tvRankingName = tvRankingName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantResultItemRankCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout has nothing to inflate into without a parent, so null stops here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the children to parent because parent is non-null.
    inflater.inflate(R.layout.restaurant_result_item_rank_card_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantResultItemRankCardViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If ranking_view is missing, the block exits at once with id set to R.id.ranking_view, and
    // none of the three text views is searched.
    missingId: {
      id = R.id.ranking_view;
      // A view with this id but of another class fails the typed assignment with a
      // ClassCastException, not the missing-view message.
      RestaurantResultItemRankView rankingView = ViewBindings.findChildViewById(rootView, id);
      if (rankingView == null) {
        break missingId;
      }

      id = R.id.tv_ranking_desc;
      TextView tvRankingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingDesc == null) {
        break missingId;
      }

      id = R.id.tv_ranking_divider;
      TextView tvRankingDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingDivider == null) {
        break missingId;
      }

      id = R.id.tv_ranking_name;
      TextView tvRankingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingName == null) {
        break missingId;
      }

      return new RestaurantResultItemRankCardViewLayoutBinding(rootView, rankingView, tvRankingDesc,
          tvRankingDivider, tvRankingName);
    }
    // Looks up the name of the id that ended the block for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
