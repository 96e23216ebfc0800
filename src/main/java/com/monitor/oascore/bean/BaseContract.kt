/*
 * Base contracts: presenters attach and detach a view of type T, and views receive error and
 * normal-state calls.
 */
package com.monitor.oascore.bean

class BaseContract {
    interface BaseView {
        //请求出错时显示提示
        fun showErrorMsg(code: Int, msg: String)

        //请求返回后恢复正常状态
        fun stateMain()
    }

    interface BasePresenter<T> {
        fun attachView(view: T)

        fun detachView()
    }
}
