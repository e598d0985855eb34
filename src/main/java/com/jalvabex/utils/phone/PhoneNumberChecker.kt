/*
 * Checks a phone number by keeping only its digits and matching them against a pattern picked by
 * country code, ignoring case: North American for CA and US, mainland Chinese mobile for CN, and 6
 * to 15 digits for any other code or null.
 */
package com.jalvabex.utils.phone

/**
 * 手机号格式校验
 */
object PhoneNumberChecker {

    /** 北美号码（加拿大/美国）：区号与交换码首位为 2-9，共 10 位 */
    private val NANP_REGEX = Regex("^[2-9]\\d{2}[2-9]\\d{6}$")

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private val CN_REGEX = Regex("^1[3-9]\\d{9}$")

    /** 其他国家/地区：按 E.164 允许 6-15 位数字 */
    private val DEFAULT_REGEX = Regex("^\\d{6,15}$")

    /**
     * @param mobile 用户输入的号码（可含空格、横线等分隔符）
     * @param countryCode 国家/地区代码，如 "CA"、"US"、"CN"
     */
    @JvmStatic
    fun isValidMobile(mobile: String?, countryCode: String?): Boolean {
        val digits = mobile?.filter { it.isDigit() }.orEmpty()
        if (digits.isEmpty()) {
            return false
        }
        return when (countryCode?.uppercase()) {
            "CA", "US" -> NANP_REGEX.matches(stripNanpPrefix(digits))
            "CN" -> CN_REGEX.matches(digits)
            else -> DEFAULT_REGEX.matches(digits)
        }
    }

    /**
     * 加拿大手机号校验，号码可带国家码 +1
     */
    @JvmStatic
    fun checkCAMobile(mobile: String): Boolean {
        val digits = mobile.filter { it.isDigit() }
        return NANP_REGEX.matches(stripNanpPrefix(digits))
    }

    private fun stripNanpPrefix(digits: String): String {
        // Drops a leading country code 1 only from exactly 11 digits: "+1 416-555-0199" filters to
        // 14165550199, then becomes 4165550199.
        return if (digits.length == 11 && digits.startsWith("1")) digits.substring(1) else digits
    }
}
