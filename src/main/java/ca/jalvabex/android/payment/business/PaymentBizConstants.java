/*
 * Holds string constants for payment channels, pay methods and auth source types. It also has an
 * enum that ties one channel and one pay method to a numeric code. An enum constant's name string
 * is rebuilt from its channel and biz through buildName, so the two string sets and the enum must
 * stay consistent. The enum refers to Biz and Channel values, not literals, so changing a value
 * here changes every matching name.
 */
package ca.jalvabex.android.payment.business;

/**
 * 定义支付方式的业务常量
 */
public class PaymentBizConstants {

  /**
   * Joins the two parts with '#', for example ("STRIPE", "CARD_APP") gives "STRIPE#CARD_APP".
   * Through string concatenation a null part becomes the text "null".
   */
  public static String buildName(String channel, String biz) {
    return channel + "#" + biz;
  }

  /**
   * Each code is the channel's block number times 100 plus its position in that block. For
   * example, Adyen is block 2 and AdyenCard is its second entry, so its code is 202; AntCard in
   * block 21 is 2101. A biz value such as GRAB_APP appears under several channels, so only the
   * code or the full name identifies a constant.
   */
  public enum PaymentBiz {
    StripeAlipay(Channel.STRIPE, Biz.ALIPAY_APP, 101),
    StripeCard(Channel.STRIPE, Biz.CARD_APP, 102),
    StripeGoogle(Channel.STRIPE, Biz.GOOGLE_PAY_STRIPE_APP, 103),
    StripeGrab(Channel.STRIPE, Biz.GRAB_APP, 104),
    StripeWechat(Channel.STRIPE, Biz.WECHAT_APP, 105),

    AdyenAlipay(Channel.ADYEN, Biz.ALIPAY_APP, 201),
    AdyenCard(Channel.ADYEN, Biz.CARD_APP, 202),
    AdyenWechat(Channel.ADYEN, Biz.WECHAT_APP, 203),

    BalanceApp(Channel.BALANCE, Biz.BALANCE_APP, 301),

    BoostApp(Channel.BOOST, Biz.BOOST_APP, 401),

    CashApp(Channel.CASH, Biz.CASH_APP, 501),

    DpUnion(Channel.DP, Biz.DP_APP, 601),

    FomoGrab(Channel.FOMO, Biz.GRAB_APP, 701),
    FomoWechat(Channel.FOMO, Biz.WECHAT_APP, 702),
    FomoPaynow(Channel.FOMO, Biz.PAYNOW_APP, 703),

    GrabApp(Channel.GRAB, Biz.GRAB_APP, 801),

    /**
     * Its channel is the empty string, so getName returns "#H5".
     */
    H5("", Biz.H5, 901),

    MdesCard(Channel.MDES, Biz.CARD_APP, 1001),

    NoahWechat(Channel.NOAHPAY, Biz.WECHAT_APP, 1101),

    PaylinxAlipay(Channel.PAYLINX, Biz.ALIPAY_APP, 1201),
    PaylinxWechat(Channel.PAYLINX, Biz.WECHAT_APP, 1202),

    PrestoApp(Channel.PRESTO, Biz.PRESTO_APP, 1301),

    RmBoost(Channel.RM, Biz.BOOST_APP, 1401),
    RmGrab(Channel.RM, Biz.GRAB_APP, 1402),
    RmTng(Channel.RM, Biz.TNG_APP, 1403),
    RmWechat(Channel.RM, Biz.WECHAT_APP, 1404),
    RmWechatCn(Channel.RM, Biz.WECHAT_CN, 1405),

    TngApp(Channel.TNG, Biz.TNG_APP, 1501),

    UnionvcCard(Channel.UNIONVC, Biz.CARD_APP, 1601),

    IOTPayWechat(Channel.IOT, Biz.WECHAT_APP, 1701),
    IOTPayAlipay(Channel.IOT, Biz.ALIPAY_APP, 1702),
    IOTPayUnion(Channel.IOT, Biz.UPI_APP, 1703),

    CitconWechat(Channel.CITCON, Biz.WECHAT_APP, 1801),
    CitconAlipay(Channel.CITCON, Biz.ALIPAY_APP, 1802),

    BraintreeCard(Channel.BRAINTREE, Biz.CARD_APP, 1901),
    BraintreePaypal(Channel.BRAINTREE, Biz.PAYPAL_APP, 1902),
    BraintreeVenmo(Channel.BRAINTREE, Biz.VENMO_APP, 1903),

    AirWallexAlipay(Channel.AIRWALLEX, Biz.ALIPAY_APP, 2001),
    AirWallexWechat(Channel.AIRWALLEX, Biz.WECHAT_APP, 2002),

    AntCard(Channel.ANT, Biz.CARD_APP, 2101);

    private final String channel;
    private final String biz;
    private final int code;
    /**
     * Every constant uses the three-argument constructor, so enable is false for all of them; only
     * the four-argument form can set it to true.
     */
    private final boolean enable;

    PaymentBiz(String channel, String biz, int code) {
      // Passes false for enable.
      this(channel, biz, code, false);
    }

    PaymentBiz(String channel, String biz, int code, boolean enable) {
      this.channel = channel;
      this.biz = biz;
      this.code = code;
      this.enable = enable;
    }

    public String getBiz() {
      return biz;
    }

    public String getChannel() {
      return channel;
    }

    public int getCode() {
      return code;
    }

    /**
     * Uses Biz values, not field names, so StripeGoogle gives "STRIPE#GOOGLEPAY_APP".
     */
    public String getName() {
      return PaymentBizConstants.buildName(channel, biz);
    }

    public boolean isEnable() {
      return enable;
    }
  }

  /**
   * Some values differ from their field names: GOOGLE_PAY_STRIPE_APP is "GOOGLEPAY_APP" and
   * WALLET_APP is "JALVABEX_CASH_APP". Compare by value, not by name.
   */
  public interface Biz {

    /**
     * 支付宝付款
     */
    String ALIPAY_APP = "ALIPAY_APP";
    /**
     * Balance
     */
    String BALANCE_APP = "BALANCE_APP";
    /**
     * BOOST 付款方式
     */
    String BOOST_APP = "BOOST_APP";
    /**
     * Card 付款方式
     */
    String CARD_APP = "CARD_APP";
    /**
     * CASH
     */
    String CASH_APP = "CASH_APP";
    /**
     * DP UNION
     */
    String DP_APP = "DP_APP";
    /**
     * Grab 支付方式
     */
    String GRAB_APP = "GRAB_APP";
    /**
     * GOOGLE PAY
     */
    String GOOGLE_PAY_STRIPE_APP = "GOOGLEPAY_APP";
    /**
     * 微信支付方式
     */
    String WECHAT_APP = "WECHAT_APP";
    /**
     * 微信支付方式（RM渠道）
     */
    String WECHAT_CN = "WECHAT_CN_APP";

    /**
     * TNG支付方式
     */
    String TNG_APP = "TNG_APP";

    /**
     * Presto支付方式
     */
    String PRESTO_APP = "PRESTO_APP";

    /**
     * jalvabex wallet pay
     */
    String WALLET_APP = "JALVABEX_CASH_APP";

    /**
     * 好友代付
     */
    String FRIEND_PAY = "FRIENDPAY_APP";

    /**
     * wallet 商家端支付
     */
    String WALLET_MERCHANT = "MERCHANT";
    /**
     * wallet 用户端支付
     */
    String WALLET_USER = "USER";

    /**
     * paynow pay
     */
    String PAYNOW_APP = "PAYNOW_APP";

    /**
     * H5支付方式
     */
    String H5 = "H5";

    /**
     * venmo支付方式
     */
    String VENMO_APP = "VENMO_APP";

    /**
     * paypal支付方式
     */
    String PAYPAL_APP = "PAYPAL_APP";

    /**
     * upi支付方式
     */
    String UPI_APP = "UPI_APP";
  }

  /**
   * Each value is the same text as its field name, unlike some entries in Biz and AuthType.
   */
  public interface Channel {

    String ADYEN = "ADYEN";
    String BALANCE = "BALANCE";
    String BOOST = "BOOST";
    String CASH = "CASH";
    String DP = "DP";
    String FOMO = "FOMO";
    String GRAB = "GRAB";
    String MDES = "MDES";
    String NOAHPAY = "NOAHPAY";
    String PAYLINX = "PAYLINX";
    String PRESTO = "PRESTO";
    String RAZER = "RAZER";
    String RM = "RM";
    String STRIPE = "STRIPE";
    String TNG = "TNG";
    String UNIONVC = "UNIONVC";
    String IOT = "IOT";
    String CITCON = "CITCON";
    String BRAINTREE = "BRAINTREE";
    String AIRWALLEX = "AIRWALLEX";
    String ANT = "ANT";
  }

  /**
   * Values are source names ending in "_SOURCE", and some differ from their field names:
   * PRE_AUTH_CARD is "PRE_AUTH_CHARGE_SOURCE" and AliPay is "ALIPAY_SOURCE".
   */
  public interface AuthType {
    String ELEMENT = "ELEMENT_SOURCE";
    String AVS = "AVS_SOURCE";
    String PRE_AUTH_CARD = "PRE_AUTH_CHARGE_SOURCE";
    String AliPay = "ALIPAY_SOURCE";
    String WECHAT = "WECHAT_SOURCE";
    String PHOTO = "PHOTO_SOURCE";
    String CVC = "CVC_SOURCE";
    String RETRY = "RETRY_SOURCE";
  }
}
