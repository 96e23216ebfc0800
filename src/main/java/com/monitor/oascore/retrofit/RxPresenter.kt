/*
 * Presenter base that holds the attached view and collects Rx subscriptions, so detachView can
 * drop the view and cancel every tracked subscription at once.
 */
package com.monitor.oascore.retrofit

import com.monitor.oascore.bean.BaseContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 基于Rx的Presenter封装, 控制订阅的生命周期
 */
open class RxPresenter<T : BaseContract.BaseView> : BaseContract.BasePresenter<T> {
    protected var mView: T? = null
    private var mCompositeDisposable: CompositeDisposable? = null

    protected fun addSubscribe(subscription: Disposable) {
        // The container is created on the first subscription and kept after detach, because
        // clear() disposes its contents but leaves the container usable.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(subscription)
    }

    override fun attachView(view: T) {
        this.mView = view
    }

    override fun detachView() {
        this.mView = null
        // clear() disposes every subscription added so far, so no result arrives after the view is
        // gone.
        mCompositeDisposable?.clear()
    }
}
