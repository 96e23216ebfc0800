/*
 * Lists the user's messages page by page, with pull-to-refresh and load-more. page holds the page
 * number to request: becoming visible and pull refresh reset it to 1, load-more increments it, and
 * initData sends it with the user token to the presenter. getMessageListSuccess replaces the list
 * on page 1 or appends to it otherwise. It then ends the refresh or load-more animation and
 * switches between the list and an empty view.
 */
package com.monitor.oascore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.R;
import com.monitor.oascore.adapter.MessageItemAdapter;
import com.monitor.oascore.bean.MessageItemBean;
import com.monitor.oascore.bean.MessageListData;
import com.monitor.oascore.bean.PageParam;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseImplFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Shared with the adapter by reference, so it is cleared and appended in place.
     */
    private List<MessageItemBean> subjectList = new ArrayList<>();
    private MessageItemAdapter messageItemAdapter;

    private  RecyclerView rv_message;
    private  TextView tv_message_empty;
    private SmartRefreshLayout refreshLayout_msg;

    /**
     * One-based page number of the latest request; the response handler reads it to decide between
     * replacing and appending.
     */
    private int page=1;

    private boolean isFragShow = true;

    public MessageFragment() {
        // Required empty public constructor
    }

    public static MessageFragment newInstance(String param1, String param2) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragShow) {
            // Each resume while visible reloads from the first page with the progress dialog
            // shown.
            page=1;
            initData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.loge("MineFragment", "onHiddenChanged");
        isFragShow = !hidden;
        if (isFragShow) {
            page=1;
            initData(true);
        }
    }

    @Override
    public void getMessageListSuccess(MessageListData listData) {
        super.getMessageListSuccess(listData);
        dismissProgressDialog();
        dismissProgressDialog();
        // A null result or null data only marks load-more as finished with no more data; the list
        // and views stay as they were.
        if (listData!=null&&listData.getData()!=null){

            // Page 1 replaces the content, so after a refresh the 10 old items are dropped before
            // the new 10 go in; later pages append.
            if (page==1&&subjectList.size()>0){
                subjectList.clear();
            }

            subjectList.addAll(listData.getData());
            messageItemAdapter.notifyDataSetChanged();


            // A pull refresh is ended with finishRefresh. Otherwise the load came from load-more
            // or a plain load, and an empty page marks the end so the footer stops loading.
            if(refreshLayout_msg.isRefreshing()){
                refreshLayout_msg.finishRefresh();
            }else {
                if(listData.getData()!=null&&listData.getData().size()>0){
                    refreshLayout_msg.finishLoadMore();
                }else {

                    refreshLayout_msg.finishLoadMoreWithNoMoreData();
                }
            }

            // The empty view is shown only when the whole list has no items, not just this page.
            if (subjectList.size()==0){
                refreshLayout_msg.setVisibility(View.GONE);
                tv_message_empty.setVisibility(View.VISIBLE);
            }else {
                refreshLayout_msg.setVisibility(View.VISIBLE);
                tv_message_empty.setVisibility(View.GONE);
            }

        }else {
            refreshLayout_msg.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    protected void initView(View rootView) {
        refreshLayout_msg=rootView.findViewById(R.id.refreshLayout_msg);
        rv_message = rootView.findViewById(R.id.rv_message);
        tv_message_empty = rootView.findViewById(R.id.tv_message_empty);

        messageItemAdapter = new MessageItemAdapter(getActivity(), subjectList);
        rv_message.setAdapter(messageItemAdapter);

        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_msg.setRefreshHeader(classicsHeader);

        refreshLayout_msg.setEnableRefresh(true);
        // Load-more stays off while the list does not fill the screen.
        refreshLayout_msg.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout_msg.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout_msg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false so no progress dialog covers the refresh header.
                page=1;
                initData(false);
            }
        });

        refreshLayout_msg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request is sent, so getMessageListSuccess sees a
                // page above 1 and appends.
                page++;
                initData(true);

            }
        });
    }

    @Override
    protected void initData(boolean isShow) {
        // isShow only controls the progress dialog; the request itself is the same either way.
        if (isShow){
            showProgressDialog();
        }
        PageParam pageParam=new PageParam(page);
        mPresenter.getMessageList(Tools.getInstance().getUserToken(),pageParam);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
}
