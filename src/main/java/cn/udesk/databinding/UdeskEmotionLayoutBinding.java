/*
 * Wraps the emotion panel layout so callers get typed references to its icon, page-number row, tab
 * container, add button and pager without repeated lookups. Callers either inflate the layout
 * through the inflate overloads, which end in bind, or pass an already inflated root straight to
 * bind. bind resolves each child once and fails fast with the resource name of the first child it
 * cannot find, so a constructed binding never holds a null view.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.udesk.R;

public final class UdeskEmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llPageNumber;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final RelativeLayout rlEmotionAdd;

  @NonNull
  public final ViewPager vpEmotioin;

  private UdeskEmotionLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llPageNumber, @NonNull LinearLayout llTabContainer,
      @NonNull RelativeLayout rlEmotionAdd, @NonNull ViewPager vpEmotioin) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llPageNumber = llPageNumber;
    this.llTabContainer = llTabContainer;
    this.rlEmotionAdd = rlEmotionAdd;
    this.vpEmotioin = vpEmotioin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it; attaching
    // is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.udesk_emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskEmotionLayoutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llPageNumber;
      LinearLayout llPageNumber = (LinearLayout) rootView.findViewById(id);
      if (llPageNumber == null) {
        break missingId;
      }

      id = R.id.llTabContainer;
      LinearLayout llTabContainer = (LinearLayout) rootView.findViewById(id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.rlEmotionAdd;
      RelativeLayout rlEmotionAdd = (RelativeLayout) rootView.findViewById(id);
      if (rlEmotionAdd == null) {
        break missingId;
      }

      id = R.id.vpEmotioin;
      ViewPager vpEmotioin = (ViewPager) rootView.findViewById(id);
      if (vpEmotioin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is any other type throws
      // ClassCastException before the binding exists.
      return new UdeskEmotionLayoutBinding((LinearLayout) rootView, ivIcon, llPageNumber,
          llTabContainer, rlEmotionAdd, vpEmotioin);
    }
    // Reached only through a break, with id still holding the lookup that failed: if ivIcon was
    // found but llPageNumber was not, id is R.id.llPageNumber and its full package:type/entry name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
