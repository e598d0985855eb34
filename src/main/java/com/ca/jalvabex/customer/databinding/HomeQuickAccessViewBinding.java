/*
 * Binds the home_quick_access_view layout, which groups six custom home-screen widgets, to typed
 * fields. inflate places the layout's views directly in the given parent and binds that parent, so
 * the parent is the root. bind resolves each widget by id in declaration order and either returns
 * a fully populated binding or throws a NullPointerException naming the first id it could not
 * resolve. With no optional views, every field is non-null once constructed.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.group.widgets.HomeFanDealsGoodsFrame;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.HomeThreeGuideRedPackageView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.EntranceView;
import com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle.HomeLocalLifeIMView;
import com.ca.jalvabex.customer.app.restaurants.view.widgets.HomeBigBannerWidget;

public final class HomeQuickAccessViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final HomeBigBannerWidget homeBigBanner;

  @NonNull
  public final EntranceView homeEntrance;

  @NonNull
  public final HomeFanDealsGoodsFrame homeGroupGoods;

  @NonNull
  public final HomeThreeGuideRedPackageView homeGroupThreeGuideRedPackage;

  @NonNull
  public final HomeLocalLifeIMView homeLocalLifeUnread;

  @NonNull
  public final MaterialTagFlowLayout homeShortcutWordTag;

  private HomeQuickAccessViewBinding(@NonNull View rootView,
      @NonNull HomeBigBannerWidget homeBigBanner, @NonNull EntranceView homeEntrance,
      @NonNull HomeFanDealsGoodsFrame homeGroupGoods,
      @NonNull HomeThreeGuideRedPackageView homeGroupThreeGuideRedPackage,
      @NonNull HomeLocalLifeIMView homeLocalLifeUnread,
      @NonNull MaterialTagFlowLayout homeShortcutWordTag) {
    this.rootView = rootView;
    this.homeBigBanner = homeBigBanner;
    this.homeEntrance = homeEntrance;
    this.homeGroupGoods = homeGroupGoods;
    this.homeGroupThreeGuideRedPackage = homeGroupThreeGuideRedPackage;
    this.homeLocalLifeUnread = homeLocalLifeUnread;
    this.homeShortcutWordTag = homeShortcutWordTag;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeQuickAccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // In this form inflate attaches the views to parent and returns parent itself, so passing
    // parent to bind reaches the same view tree.
    inflater.inflate(R.layout.home_quick_access_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeQuickAccessViewBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each id is assigned just before its lookup, so a break leaves id naming the view that
    // failed; for example, if only home_local_life_unread is missing, the first four lookups
    // succeed, home_shortcut_word_tag is never searched, and the message names
    // home_local_life_unread.
    missingId: {
      id = R.id.home_big_banner;
      HomeBigBannerWidget homeBigBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBigBanner == null) {
        break missingId;
      }

      id = R.id.home_entrance;
      EntranceView homeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (homeEntrance == null) {
        break missingId;
      }

      id = R.id.home_group_goods;
      // A view with the right id but another class fails here with ClassCastException from the
      // generic lookup, not with the missing-id error.
      HomeFanDealsGoodsFrame homeGroupGoods = ViewBindings.findChildViewById(rootView, id);
      if (homeGroupGoods == null) {
        break missingId;
      }

      id = R.id.home_group_three_guide_red_package;
      HomeThreeGuideRedPackageView homeGroupThreeGuideRedPackage =
          ViewBindings.findChildViewById(rootView, id);
      if (homeGroupThreeGuideRedPackage == null) {
        break missingId;
      }

      id = R.id.home_local_life_unread;
      HomeLocalLifeIMView homeLocalLifeUnread = ViewBindings.findChildViewById(rootView, id);
      if (homeLocalLifeUnread == null) {
        break missingId;
      }

      id = R.id.home_shortcut_word_tag;
      MaterialTagFlowLayout homeShortcutWordTag = ViewBindings.findChildViewById(rootView, id);
      if (homeShortcutWordTag == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new HomeQuickAccessViewBinding(rootView, homeBigBanner, homeEntrance, homeGroupGoods,
          homeGroupThreeGuideRedPackage, homeLocalLifeUnread, homeShortcutWordTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
