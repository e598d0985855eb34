package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RecommendRestaurantsTitleView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;

/**
 * Binding for recommend_local_life_view_layout, a <merge> layout:
 * the parent passed to inflate becomes the root and the views below are found under it.
 */
public final class RecommendLocalLifeViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView localLifeList;

  @NonNull
  public final RecommendRestaurantsTitleView localLifeTitle;

  private RecommendLocalLifeViewLayoutBinding(@NonNull View rootView,
      @NonNull RecyclerView localLifeList, @NonNull RecommendRestaurantsTitleView localLifeTitle) {
    this.rootView = rootView;
    this.localLifeList = localLifeList;
    this.localLifeTitle = localLifeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static RecommendLocalLifeViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recommend_local_life_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RecommendLocalLifeViewLayoutBinding bind(@NonNull View rootView) {
    // The first view not found stops the lookup and its id goes into the exception.
    int id;
    missingId: {
      id = R.id.local_life_list;
      RecyclerView localLifeList = ViewBindings.findChildViewById(rootView, id);
      if (localLifeList == null) {
        break missingId;
      }

      id = R.id.local_life_title;
      RecommendRestaurantsTitleView localLifeTitle = ViewBindings.findChildViewById(rootView, id);
      if (localLifeTitle == null) {
        break missingId;
      }

      return new RecommendLocalLifeViewLayoutBinding(rootView, localLifeList, localLifeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
