/*
 * Sends the fragment's network requests and passes their results to an attached view. Each public
 * method takes the same path: it calls the matching RetrofitHelper method with the member token,
 * applies rxSchedulerHelper() to the stream, subscribes a BaseSubscriber built with mView, and
 * hands the subscription to addSubscribe. Each successful response goes to a view callback for
 * that request. Every failure goes to the shared requestFailed callback with only the message. The
 * methods keep no state of their own apart from mView, which is read when a callback runs, so they
 * can be called in any order.
 */
package com.monitor.oascore.bean

import com.monitor.oascore.retrofit.BaseSubscriber
import com.monitor.oascore.retrofit.RetrofitHelper
import com.monitor.oascore.retrofit.RxPresenter
import com.monitor.oascore.rx.rxSchedulerHelper
import javax.inject.Inject

/**
 * RetrofitHelper arrives by constructor injection. The view type is fixed to
 * FragmentRequestContract.View through both the RxPresenter base and the contract interface.
 */
class FragmentRequestPresenter @Inject constructor (val retrofitHelper: RetrofitHelper) : RxPresenter<FragmentRequestContract.View>(), FragmentRequestContract.Presenter<FragmentRequestContract.View>{
    override fun getMessageList(membertoken: String, param: PageParam) {
        // subscribeWith subscribes at once, so the request starts when this method is called. It
        // returns the subscriber itself, and that subscriber is what addSubscribe receives.
        addSubscribe(retrofitHelper.getMessageList(membertoken,param)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<MessageListData>>(mView) {
                override fun onSuccess(data: BaseResponseBean<MessageListData>) {
                    // The safe call drops the result without error if no view is attached by the
                    // time the response arrives.
                    mView?.getMessageListSuccess(data.data)
                }

                // The numeric code is ignored here and in every other failure handler, so the view
                // sees only the message text.
                override fun onFailure(code: Int, message: String) {
                    mView?.requestFailed(message)
                }
            }))

    }
    override fun checkCourseStatus(membertoken: String) {
        addSubscribe(retrofitHelper.checkCourseStatus(membertoken)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<CrActiveStatusBean>>(mView) {
                override fun onSuccess(data: BaseResponseBean<CrActiveStatusBean>) {
                    // Only the data payload is passed on; the rest of the response wrapper stays
                    // in the presenter.
                    mView?.checkCourseStatusSuccess(data.data)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun getMessageCount(membertoken: String) {
        addSubscribe(retrofitHelper.getMessageCount(membertoken)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<MessageCountBean>>(mView) {
                override fun onSuccess(data: BaseResponseBean<MessageCountBean>) {
                    mView?.getMessageCountSuccess(data.data)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun getUserActiveCourse(membertoken: String) {
        addSubscribe(retrofitHelper.getUserActiveCourse(membertoken)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<MutableList<UserActiveCourseBean>>>(mView) {
                override fun onSuccess(data: BaseResponseBean<MutableList<UserActiveCourseBean>>) {
                    // The list is forwarded as received, so an empty list reaches the view as an
                    // empty list rather than as a failure.
                    mView?.getUserActiveCourseSuccess(data.data)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun getMineUserInfo(membertoken: String) {
        addSubscribe(retrofitHelper.getMineUserInfo(membertoken)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<UserInfoBean>>(mView) {
                override fun onSuccess(data: BaseResponseBean<UserInfoBean>) {
                    mView?.getMineUserInfoSuccess(data.data)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun bindChildID(membertoken: String, param: BindStuParam) {
        addSubscribe(retrofitHelper.bindChildID(membertoken,param)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                override fun onSuccess(data: BaseResponseBean<String>) {
                    // The view gets the response's msg text through the shared requestSuccess
                    // callback, and the String data field is not used.
                    mView?.requestSuccess(data.msg)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }


    override fun getMemberRecord( membertoken: String) {
        // The record parameter is built here rather than taken from the caller, so callers supply
        // only the token and cannot choose a different record query.
        addSubscribe(retrofitHelper.getMemberRecord(membertoken,ViewStuRecordParam(""))
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<RecordDetailBean>>(mView) {
                override fun onSuccess(data: BaseResponseBean<RecordDetailBean>) {
                    mView?.getMemberRecordSuccess(data.data)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun addToCollect(membertoken: String, param: AddCollectParam) {
        addSubscribe(retrofitHelper.addToCollect(membertoken,param)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                override fun onSuccess(data: BaseResponseBean<String>) {
                    // This has the same shape as bindChildID: the message, not the data, reaches
                    // the view.
                    mView?.requestSuccess(data.msg)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun cancelCollect(membertoken: String, param: AddCollectParam) {
        // This uses the same AddCollectParam type and the same requestSuccess callback as
        // addToCollect, so the view cannot tell a cancel from an add by the callback alone.
        addSubscribe(retrofitHelper.cancelCollect(membertoken,param)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<String>>(mView) {
                override fun onSuccess(data: BaseResponseBean<String>) {
                    mView?.requestSuccess(data.msg)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun getAssistCardInfo(membertoken: String, param: CardCodeParam) {
        // The card code in param goes to the helper as it is, and no check is made on its contents
        // here.
        addSubscribe(retrofitHelper.getAssistCardInfo(membertoken,param)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<AssistantActivateInfoBean>>(mView) {
                override fun onSuccess(data: BaseResponseBean<AssistantActivateInfoBean>) {
                    mView?.getAssistCardInfoSuccess(data.data)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }

    override fun getServerOaInfo(membertoken: String) {
        addSubscribe(retrofitHelper.getServerOaInfo(membertoken)
            .compose(rxSchedulerHelper())
            .subscribeWith(object : BaseSubscriber<BaseResponseBean<ServerOaInfoBean>>(mView) {
                override fun onSuccess(data: BaseResponseBean<ServerOaInfoBean>) {
                    // Like the other single-object requests, only data.data is forwarded.
                    mView?.getServerOaInfoSuccess(data.data)

                }

                override fun onFailure(code: Int, message: String) {

                    mView?.requestFailed(message)
                }
            }))
    }


}
