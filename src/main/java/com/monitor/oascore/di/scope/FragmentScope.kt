/*
 * Dagger scope that keeps one instance of a binding per FragmentComponent.
 */
package com.monitor.oascore.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
