/*
 * Binds Activity for fragment components from the given fragment; requireActivity throws if that
 * fragment is not attached yet.
 */
package com.monitor.oascore.di.module

import android.app.Activity

import androidx.fragment.app.Fragment

import com.monitor.oascore.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class FragmentModule(val fragment: Fragment) {

    @FragmentScope
    @Provides
    fun provideActivity(): Activity {
        return fragment.requireActivity()
    }
}
