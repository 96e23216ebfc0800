/*
 * Dagger module that returns the Activity given to its constructor; @ActivityScope makes a scoped
 * component reuse one instance.
 */
package com.monitor.oascore.di.module

import android.app.Activity

import com.monitor.oascore.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(val activity: Activity) {

    @ActivityScope
    @Provides
    fun provideActivity(): Activity {
        return activity
    }
}
