package ca.jalvabex.common.entity

/**
 * Search keywords that open a page instead of a search: each entry maps one keyword to the link
 * that is opened for it.
 */
data class SearchWordLinkConfigBean(
    val wordLinks: List<WordLink>? = null
) {
    data class WordLink(
        val keyword: String? = null,
        val link: String? = null
    )
}
