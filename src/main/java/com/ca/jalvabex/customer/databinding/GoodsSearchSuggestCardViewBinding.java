/*
 * Holds typed references to three views of the goods search suggestion card: a LinearLayout, a
 * RecyclerView and a text view. inflate places the layout's children directly into the given
 * parent and binds that parent, so the parent becomes the root. bind searches beneath the root for
 * each id in turn. It throws a NullPointerException naming the first id it cannot find, and
 * otherwise builds the instance through the private constructor.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class GoodsSearchSuggestCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout goodsSearchFailed;

  @NonNull
  public final RecyclerView goodsSearchList;

  @NonNull
  public final AppCompatTextView goodsSearchName;

  private GoodsSearchSuggestCardViewBinding(@NonNull View rootView,
      @NonNull LinearLayout goodsSearchFailed, @NonNull RecyclerView goodsSearchList,
      @NonNull AppCompatTextView goodsSearchName) {
    this.rootView = rootView;
    this.goodsSearchFailed = goodsSearchFailed;
    this.goodsSearchList = goodsSearchList;
    this.goodsSearchName = goodsSearchName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchSuggestCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent", before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the views to parent. Its return value is dropped because
    // parent is bound instead.
    inflater.inflate(R.layout.goods_search_suggest_card_view, parent);
    // parent becomes the root. Children it held before remain and are searched too, so an existing
    // child with a matching id could be found instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static GoodsSearchSuggestCardViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in order: goods_search_failed, goods_search_list, goods_search_name. For
      // example, if the list is absent, the first lookup succeeds and the error names
      // goods_search_list.
      id = R.id.goods_search_failed;
      LinearLayout goodsSearchFailed = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchFailed == null) {
        break missingId;
      }

      id = R.id.goods_search_list;
      RecyclerView goodsSearchList = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchList == null) {
        break missingId;
      }

      id = R.id.goods_search_name;
      AppCompatTextView goodsSearchName = ViewBindings.findChildViewById(rootView, id);
      if (goodsSearchName == null) {
        break missingId;
      }

      // No cast is applied, so a root of any View type is accepted.
      return new GoodsSearchSuggestCardViewBinding(rootView, goodsSearchFailed, goodsSearchList,
          goodsSearchName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
