package cn.udesk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.udesk.R;

/**
 * Holds the views of layout udesk_item_struct. The root must be a LinearLayout, and every field is
 * non-null once bind returns.
 */
public final class UdeskItemStructBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View imageLine;

  @NonNull
  public final View textDesLine;

  @NonNull
  public final LinearLayout udeskContainerStruct;

  @NonNull
  public final LinearLayout udeskItemStruct;

  @NonNull
  public final LinearLayout udeskStructBtnContainer;

  @NonNull
  public final TextView udeskStructDes;

  @NonNull
  public final ImageView udeskStructImg;

  @NonNull
  public final LinearLayout udeskStructImgContainer;

  @NonNull
  public final LinearLayout udeskStructTextContainer;

  @NonNull
  public final TextView udeskStructTitle;

  private UdeskItemStructBinding(@NonNull LinearLayout rootView, @NonNull View imageLine,
      @NonNull View textDesLine, @NonNull LinearLayout udeskContainerStruct,
      @NonNull LinearLayout udeskItemStruct, @NonNull LinearLayout udeskStructBtnContainer,
      @NonNull TextView udeskStructDes, @NonNull ImageView udeskStructImg,
      @NonNull LinearLayout udeskStructImgContainer,
      @NonNull LinearLayout udeskStructTextContainer, @NonNull TextView udeskStructTitle) {
    this.rootView = rootView;
    this.imageLine = imageLine;
    this.textDesLine = textDesLine;
    this.udeskContainerStruct = udeskContainerStruct;
    this.udeskItemStruct = udeskItemStruct;
    this.udeskStructBtnContainer = udeskStructBtnContainer;
    this.udeskStructDes = udeskStructDes;
    this.udeskStructImg = udeskStructImg;
    this.udeskStructImgContainer = udeskStructImgContainer;
    this.udeskStructTextContainer = udeskStructTextContainer;
    this.udeskStructTitle = udeskStructTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UdeskItemStructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UdeskItemStructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, given the parent's layout params when a parent
    // is passed. Attaching is done separately below, so the binding always wraps that root and not
    // the parent.
    View root = inflater.inflate(R.layout.udesk_item_struct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UdeskItemStructBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the exception below.
    int id;
    // id always holds the id just looked up. After a break it names the first view, in this order,
    // that the root does not contain.
    missingId: {
      id = R.id.image_line;
      View imageLine = rootView.findViewById(id);
      if (imageLine == null) {
        break missingId;
      }

      id = R.id.text_des_line;
      View textDesLine = rootView.findViewById(id);
      if (textDesLine == null) {
        break missingId;
      }

      id = R.id.udesk_container_struct;
      LinearLayout udeskContainerStruct = rootView.findViewById(id);
      if (udeskContainerStruct == null) {
        break missingId;
      }

      // The root doubles as udeskItemStruct, so it needs no lookup. A root that is not a
      // LinearLayout fails here with ClassCastException rather than the missing-view exception.
      LinearLayout udeskItemStruct = (LinearLayout) rootView;

      id = R.id.udesk_struct_btn_container;
      LinearLayout udeskStructBtnContainer = rootView.findViewById(id);
      if (udeskStructBtnContainer == null) {
        break missingId;
      }

      id = R.id.udesk_struct_des;
      TextView udeskStructDes = rootView.findViewById(id);
      if (udeskStructDes == null) {
        break missingId;
      }

      id = R.id.udesk_struct_img;
      ImageView udeskStructImg = rootView.findViewById(id);
      if (udeskStructImg == null) {
        break missingId;
      }

      id = R.id.udesk_struct_img_container;
      LinearLayout udeskStructImgContainer = rootView.findViewById(id);
      if (udeskStructImgContainer == null) {
        break missingId;
      }

      id = R.id.udesk_struct_text_container;
      LinearLayout udeskStructTextContainer = rootView.findViewById(id);
      if (udeskStructTextContainer == null) {
        break missingId;
      }

      id = R.id.udesk_struct_title;
      TextView udeskStructTitle = rootView.findViewById(id);
      if (udeskStructTitle == null) {
        break missingId;
      }

      return new UdeskItemStructBinding((LinearLayout) rootView, imageLine, textDesLine,
          udeskContainerStruct, udeskItemStruct, udeskStructBtnContainer, udeskStructDes,
          udeskStructImg, udeskStructImgContainer, udeskStructTextContainer, udeskStructTitle);
    }
    // getResourceName gives the full "package:type/entry" name, so the message points at the
    // layout's id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
