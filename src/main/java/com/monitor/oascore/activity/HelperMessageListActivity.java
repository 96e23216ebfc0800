/*
 * Shows the user's helper messages in a list and opens HelperMessageContentActivity for a tapped
 * one. initData shows a progress dialog and requests the list with the user token.
 * getHelpMsgListSuccess replaces messageList's contents and refreshes the adapter, which initView
 * created over that same list object. imageView67 is the empty-state image: it is shown when the
 * result is null or empty and hidden otherwise. The click callback turns a row position into the
 * message id passed on as "noticeId".
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.HelperMessageItemAdapter;
import com.monitor.oascore.bean.MessageItemBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class HelperMessageListActivity extends BaseImplActivity {

    private RecyclerView rv_helper_msg;
    /**
     * Filled in place and never reassigned, so the reference handed to the adapter in initView
     * stays the one that gets updated.
     */
    private List<MessageItemBean> messageList = new ArrayList<>();
    private HelperMessageItemAdapter messageItemAdapter;
    private ImageView imageView67;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        rv_helper_msg = findViewById(R.id.rv_helper_msg);
        imageView67 = findViewById(R.id.imageView67);

        messageItemAdapter = new HelperMessageItemAdapter(this, messageList, onItemClickCallback);
        rv_helper_msg.setAdapter(messageItemAdapter);
    }

    OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int pos) {
            Intent intent = new Intent(HelperMessageListActivity.this, HelperMessageContentActivity.class);
            // pos indexes messageList directly, so it is only valid while the adapter shows this
            // list unchanged.
            intent.putExtra("noticeId", messageList.get(pos).getId());
            startActivity(intent);
        }
    };

    @Override
    protected void initData() {
        showProgressDialog();
        mPresenter.getHelpMsgList(Tools.getInstance().getUserToken());
    }

    @Override
    public void getHelpMsgListSuccess(List<MessageItemBean> messageItemBeanList) {
        super.getHelpMsgListSuccess(messageItemBeanList);
        dismissProgressDialog();
        // A null or empty result leaves any previously loaded items in place and only reveals the
        // empty-state image.
        if (messageItemBeanList != null && messageItemBeanList.size() > 0) {
            // Clearing and refilling the existing list, rather than replacing it, keeps the
            // adapter's reference valid before notifyDataSetChanged.
            messageList.clear();
            messageList.addAll(messageItemBeanList);
            messageItemAdapter.notifyDataSetChanged();
            imageView67.setVisibility(View.GONE);
        } else {
            imageView67.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_helper_message_list;
    }
}
