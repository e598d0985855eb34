package ca.jalvabex.common.anotation

/**
 * Marks an API method whose request may (enable = true, the default) or must not (enable = false)
 * have its id token refreshed and be retried when the server says the token expired. The token
 * refresh call itself is marked false, so it never triggers another refresh.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TokenAutoRefresh(val enable: Boolean = true)
