/*
 * Formats discount rules and order discount amounts into display text and numbers for restaurant
 * lists, restaurant details, the cart and order details. Rule arrays are flat DoubleArrays read
 * two values at a time as a threshold and its reduction. Each formatter trims an unpaired trailing
 * value, walks the pairs, renders amounts with double2String plus the configured priceUnit, and
 * fills localized string resources. Shipping-type codes and exclusivity flags on RestaurantsBean
 * choose the prefixes and suffixes. No state is kept: language, RestaurantManager flags and
 * priceUnit are read again on every call.
 */
package com.ca.jalvabex.customer.manager

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.OrderDetailsBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.utils.BigDecimalUtils
import com.ca.jalvabex.customer.utils.Utils

/**
 * Keeps no state of its own. Results depend only on the arguments and on values read during the
 * call from CacheManager, RestaurantManager and FTApplication.getConfig().
 */
object ReducedPriceManager {

    /**
     * 优惠规则转字符串
     */
    fun convertAllReducedPriceRules(context: Context, reducedPriceRules: DoubleArray): String? {
        // An array shorter than two values holds no full threshold/reduction pair, so null is
        // returned and callers must handle it. This size test covers both the empty case and the
        // one-element case.
        if (reducedPriceRules.isEmpty()) {
            return null
        } else if (reducedPriceRules.size < 2) {
            return null
        }
        // Trimming to an even length keeps position + 1 inside the array in the loop below. For
        // [30.0, 5.0, 50.0] the trailing 50.0 is dropped and only one rule is printed.
        var reducedPriceRules = checkReducedPriceRules(reducedPriceRules)
        val sb = StringBuffer()
        // Each pair becomes one phrase. The even index is the first format argument and the value
        // after it is the second, both prefixed with the price unit, so [30.0, 5.0] passes
        // priceUnit+"30" and priceUnit+"5".
        for (position in reducedPriceRules.indices step 2) {
            // A separator goes before every phrase except the first. English uses a comma and a
            // space, and other languages use the full-width comma.
            if (sb.isNotEmpty()) {
                if (CacheManager.isEnglishLanguage(context)) {
                    sb.append(", ")
                } else {
                    sb.append("，")
                }
            }
            val price1 = double2String(reducedPriceRules[position])
            val price2 = double2String(reducedPriceRules[position + 1])
            var string = context.getString(R.string.reducedPrice_offOver)
            string = String.format(string, (FTApplication.getConfig().priceUnit + price1), (FTApplication.getConfig().priceUnit + price2))
            sb.append(string)
        }
        return sb.toString()
    }

    /**
     * 优惠规则转字符串（跨店）
     */
    fun convertAllReducedPriceRulesForMultipleMerchants(context: Context, reducedPriceRules: DoubleArray): String? {
        // Uses the same pair walk as convertAllReducedPriceRules, but with the multi-merchant
        // string resource and two spaces between phrases in every language.
        if (reducedPriceRules.isEmpty()) {
            return null
        } else if (reducedPriceRules.size < 2) {
            return null
        }
        var reducedPriceRules = checkReducedPriceRules(reducedPriceRules)
        val sb = StringBuffer()
        for (position in reducedPriceRules.indices step 2) {
            if (sb.isNotEmpty()) {
                sb.append("  ")
            }
            val price1 = double2String(reducedPriceRules[position])
            val price2 = double2String(reducedPriceRules[position + 1])
            var string = context.getString(R.string.reducedPrice_offOverMultipleMerchants)
            string = String.format(string, (FTApplication.getConfig().priceUnit + price1), (FTApplication.getConfig().priceUnit + price2))
            sb.append(string)
        }
        return sb.toString()
    }

    /**
     * 优惠规则转字符串（店铺信息）
     */
    fun convertAllReducedPriceRulesForRestaurantDetails(context: Context, restaurantsBean: RestaurantsBean): String? {
        val sb = StringBuffer()
        // Rules are read from disc_special_rules. Fewer than two values returns null before any
        // shipping-type logic runs.
        if (restaurantsBean.disc_special_rules.isEmpty()) {
            return null
        } else if (restaurantsBean.disc_special_rules.size < 2) {
            return null
        }
        val shippingList: List<String> = restaurantsBean.special_shipping_types
        var reducedPriceRules = checkReducedPriceRules(restaurantsBean.disc_special_rules)

        for (position in reducedPriceRules.indices step 2) {
            if (sb.isNotEmpty()) {
                sb.append(", ")
            }
            val price1 = double2String(reducedPriceRules[position])
            val price2 = double2String(reducedPriceRules[position + 1])
            var string = context.getString(R.string.reducedPrice_offOverRestaurantDetail)
            string = String.format(string, (FTApplication.getConfig().priceUnit + price1), (FTApplication.getConfig().priceUnit + price2))
            sb.append(string)
        }

        // Shipping codes decide the framing, tested in this order. When both "0" and "1" are
        // present, the list is left bare and gets the exclusive suffix only if both takeaway and
        // by-self exclusivity are set. "0" alone adds the pickup title. "1" or "2" checks
        // "12"/"13" next. Anything else uses the bulk flag. For ["0", "2"] the second test matches
        // first, so the pickup title is used.
        val tag: String?
        if (shippingList.contains("0") && shippingList.contains("1")) {
            if (restaurantsBean.takeawaySpecialExclusive && restaurantsBean.byselfSpecialExclusive) {
                sb.append(context.getString(R.string.reducedPrice_exclusive_shuffix))
            }
            tag = sb.toString()

        } else if (shippingList.contains("0")) { // 自取
            // The title and colon go before the joined rule list, and any exclusive suffix goes
            // after it.
            val title = context.getString(R.string.reducedPrice_pickup) + ":"
            val text = title + sb.toString()
            tag = if (restaurantsBean.byselfSpecialExclusive) {
                text + context.getString(R.string.reducedPrice_exclusive_shuffix)
            } else {
                text
            }

        } else if (shippingList.contains("1") || shippingList.contains("2")) {
            // Inside the "1"/"2" branch, a "12" or "13" code takes priority. It keeps the text
            // unprefixed and uses bulkSpecialExclusive instead of the delivery title.
            if (shippingList.contains("12") ||
                    shippingList.contains("13")) {
                if (restaurantsBean.bulkSpecialExclusive) {
                    sb.append(context.getString(R.string.reducedPrice_exclusive_shuffix))
                }
                tag = sb.toString()

            } else {
                val title = context.getString(R.string.reducedPrice_delivery) + ":"
                val text = title + sb.toString()
                tag = if (restaurantsBean.takeawaySpecialExclusive) {
                    text + context.getString(R.string.reducedPrice_exclusive_shuffix)
                } else {
                    text
                }
            }

        } else {
            if (restaurantsBean.bulkSpecialExclusive) {
                sb.append(context.getString(R.string.reducedPrice_exclusive_shuffix))
            }
            tag = sb.toString()
        }

        return tag
    }

    /**
     * 优惠规则转2个字符串
     */
    fun convertTwoReducedPriceTags(context: Context, reducedPriceRules: DoubleArray): ArrayList<String>? {
        // Returns an empty list rather than null when there is no full pair, so callers can
        // iterate the result directly.
        val tagsList = ArrayList<String>()
        if (reducedPriceRules.isEmpty()) {
            return tagsList
        } else if (reducedPriceRules.size < 2) {
            return tagsList
        }
        val reducedPriceRules = checkReducedPriceRules(reducedPriceRules)
        for (position in reducedPriceRules.indices step 2) {
            // The loop breaks once two tags exist, so only the first two pairs in array order are
            // shown. [30,5,50,10,80,20] yields tags for 30/5 and 50/10 only.
            if (tagsList.size < 2) { // 最多只要2个标签
                val price1 = double2String(reducedPriceRules[position])
                val price2 = double2String(reducedPriceRules[position + 1])
                val string = context.getString(R.string.reducedPrice_offOver)
                val tips = String.format(string, (FTApplication.getConfig().priceUnit + price1), (FTApplication.getConfig().priceUnit + price2))
                tagsList.add(tips)
            } else {
                break
            }
        }
        return tagsList
    }

    /**
     * 计算总优惠差价
     */
    fun convertDashPriceForCartEn(context: Context, totalPrice: Double, totalDashPrice: Double): Spanned? {
        // Only a positive difference totalDashPrice minus totalPrice is shown. With totalDashPrice
        // 50 and totalPrice 42, the template receives priceUnit+"8".
        if (totalDashPrice <= totalPrice) { // 没有优惠差额不显示
            return null
        }
        var title = context.getString(R.string.reducedPrice_hasBeenReducedEn)
        val discountPrice = double2String(totalDashPrice - totalPrice)
        title = String.format(title, FTApplication.getConfig().priceUnit + discountPrice)
        // Html.fromHtml lets the string resource carry markup, which is why a Spanned is returned
        // instead of plain text.
        return Html.fromHtml(title)
    }

    /**
     * 计算总优惠差价
     */
    fun convertDashPriceForCart(context: Context, totalPrice: Double, totalDashPrice: Double): Spanned? {
        // Same as convertDashPriceForCartEn, except it uses the reducedPrice_hasBeenReduced
        // template, which convertCurrentCouponsTag also uses.
        if (totalDashPrice <= totalPrice) { // 没有优惠差额不显示
            return null
        }
        var title = context.getString(R.string.reducedPrice_hasBeenReduced)
        val discountPrice = double2String(totalDashPrice - totalPrice)
        title = String.format(title, FTApplication.getConfig().priceUnit + discountPrice)
        return Html.fromHtml(title)
    }

    /**
     * 计算所有优惠规则（购物车）
     */
    fun convertAllReducedPriceRulesForCart(context: Context, reducedPriceRules: DoubleArray): Spanned? {
        // Cart variant of convertAllReducedPriceRules. It applies the same null rule, separators
        // and pair walk, but uses the cart template and parses the joined text as HTML.
        if (reducedPriceRules.isEmpty()) {
            return null
        } else if (reducedPriceRules.size < 2) {
            return null
        }
        val reducedPriceRules = checkReducedPriceRules(reducedPriceRules)
        val sb = StringBuffer()
        for (position in reducedPriceRules.indices step 2) {
            if (sb.isNotEmpty()) {
                if (CacheManager.isEnglishLanguage(context)) {
                    sb.append(", ")
                } else {
                    sb.append("，")
                }
            }
            val price1 = double2String(reducedPriceRules[position])
            val price2 = double2String(reducedPriceRules[position + 1])
            var string = context.getString(R.string.reducedPrice_offOverForCart)
            string = String.format(string, (FTApplication.getConfig().priceUnit + price1), (FTApplication.getConfig().priceUnit + price2))
            sb.append(string)
        }
        return Html.fromHtml(sb.toString())
    }

    /**
     * 计算当前折扣标签（购物车）
     */
    fun convertCurrentCouponsTag(context: Context, restaurantsBean: RestaurantsBean, price: Double, dashPrice: Double,
                                 discSpecialRules: DoubleArray): Spanned? {
        var reducedPriceRules = discSpecialRules
        // Both display flags are read before the size checks, so RestaurantManager is queried even
        // when null is returned. The branches below test only whether either flag is set.
        val shouldShowSelfDiscount = RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)
        val shouldShowSpecialDiscount = RestaurantManager.getInstance()
                .isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)
        // 规则
        if (reducedPriceRules.isEmpty()) {
            return null
        } else if (reducedPriceRules.size < 2) {
            return null
        } else if (reducedPriceRules.size % 2 != 0) {
            // A trailing unpaired value is dropped here directly instead of through
            // checkReducedPriceRules, with the same effect.
            reducedPriceRules = reducedPriceRules.copyOfRange(0, reducedPriceRules.size - 1)
        }
        // 遍历
        var matchIndex: Int = -1
        // matchIndex ends as the index of the last pair, in array order, whose threshold price
        // reaches (>=). For [30,5,50,10] it is 0 at price 40, 2 at price 60, and stays -1 at price
        // 20.
        for (index in reducedPriceRules.indices step 2) {
            val ruleOverPrice = reducedPriceRules[index]
            if (price >= ruleOverPrice) { // 满X减X（大于等于）
                matchIndex = index
            }
        }
        // 百分比优惠
        val selfDiscount = Utils.doubleSub(dashPrice, price)
        // 拼接
        return if (matchIndex == -1) { // 没有优惠
            // No rule has been reached. startPrice is the shortfall to the first threshold and
            // endPrice is that pair's reduction, so price 20 with [30,5,50,10] gives 10 and 5.
            val startPrice = double2String(reducedPriceRules[0] - price)
            val endPrice = double2String(reducedPriceRules[1])
            // Only this branch requires selfDiscount to be positive. When it is, the
            // three-argument template shows it together with the hint for the next rule.
            if ((shouldShowSelfDiscount || shouldShowSpecialDiscount) && selfDiscount > 0) { // 百分比优惠
                val startSpan = FTApplication.getConfig().priceUnit + double2String(selfDiscount)
                val string = context.getString(R.string.reducedPrice_reducedPriceMid)
                val title = String.format(string, startSpan, FTApplication.getConfig().priceUnit + startPrice, FTApplication.getConfig().priceUnit + endPrice)
                Html.fromHtml(title)

            } else {
                var string = context.getString(R.string.reducedPrice_reducedPriceMin)
                string = String.format(string, FTApplication.getConfig().priceUnit + startPrice, FTApplication.getConfig().priceUnit + endPrice)
                Html.fromHtml(string)
            }

        } else if (matchIndex == reducedPriceRules.size - 2) { // 满X减X
            if (shouldShowSelfDiscount || shouldShowSpecialDiscount) { // 百分比优惠
                // The last listed pair has been reached, so there is no next rule and only the
                // earned amount is shown. lastIndex is the same element as matchIndex + 1 here.
                // With a flag set, selfDiscount 3 plus reduction 10 prints priceUnit+"13" without
                // the > 0 test of the first branch.
                val priceStr = double2String(selfDiscount + reducedPriceRules[reducedPriceRules.lastIndex])
                val price = FTApplication.getConfig().priceUnit + priceStr
                val string = context.getString(R.string.reducedPrice_hasBeenReduced)
                val title = String.format(string, price)
                Html.fromHtml(title)

            } else {
                val price = FTApplication.getConfig().priceUnit + double2String(reducedPriceRules[reducedPriceRules.lastIndex])
                val title = context.getString(R.string.reducedPrice_hasBeenReduced)
                val string = String.format(title, price)
                Html.fromHtml(string)
            }

        } else {
            // The price falls between rules. reducedPrice is the reduction already earned, and
            // startPrice/endPrice describe the next pair. Price 35 with [30,5,50,10] gives 5, 15
            // and 10.
            val reducedPrice = FTApplication.getConfig().priceUnit + double2String(reducedPriceRules[matchIndex + 1]) // 优惠价格
            val startPrice = double2String(reducedPriceRules[matchIndex + 2] - price)
            val endPrice = double2String(reducedPriceRules[matchIndex + 3])
            if (shouldShowSelfDiscount || shouldShowSpecialDiscount) { // 百分比优惠
                // With a flag set, selfDiscount is added to the earned reduction before
                // formatting. Otherwise the plain reduction fills the same three-slot template.
                val startSpan = FTApplication.getConfig().priceUnit + double2String(selfDiscount + reducedPriceRules[matchIndex + 1])
                val string = context.getString(R.string.reducedPrice_reducedPriceMid)
                val startTitle = String.format(string, startSpan, FTApplication.getConfig().priceUnit + startPrice, FTApplication.getConfig().priceUnit + endPrice)
                Html.fromHtml(startTitle)

            } else {
                val string = context.getString(R.string.reducedPrice_reducedPriceMid)
                val startTitle = String.format(string, reducedPrice, FTApplication.getConfig().priceUnit + startPrice, FTApplication.getConfig().priceUnit + endPrice)
                Html.fromHtml(startTitle)
            }

        }
    }

    /**
     * 计算当前折扣标签（购物车）
     */
    fun convertCurrentCouponsTagEn(context: Context, restaurantsBean: RestaurantsBean, price: Double,
                                   dashPrice: Double, discSpecialRules: DoubleArray): Spanned? {
        // English cart tag. Matching works as in convertCurrentCouponsTag, but selfDiscount
        // changes the text only when the last pair is reached.
        var reducedPriceRules = discSpecialRules
        val shouldShowSelfDiscount = RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)
        val shouldShowSpecialDiscount = RestaurantManager.getInstance()
                .isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)
        // 规则
        if (reducedPriceRules.isEmpty()) {
            return null
        } else if (reducedPriceRules.size < 2) {
            return null
        } else if (reducedPriceRules.size % 2 != 0) {
            reducedPriceRules = reducedPriceRules.copyOfRange(0, reducedPriceRules.size - 1)
        }
        // 遍历
        var matchIndex: Int = -1
        for (index in reducedPriceRules.indices step 2) {
            val ruleOverPrice = reducedPriceRules[index]
            if (price >= ruleOverPrice) { // 满X减X（大于等于）
                matchIndex = index
            }
        }
        // 百分比优惠
        val selfDiscount = Utils.doubleSub(dashPrice, price)
        // 拼接
        return if (matchIndex == -1) { // 没有优惠
            // No rule has been reached. The two-argument template shows the shortfall to the first
            // threshold and its reduction, whatever the flags say.
            val startPrice = double2String(reducedPriceRules[0] - price)
            val endPrice = double2String(reducedPriceRules[1])
            var string = context.getString(R.string.reducedPrice_reducedPriceMin)
            string = String.format(string, FTApplication.getConfig().priceUnit + startPrice, FTApplication.getConfig().priceUnit + endPrice)
            Html.fromHtml(string)

        } else if (matchIndex == reducedPriceRules.size - 2) { // 满X减X
            var priceStr: String
            var price: String
            if (shouldShowSelfDiscount || shouldShowSpecialDiscount) { // 百分比优惠
                // The local price shadows the price parameter only inside this branch. Matching
                // above has already used the cart total.
                priceStr = double2String(selfDiscount + reducedPriceRules[reducedPriceRules.lastIndex])
                price = FTApplication.getConfig().priceUnit + priceStr
                var title = context.getString(R.string.reducedPrice_hasBeenReducedEn)
                title = String.format(title, price)
                Html.fromHtml(title)

            } else {
                priceStr = double2String(reducedPriceRules[reducedPriceRules.lastIndex])
                price = FTApplication.getConfig().priceUnit + priceStr
                var title = context.getString(R.string.reducedPrice_hasBeenReducedEn)
                title = String.format(title, price)
                Html.fromHtml(title)
            }

        } else {
            // Between rules, the English text shows only the shortfall to the next threshold and
            // that pair's reduction. The reduction already earned at matchIndex + 1 is not
            // included.
            val startPrice = double2String(reducedPriceRules[matchIndex + 2] - price)
            val endPrice = double2String(reducedPriceRules[matchIndex + 3])
            val startSpan = FTApplication.getConfig().priceUnit + startPrice
            val endSpan = FTApplication.getConfig().priceUnit + endPrice
            val string = context.getString(R.string.reducedPrice_reducedPriceMin)
            val startTitle = String.format(string, startSpan, endSpan)
            Html.fromHtml(startTitle)

        }
    }

    /**
     * 计算满减金额 （购物车）
     * @param price 购物车总额
     * @param discSpecialRules 规则
     */
    fun convertReducedPrice(price: Double, discSpecialRules: DoubleArray?): Double {
        // 规则
        var reducedPriceRules = discSpecialRules
        // Null, empty or single-value rules mean no reduction. The method returns 0.0 instead of
        // null, so the result can go straight into arithmetic.
        if (reducedPriceRules == null || reducedPriceRules.isEmpty()) {
            return 0.0
        } else if (reducedPriceRules.size < 2) {
            return 0.0
        } else if (reducedPriceRules.size % 2 != 0) {
            reducedPriceRules = reducedPriceRules.copyOfRange(0, reducedPriceRules.size - 1)
        }
        // 遍历
        var matchIndex: Int = -1
        // Uses the same last-match rule as the cart tags. For [30,5,50,10], price 40 returns 5,
        // price 50 returns 10 because >= includes equality, and price 29.99 returns 0.0.
        for (index in reducedPriceRules.indices step 2) {
            val ruleOverPrice = reducedPriceRules[index]
            if (price >= ruleOverPrice) { // 满X减X（大于等于）
                matchIndex = index
            }
        }
        // 拼接
        return if (matchIndex == -1) { // 没有优惠
            0.0
        } else {
            // Both branches read the reduction paired with matchIndex, because for the final pair
            // lastIndex equals matchIndex + 1.
            if (matchIndex == reducedPriceRules.size - 2) { // 满X减X
                reducedPriceRules[reducedPriceRules.lastIndex]
            } else {
                reducedPriceRules[matchIndex + 1]
            }
        }
    }

    /**
     * 获取自定义折扣标签 短标签
     * @param discTagsList 自定义折扣标签数据
     */
    fun convertCustomShortTag(discTagsList: ArrayList<RestaurantsBean.DiscTagsBean>?): ArrayList<String>? {
        val tagsList = ArrayList<String>()
        // Null or empty input gives an empty list, never null. Titles are copied in input order.
        if (!discTagsList.isNullOrEmpty()) {
            for (discTag in discTagsList) {
                tagsList.add(discTag.title)
            }
        }
        return tagsList
    }

    /**
     * 获取自定义折扣标签 长标签
     * @param discTagsList 自定义折扣标签数据
     */
    fun convertCustomLongTag(discTagsList: ArrayList<RestaurantsBean.DiscTagsBean>?): ArrayList<String>? {
        val tagsList = ArrayList<String>()
        // Same as convertCustomShortTag, but it collects each tag's desc instead of its title.
        if (!discTagsList.isNullOrEmpty()) {
            for (discTag in discTagsList) {
                tagsList.add(discTag.desc)
            }
        }
        return tagsList
    }

    /**
     * 获取首单优惠
     */
    fun convertFirstOrderTag(context: Context, newbieRules: String): String {
        // newbieRules is a numeric string. Utils.convertToDouble receives 0.0 as its default, and
        // double2String drops a zero fraction, so 5.0 prints as "5".
        val price = double2String(Utils.convertToDouble(newbieRules, 0.0))
        val string = context.getString(R.string.reducedPrice_firstOrder)
        return String.format(string, FTApplication.getConfig().priceUnit + price)
    }

    /**
     * 计算拆分后首单优惠（店铺信息）
     */
    fun convertFirstOrderRestaurantDetailsTag(context: Context, restaurantsBean: RestaurantsBean): String {
        val shippingList: List<String> = restaurantsBean.newbie_shipping_types
        val reducedPrice = double2String(Utils.convertToDouble(restaurantsBean.disc_newbie_rules, 0.0))
        val string = context.getString(R.string.reducedPrice_unfoldFirstOrder)
        val tag: String = String.format(string, FTApplication.getConfig().priceUnit + reducedPrice)
        // Shipping codes are tested in the same order as the special-rule details. "0" with "1"
        // gives the bare tag. "0" alone adds the self-pickup suffix. "1" or "2" without "12"/"13"
        // adds the delivery suffix. newbieExclusive matters only in the "12"/"13" and fallback
        // paths.
        if (shippingList.contains("0") && shippingList.contains("1")) {
            return tag

        } else if (shippingList.contains("0")) { // 自取
            return tag + context.getString(R.string.reducedPrice_firstOrder_suffix_self)

        } else if (shippingList.contains("1") || shippingList.contains("2")) {
            if (shippingList.contains("12") || shippingList.contains("13")) {
                return if (restaurantsBean.newbieExclusive) {
                    tag + context.getString(R.string.reducedPrice_exclusive_shuffix)

                } else {
                    tag
                }

            } else {
                return tag + context.getString(R.string.reducedPrice_firstOrder_suffix_deliver)
            }

        } else {
            return if (restaurantsBean.newbieExclusive) {
                tag + context.getString(R.string.reducedPrice_exclusive_shuffix)

            } else {
                tag
            }
        }
    }

    /**
     * 计算满减优惠（店铺列表）
     */
    fun convertRestaurantsListFullDiscountTag(context: Context, off: Int, offShippingTypes: List<String>?): String {
        var canSelfUse = false
        var deliveryUse = false
        if (offShippingTypes != null) {
            for (offShippingType in offShippingTypes) {
                // Each entry must parse as an Int, so a non-numeric string throws
                // NumberFormatException. Code 0 marks self use, 1 or 2 marks delivery, and other
                // values are ignored.
                val type = offShippingType.toInt()
                if (type == 0) {
                    canSelfUse = true

                } else if (type == 1 || type == 2) {
                    deliveryUse = true

                }
            }
        }
        // The self-pickup title is used only when 0 appears without 1 or 2. ["0"] picks it, while
        // ["0","1"], null and an empty list get the general title.
        val shouldShowSelfOff = (canSelfUse && !deliveryUse)
        val title: String
        title = if (shouldShowSelfOff) {
            context.getString(R.string.reducedPrice_fullDiscount_by_oneself)

        } else {
            context.getString(R.string.reducedPrice_fullDiscount)
        }
        return convertPercentDiscount(context, title, off)
    }

    /**
     * 计算自减优惠（店铺列表）
     */
    fun convertRestaurantsListSelfDiscountTag(context: Context, off: Int): String {
        // Only the template differs from the list full-discount tag. off is rendered the same way
        // by convertPercentDiscount.
        val title = context.getString(R.string.reducePrice_selfDiscount)
        return convertPercentDiscount(context, title, off)
    }

    /**
     * 计算拆分后满减优惠（店铺信息）
     */
    fun convertRestaurantDetailsFullDiscountTag(context: Context, restaurantsBean: RestaurantsBean): String {
        val string = context.getString(R.string.reducedPrice_fullDiscountDetails)
        // off comes from disc_off_rules and is formatted into the detail template before any
        // shipping prefix or suffix is attached.
        val tag = convertPercentDiscount(context, string, restaurantsBean.disc_off_rules.off)
        val shippingList: List<String> = restaurantsBean.off_shipping_types
        val languageType = CacheManager.getLanguageType(context)

        if (shippingList.contains("0") && shippingList.contains("1")) {
            // When both "0" and "1" are present, two flags decide the suffix. Both exclusive adds
            // the general exclusive suffix, exactly one adds the special suffix, and neither
            // leaves the tag plain.
            return if (restaurantsBean.takeAwayOffExclusive && restaurantsBean.bySelfOffExclusive) { // 同时独享
                tag + context.getString(R.string.reducedPrice_exclusive_shuffix)

            } else if (restaurantsBean.takeAwayOffExclusive && !restaurantsBean.bySelfOffExclusive || !restaurantsBean.takeAwayOffExclusive && restaurantsBean.bySelfOffExclusive) { // 只有一方独享
                tag + context.getString(R.string.reducedPrice_specail_exclusive_shufix)

            } else { // 没有独享
                tag
            }

        } else if (shippingList.contains("0")) { // 自取
            // Only an exact "en" language type puts the self-pickup wording after the tag. Any
            // other or empty value puts the pickup label before it. The exclusive suffix is then
            // appended in either case.
            val text = if (!TextUtils.isEmpty(languageType) && TextUtils.equals(languageType, "en")) {
                tag + context.getString(R.string.reducedPrice_firstOrder_suffix_self)
            } else {
                context.getString(R.string.reducedPrice_pickup) + tag
            }
            return if (restaurantsBean.bySelfOffExclusive) {
                text + context.getString(R.string.reducedPrice_exclusive_shuffix)

            } else {
                text
            }

        } else if (shippingList.contains("1") || shippingList.contains("2")) {
            if (shippingList.contains("12") ||
                shippingList.contains("13")
            ) {
                return if (restaurantsBean.bulkOffExclusive) {
                    tag + context.getString(R.string.reducedPrice_exclusive_shuffix)

                } else {
                    tag
                }

            } else {
                // The delivery case uses the same language split. takeAwayOffExclusive then
                // decides whether the exclusive suffix is added.
                val text = if (!TextUtils.isEmpty(languageType) && TextUtils.equals(languageType, "en")) {
                    tag + context.getString(R.string.reducedPrice_firstOrder_suffix_deliver)

                } else {
                    context.getString(R.string.reducedPrice_delivery) + tag
                }
                return if (restaurantsBean.takeAwayOffExclusive) {
                    text + context.getString(R.string.reducedPrice_exclusive_shuffix)

                } else {
                    text
                }
            }

        } else {
            // A list matching none of the tested codes uses bulkOffExclusive, as the "12"/"13"
            // case does.
            return if (restaurantsBean.bulkOffExclusive) {
                tag + context.getString(R.string.reducedPrice_exclusive_shuffix)

            } else {
                tag
            }
        }
    }

    /**
     * 计算拆分后自减优惠（店铺信息）
     */
    fun convertRestaurantDetailsSelfDiscountTag(context: Context, restaurantsBean: RestaurantsBean): String {
        val tag: String
        // Both branches build the same percentage tag from disc_byself_rules.off. byselfExclusive
        // only decides whether the exclusive suffix is appended.
        if (restaurantsBean.byselfExclusive) {
            tag = context.getString(R.string.reducedPrice_selfDiscountDetails)
            val discount = convertPercentDiscount(context, tag, restaurantsBean.disc_byself_rules.off)
            return discount + context.getString(R.string.reducedPrice_exclusive_shuffix)
        } else {
            tag = context.getString(R.string.reducedPrice_selfDiscountDetails)
            return convertPercentDiscount(context, tag, restaurantsBean.disc_byself_rules.off)
        }
    }

    /**
     * 计算百分比折扣数字
     */
    private fun convertPercentDiscount(context: Context, content: String, off: Int): String {
        val languageType = CacheManager.getLanguageType(context)
        val tag: String
        // content must hold one format slot for the discount. Only an exact "en" language type
        // shows off as a percentage, so off 15 gives "15%".
        if (!TextUtils.isEmpty(languageType) && TextUtils.equals(languageType, "en")) { // 英文为百分比，中文为折数（如9.5折）
            val discounts: String = off.toString() + "%"
            tag = String.format(content, discounts)
        } else { // 折扣保留一位小数
            // Other languages show the remaining share in tenths. off 15 gives (100 - 15) / 10 =
            // 8.5, which is passed through Utils.doubleKeepDecimal with pattern "0.0" and then
            // Utils.removeZeros.
            val rateTest: Double = (100 - off).toDouble()
            val rate = Utils.doubleKeepDecimal(rateTest / 10, "0.0")
            val discounts: String = Utils.removeZeros(rate.toString())
            tag = String.format(content, discounts)
        }
        return tag
    }

    /**
     * 获取所有优惠总金额 子订单
     */
    fun getAllDiscountedTotalPrice(orderDetailsBean: OrderDetailsBean?): Double {
        if (orderDetailsBean == null) {
            return 0.0
        }
        var reducePrice: Double = 0.0
        if (!TextUtils.isEmpty(orderDetailsBean.coupon_price)) { // 优惠券
            if (orderDetailsBean.coupon_price!!.toDouble() > 0) {
                reducePrice = reducePrice + orderDetailsBean.coupon_price!!.toDouble()
            }
        }
        // getReducedGoodsPrice already skips non-positive fields, so this test only excludes a
        // zero total before adding it.
        if (getReducedGoodsPrice(orderDetailsBean) > 0) { // 减商品价格
            reducePrice = reducePrice + getReducedGoodsPrice(orderDetailsBean)
        }
        if (getReducedDeliveryPrice(orderDetailsBean) > 0) {// 减配送费
            reducePrice = reducePrice + getReducedDeliveryPrice(orderDetailsBean)
        }
        return reducePrice
    }

    /**
     * 计算优惠总金额 子订单
     */
    fun getReducedGoodsPrice(orderDetailsBean: OrderDetailsBean?): Double {
        if (orderDetailsBean == null) {
            return 0.0
        }
        var price: Double = 0.0
        // Adds disc_off, disc_special, disc_newbie and disc_byself when each is non-empty and
        // positive. Each step turns the running total into a string and adds through
        // BigDecimalUtils.add, with 2 as its last argument.
        if (!TextUtils.isEmpty(orderDetailsBean.disc_off) && orderDetailsBean.disc_off!!.toDouble() > 0) { // 满减
            price = BigDecimalUtils.add(price.toString(), orderDetailsBean.disc_off!!, 2).toDouble()
        }
        if (!TextUtils.isEmpty(orderDetailsBean.disc_special) && orderDetailsBean.disc_special!!.toDouble() > 0) { // 指定满减
            price = BigDecimalUtils.add(price.toString(), orderDetailsBean.disc_special!!, 2).toDouble()
        }
        if (!TextUtils.isEmpty(orderDetailsBean.disc_newbie) && orderDetailsBean.disc_newbie!!.toDouble() > 0) { // 首单优惠
            price = BigDecimalUtils.add(price.toString(), orderDetailsBean.disc_newbie!!, 2).toDouble()
        }
        if (orderDetailsBean.disc_byself != null) {
            if (!TextUtils.isEmpty(orderDetailsBean.disc_byself) && orderDetailsBean.disc_byself!!.toDouble() > 0) { // 自减优惠
                price = BigDecimalUtils.add(price.toString(), orderDetailsBean.disc_byself!!, 2).toDouble()
            }
        }
        return price
    }

    /**
     * 计算减配送费优惠 子订单
     */
    fun getReducedDeliveryPrice(orderDetailsBean: OrderDetailsBean?): Double {
        if (orderDetailsBean == null) {
            return 0.0
        }
        // Returns disc_bd only when it is non-empty and positive. Zero, negative, empty or null
        // values all give 0.0.
        if (!TextUtils.isEmpty(orderDetailsBean.disc_bd) && orderDetailsBean.disc_bd!!.toDouble() > 0) {
            return orderDetailsBean.disc_bd!!.toDouble()
        } else {
            return 0.0
        }
    }

    /**
     * 格式化double
     */
    fun double2String(discountPrice: Double): String {
        // After Utils.roundScale2, a value with a fraction keeps its Double text, so 12.5 prints
        // "12.5". A value with no fraction, such as 12.0, is cut to Int and prints "12" instead of
        // "12.0".
        return if (Utils.roundScale2(discountPrice) % 1 > 0) {
            Utils.roundScale2(discountPrice).toString()

        } else {
            Utils.roundScale2(discountPrice).toInt().toString()
        }
    }

    private fun checkReducedPriceRules(reducedPriceRules: DoubleArray): DoubleArray {
        // Drops a trailing unpaired value so loops stepping by two can always read position + 1.
        // Without this, [30, 5, 50] would make the loop read index 3, which is out of bounds. An
        // even-length array is returned as the same instance.
        return if (reducedPriceRules.size % 2 != 0) {
            reducedPriceRules.copyOfRange(0, reducedPriceRules.size - 1)
        } else {
            reducedPriceRules
        }
    }
}
