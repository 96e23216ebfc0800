package com.monitor.oascore.di.scope

import javax.inject.Scope

/**
 * 自定义 Scope 类似于容器的作用,Activity 与 Fragment 同理
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
