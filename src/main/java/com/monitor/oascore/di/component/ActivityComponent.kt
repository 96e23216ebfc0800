/*
 * Dagger component for activity-scoped objects. It depends on AppComponent for app-wide bindings
 * and adds ActivityModule's own. It exposes the Activity and RetrofitHelper, and injects fields
 * into BaseImplActivity and MainActivity.
 */
package com.monitor.oascore.di.component

import android.app.Activity

import com.monitor.oascore.BaseImplActivity
import com.monitor.oascore.activity.MainActivity
import com.monitor.oascore.di.module.ActivityModule
import com.monitor.oascore.di.scope.ActivityScope
import com.monitor.oascore.retrofit.RetrofitHelper

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [ActivityModule::class])
interface ActivityComponent {
    fun getActivity(): Activity

    fun getRetrofitHelper(): RetrofitHelper

    fun inject(baseImplActivity: BaseImplActivity)

    fun inject(activity: MainActivity)
}
