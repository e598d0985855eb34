package ca.jalvabex.android.login.view.cardView

/**
 * 国家与手机号输入卡片的数据
 * @param countryCode 国家简称，如 "CN"
 * @param countryNum 国家区号，如 "86"
 * @param phoneNum 不带分隔符的手机号
 */
data class FTLoginCountryAndPhoneData(
    val countryCode: String?,
    val countryNum: String?,
    val phoneNum: String?
)
