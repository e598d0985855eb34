package ca.jalvabex.common.entity

/**
 * The query of a Flutter page link: the Flutter route path, whether the page needs a signed-in
 * user ("1" yes, anything else no) and the parameters handed to the route.
 */
data class FlutterLinkQueryData(
    val path: String?,
    val needLogin: String? = null,
    val data: Map<String, String>? = null
) {

    fun needLogin(): Boolean = needLogin == "1"
}
