/*
 * Empty Dagger module; it declares no provider methods, so it adds no bindings.
 */
package ca.jalvabex.common.injection.module;

@dagger.Module
public class BaseModule {
}
