package ca.jalvabex.common.ui.iconfont

import com.jalvabex.ca.common.widgets.iconify.Icon

/**
 * 图标字体里的图标：key 供 Iconify 的 `{key}` 标记使用，character 为字体中的码位
 */
enum class IconFonts(private val key: String, private val character: Char) : Icon {

    ARROW_DOWN("icon-arrow-down", '\ue600'),
    LOCATION("icon-location", '\ue601'),
    QUESTION("icon-question", '\ue602'),
    SEARCH("icon-search", '\ue603'),
    VIP("icon-vip", '\ue604'),
    PRIVACY_PACKAGING("icon-privacy-packaging", '\ue605'),
    MOBILE_PROTECTION("icon-mobile-protection", '\ue606'),
    RANKING_LEFT("icon-ranking-left", '\ue607'),
    RANKING_RIGHT("icon-ranking-right", '\ue608'),
    RANKING_DIVIDER("icon-ranking-divider", '\ue609'),
    SUPER_COUPON_EN("icon-super-coupon-en", '\ue60a'),
    SUPER_COUPON_ZH("icon-super-coupon-zh", '\ue60b'),
    USED_EN("icon-used-en", '\ue60c'),
    USED_CHS("icon-used-chs", '\ue60d'),
    EXPIRED_EN("icon-expired-en", '\ue60e'),
    EXPIRED_CHS("icon-expired-chs", '\ue60f');

    override fun key(): String = key

    override fun character(): Char = character
}

/**
 * Builds the Iconify markup for this icon, e.g. `{icon-vip 12sp #2F3232}`, for an IconTextView or
 * Iconify.compute.
 *
 * @param size icon size; 0 keeps the text size of the view
 * @param color `#RRGGBB` / `#AARRGGBB`; null keeps the text colour
 * @param center centre the icon on the text line; otherwise it sits on the baseline
 * @param sizeInDp size is in dp rather than sp
 */
fun IconFonts.build(
    size: Int = 0,
    color: String? = null,
    center: Boolean = false,
    sizeInDp: Boolean = false
): String {
    val builder = StringBuilder("{").append(key())
    if (size > 0) {
        builder.append(' ').append(size).append(if (sizeInDp) "dp" else "sp")
    }
    if (!color.isNullOrBlank()) {
        builder.append(' ').append(color)
    }
    if (!center) {
        builder.append(" baseline")
    }
    return builder.append('}').toString()
}
