/*
 * Kinds of shared content; ShareRequest defaults to NO_CONFIG.
 */
package ca.jalvabex.share;

public enum ContentType {

    TEXT,

    URL,

    IMAGE,

    NO_CONFIG

}
