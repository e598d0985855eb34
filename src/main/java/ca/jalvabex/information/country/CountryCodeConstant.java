/*
 * Holds two request code values, the Intent extra key under which CountryCodeActivity returns the
 * chosen CountryCodeBean, and three two-letter country code strings.
 */
package ca.jalvabex.information.country;

public final class CountryCodeConstant {

    /**
     * 获取国家码请求参数
     */
    public static final int COUNTRY_CODE_REQUEST_CODE = 0;

    /**
     * 特殊的获取国家码请求码
     */
    public static final int COUNTRY_CODE_REQUEST_CODE_SPECIAL = 1;

    /**
     * 国家码数据 key
     */
    public static final String INTENT_DATA = "countryCode";

    /**
     * 加载国家列表时的数据 - 美国
     */
    public static final String COUNTRY_CODE_US = "US";

    /**
     * 加载国家列表时的数据 - 加拿大
     */
    public static final String COUNTRY_CODE_CA = "CA";

    /**
     * 加载国家列表时的数据 - 中国
     */
    public static final String COUNTRY_CODE_CHN = "CN";

}
