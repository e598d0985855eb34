package ca.jalvabex.android.web_frame

/**
 * Turns the URL a page is opened with into the URL that is loaded (e.g. per environment).
 */
interface IWebUrlConfig {
    fun format(url: String): String
}
