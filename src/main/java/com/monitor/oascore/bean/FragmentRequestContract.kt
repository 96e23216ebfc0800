/*
 * Pairs a View of result callbacks with a Presenter of requests for fragment screens. Each View
 * callback has an empty default body, so an implementer overrides only the results it shows. Each
 * Presenter method takes the member token first and returns nothing. bindChildID, addToCollect and
 * cancelCollect have no typed callback here.
 */
package com.monitor.oascore.bean

class FragmentRequestContract {
    /**
     * requestFailed and requestSuccess carry only a message string, for calls that have no typed
     * payload.
     */
    interface View : BaseContract.BaseView {
        fun requestFailed(msg: String) {}
        //固定提示框
        fun requestSuccess(msg: String) {}

        //获取消息列表
        fun getMessageListSuccess(data: MessageListData) {}

        //获取课程状态
        fun checkCourseStatusSuccess(data: CrActiveStatusBean) {}

        //获取消息数量
        fun getMessageCountSuccess(data: MessageCountBean) {}

        //获取用户已激活课程
        fun getUserActiveCourseSuccess(data: MutableList<UserActiveCourseBean>) {}

        //获取我的-- 个人信息
        fun getMineUserInfoSuccess(data: UserInfoBean) {}

        //观课-查看学生记录
        fun getMemberRecordSuccess(data: RecordDetailBean) {}

        //获取代理信息
        fun getServerOaInfoSuccess(data: ServerOaInfoBean) {}

        //激活码信息
        fun getAssistCardInfoSuccess(data: AssistantActivateInfoBean) {}
    }

    /**
     * T is the view type handed to attachView, inherited from BaseContract.BasePresenter.
     */
    interface Presenter<T> : BaseContract.BasePresenter<T> {
        //获取消息列表
        fun getMessageList(membertoken: String, param: PageParam)

        //获取课程状态
        fun checkCourseStatus(membertoken: String)

        //获取消息数量
        fun getMessageCount(membertoken: String)

        //获取用户已激活课程
        fun getUserActiveCourse(membertoken: String)

        //获取我的-- 个人信息
        fun getMineUserInfo(membertoken: String)

        //绑定学员
        fun bindChildID(membertoken: String, param: BindStuParam)

        //观课-查看学生记录
        fun getMemberRecord(membertoken: String)

        //添加收藏
        fun addToCollect(membertoken: String, param: AddCollectParam)

        //取消收藏
        fun cancelCollect(membertoken: String, param: AddCollectParam)

        //获取激活码信息
        fun getAssistCardInfo(membertoken: String, param: CardCodeParam)

        //获取代理信息
        fun getServerOaInfo(membertoken: String)
    }
}
