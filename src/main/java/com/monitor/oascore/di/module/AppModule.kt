/*
 * Dagger module that exposes the constructor's Context; the binding is unscoped, so each request
 * reads the field again.
 */
package com.monitor.oascore.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class AppModule(val context: Context) {

    @Provides
    fun provideContext(): Context {
        return context
    }
}
