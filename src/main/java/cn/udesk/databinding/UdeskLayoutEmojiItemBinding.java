package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Layout udesk_layout_emoji_item is a single ImageView. rootView and udeskEmojiPicture are the
 * same object.
 */
public final class UdeskLayoutEmojiItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView udeskEmojiPicture;

  private UdeskLayoutEmojiItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView udeskEmojiPicture) {
    this.rootView = rootView;
    this.udeskEmojiPicture = udeskEmojiPicture;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskLayoutEmojiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskLayoutEmojiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.udesk_layout_emoji_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskLayoutEmojiItemBinding bind(@NonNull View rootView) {
    // Without this check, null would pass the casts below and the binding would hold null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an ImageView throws ClassCastException.
    ImageView udeskEmojiPicture = (ImageView) rootView;

    return new UdeskLayoutEmojiItemBinding((ImageView) rootView, udeskEmojiPicture);
  }
}
