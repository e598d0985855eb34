/*
 * A javax.inject scope annotation; Dagger keeps one instance of each scoped binding per component
 * that carries it.
 */
package ca.jalvabex.common.injection.scope;

import javax.inject.Scope;

@Scope
public @interface ApplicationScope {
}
