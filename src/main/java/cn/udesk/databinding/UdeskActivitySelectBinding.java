/*
 * Binds the fourteen views of the udesk_activity_select layout to typed final fields under a
 * RelativeLayout root; among them are two RecyclerViews, a folder selector, a CheckBox and title
 * bar pieces. inflate builds the tree and hands its root to bind. bind looks up each required id
 * in order and throws on the first one absent; otherwise it passes all of them to the private
 * constructor. Every public field comes from a lookup by id, and the root is held only by the
 * private rootView returned by getRoot.
 */
package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

public final class UdeskActivitySelectBinding implements ViewBinding {
  /**
   * Filled by the root cast in bind; no public field is assigned from that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout originalSelectView;

  @NonNull
  public final TextView pictureHolderName;

  @NonNull
  public final RecyclerView udeskAlbumItems;

  @NonNull
  public final ImageView udeskBackImg;

  @NonNull
  public final LinearLayout udeskBackLinear;

  @NonNull
  public final CheckBox udeskCheckbox;

  @NonNull
  public final TextView udeskContent;

  @NonNull
  public final RecyclerView udeskPictureRecycler;

  @NonNull
  public final TextView udeskPre;

  @NonNull
  public final RelativeLayout udeskRlBottom;

  @NonNull
  public final RelativeLayout udeskRootViewAlbumItems;

  @NonNull
  public final LinearLayout udeskSelectFolder;

  @NonNull
  public final RelativeLayout udeskTitleRoot;

  @NonNull
  public final TextView udeskTitlebarRight;

  private UdeskActivitySelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout originalSelectView, @NonNull TextView pictureHolderName,
      @NonNull RecyclerView udeskAlbumItems, @NonNull ImageView udeskBackImg,
      @NonNull LinearLayout udeskBackLinear, @NonNull CheckBox udeskCheckbox,
      @NonNull TextView udeskContent, @NonNull RecyclerView udeskPictureRecycler,
      @NonNull TextView udeskPre, @NonNull RelativeLayout udeskRlBottom,
      @NonNull RelativeLayout udeskRootViewAlbumItems, @NonNull LinearLayout udeskSelectFolder,
      @NonNull RelativeLayout udeskTitleRoot, @NonNull TextView udeskTitlebarRight) {
    this.rootView = rootView;
    this.originalSelectView = originalSelectView;
    this.pictureHolderName = pictureHolderName;
    this.udeskAlbumItems = udeskAlbumItems;
    this.udeskBackImg = udeskBackImg;
    this.udeskBackLinear = udeskBackLinear;
    this.udeskCheckbox = udeskCheckbox;
    this.udeskContent = udeskContent;
    this.udeskPictureRecycler = udeskPictureRecycler;
    this.udeskPre = udeskPre;
    this.udeskRlBottom = udeskRlBottom;
    this.udeskRootViewAlbumItems = udeskRootViewAlbumItems;
    this.udeskSelectFolder = udeskSelectFolder;
    this.udeskTitleRoot = udeskTitleRoot;
    this.udeskTitlebarRight = udeskTitlebarRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, so the root is returned detached, with no LayoutParams built from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false regardless of the argument, then attached by addView, so
    // the binding root is always the layout's RelativeLayout. A true flag with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.udesk_activity_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskActivitySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves the missing id behind for the
      // message. A found view of another class throws ClassCastException at the assignment.
      id = R.id.original_select_view;
      LinearLayout originalSelectView = rootView.findViewById(id);
      if (originalSelectView == null) {
        break missingId;
      }
      id = R.id.picture_holder_name;
      TextView pictureHolderName = rootView.findViewById(id);
      if (pictureHolderName == null) {
        break missingId;
      }
      id = R.id.udesk_album_items;
      RecyclerView udeskAlbumItems = rootView.findViewById(id);
      if (udeskAlbumItems == null) {
        break missingId;
      }
      id = R.id.udesk_back_img;
      ImageView udeskBackImg = rootView.findViewById(id);
      if (udeskBackImg == null) {
        break missingId;
      }
      id = R.id.udesk_back_linear;
      LinearLayout udeskBackLinear = rootView.findViewById(id);
      if (udeskBackLinear == null) {
        break missingId;
      }
      id = R.id.udesk_checkbox;
      CheckBox udeskCheckbox = rootView.findViewById(id);
      if (udeskCheckbox == null) {
        break missingId;
      }
      id = R.id.udesk_content;
      TextView udeskContent = rootView.findViewById(id);
      if (udeskContent == null) {
        break missingId;
      }
      id = R.id.udesk_picture_recycler;
      RecyclerView udeskPictureRecycler = rootView.findViewById(id);
      if (udeskPictureRecycler == null) {
        break missingId;
      }
      id = R.id.udesk_pre;
      TextView udeskPre = rootView.findViewById(id);
      if (udeskPre == null) {
        break missingId;
      }
      id = R.id.udesk_rl_bottom;
      RelativeLayout udeskRlBottom = rootView.findViewById(id);
      if (udeskRlBottom == null) {
        break missingId;
      }
      id = R.id.udesk_root_view_album_items;
      RelativeLayout udeskRootViewAlbumItems = rootView.findViewById(id);
      if (udeskRootViewAlbumItems == null) {
        break missingId;
      }
      id = R.id.udesk_select_folder;
      LinearLayout udeskSelectFolder = rootView.findViewById(id);
      if (udeskSelectFolder == null) {
        break missingId;
      }
      id = R.id.udesk_title_root;
      RelativeLayout udeskTitleRoot = rootView.findViewById(id);
      if (udeskTitleRoot == null) {
        break missingId;
      }
      id = R.id.udesk_titlebar_right;
      TextView udeskTitlebarRight = rootView.findViewById(id);
      if (udeskTitlebarRight == null) {
        break missingId;
      }

      // Only the root cast is left. It throws ClassCastException when the view given to bind is
      // not a RelativeLayout, even though every child was found.
      return new UdeskActivitySelectBinding((RelativeLayout) rootView, originalSelectView,
          pictureHolderName, udeskAlbumItems, udeskBackImg, udeskBackLinear, udeskCheckbox,
          udeskContent, udeskPictureRecycler, udeskPre, udeskRlBottom, udeskRootViewAlbumItems,
          udeskSelectFolder, udeskTitleRoot, udeskTitlebarRight);
    }
    // Reached only through a break. For example, if udesk_pre is absent, eight lookups succeeded,
    // the five after it are skipped, and the message ends in id/udesk_pre.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
