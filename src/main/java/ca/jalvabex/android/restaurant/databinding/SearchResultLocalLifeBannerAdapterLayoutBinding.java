/*
 * Keeps typed references to the six views of one item layout whose root is a ConstraintLayout: a
 * photo, name, description, price, price mode and tag. Both inflate overloads create the layout
 * without attaching it, optionally add it to the parent, and pass the new root to bind. bind finds
 * all six views by id under that root and throws a NullPointerException naming the first id not
 * found, so a binding never holds a null view.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.widgets.CustomPriceView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Binding of search_result_local_life_banner_adapter_layout. Its root must be a ConstraintLayout;
 * bind throws unless every view below is found.
 */
public final class SearchResultLocalLifeBannerAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivPostPhoto;

  @NonNull
  public final TextView tvPostDesc;

  @NonNull
  public final TextView tvPostName;

  @NonNull
  public final CustomPriceView tvPostPrice;

  @NonNull
  public final TextView tvPostPriceMode;

  @NonNull
  public final AppCompatTextView tvPostTag;

  private SearchResultLocalLifeBannerAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat ivPostPhoto, @NonNull TextView tvPostDesc,
      @NonNull TextView tvPostName, @NonNull CustomPriceView tvPostPrice,
      @NonNull TextView tvPostPriceMode, @NonNull AppCompatTextView tvPostTag) {
    this.rootView = rootView;
    this.ivPostPhoto = ivPostPhoto;
    this.tvPostDesc = tvPostDesc;
    this.tvPostName = tvPostName;
    this.tvPostPrice = tvPostPrice;
    this.tvPostPriceMode = tvPostPriceMode;
    this.tvPostTag = tvPostTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultLocalLifeBannerAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one, and the caller must add the
    // returned root to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultLocalLifeBannerAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. parent only supplies the root's
    // layout params, inflate then returns the layout's own root, and adding it is left to addView
    // below.
    View root = inflater.inflate(R.layout.search_result_local_life_banner_adapter_layout, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultLocalLifeBannerAdapterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_post_photo;
      // The generic lookup's result is cast to the variable's type, so a view of another class
      // under this id throws ClassCastException rather than returning null.
      GlideImageViewCompat ivPostPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPostPhoto == null) {
        break missingId;
      }

      id = R.id.tv_post_desc;
      TextView tvPostDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDesc == null) {
        break missingId;
      }

      id = R.id.tv_post_name;
      TextView tvPostName = ViewBindings.findChildViewById(rootView, id);
      if (tvPostName == null) {
        break missingId;
      }

      id = R.id.tv_post_price;
      CustomPriceView tvPostPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPostPrice == null) {
        break missingId;
      }

      id = R.id.tv_post_price_mode;
      TextView tvPostPriceMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPostPriceMode == null) {
        break missingId;
      }

      id = R.id.tv_post_tag;
      AppCompatTextView tvPostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTag == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other view passes the six lookups
      // and then throws ClassCastException here.
      return new SearchResultLocalLifeBannerAdapterLayoutBinding((ConstraintLayout) rootView,
          ivPostPhoto, tvPostDesc, tvPostName, tvPostPrice, tvPostPriceMode, tvPostTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
