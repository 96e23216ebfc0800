/*
 * Dagger qualifier that tells apart bindings of the same type.
 */
package com.monitor.oascore.di.qualifier

import javax.inject.Qualifier

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class AppUrl
