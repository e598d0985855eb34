/*
 * Holds five views of a merged ranking card layout, four TextViews and one plain View, as final
 * fields. inflate merges the layout into the given parent and binds that parent, so getRoot
 * returns the caller's container. bind finds each id beneath the given view in order. The first id
 * not found ends the search and is reported by name in a NullPointerException, and only a full set
 * of five yields a binding.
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

/**
 * Binding of the <merge> layout restaurant_result_item_rank_card_v2_view_layout: the parent passed
 * to inflate is the root, and every view below must be found under it.
 */
public final class RestaurantResultItemRankCardV2ViewLayoutBinding implements ViewBinding {
  /**
   * Shared with the caller: it is the parent or the bound view, not one created by this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvRankingDesc;

  @NonNull
  public final TextView tvRankingName;

  @NonNull
  public final TextView tvViewRanking;

  @NonNull
  public final View viewRankingAction;

  private RestaurantResultItemRankCardV2ViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvRanking, @NonNull TextView tvRankingDesc, @NonNull TextView tvRankingName,
      @NonNull TextView tvViewRanking, @NonNull View viewRankingAction) {
    this.rootView = rootView;
    this.tvRanking = tvRanking;
    this.tvRankingDesc = tvRankingDesc;
    this.tvRankingName = tvRankingName;
    this.tvViewRanking = tvViewRanking;
    this.viewRankingAction = viewRankingAction;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RestaurantResultItemRankCardV2ViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is refused before inflating because a merge layout has to be attached to a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Merges the children into parent, after which bind(parent) can see them.
    inflater.inflate(R.layout.restaurant_result_item_rank_card_v2_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RestaurantResultItemRankCardV2ViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always names the lookup in progress. For example, if tv_ranking, tv_ranking_desc and
    // tv_ranking_name are found but tv_view_ranking is not, the break leaves id at
    // R.id.tv_view_ranking and view_ranking_action is skipped.
    missingId: {
      id = R.id.tv_ranking;
      TextView tvRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_ranking_desc;
      TextView tvRankingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingDesc == null) {
        break missingId;
      }

      id = R.id.tv_ranking_name;
      TextView tvRankingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingName == null) {
        break missingId;
      }

      id = R.id.tv_view_ranking;
      TextView tvViewRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvViewRanking == null) {
        break missingId;
      }

      id = R.id.view_ranking_action;
      // Typed as a plain View, so this lookup accepts a view of any class with the id.
      View viewRankingAction = ViewBindings.findChildViewById(rootView, id);
      if (viewRankingAction == null) {
        break missingId;
      }

      return new RestaurantResultItemRankCardV2ViewLayoutBinding(rootView, tvRanking, tvRankingDesc,
          tvRankingName, tvViewRanking, viewRankingAction);
    }
    // Maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
