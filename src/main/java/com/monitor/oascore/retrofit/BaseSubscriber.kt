/*
 * RxJava subscriber base for API calls. It routes each reply to onSuccess or onFailure by its code
 * field and shows a preset message on stream errors. On code 402 it logs the user out and reopens
 * LoginActivity.
 */
package com.monitor.oascore.retrofit

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.monitor.oascore.BaseApplication
import com.monitor.oascore.activity.LoginActivity
import com.monitor.oascore.bean.BaseContract
import com.monitor.oascore.utils.Logger
import com.monitor.oascore.utils.Tools

import io.reactivex.subscribers.ResourceSubscriber

/**
 * 自定义的Subscriber
 */
abstract class BaseSubscriber<T> : ResourceSubscriber<T> {
    private val view: BaseContract.BaseView?
    private var msg: String? = null
    private var hasNext = false

    constructor(view: BaseContract.BaseView?) {
        this.view = view
    }

    constructor(view: BaseContract.BaseView?, msg: String?) {
        this.view = view
        this.msg = msg
    }

    /**
     * super.onStart requests an unbounded amount; without that call the Flowable would emit
     * nothing.
     */
    override fun onStart() {
        super.onStart()
    }


    /**
     * Nothing happens without a view. T is serialized with Gson and parsed again so that code can
     * be read whatever T is, and a reply lacking code calls neither callback. Example: a reply
     * with code 402 calls onFailure, then toasts msg and re-logins.
     */
    override fun onNext(response: T) {
        view?.let {
            it.stateMain()
            val jo = JsonParser().parse(Gson().toJson(response)).asJsonObject
            if (jo.has("code")) {
                if (jo["code"].asInt == 1) {
                    onSuccess(response)
                } else {
                    val errorCode = jo["code"].asInt
                    val errorMsg = jo.get("msg")?.asString ?: ""
                    onFailure(errorCode, errorMsg)
                    if (jo["code"].asInt == 402) {
                        ToastUtils.showLong(errorMsg)
                        Logger.loge("errorCode", "errorCode-402")
                        toRelogin()
                    }
                }
            }
        }
    }

    abstract fun onSuccess(data: T)

    open fun onFailure(code: Int, message: String) {}

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // Only the two-argument constructor with a non-empty msg shows anything, and the view then
        // gets code 0.
        if (view != null && msg != null && !msg!!.isEmpty()) {
            view.showErrorMsg(0, msg!!)
        }
    }

    override fun onComplete() {}

    fun toRelogin() {
        Logger.logv("toRelogin", "toRelogin")
        Tools.getInstance().logout(BaseApplication.context)
        BaseApplication.instance.exitAllActivity()
        val intent = Intent(BaseApplication.context, LoginActivity::class.java)
        // The activity is started from the application context rather than an Activity, so Android
        // needs a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.context.startActivity(intent)
    }
}
