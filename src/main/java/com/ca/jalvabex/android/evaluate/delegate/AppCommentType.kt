package com.ca.jalvabex.android.evaluate.delegate

/**
 * What the user chose in the app rating flow; type is the value reported with the rating.
 * The MILI_ ones are the choices of the rating-with-reward (mili) dialogs.
 */
enum class AppCommentType(val type: String) {
    APP_STORE("app_store"),
    FEED_BACK("feed_back"),
    NEXT("next"),
    MILI_APP_STORE("mili_app_store"),
    MILI_FEED_BACK("mili_feed_back"),
    MILI_GO_DETAIL("mili_go_detail")
}
