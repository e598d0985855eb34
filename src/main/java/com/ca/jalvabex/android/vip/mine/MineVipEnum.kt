/*
 * Gives the mine page and VIP card look for each membership state as one enum constant, so a
 * caller picks a constant and reads its values instead of branching on the state. Most fields are
 * color or drawable resource IDs that the caller still has to resolve. The two GradientDrawable
 * fields are built when the constant is created. Enum constants are created when the class is
 * first initialized. That step reads colors through BaseApplication.getApplication(), so the
 * application must be available before any code touches MineVipEnum.
 */
package com.ca.jalvabex.android.vip.mine

import android.graphics.drawable.GradientDrawable
import android.os.Build
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.shapeDrawable

/**
 * Every field except themeColors defaults to null, so readers must handle null for any state that
 * leaves a field out. NO_OPEN_VIP sets only themeColors and leaves the other nine null. Each
 * GradientDrawable field holds one object per constant, so every read of a field such as
 * VIP_GOLD.vipEquitiesItemBgDrawable returns that same object rather than a new one.
 */
enum class MineVipEnum(
    val themeColors: Int,
    val ceilingBgDrawable: Int? = null,
    val mineBgDrawable: Int? = null,
    val memberTextColor: Int? = null,
    val memberBgColor: Int? = null,
    val vipCrown: Int? = null,
    val vipLogo: Int? = null,
    val vipCardTopLineDrawable: GradientDrawable? = null,
    val vipProgressBarDrawable: Int? = null,
    val vipEquitiesItemBgDrawable: GradientDrawable? = null
) {
    /**
     * 默认状态
     */
    NO_OPEN_VIP(
        themeColors = R.color.common_color_000000
    ),

    /**
     * 没有等级的VIP
     */
    OPEN_VIP_NON_VIP_LEVEL(
        themeColors = R.color.common_color_FFE6C1,
        ceilingBgDrawable = R.drawable.bg_mine_ceiling_black,
        mineBgDrawable = R.drawable.bg_mine_vip_normal,
        memberTextColor = R.color.common_color_572800,
        memberBgColor = R.color.common_color_FFE6C1,
        vipCrown = R.drawable.vip_ic_level_copper,
        vipLogo = R.drawable.ic_vip_logo_no_level,
        vipCardTopLineDrawable = shapeDrawable {

            // The three-stop top line can place its middle color at 10% of the width only on
            // Android 10 (API 29) and later, because setColors with an offsets array starts at
            // that level. Older devices take the else branch and get evenly spaced stops.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Each offset pairs with the color at the same index. On a 300 px wide line,
                // offsets 0, 0.1 and 1 put the middle color 30 px from the left edge and blend it
                // into the last color over the remaining 270 px.
                setColors(
                    intArrayOf(
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_00211C14
                        ),
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_332B1F
                        ),
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_00211C14
                        )
                    ),
                    floatArrayOf(0.0f, 0.1f, 1.0f)
                )
            } else {
                // Without offsets, the same three colors are spaced at 0, 0.5 and 1. On the same
                // 300 px line, the middle color therefore lands at 150 px instead of 30 px.
                colors = intArrayOf(
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_00211C14
                    ),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_332B1F
                    ),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_00211C14
                    )
                )
            }
            // Orientation and gradient type are set after the if/else, so they apply whichever
            // color path ran.
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
        },
        vipProgressBarDrawable = R.drawable.vip_detail_grade_copper_card_progress_bar_drawable,
        vipEquitiesItemBgDrawable = shapeDrawable {
            // Two colors with no offsets blend evenly from the left edge to the right edge of each
            // equities item background.
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_332B1F
                ),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_241E12
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // The Float from dp2px is used unchanged as the corner radius. The stroke width below
            // needs an Int instead.
            cornerRadius = dp2px(10f)
            // setStroke takes an Int pixel width, so toInt() drops any fraction of the dp2px
            // result: 1.5 becomes 1 and 0.75 becomes 0.
            setStroke(
                dp2px(0.5f).toInt(),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_856A4B
                )
            )
        }
    ),

    /**
     * 银卡VIP
     */
    VIP_SILVER(
        themeColors = R.color.common_color_F6FBFF,
        ceilingBgDrawable = R.drawable.bg_mine_ceiling_silver,
        mineBgDrawable = R.drawable.bg_mine_vip_silver,
        memberTextColor = R.color.common_color_28465C,
        memberBgColor = R.color.common_color_F6FBFF,
        vipCrown = R.drawable.vip_ic_level_silver,
        vipLogo = R.drawable.ic_vip_logo_silver,
        vipCardTopLineDrawable = shapeDrawable {

            // This is the same API 29 split as in the no-level top line; only the color resources
            // differ for the silver card.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(
                    intArrayOf(
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_00FFFFFF
                        ),
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_57FFFFFF
                        ),
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_00FFFFFF
                        )
                    ),
                    floatArrayOf(0.0f, 0.1f, 1.0f)
                )
            } else {
                // This fallback uses the same three silver colors, evenly spaced, so below API 29
                // the middle color sits at half the width.
                colors = intArrayOf(
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_00FFFFFF
                    ),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_57FFFFFF
                    ),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_00FFFFFF
                    )
                )
            }
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
        },
        vipProgressBarDrawable = R.drawable.vip_mine_grade_silver_card_progress_bar_drawable,
        vipEquitiesItemBgDrawable = shapeDrawable {
            // Silver has its own two-color equities background and its own stroke color. The gold
            // and no-level states share one set between them.
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_202C39
                ),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_131315
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadius = dp2px(10f)
            // The stroke width is truncated to whole pixels here too, as in the other equities
            // backgrounds.
            setStroke(dp2px(0.5f).toInt(),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_747C84
                ))
        }
    ),

    /**
     * 金卡VIP
     */
    VIP_GOLD(
        themeColors = R.color.common_color_FDEBA7,
        ceilingBgDrawable = R.drawable.bg_mine_ceiling_black,
        mineBgDrawable = R.drawable.bg_mine_vip_normal,
        memberTextColor = R.color.common_color_572800,
        memberBgColor = R.color.common_color_FDEBA7,
        vipCrown = R.drawable.vip_ic_level_gold,
        vipLogo = R.drawable.ic_vip_logo_gold,
        vipCardTopLineDrawable = shapeDrawable {

            // VIP_GOLD repeats the top-line colors, equities colors, stroke color, ceiling, mine
            // background and member text color of OPEN_VIP_NON_VIP_LEVEL. A change meant for both
            // states must be made in both constants. They differ only in theme color, member
            // background color, crown, logo and progress bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setColors(
                    intArrayOf(
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_00211C14
                        ),
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_332B1F
                        ),
                        ContextCompat.getColor(
                            BaseApplication.getApplication(),
                            R.color.common_color_00211C14
                        )
                    ),
                    floatArrayOf(0.0f, 0.1f, 1.0f)
                )
            } else {
                // Below API 29 the gold top line also loses its 10% offset, so its middle color
                // moves to the center.
                colors = intArrayOf(
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_00211C14
                    ),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_332B1F
                    ),
                    ContextCompat.getColor(
                        BaseApplication.getApplication(),
                        R.color.common_color_00211C14
                    )
                )
            }
            // This is set after the color branch, as in the other constants, so both API paths get
            // a horizontal linear gradient.
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT

        },
        vipProgressBarDrawable = R.drawable.vip_mine_grade_gold_card_progress_bar_drawable,
        vipEquitiesItemBgDrawable = shapeDrawable {
            // These two colors and the stroke color below match the no-level constant exactly.
            // They are written out again here because the shapeDrawable block builds a separate
            // object for each constant.
            colors = intArrayOf(
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_332B1F
                ),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_241E12
                )
            )
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            // The corner radius comes from the same dp2px(10f) call as in the other two equities
            // backgrounds, so all three item cards share one corner size.
            cornerRadius = dp2px(10f)
            // As in the other constants, the 0.5 dp stroke passes through toInt(), so on screens
            // where dp2px(0.5f) is below 1 the width becomes 0.
            setStroke(
                dp2px(0.5f).toInt(),
                ContextCompat.getColor(
                    BaseApplication.getApplication(),
                    R.color.common_color_856A4B
                )
            )
        }
    )
}
