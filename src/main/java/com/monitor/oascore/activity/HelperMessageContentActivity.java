/*
 * Loads and shows one helper message. initData reads the "noticeId" extra, shows a progress dialog
 * and asks mPresenter for the content with the user token. The presenter answers through
 * getHelpMsgContentSuccess, which hides the dialog. It then fills the title, the indented body,
 * the formatted time and a rounded header image loaded through GlideUtils. The four views are
 * bound in initView, and the callback writes into them.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.HelperMsgParam;
import com.monitor.oascore.bean.MessageItemBean;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;

public class HelperMessageContentActivity extends BaseImplActivity {

    private TextView tv_helper_msg_content_title, tv_helper_msg_content, tv_helper_msg_time;
    private ImageView img_helper_msg_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tv_helper_msg_content_title = findViewById(R.id.tv_helper_msg_content_title);
        tv_helper_msg_content = findViewById(R.id.tv_helper_msg_content);
        tv_helper_msg_time = findViewById(R.id.tv_helper_msg_time);
        img_helper_msg_bg = findViewById(R.id.img_helper_msg_bg);
    }

    @Override
    protected void initData() {
        final String noticeId = getIntent().getStringExtra("noticeId");
        // A missing extra gives a null noticeId, which is still wrapped and sent to the presenter.
        final HelperMsgParam param = new HelperMsgParam(noticeId);
        showProgressDialog();
        mPresenter.getHelpMsgContent(Tools.getInstance().getUserToken(), param);
    }

    @Override
    public void getHelpMsgContentSuccess(MessageItemBean messageItemBean) {
        super.getHelpMsgContentSuccess(messageItemBean);
        // The dialog is dismissed before the null check, so it also closes when no message came
        // back; in that case the views keep their layout contents.
        dismissProgressDialog();
        if(messageItemBean !=null){
            // The picture path from the bean is appended to the server's base URL. A null pic
            // becomes the text "null" in the address.
            final String image = System.getProperty("oascore.api.base", "https://www.oaserver.example/api/ktfagent/") + messageItemBean.getPic();
            GlideUtils.round8Load(context, image, R.drawable.icon_subject_default, img_helper_msg_bg);
            tv_helper_msg_content_title.setText(messageItemBean.getTitle());
            // Three leading spaces indent the first line of the body text.
            tv_helper_msg_content.setText("   " + messageItemBean.getContent());
            // The raw addtime value is turned into a display date by Utility.String2AllDate before
            // it is shown.
            tv_helper_msg_time.setText(Utility.String2AllDate(messageItemBean.getAddtime()));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_helper_message_content;
    }
}
