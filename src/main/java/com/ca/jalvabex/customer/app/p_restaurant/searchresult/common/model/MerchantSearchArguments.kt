/*
 * Builds the arguments for the merchant search result page from loose nullable inputs. create
 * turns nulls into empty strings, except themeCode and scene, which stay nullable. It also decides
 * whether the search runs automatically and maps the source string to a numeric code. toMap then
 * flattens every field into strings, with null becoming empty.
 */
package com.ca.jalvabex.customer.app.p_restaurant.searchresult.common.model

data class MerchantSearchArguments(
    val fromSource: Int,
    val shippingType: String = "",
    val controlSearchSource: String = "",
    val exposeKeyWord: String = "",
    val exposeControlSource: String = "",
    val isAutoSearch: Boolean = false,
    val isNeedShowHomeView: Boolean = true,
    val searchKeyWord: String = "",
    val link: String = "",
    val themeCode: String? = null,
    val scene: String? = null,
    val trackSource: String? = null
) {

    companion object {
        private const val RESULT_DIRECTION = "TYPE_RESULT"

        fun create(
            shippingType: String?,
            link: String? = "",
            keyword: String? = "",
            keywordSource: String? = "",
            source: String? = "",
            direction: String? = null,
            directSearch: Boolean? = null,
            trackSource: String? = "",
            themeCode: String? = null,
            scene: String? = null
        ): MerchantSearchArguments {
            val safeKeyword = keyword.orEmpty()
            // The search runs automatically when direction is TYPE_RESULT, whatever the keyword.
            // It also runs when a non-blank keyword comes with directSearch true. For example,
            // keyword "  " with directSearch true gives false.
            val autoSearch = direction == RESULT_DIRECTION || (safeKeyword.isNotBlank() && directSearch == true)
            val searchSource = MerchantSearchSource.fromAndroidSource(source).value

            // The keyword and its source always go into the expose fields. They are copied into
            // the search fields only when auto searching, and isNeedShowHomeView is the negation
            // of autoSearch.
            return MerchantSearchArguments(
                fromSource = searchSource,
                shippingType = shippingType.orEmpty(),
                controlSearchSource = if (autoSearch) keywordSource.orEmpty() else "",
                exposeKeyWord = safeKeyword,
                exposeControlSource = keywordSource.orEmpty(),
                isAutoSearch = autoSearch,
                isNeedShowHomeView = !autoSearch,
                searchKeyWord = if (autoSearch) safeKeyword else "",
                link = link.orEmpty(),
                themeCode = themeCode,
                scene = scene,
                trackSource = trackSource.orEmpty()
            )
        }
    }

    fun toMap(): MutableMap<String, String> {
        return mutableMapOf(
            "fromSource" to fromSource.toString(),
            "shippingType" to shippingType,
            "controlSearchSource" to controlSearchSource,
            "exposeKeyWord" to exposeKeyWord,
            "exposeControlSource" to exposeControlSource,
            "isAutoSearch" to isAutoSearch.toString(),
            "isNeedShowHomeView" to isNeedShowHomeView.toString(),
            "searchKeyWord" to searchKeyWord,
            "link" to link,
            "themeCode" to (themeCode ?: ""),
            "scene" to (scene ?: ""),
            "trackSource" to (trackSource ?: "")
        )
    }
}
