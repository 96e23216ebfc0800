/*
 * Fragment-level counterpart of the activity component. It is built against AppComponent plus
 * FragmentModule, hands out the host Activity and RetrofitHelper, and injects fields into
 * BaseImplFragment.
 */
package com.monitor.oascore.di.component

import android.app.Activity

import com.monitor.oascore.di.module.FragmentModule
import com.monitor.oascore.di.scope.FragmentScope
import com.monitor.oascore.fragment.BaseImplFragment
import com.monitor.oascore.retrofit.RetrofitHelper

import dagger.Component

@FragmentScope
@Component(dependencies = [AppComponent::class], modules = [FragmentModule::class])
interface FragmentComponent {
    fun getActivity(): Activity

    fun getRetrofitHelper(): RetrofitHelper

    fun inject(baseImplFragment: BaseImplFragment)
}
