/*
 * Shows the signed-in user's profile: avatar, nickname, student number, phone and a role label,
 * plus entries that open the bind-phone, agreement, settings and order-list screens. Each time the
 * fragment resumes while visible or is unhidden, initData shows a progress dialog and asks
 * mPresenter for the profile with the stored token. getMineUserInfoSuccess then dismisses the
 * dialog and fills the views. initView binds the views and decides once, from the locally cached
 * user bean, whether the order entry shows. The role label is taken from the server response
 * instead.
 */
package com.monitor.oascore.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.monitor.oascore.R;
import com.monitor.oascore.activity.BindPhoneActivity;
import com.monitor.oascore.activity.MyOrderListActivity;
import com.monitor.oascore.activity.SettingActivity;
import com.monitor.oascore.bean.UserInfoBean;
import com.monitor.oascore.utils.EngineStartAct;
import com.monitor.oascore.utils.GlideUtils;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;

public class MineFragment extends BaseImplFragment{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TextView tv_mine_user_role;
    private TextView tv_mine_user_Name;
    private TextView tv_mine_user_num;
    private TextView tv_user_bind_phone;
    private TextView tv_mine_user_phone;
    private TextView tv_mine_user_agreement;
    private TextView tv_mine_user_setting;
    private TextView tv_mine_qrcode;
    private TextView tv_mine_order;

    private ImageView img_mine_user_header;

    private String mParam1;
    private String mParam2;

    private UserInfoBean userInfoBean;
    /**
     * Starts true so the first onResume loads data. onHiddenChanged keeps it in step with the
     * hidden state, so returning from another activity reloads only if this fragment was the one
     * showing when it was left.
     */
    private boolean isFragShow = true;


    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the arguments Bundle rather than into fields. The framework keeps
     * arguments when it recreates the fragment, and onCreate reads them back.
     */
    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the empty constructor is used directly instead of newInstance;
        // mParam1 and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getLayoutId reports, without attaching it to container,
        // because the framework adds the returned view itself.
        return inflater.inflate(R.layout.activity_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A show/hide transaction does not call onResume, so this path only refreshes after the
        // whole fragment resumed, and only if it was not hidden at that time.
        if(isFragShow){
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.loge("MineFragment","onHiddenChanged");
        // Recorded before loading so that a later onResume skips the reload while this fragment is
        // hidden behind another one.
        isFragShow = !hidden;
        if(!hidden) {
            initData();
        }
    }

    @Override
    protected void initData() {
        // The dialog opened here is dismissed in getMineUserInfoSuccess, so each load pairs one
        // show with that callback.
        showProgressDialog();
        mPresenter.getMineUserInfo(Tools.getInstance().getUserToken());
    }

    @Override
    public void getMineUserInfoSuccess(UserInfoBean userBeanInfo) {
        super.getMineUserInfoSuccess(userBeanInfo);
        // Dismissed before the null check, so a null response closes the dialog but leaves the
        // views showing the previous values.
        dismissProgressDialog();
        if(userBeanInfo!=null){

            userInfoBean = userBeanInfo;

            // Loads the avatar URL cropped round into the header view, with the default header
            // drawable passed for when no image loads.
            GlideUtils.circleLoad(getActivity(),userBeanInfo.getAvatar(),R.drawable.icon_user_default_header,img_mine_user_header);
            tv_mine_user_Name.setText(userBeanInfo.getNickname());
            // Prefixes the "学号：" label so the view reads label then number, e.g. "学号：1024".
            tv_mine_user_num.setText("学号："+userBeanInfo.getStu_no());
            tv_mine_user_phone.setText(userBeanInfo.getMobile());

            // Only "2" and "3" from getIsoa() get the server-role icon. "1" is labelled 家长; any
            // other value, null included, reaches the last branch. Both get the monitor-role icon.
            if("2".equals(userBeanInfo.getIsoa())){//运营商
                tv_mine_user_role.setText("运营商");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_server);
            }else if("3".equals(userBeanInfo.getIsoa())){//服务商
                tv_mine_user_role.setText("服务商");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_server);
            }else if("1".equals(userBeanInfo.getIsoa())){//家长
                tv_mine_user_role.setText("家长");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_monitor);
            }
            else{//网销
                tv_mine_user_role.setText("网销");
                tv_mine_user_role.setBackgroundResource(R.drawable.icon_user_role_monitor);
            }
        }
    }

    @Override
    protected void initListener() {

        tv_user_bind_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                startActivity(intent);
            }
        });

        tv_mine_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the agreement screen with type 3; ServerOaFragment opens the same screen
               // with 4 for its own entry.
               new EngineStartAct().startToAgreeemntAct(getActivity(), 3);
            }
        });

        tv_mine_user_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        tv_mine_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView(View view) {
        img_mine_user_header = view.findViewById(R.id.img_mine_user_header);
        tv_mine_user_role = view.findViewById(R.id.tv_mine_user_role);
        tv_mine_user_Name = view.findViewById(R.id.tv_mine_user_Name);
        tv_mine_user_num = view.findViewById(R.id.tv_mine_user_num);
        tv_user_bind_phone = view.findViewById(R.id.tv_user_bind_phone);
        tv_mine_user_phone = view.findViewById(R.id.tv_mine_user_phone);
        tv_mine_user_agreement = view.findViewById(R.id.tv_mine_user_agreement);
        tv_mine_user_setting = view.findViewById(R.id.tv_mine_user_setting);
        tv_mine_qrcode = view.findViewById(R.id.tv_mine_qrcode);
        tv_mine_order = view.findViewById(R.id.tv_mine_order);

        // Reads isoa from the locally cached user bean, not from the server response, so the order
        // entry is set once per view creation. It shows only for "1", which getMineUserInfoSuccess
        // labels 家长. A role change seen in a later response does not alter it until the view is
        // rebuilt.
        if("1".equals(Tools.getInstance().getUserBean(getActivity()).getIsoa())){
            tv_mine_order.setVisibility(View.VISIBLE);
        }else{
            tv_mine_order.setVisibility(View.GONE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
}
