/*
 * Gives typed access to one review entry: author avatar, author info row, name, creation time,
 * content, recommend tag and an image card, all under a LinearLayout root. Both inflate overloads
 * create the view detached, attach it to the parent only when asked, and hand the root to bind.
 * bind checks the seven IDs in order, stops at the first missing one and reports it by resource
 * name, so a binding exists only when every field can be filled.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.android.restaurant.evaluate.common.views.EvaluateItemGoodDetailImageCard;

/**
 * Binding of good_detail_evaluate_item_layout: one review in the goods detail page's review list.
 */
public final class GoodDetailEvaluateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GlideImageViewCompat ivAuthorAvatar;

  @NonNull
  public final LinearLayout llAuthorInfo;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvEvaluateContent;

  @NonNull
  public final TextView tvRecommendTag;

  @NonNull
  public final EvaluateItemGoodDetailImageCard vEvaluateImages;

  private GoodDetailEvaluateItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GlideImageViewCompat ivAuthorAvatar, @NonNull LinearLayout llAuthorInfo,
      @NonNull TextView tvAuthorName, @NonNull TextView tvCreatedAt,
      @NonNull TextView tvEvaluateContent, @NonNull TextView tvRecommendTag,
      @NonNull EvaluateItemGoodDetailImageCard vEvaluateImages) {
    this.rootView = rootView;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.llAuthorInfo = llAuthorInfo;
    this.tvAuthorName = tvAuthorName;
    this.tvCreatedAt = tvCreatedAt;
    this.tvEvaluateContent = tvEvaluateContent;
    this.tvRecommendTag = tvRecommendTag;
    this.vEvaluateImages = vEvaluateImages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailEvaluateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodDetailEvaluateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns this layout's root; parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.good_detail_evaluate_item_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodDetailEvaluateItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the ID just tried, so
    // the code after it can name exactly that view.
    missingId: {
      id = R.id.iv_author_avatar;
      // The assignment casts the found view to GlideImageViewCompat; a view of another class under
      // this ID throws ClassCastException instead of reaching the missing-ID report.
      GlideImageViewCompat ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ll_author_info;
      LinearLayout llAuthorInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorInfo == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      id = R.id.tv_recommend_tag;
      TextView tvRecommendTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendTag == null) {
        break missingId;
      }

      id = R.id.v_evaluate_images;
      // Looked up last: if only this image card is missing, all six earlier lookups succeed and
      // the message names v_evaluate_images.
      EvaluateItemGoodDetailImageCard vEvaluateImages = ViewBindings.findChildViewById(rootView, id);
      if (vEvaluateImages == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all seven children are found.
      return new GoodDetailEvaluateItemLayoutBinding((LinearLayout) rootView, ivAuthorAvatar,
          llAuthorInfo, tvAuthorName, tvCreatedAt, tvEvaluateContent, tvRecommendTag,
          vEvaluateImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
