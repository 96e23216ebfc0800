package com.monitor.oascore.di.component

import android.content.Context

import com.monitor.oascore.di.module.ApiModule
import com.monitor.oascore.di.module.AppModule
import com.monitor.oascore.retrofit.RetrofitHelper

import dagger.Component

import javax.inject.Singleton

/**
 * Application-level graph: the activity and fragment components take the context and the one
 * RetrofitHelper from here.
 */
@Singleton
@Component(modules = [AppModule::class, ApiModule::class])
interface AppComponent {
    fun getContext(): Context

    fun getRetrofitHelper(): RetrofitHelper
}
