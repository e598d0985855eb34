/*
 * Empty class with no fields or methods, so it holds no state.
 */
package ca.jalvabex.common.language;

public class LanguageCacheManager {
}
