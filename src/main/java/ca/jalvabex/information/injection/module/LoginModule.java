/*
 * Provides a singleton-scoped Gson instance for the login Component's dependency graph.
 */
package ca.jalvabex.information.injection.module;

import com.google.gson.Gson;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * 登录模块的 Module，提供实例化的对象。
 */
@dagger.Module
@Singleton
public class LoginModule {

    @Singleton
    @Provides
    public Gson provideGson() {
        return new Gson();
    }

}
