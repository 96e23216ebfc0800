/*
 * Main screen with a bottom radio-group tab bar; each tab shows one fragment in frameLayout_main.
 * Each fragment is created the first time its tab is chosen, added to the container once and
 * remembered in fragmentList. Switching tabs hides the other fragments in fragmentList and shows
 * the chosen one instead of replacing them. The user's getIsoa value chooses both the first tab's
 * caption and the fragment it shows. initView ends by clicking the first tab, and a result for
 * request 293 with RESULT_OK switches to the second tab.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.UserBean;
import com.monitor.oascore.fragment.MainMonitorFragment;
import com.monitor.oascore.fragment.MessageFragment;
import com.monitor.oascore.fragment.MineFragment;
import com.monitor.oascore.fragment.ServerOaFragment;
import com.monitor.oascore.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseImplActivity {
    private FrameLayout frameLayout_main;
    private static final String TAG="MainActivity";
    private RadioGroup rg_main;
    /**
     * Every tab fragment in the container, whether added by addFragment or taken up again after
     * recreation; showFragment hides all of them except the one shown.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    private MainMonitorFragment mainMonitorFragment;
    private MessageFragment messageFragment;
    private ServerOaFragment serverOaFragment;
    private MineFragment mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initView() {
        frameLayout_main=findViewById(R.id.frameLayout_main);
        rg_main=findViewById(R.id.rg_main);
        RadioButton radioButton=findViewById(R.id.rb_main_page);
        UserBean userBean= Tools.getInstance().getUserBean(this);
        // Only isoa "1" captions the first tab "监督"; any other value, including null, gives "管理".
        if("1".equals(userBean.getIsoa())){
            radioButton.setText("监督");
        }else{
            radioButton.setText("管理");
        }
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Bolds the checked tab and resets the others; the cast assumes every child of the
                // group is a RadioButton.
                for(int m = 0; m < rg_main.getChildCount(); m++) {
                    RadioButton btn = (RadioButton) rg_main.getChildAt(m);
                    if (btn.isChecked()) {
                        btn.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        btn.setTypeface(Typeface.DEFAULT);
                    }
                }
                switch (checkedId){
                    case R.id.rb_main_page:
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true,0.2f).init();
                        UserBean userBean=Tools.getInstance().getUserBean(MainActivity.this);
                        // isoa 2, 3 and 4 all get ServerOaFragment on the first tab; any other
                        // value, including "1" or null, gets MainMonitorFragment.
                        if("2".equals(userBean.getIsoa())){//督导
                            addServerOaFragment();
                        }else if("3".equals(userBean.getIsoa())){//员工
                            addServerOaFragment();
                        }else if("4".equals(userBean.getIsoa())){//配送员
                            addServerOaFragment();
                        }else{
                            addMainMonitorFragment();//视频监督
                        }

                        break;
                    case R.id.rb_main_learn:
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true,0.2f).init();
                        addMessageFragment();
                        break;
                    case R.id.rb_main_mine:
                        ImmersionBar.with(MainActivity.this).statusBarDarkFont(true,0.2f).init();
                        addMineFragment();
                        break;
                }
            }
        });
        // After a recreation the fragment manager has put the tab fragments back; they are taken
        // up again, so the tabs show and hide them instead of adding new ones over them.
        for(Fragment fragment:getSupportFragmentManager().getFragments()){
            if(fragment instanceof MainMonitorFragment){
                mainMonitorFragment=(MainMonitorFragment)fragment;
            }else if(fragment instanceof ServerOaFragment){
                serverOaFragment=(ServerOaFragment)fragment;
            }else if(fragment instanceof MessageFragment){
                messageFragment=(MessageFragment)fragment;
            }else if(fragment instanceof MineFragment){
                mineFragment=(MineFragment)fragment;
            }else{
                continue;
            }
            fragmentList.add(fragment);
        }
        // Clicking the first tab checks it and fires the listener, which shows that tab's
        // fragment.
        rg_main.getChildAt(0).performClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 293 returning RESULT_OK switches to the second tab, the message tab.
        if(requestCode==293){
            if(resultCode==RESULT_OK){
                rg_main.getChildAt(1).performClick();
            }
        }

    }

    /**
     * Each tab fragment is created once and reused on later clicks, so its state survives tab
     * switches.
     */
    private void addMainMonitorFragment(){
        if(null==mainMonitorFragment){
            mainMonitorFragment= MainMonitorFragment.newInstance("","");
        }

        addFragment(mainMonitorFragment);
        showFragment(mainMonitorFragment);

    }

    private void addServerOaFragment(){
        if(null==serverOaFragment){
            serverOaFragment= ServerOaFragment.newInstance("","");
        }

        addFragment(serverOaFragment);
        showFragment(serverOaFragment);

    }
    private void addMineFragment(){
        if(null==mineFragment){
            mineFragment= MineFragment.newInstance("","");
        }

        addFragment(mineFragment);
        showFragment(mineFragment);

    }

    private void addMessageFragment(){
        if(null==messageFragment){
            messageFragment= MessageFragment.newInstance("","");
        }

        addFragment(messageFragment);
        showFragment(messageFragment);

    }

    /**
     * 添加fragment
     * @param fragment
     */
    private void addFragment(Fragment fragment){
        // isAdded prevents adding the same fragment twice. Only fragments added here or taken up
        // again in initView enter fragmentList, so showFragment hides exactly those.
        if(!fragment.isAdded()){
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frameLayout_main,fragment)
                    .commit();
            fragmentList.add(fragment);

        }

    }

    /**
     * 显示fragment
     * @param fragment
     */
    private void showFragment(Fragment fragment){
        // Each hide is committed as its own transaction, and the show commit comes last.
        for(Fragment fragmentChild:fragmentList){
            if(fragmentChild!=fragment){
                getSupportFragmentManager()
                        .beginTransaction()
                        .hide(fragmentChild)
                        .commit();
            }
        }

        getSupportFragmentManager()
                .beginTransaction()
                .show(fragment)
                .commit();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

}
