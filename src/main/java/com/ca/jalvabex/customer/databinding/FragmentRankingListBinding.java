package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.widgets.RankingListCustomerView;

/**
 * Typed handles for fragment_ranking_list. bind throws unless every view below is found, so no field is ever
 * null.
 */
public final class FragmentRankingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RankingListCustomerView rankingListCustomerView;

  private FragmentRankingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankingListCustomerView rankingListCustomerView) {
    this.rootView = rootView;
    this.rankingListCustomerView = rankingListCustomerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated against parent only to derive the root's LayoutParams. Attaching happens below and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ranking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ranking_list_customer_view;
      RankingListCustomerView rankingListCustomerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingListCustomerView == null) {
        break missingId;
      }

      return new FragmentRankingListBinding((ConstraintLayout) rootView, rankingListCustomerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
