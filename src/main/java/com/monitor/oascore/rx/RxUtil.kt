/*
 * A generic transformer to apply with compose on a Flowable. Each call builds a new transformer,
 * and it changes only threads: items and errors alike are delivered on the main thread.
 */
package com.monitor.oascore.rx

import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 统一线程处理: 请求在io线程, 结果回到主线程
 */
fun <T> rxSchedulerHelper(): FlowableTransformer<T, T> {
    return FlowableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
