package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;

/**
 * Binding of the <merge> layout order_search_recommend_keyword_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderSearchRecommendKeywordViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivOrderRecommendDelete;

  @NonNull
  public final MaterialTagFlowLayout vOrderRecommendKeywordTag;

  private OrderSearchRecommendKeywordViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView ivOrderRecommendDelete, @NonNull MaterialTagFlowLayout vOrderRecommendKeywordTag) {
    this.rootView = rootView;
    this.ivOrderRecommendDelete = ivOrderRecommendDelete;
    this.vOrderRecommendKeywordTag = vOrderRecommendKeywordTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSearchRecommendKeywordViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.order_search_recommend_keyword_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSearchRecommendKeywordViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.iv_order_recommend_delete;
      ImageView ivOrderRecommendDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderRecommendDelete == null) {
        break missingId;
      }

      id = R.id.v_order_recommend_keyword_tag;
      MaterialTagFlowLayout vOrderRecommendKeywordTag = ViewBindings.findChildViewById(rootView, id);
      if (vOrderRecommendKeywordTag == null) {
        break missingId;
      }

      return new OrderSearchRecommendKeywordViewLayoutBinding(rootView, ivOrderRecommendDelete,
          vOrderRecommendKeywordTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
