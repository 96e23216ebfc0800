/*
 * Shows the user's activation codes in one paged list that switches between used and unused codes,
 * with stock and voucher totals, and lets the user search for a code, copy an unused one and
 * request new ones. Tab clicks and pull gestures set save_tag_state, type and curPage, then
 * initData asks the presenter for a page. getAssistCardInfoSuccess receives the reply, updates
 * counts and tab labels, adds the page to the shared mActivateUsedList and ends the refresh or
 * load-more. Both adapters wrap that same list, so the adapter attached to the RecyclerView is the
 * one to notify. Generating codes goes through a dialog that checks the amount against stock, and
 * requestSuccess then reloads the current tab from page one.
 */
package com.monitor.oascore.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.AssistantActivateAdapter;
import com.monitor.oascore.adapter.AssistantActivateNoAdapter;
import com.monitor.oascore.bean.AssistantActivateBean;
import com.monitor.oascore.bean.AssistantActivateInfoBean;
import com.monitor.oascore.bean.CardCodeParam;
import com.monitor.oascore.bean.GenerateCodeParam;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.view.TipsDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class AssistantActivity extends BaseImplActivity {

    private TextView tv_assistant_all_card_title;
    private EditText edit_assistant_card_num;
    private TextView tv_assistant_all_card;
    private TextView tv_assistant_activated;
    private TextView tv_assistant_no_activate;
    private TextView tv_assistant_activated_count;
    private TextView tv_obtain_code_list;
    private SmartRefreshLayout refreshLayout_assistant;
    private RecyclerView rv_assistant_list;
    private TextView tv_filter_result_empty;

    /**
     * Holds each fragment put in the container by addFragment, so showFragment can hide all but
     * one.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * One list backs both adapters. Tab switches and every page-1 reply clear it, and later pages
     * are appended to it.
     */
    private List<AssistantActivateBean> mActivateUsedList = new ArrayList<>();
    private AssistantActivateAdapter assistantActiviteAdapter;
    private AssistantActivateNoAdapter assistantActivateNoAdapter;

    /**
     * Tab states. CODE_SEARCH lasts only until a search reply arrives, which turns it into
     * CODE_USED or CODE_USE_NO.
     */
    private final int CODE_USED = 1;
    private final int CODE_USE_NO = 0;
    private final int CODE_SEARCH = 2;

    /**
     * Which list is on screen. notifyAdapter and the tab-label text both choose by it.
     */
    private int save_tag_state = CODE_USED;

    /**
     * 1-based page sent with each request. Pull-down resets it to 1 and load-more increments it.
     */
    private int curPage = 1;
    /**
     * List filter sent to the server, 1 for used and 0 for unused, kept in step with
     * save_tag_state by every tab switch.
     */
    private int type = 1;
    /**
     * Copied from stockcount on every reply, so the generate dialog checks against the latest
     * stock.
     */
    private int salesCount;         //数量库存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        tv_assistant_all_card_title = findViewById(R.id.tv_assistant_all_card_title);
        edit_assistant_card_num = findViewById(R.id.edit_assistant_card_num);
        tv_assistant_all_card = findViewById(R.id.tv_assistant_all_card);
        tv_assistant_activated = findViewById(R.id.tv_assistant_activated);
        tv_assistant_no_activate = findViewById(R.id.tv_assistant_no_activate);
        tv_assistant_activated_count = findViewById(R.id.tv_assistant_activated_count);
        tv_obtain_code_list = findViewById(R.id.tv_obtain_code_list);
        refreshLayout_assistant = findViewById(R.id.refreshLayout_assistant);
        rv_assistant_list = findViewById(R.id.rv_assistant_list);
        tv_filter_result_empty = findViewById(R.id.tv_filter_result_empty);

        ClassicsHeader refreshHeader = new ClassicsHeader(this);
        // Hides the last-refresh time line in the pull-down header.
        refreshHeader.setEnableLastTime(false);
        refreshHeader.setAccentColor(getColor(R.color.refresh_header_accent));
        refreshHeader.setPrimaryColor(getColor(R.color.refresh_header));

        refreshLayout_assistant.setRefreshHeader(refreshHeader);
        refreshLayout_assistant.setEnableRefresh(true);
        // Lets load-more fire even when a short first page does not fill the screen.
        refreshLayout_assistant.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout_assistant.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_assistant.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the reply clear the list instead of appending to it. false skips
                // the progress dialog because the header already shows progress.
                curPage = 1;
                initData(false);
            }
        });
        refreshLayout_assistant.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The reply for a page above 1 is appended to what is already shown.
                curPage++;
                initData(false);
            }
        });

        // The used list is shown first, matching the initial save_tag_state of CODE_USED.
        resetRecyleUsedAdapter();
    }

    /**
     * Empties the shared list and attaches the used adapter, creating it once.
     * setNoMoreData(false) re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
     */
    private void resetRecyleUsedAdapter() {
        refreshLayout_assistant.setNoMoreData(false);
        rv_assistant_list.smoothScrollToPosition(0);
        if (mActivateUsedList.size() > 0) {
            mActivateUsedList.clear();
        }
        if (assistantActiviteAdapter == null) {
            assistantActiviteAdapter = new AssistantActivateAdapter(this, mActivateUsedList);
        }
        rv_assistant_list.setAdapter(assistantActiviteAdapter);
        assistantActiviteAdapter.notifyDataSetChanged();
    }


    /**
     * Same as resetRecyleUsedAdapter for the unused list, whose adapter also gets the
     * copy-on-click callback.
     */
    private void resetRecyleUseNoAdapter() {
        refreshLayout_assistant.setNoMoreData(false);
        rv_assistant_list.smoothScrollToPosition(0);
        if (mActivateUsedList.size() > 0) {
            mActivateUsedList.clear();
        }
        if (assistantActivateNoAdapter == null) {
            assistantActivateNoAdapter = new AssistantActivateNoAdapter(this, mActivateUsedList, onItemClickCallback);
        }
        rv_assistant_list.setAdapter(assistantActivateNoAdapter);
        assistantActiviteAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData(boolean isInit) {
        if (isTokenExist()) {
            if (isInit) {
                showProgressDialog();
            }
            mPresenter.getAssistCardInfo(Tools.getInstance().getUserToken(), new CardCodeParam(curPage, type, ""));
        }
    }

    @Override
    public void getAssistCardInfoSuccess(AssistantActivateInfoBean assistantActivateInfoBean) {
        super.getAssistCardInfoSuccess(assistantActivateInfoBean);
        dismissProgressDialog();
        if (assistantActivateInfoBean != null) {
            // Kept so generateCodeListDialog can reject amounts above stock.
            salesCount = assistantActivateInfoBean.getStockcount();
            tv_assistant_all_card.setText(assistantActivateInfoBean.getStockcount() + "");
            tv_assistant_activated_count.setText(assistantActivateInfoBean.getVouchercount() + "");
            // A search result picks its list from the first item's course_id: empty means unused,
            // otherwise, or with no items, used. Either way the adapter is swapped and the list
            // cleared before the items are added below.
            if (assistantActivateInfoBean.getData() != null) {

                // 判断  传过来的参数 是否存在 某些字段
                if (save_tag_state == CODE_SEARCH) {
                    // 是从 搜索框 点击的激活码
                    if (assistantActivateInfoBean.getData().size() > 0 && TextUtils.isEmpty(assistantActivateInfoBean.getData().get(0).getCourse_id())) {
                        refreshUseNoCode();
                    } else {
                        // 是从 搜索框 点击的已激活码
                        refreshUsedCode();
                    }
                }
                // On page 1, the shown tab's label gets total and the other tab gets vouchercount
                // minus total. For example, vouchercount 50 and total 20 on the used tab give used
                // 20 and unused 30. The list is then cleared so page 1 replaces any earlier
                // contents.
                if (curPage == 1) {
                    if (save_tag_state == CODE_USED) {
                        tv_assistant_activated.setText("激活码已使用 (" + assistantActivateInfoBean.getTotal() + ")");
                        tv_assistant_no_activate.setText("激活码未使用 (" + (assistantActivateInfoBean.getVouchercount() - assistantActivateInfoBean.getTotal()) + ")");
                    } else if (save_tag_state == CODE_USE_NO) {
                        tv_assistant_no_activate.setText("激活码未使用 (" + assistantActivateInfoBean.getTotal() + ")");
                        tv_assistant_activated.setText("激活码已使用 (" + (assistantActivateInfoBean.getVouchercount() - assistantActivateInfoBean.getTotal()) + ")");
                    }
                    if (mActivateUsedList.size() > 0) {
                        mActivateUsedList.clear();
                    }
                }
                // Pages after the first are appended, because the clear above runs only for page
                // 1.
                mActivateUsedList.addAll(assistantActivateInfoBean.getData());
                Logger.e("mActivateUsedList--size:" + mActivateUsedList.size());
                notifyAdapter();
                // Ends whichever gesture is active. Outside a refresh, an empty page marks the end
                // of the data, so the footer stops offering more.
                if (refreshLayout_assistant.isRefreshing()) {
                    refreshLayout_assistant.finishRefresh();
                } else {
                    if (assistantActivateInfoBean.getData() != null && assistantActivateInfoBean.getData().size() > 0) {
                        refreshLayout_assistant.finishLoadMore();
                    } else {
                        refreshLayout_assistant.finishLoadMoreWithNoMoreData();
                    }
                }
                // With nothing to show, the refresh layout is swapped for the empty-result text.
                if (mActivateUsedList.size() == 0) {
                    refreshLayout_assistant.setVisibility(View.GONE);
                    tv_filter_result_empty.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout_assistant.setVisibility(View.VISIBLE);
                    tv_filter_result_empty.setVisibility(View.GONE);
                }
            } else {
                // A reply without a data list also ends load-more.
                refreshLayout_assistant.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void initListener() {
        // 搜索
        edit_assistant_card_num.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the keyboard's search action or the hardware search key. Returning true
                // consumes every editor action, so the keyboard does not run its default handling.
                String query = edit_assistant_card_num.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    if (!TextUtils.isEmpty(query)) {
                        // Marks the pending reply as a search so the reply handler picks the tab
                        // from it. type is left as is and the query narrows the result.
                        save_tag_state = CODE_SEARCH;
                        curPage = 1;
                        mPresenter.getAssistCardInfo(Tools.getInstance().getUserToken(), new CardCodeParam(curPage, type, query));
                    } else {
                        showToast("请输入你要查询的激活码", Gravity.CENTER);
                    }
                }
                return true;
            }
        });

        // 生成激活码
        tv_obtain_code_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateCodeListDialog();
            }
        });
        // 激活码 已使用
        tv_assistant_activated.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetUsedCodeState();
            }
        });
        // 激活码 未使用
        tv_assistant_no_activate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetUseNoCodeState();
            }
        });

    }

    /**
     * Switches to the used list without a new request, because the search response being handled
     * fills it. The type follows, so a later refresh or load-more asks for this list.
     */
    private void refreshUsedCode() {
        save_tag_state = CODE_USED;
        type = 1;
        setActivateClick();
        resetRecyleUsedAdapter();
    }

    /**
     * Switches to the unused list without a new request, in the same way refreshUsedCode does for
     * the used list.
     */
    private void refreshUseNoCode() {
        save_tag_state = CODE_USE_NO;
        type = 0;
        setActivateNoClick();
        resetRecyleUseNoAdapter();
    }

    /**
     * Full switch to the used tab: highlight, page 1, emptied list, then a request with a progress
     * dialog. The list is emptied before the request so the reply lands in an empty list.
     */
    private void resetUsedCodeState() {
        save_tag_state = CODE_USED;
        type = 1;
        setActivateClick();
        curPage = 1;
        resetRecyleUsedAdapter();
        initData(true);                         //  加载 已使用
    }

    /**
     * Full switch to the unused tab, in the same order as resetUsedCodeState.
     */
    private void resetUseNoCodeState() {
        save_tag_state = CODE_USE_NO;
        type = 0;
        setActivateNoClick();
        curPage = 1;
        resetRecyleUseNoAdapter();
        initData(true);                         //  加载 未使用
    }

    /**
     * Reloads the tab currently shown. Any state other than CODE_USED reloads the unused list.
     */
    private void resetCurCodeListData() {
        if (save_tag_state == CODE_USED) {
            resetUsedCodeState();
        } else {
            resetUseNoCodeState();
        }
    }

    /**
     * Notifies the adapter matching the state. The reply handler resolves CODE_SEARCH before
     * calling this, so the else branch here means the unused list.
     */
    private void notifyAdapter() {
        if (save_tag_state == CODE_USED) {
            assistantActiviteAdapter.notifyDataSetChanged();
        } else {
            assistantActivateNoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Asks for how many codes to generate. Confirm rejects empty input and any count above
     * salesCount, and compares as BigInteger so long digit strings compare without int overflow.
     * For example, with salesCount 10, an input of 12 shows a toast and keeps the dialog open.
     */
    public void generateCodeListDialog() {

        //创建dialog
        TipsDialog tipsSingleDialog = TipsDialog.createPayDialog(this, R.layout.dialog_generate_code_list);
        ImageView img_no_pay_close = tipsSingleDialog.findViewById(R.id.img_no_pay_close);
        EditText et_dialog_input_code = tipsSingleDialog.findViewById(R.id.et_dialog_input_code);
        TextView tv_dialog_confirm_active = tipsSingleDialog.findViewById(R.id.tv_dialog_confirm_active);
        tv_dialog_confirm_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String changeNum = et_dialog_input_code.getText().toString().trim();
                if (TextUtils.isEmpty(changeNum)) {
                    showToast("请输入个数", Gravity.CENTER);
                    return;
                }
                if (new BigInteger(changeNum).compareTo(BigInteger.valueOf(salesCount)) > 0) {
                    showToast("提取数量已大于库存数", Gravity.CENTER);
                    return;
                }
                tipsSingleDialog.dismiss();
                generateCodeList(changeNum);
            }
        });
        img_no_pay_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsSingleDialog.dismiss();
            }
        });
        //对话框设置
        tipsSingleDialog.setCancelable(true);
        //显示dialog
        tipsSingleDialog.show();

    }

    /**
     * Sends the amount as typed. The server's reply arrives in requestSuccess.
     */
    private void generateCodeList(String changeCodeNum) {
        showProgressDialog();
        mPresenter.generateCodeList(Tools.getInstance().getUserToken(), new GenerateCodeParam(changeCodeNum));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_assistant;
    }

    /**
     * Shows the server's message and reloads the current tab from page one, so new codes and
     * updated counts appear.
     */
    @Override
    public void requestSuccess(String data) {
        super.requestSuccess(data);
        dismissProgressDialog();
        showToast(data, Gravity.CENTER);
        resetCurCodeListData();

    }

    // 已使用
    private void setActivateClick() {
        // Highlights the used tab. Background resource 0 clears the other tab's highlight.
        tv_assistant_activated.setBackgroundResource(R.drawable.shape_rec_gradient_green00c_corner23);
        tv_assistant_activated.setTextColor(getResources().getColor(R.color.white));

        tv_assistant_no_activate.setBackgroundResource(0);
        tv_assistant_no_activate.setTextColor(Color.parseColor("#76787A"));

    }

    // 激活码未使用
    private void setActivateNoClick() {
        tv_assistant_activated.setBackgroundResource(0);
        tv_assistant_activated.setTextColor(Color.parseColor("#76787A"));

        tv_assistant_no_activate.setBackgroundResource(R.drawable.shape_rec_gradient_green00c_corner23);
        tv_assistant_no_activate.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Copies the clicked unused item's voucher_no to the clipboard, keeping only the text after
     * the first full-width colon. indexOf returns -1 when the colon is absent, so +1 gives 0 and
     * the whole string is copied; for example, "x：ABC" yields "ABC". The item is then flagged as
     * copied and the unused adapter redraws.
     */
    private OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int pos) {
            super.onItemClick(pos);
            AssistantActivateBean assistantActivateBean = mActivateUsedList.get(pos);
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (assistantActivateBean != null) {
                String voucher_no = assistantActivateBean.getVoucher_no();
                if (!TextUtils.isEmpty(voucher_no)) {
                    cmb.setPrimaryClip(ClipData.newPlainText("快提分", voucher_no.substring(voucher_no.indexOf("：") + 1)));  //将文本内容放到系统剪贴板里
                    showToast("激活码已复制", Gravity.CENTER);
                }
            }
            assistantActivateBean.setCopy(true);
            assistantActivateNoAdapter.notifyDataSetChanged();

        }
    };

    /**
     * Adds a fragment to the container once and records it for showFragment.
     */
    private void addFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.fr_assistant_container, fragment).
                    commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * Hides every other recorded fragment, each in its own transaction, then shows the given one.
     */
    private void showFragment(Fragment fragment) {
        for (Fragment temp : fragmentList) {
            if (temp != fragment) {
                getSupportFragmentManager().beginTransaction().
                        hide(temp).
                        commit();
            }
        }
        getSupportFragmentManager().beginTransaction().
                show(fragment).
                commit();
    }
}
