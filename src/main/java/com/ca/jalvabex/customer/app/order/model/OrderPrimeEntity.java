/*
 * Holds the Prime option shown on the order confirmation page: an identifier, a description, price
 * text, an agreement link and a selection flag. It is an Android Parcelable, so it can travel
 * between components. The parcel constructor reads the fields in exactly the order that
 * writeToParcel writes them.
 */
package com.ca.jalvabex.customer.app.order.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *Description: Prime 描述信息
 */
public class OrderPrimeEntity implements Parcelable {

  public static final int UNSELECTED_VALUE = -1; // prime 未选中
  public static final int SELECTED_VALUE = 1; // prime 选中
  /**
   * An is_selected field that is never set starts at 0, which matches this value.
   */
  public static final int DEF_VALUE = 0;//无Prime信息

  /**
   * Prime 标识
   */
  private String content;
  /**
   * prime 描述信息
   */
  private String desc;
  /**
   * 金额
   */
  private String price;
  /**
   * 点击详情跳转的协议之类 Webview 的 URL
   */
  private String agreement_url;
  /**
   * 是否选中 value 1:选中 value -1：未选中
   */
  private int is_selected;

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getAgreement_url() {
    return agreement_url;
  }

  public void setAgreement_url(String agreement_url) {
    this.agreement_url = agreement_url;
  }

  /**
   * Only 1 counts as selected; both -1 and the default 0 give false.
   */
  public boolean isSelected() {
    return is_selected == SELECTED_VALUE;
  }

  public void setIs_selected(int is_selected) {
    this.is_selected = is_selected;
  }

  /**
   * Reads must stay in the same order as writeToParcel (content, desc, price, agreement_url, then
   * is_selected), so adding a field means changing both methods.
   */
  protected OrderPrimeEntity(Parcel in) {
    content = in.readString();
    desc = in.readString();
    price = in.readString();
    agreement_url = in.readString();
    is_selected = in.readInt();
  }

  public static final Creator<OrderPrimeEntity> CREATOR = new Creator<OrderPrimeEntity>() {
    @Override
    public OrderPrimeEntity createFromParcel(Parcel in) {
      return new OrderPrimeEntity(in);
    }

    @Override
    public OrderPrimeEntity[] newArray(int size) {
      return new OrderPrimeEntity[size];
    }
  };

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(content);
    dest.writeString(desc);
    dest.writeString(price);
    dest.writeString(agreement_url);
    dest.writeInt(is_selected);
  }
}
