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
 * Binding of the <merge> layout good_detail_description_view_layout: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class GoodDetailDescriptionViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvGoodDetailDesc;

  @NonNull
  public final TextView tvGoodDetailMore;

  private GoodDetailDescriptionViewLayoutBinding(@NonNull View rootView,
      @NonNull TextView tvGoodDetailDesc, @NonNull TextView tvGoodDetailMore) {
    this.rootView = rootView;
    this.tvGoodDetailDesc = tvGoodDetailDesc;
    this.tvGoodDetailMore = tvGoodDetailMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodDetailDescriptionViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.good_detail_description_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GoodDetailDescriptionViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_good_detail_desc;
      TextView tvGoodDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDetailDesc == null) {
        break missingId;
      }

      id = R.id.tv_good_detail_more;
      TextView tvGoodDetailMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodDetailMore == null) {
        break missingId;
      }

      return new GoodDetailDescriptionViewLayoutBinding(rootView, tvGoodDetailDesc,
          tvGoodDetailMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
