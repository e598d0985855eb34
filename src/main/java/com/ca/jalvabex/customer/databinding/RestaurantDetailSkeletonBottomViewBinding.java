/*
 * Holds typed references to a ConstraintLayout root and 45 views found under it by id, for the
 * layout resource restaurant_detail_skeleton_bottom_view. Both inflate methods build that view
 * tree from the resource and hand its root to bind, and bind is the only caller of the private
 * constructor. bind looks up each id in a fixed order inside a labeled block. The first id it
 * cannot find ends the search and becomes a NullPointerException naming that id, so a binding
 * object exists only when every lookup succeeded. Callers then read the public final fields
 * directly and use getRoot to place or show the tree.
 */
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

/**
 * Instances never change after construction: the root and every view field are final and set once
 * in the constructor. The references a caller reads therefore stay the same for the life of the
 * binding, even if the view tree itself is changed later.
 */
public final class RestaurantDetailSkeletonBottomViewBinding implements ViewBinding {
  /**
   * The view passed to bind, stored as a ConstraintLayout because bind casts it; getRoot returns
   * this exact object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven skeletonCategory fields, from here to skeletonCategoryThird, are declared, passed
   * and looked up in alphabetical order of name, so Fifth comes before First and Fourth. The same
   * ordering holds for every group below, and it says nothing about where the views sit in the
   * layout.
   */
  @NonNull
  public final View skeletonCategoryBackground;

  @NonNull
  public final View skeletonCategoryFifth;

  @NonNull
  public final View skeletonCategoryFirst;

  @NonNull
  public final View skeletonCategoryFourth;

  @NonNull
  public final View skeletonCategorySecond;

  @NonNull
  public final View skeletonCategorySixth;

  @NonNull
  public final View skeletonCategoryThird;

  /**
   * Twenty skeletonGoods fields follow: six each for First, Second and Third, plus the two Section
   * fields. The Section fields sort between Second and Third because "Secon" comes before "Secti".
   */
  @NonNull
  public final View skeletonGoodsFirstAdd;

  @NonNull
  public final View skeletonGoodsFirstDescription;

  @NonNull
  public final View skeletonGoodsFirstImage;

  @NonNull
  public final View skeletonGoodsFirstPrice;

  @NonNull
  public final View skeletonGoodsFirstSubtitle;

  @NonNull
  public final View skeletonGoodsFirstTitle;

  @NonNull
  public final View skeletonGoodsSecondAdd;

  @NonNull
  public final View skeletonGoodsSecondDescription;

  @NonNull
  public final View skeletonGoodsSecondImage;

  @NonNull
  public final View skeletonGoodsSecondPrice;

  @NonNull
  public final View skeletonGoodsSecondSubtitle;

  @NonNull
  public final View skeletonGoodsSecondTitle;

  @NonNull
  public final View skeletonGoodsSectionSubtitle;

  @NonNull
  public final View skeletonGoodsSectionTitle;

  @NonNull
  public final View skeletonGoodsThirdAdd;

  @NonNull
  public final View skeletonGoodsThirdDescription;

  @NonNull
  public final View skeletonGoodsThirdImage;

  @NonNull
  public final View skeletonGoodsThirdPrice;

  @NonNull
  public final View skeletonGoodsThirdSubtitle;

  @NonNull
  public final View skeletonGoodsThirdTitle;

  /**
   * Eighteen skeletonRecommend fields end the list: a divider, an icon, a title, and five fields
   * each for First, Second and Third, where PriceRow is a separate id from Price.
   */
  @NonNull
  public final View skeletonRecommendDivider;

  @NonNull
  public final View skeletonRecommendFirstAdd;

  @NonNull
  public final View skeletonRecommendFirstImage;

  @NonNull
  public final View skeletonRecommendFirstName;

  @NonNull
  public final View skeletonRecommendFirstPrice;

  @NonNull
  public final View skeletonRecommendFirstPriceRow;

  @NonNull
  public final View skeletonRecommendIcon;

  @NonNull
  public final View skeletonRecommendSecondAdd;

  @NonNull
  public final View skeletonRecommendSecondImage;

  @NonNull
  public final View skeletonRecommendSecondName;

  @NonNull
  public final View skeletonRecommendSecondPrice;

  @NonNull
  public final View skeletonRecommendSecondPriceRow;

  @NonNull
  public final View skeletonRecommendThirdAdd;

  @NonNull
  public final View skeletonRecommendThirdImage;

  @NonNull
  public final View skeletonRecommendThirdName;

  @NonNull
  public final View skeletonRecommendThirdPrice;

  @NonNull
  public final View skeletonRecommendThirdPriceRow;

  @NonNull
  public final View skeletonRecommendTitle;

  /**
   * Private, so only bind can create a binding. It stores each argument as given and runs no
   * checks, relying on bind having found every view before the call. Parameter order must match
   * the argument order at the call in bind. All 45 views share the type View, so swapping two
   * arguments would still compile and silently bind a field to the wrong view.
   */
  private RestaurantDetailSkeletonBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View skeletonCategoryBackground, @NonNull View skeletonCategoryFifth,
      @NonNull View skeletonCategoryFirst, @NonNull View skeletonCategoryFourth,
      @NonNull View skeletonCategorySecond, @NonNull View skeletonCategorySixth,
      @NonNull View skeletonCategoryThird, @NonNull View skeletonGoodsFirstAdd,
      @NonNull View skeletonGoodsFirstDescription, @NonNull View skeletonGoodsFirstImage,
      @NonNull View skeletonGoodsFirstPrice, @NonNull View skeletonGoodsFirstSubtitle,
      @NonNull View skeletonGoodsFirstTitle, @NonNull View skeletonGoodsSecondAdd,
      @NonNull View skeletonGoodsSecondDescription, @NonNull View skeletonGoodsSecondImage,
      @NonNull View skeletonGoodsSecondPrice, @NonNull View skeletonGoodsSecondSubtitle,
      @NonNull View skeletonGoodsSecondTitle, @NonNull View skeletonGoodsSectionSubtitle,
      @NonNull View skeletonGoodsSectionTitle, @NonNull View skeletonGoodsThirdAdd,
      @NonNull View skeletonGoodsThirdDescription, @NonNull View skeletonGoodsThirdImage,
      @NonNull View skeletonGoodsThirdPrice, @NonNull View skeletonGoodsThirdSubtitle,
      @NonNull View skeletonGoodsThirdTitle, @NonNull View skeletonRecommendDivider,
      @NonNull View skeletonRecommendFirstAdd, @NonNull View skeletonRecommendFirstImage,
      @NonNull View skeletonRecommendFirstName, @NonNull View skeletonRecommendFirstPrice,
      @NonNull View skeletonRecommendFirstPriceRow, @NonNull View skeletonRecommendIcon,
      @NonNull View skeletonRecommendSecondAdd, @NonNull View skeletonRecommendSecondImage,
      @NonNull View skeletonRecommendSecondName, @NonNull View skeletonRecommendSecondPrice,
      @NonNull View skeletonRecommendSecondPriceRow, @NonNull View skeletonRecommendThirdAdd,
      @NonNull View skeletonRecommendThirdImage, @NonNull View skeletonRecommendThirdName,
      @NonNull View skeletonRecommendThirdPrice, @NonNull View skeletonRecommendThirdPriceRow,
      @NonNull View skeletonRecommendTitle) {
    // Assignments only copy references. The views stay in the tree under rootView, and nothing
    // here detaches them or copies them.
    this.rootView = rootView;
    this.skeletonCategoryBackground = skeletonCategoryBackground;
    this.skeletonCategoryFifth = skeletonCategoryFifth;
    this.skeletonCategoryFirst = skeletonCategoryFirst;
    this.skeletonCategoryFourth = skeletonCategoryFourth;
    this.skeletonCategorySecond = skeletonCategorySecond;
    this.skeletonCategorySixth = skeletonCategorySixth;
    this.skeletonCategoryThird = skeletonCategoryThird;
    this.skeletonGoodsFirstAdd = skeletonGoodsFirstAdd;
    this.skeletonGoodsFirstDescription = skeletonGoodsFirstDescription;
    this.skeletonGoodsFirstImage = skeletonGoodsFirstImage;
    this.skeletonGoodsFirstPrice = skeletonGoodsFirstPrice;
    this.skeletonGoodsFirstSubtitle = skeletonGoodsFirstSubtitle;
    this.skeletonGoodsFirstTitle = skeletonGoodsFirstTitle;
    this.skeletonGoodsSecondAdd = skeletonGoodsSecondAdd;
    this.skeletonGoodsSecondDescription = skeletonGoodsSecondDescription;
    this.skeletonGoodsSecondImage = skeletonGoodsSecondImage;
    this.skeletonGoodsSecondPrice = skeletonGoodsSecondPrice;
    this.skeletonGoodsSecondSubtitle = skeletonGoodsSecondSubtitle;
    this.skeletonGoodsSecondTitle = skeletonGoodsSecondTitle;
    this.skeletonGoodsSectionSubtitle = skeletonGoodsSectionSubtitle;
    this.skeletonGoodsSectionTitle = skeletonGoodsSectionTitle;
    this.skeletonGoodsThirdAdd = skeletonGoodsThirdAdd;
    this.skeletonGoodsThirdDescription = skeletonGoodsThirdDescription;
    this.skeletonGoodsThirdImage = skeletonGoodsThirdImage;
    this.skeletonGoodsThirdPrice = skeletonGoodsThirdPrice;
    this.skeletonGoodsThirdSubtitle = skeletonGoodsThirdSubtitle;
    this.skeletonGoodsThirdTitle = skeletonGoodsThirdTitle;
    this.skeletonRecommendDivider = skeletonRecommendDivider;
    this.skeletonRecommendFirstAdd = skeletonRecommendFirstAdd;
    this.skeletonRecommendFirstImage = skeletonRecommendFirstImage;
    this.skeletonRecommendFirstName = skeletonRecommendFirstName;
    this.skeletonRecommendFirstPrice = skeletonRecommendFirstPrice;
    this.skeletonRecommendFirstPriceRow = skeletonRecommendFirstPriceRow;
    this.skeletonRecommendIcon = skeletonRecommendIcon;
    this.skeletonRecommendSecondAdd = skeletonRecommendSecondAdd;
    this.skeletonRecommendSecondImage = skeletonRecommendSecondImage;
    this.skeletonRecommendSecondName = skeletonRecommendSecondName;
    this.skeletonRecommendSecondPrice = skeletonRecommendSecondPrice;
    this.skeletonRecommendSecondPriceRow = skeletonRecommendSecondPriceRow;
    this.skeletonRecommendThirdAdd = skeletonRecommendThirdAdd;
    this.skeletonRecommendThirdImage = skeletonRecommendThirdImage;
    this.skeletonRecommendThirdName = skeletonRecommendThirdName;
    this.skeletonRecommendThirdPrice = skeletonRecommendThirdPrice;
    this.skeletonRecommendThirdPriceRow = skeletonRecommendThirdPriceRow;
    this.skeletonRecommendTitle = skeletonRecommendTitle;
  }

  /**
   * Returns the ConstraintLayout given to bind. After inflate this is the newly inflated layout
   * root, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not added to any ViewGroup and the caller must place
   * getRoot() itself. With no parent, LayoutInflater also cannot build layout params for the root
   * from its XML attributes.
   */
  @NonNull
  public static RestaurantDetailSkeletonBottomViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent never reaches parent.addView.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called
   * directly. A null parent throws a NullPointerException before any binding exists.
   */
  @NonNull
  public static RestaurantDetailSkeletonBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent while still returning the inflated root itself. With true, inflate would return
    // parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.restaurant_detail_skeleton_bottom_view, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, puts the new tree into parent while root still refers to
      // the inflated layout rather than to parent.
      parent.addView(root);
    }
    // bind runs after the root may already have been added to parent. If an id is missing, the
    // exception is thrown with the incomplete view still attached and no binding returned.
    return bind(root);
  }

  /**
   * Accepts a view built elsewhere as well as one from inflate. rootView must be a
   * ConstraintLayout whose tree carries all 45 ids, or the call throws.
   */
  @NonNull
  public static RestaurantDetailSkeletonBottomViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The labeled block turns each failed lookup into a jump past its end. The return inside it
    // runs only when all lookups succeed, so the code after the block is reached only on failure.
    // The String declared after the block reuses the label's name, which Java allows because
    // labels have their own namespace.
    missingId: {
      // Lookups run in the same alphabetical order as the fields, so when several ids are absent,
      // the alphabetically first one is reported. Example: with skeleton_goods_first_price and
      // skeleton_recommend_icon both absent, the search stops at the eleventh lookup and the
      // message names skeleton_goods_first_price.
      id = R.id.skeleton_category_background;
      View skeletonCategoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategoryBackground == null) {
        // Breaking leaves id holding the failed lookup's id, which the code after the block turns
        // into a name. Views found before the failure are dropped.
        break missingId;
      }

      id = R.id.skeleton_category_fifth;
      View skeletonCategoryFifth = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategoryFifth == null) {
        break missingId;
      }

      id = R.id.skeleton_category_first;
      View skeletonCategoryFirst = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategoryFirst == null) {
        break missingId;
      }

      id = R.id.skeleton_category_fourth;
      View skeletonCategoryFourth = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategoryFourth == null) {
        break missingId;
      }

      id = R.id.skeleton_category_second;
      View skeletonCategorySecond = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategorySecond == null) {
        break missingId;
      }

      id = R.id.skeleton_category_sixth;
      View skeletonCategorySixth = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategorySixth == null) {
        break missingId;
      }

      id = R.id.skeleton_category_third;
      View skeletonCategoryThird = ViewBindings.findChildViewById(rootView, id);
      if (skeletonCategoryThird == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_first_add;
      View skeletonGoodsFirstAdd = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsFirstAdd == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_first_description;
      View skeletonGoodsFirstDescription = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsFirstDescription == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_first_image;
      View skeletonGoodsFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsFirstImage == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_first_price;
      View skeletonGoodsFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsFirstPrice == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_first_subtitle;
      View skeletonGoodsFirstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsFirstSubtitle == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_first_title;
      View skeletonGoodsFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsFirstTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_second_add;
      View skeletonGoodsSecondAdd = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSecondAdd == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_second_description;
      View skeletonGoodsSecondDescription = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSecondDescription == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_second_image;
      View skeletonGoodsSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSecondImage == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_second_price;
      View skeletonGoodsSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSecondPrice == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_second_subtitle;
      View skeletonGoodsSecondSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSecondSubtitle == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_second_title;
      View skeletonGoodsSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSecondTitle == null) {
        break missingId;
      }

      // The two section ids are checked between the second and third goods entries, matching field
      // order. Moving a lookup changes which id is reported when more than one is missing.
      id = R.id.skeleton_goods_section_subtitle;
      View skeletonGoodsSectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSectionSubtitle == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_section_title;
      View skeletonGoodsSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsSectionTitle == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_third_add;
      View skeletonGoodsThirdAdd = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsThirdAdd == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_third_description;
      View skeletonGoodsThirdDescription = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsThirdDescription == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_third_image;
      View skeletonGoodsThirdImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsThirdImage == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_third_price;
      View skeletonGoodsThirdPrice = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsThirdPrice == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_third_subtitle;
      View skeletonGoodsThirdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsThirdSubtitle == null) {
        break missingId;
      }

      id = R.id.skeleton_goods_third_title;
      View skeletonGoodsThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonGoodsThirdTitle == null) {
        break missingId;
      }

      // Recommend lookups start here. The icon id falls between the first and second entries and
      // the title comes last, so skeleton_recommend_title is reported only if every other id was
      // found.
      id = R.id.skeleton_recommend_divider;
      View skeletonRecommendDivider = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendDivider == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_first_add;
      View skeletonRecommendFirstAdd = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendFirstAdd == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_first_image;
      View skeletonRecommendFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendFirstImage == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_first_name;
      View skeletonRecommendFirstName = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendFirstName == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_first_price;
      View skeletonRecommendFirstPrice = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendFirstPrice == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_first_price_row;
      View skeletonRecommendFirstPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendFirstPriceRow == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_icon;
      View skeletonRecommendIcon = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendIcon == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_second_add;
      View skeletonRecommendSecondAdd = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendSecondAdd == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_second_image;
      View skeletonRecommendSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendSecondImage == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_second_name;
      View skeletonRecommendSecondName = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendSecondName == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_second_price;
      View skeletonRecommendSecondPrice = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendSecondPrice == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_second_price_row;
      View skeletonRecommendSecondPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendSecondPriceRow == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_third_add;
      View skeletonRecommendThirdAdd = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendThirdAdd == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_third_image;
      View skeletonRecommendThirdImage = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendThirdImage == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_third_name;
      View skeletonRecommendThirdName = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendThirdName == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_third_price;
      View skeletonRecommendThirdPrice = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendThirdPrice == null) {
        break missingId;
      }

      id = R.id.skeleton_recommend_third_price_row;
      View skeletonRecommendThirdPriceRow = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendThirdPriceRow == null) {
        break missingId;
      }

      // Last of the 45 lookups; passing this check means every id resolved and the constructor
      // receives no null view.
      id = R.id.skeleton_recommend_title;
      View skeletonRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (skeletonRecommendTitle == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A tree with a missing id therefore
      // throws the NullPointerException below even when its root is not a ConstraintLayout. A
      // complete tree with another root type throws ClassCastException here instead.
      return new RestaurantDetailSkeletonBottomViewBinding((ConstraintLayout) rootView,
          skeletonCategoryBackground, skeletonCategoryFifth, skeletonCategoryFirst,
          skeletonCategoryFourth, skeletonCategorySecond, skeletonCategorySixth,
          skeletonCategoryThird, skeletonGoodsFirstAdd, skeletonGoodsFirstDescription,
          skeletonGoodsFirstImage, skeletonGoodsFirstPrice, skeletonGoodsFirstSubtitle,
          skeletonGoodsFirstTitle, skeletonGoodsSecondAdd, skeletonGoodsSecondDescription,
          skeletonGoodsSecondImage, skeletonGoodsSecondPrice, skeletonGoodsSecondSubtitle,
          skeletonGoodsSecondTitle, skeletonGoodsSectionSubtitle, skeletonGoodsSectionTitle,
          skeletonGoodsThirdAdd, skeletonGoodsThirdDescription, skeletonGoodsThirdImage,
          skeletonGoodsThirdPrice, skeletonGoodsThirdSubtitle, skeletonGoodsThirdTitle,
          skeletonRecommendDivider, skeletonRecommendFirstAdd, skeletonRecommendFirstImage,
          skeletonRecommendFirstName, skeletonRecommendFirstPrice, skeletonRecommendFirstPriceRow,
          skeletonRecommendIcon, skeletonRecommendSecondAdd, skeletonRecommendSecondImage,
          skeletonRecommendSecondName, skeletonRecommendSecondPrice, skeletonRecommendSecondPriceRow,
          skeletonRecommendThirdAdd, skeletonRecommendThirdImage, skeletonRecommendThirdName,
          skeletonRecommendThirdPrice, skeletonRecommendThirdPriceRow, skeletonRecommendTitle);
    }
    // getResourceName gives the full resource name, in the form
    // "com.ca.jalvabex.customer:id/skeleton_recommend_title". This makes the message point to the
    // exact id in the layout instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate get either a binding
    // with every field set or no binding at all. The name comes from rootView's own resources, and
    // concat joins it to the fixed prefix to form the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
