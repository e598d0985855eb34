package com.ca.jalvabex.model.message

/**
 * Reply of the local-life unread query. No caller reads a field of it yet; the request is only
 * made and its wrapper checked.
 */
class LocalLIfeUnReadInfo
