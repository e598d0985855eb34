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
 * Binding of the <merge> layout good_detail_info_normal_tags_view_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class GoodDetailInfoNormalTagsViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvNormalTagsContent;

  private GoodDetailInfoNormalTagsViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvNormalTagsContent) {
    this.rootView = rootView;
    this.tvNormalTagsContent = tvNormalTagsContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailInfoNormalTagsViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.good_detail_info_normal_tags_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodDetailInfoNormalTagsViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_normal_tags_content;
      TextView tvNormalTagsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalTagsContent == null) {
        break missingId;
      }

      return new GoodDetailInfoNormalTagsViewLayoutBinding(rootView, tvNormalTagsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
