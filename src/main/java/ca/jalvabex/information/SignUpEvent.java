/*
 * Analytics event names for the sign-up and login screens. Each constant carries its event string,
 * and separate integer codes identify social login providers.
 */
package ca.jalvabex.information;

public enum SignUpEvent {

  /**
   * 发送验证码的事件名字
   */
  SIGN_UP_CODE_SENT("SignUpCodeSent"),
  /**
   * 注册成功的事件名字
   */
  SIGN_UP_SUCCESS("SignUpSuccess"),
  /**
   * 注册界面的ｐａｇｅ view
   */
  SIGN_UP_PAGE_VIEW("SignUpPageView"),

  /**
   *登录界面点击账号登录
   */
  SIGN_UP_ACCOUNT_LOGIN("SignUpAccountLogin"),

  /**
   * facebook,微信,google登录按钮
   */
  SIGN_UP_SOCIAL_LOGIN("SignUpSocialLogin"),;


  /**
   * These provider codes are plain ints, independent of the enum constants and their ordinals.
   */
  public static final int WECHAT_CODE = 0;
  public static final int FACEBOOK_CODE = 2;
  public static final int GOOGLE_CODE = 3;

  private final String eventName;

  SignUpEvent(String eventName) {
    this.eventName = eventName;
  }

  public String getEventName() {
    return eventName;
  }
}
