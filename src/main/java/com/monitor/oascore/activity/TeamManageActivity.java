/*
 * Shows a menu of up to four team-management entries and opens a different screen for each one.
 * Which entries are visible depends on three int extras, each read as 0 when absent.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;

public class TeamManageActivity extends BaseImplActivity {
    private TextView tv_team_manage_servers,tv_team_manage_province,tv_team_manage_account,
    tv_team_manager_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_team_manage;
    }

    @Override
    protected void initView() {
        tv_team_manage_servers = findViewById(R.id.tv_team_manage_servers);
        tv_team_manage_province = findViewById(R.id.tv_team_manage_province);
        tv_team_manage_account = findViewById(R.id.tv_team_manage_account);
        tv_team_manager_search = findViewById(R.id.tv_team_manager_search);

        // issearch 0 hides the search entry. With server_type 0, the account entry is hidden, and
        // the province entry is also hidden when province is 0. Any other server_type hides the
        // servers and province entries and leaves account. Example: server_type 0, province 1 and
        // issearch 0 show servers and province only. server_type 2 and issearch 1 show account and
        // search.
        Intent intent = getIntent();
        int province = intent.getIntExtra("province",0);
        int serverType =  intent.getIntExtra("server_type",0);
        int issearch =intent.getIntExtra("issearch",0);
        if(issearch ==0){
            tv_team_manager_search.setVisibility(View.GONE);
        }
        if(serverType ==0){
            tv_team_manage_account.setVisibility(View.GONE);
            if(province==0){
                tv_team_manage_province.setVisibility(View.GONE);
            }
        }else{
            tv_team_manage_servers.setVisibility(View.GONE);
            tv_team_manage_province.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are attached to all four entries, including hidden ones. A view set to GONE
     * receives no taps, so only the visible entries lead anywhere.
     */
    @Override
    protected void initListener() {
        tv_team_manage_servers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamManageActivity.this, TeamActivity.class);
                startActivity(intent);
            }
        });

        tv_team_manage_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamManageActivity.this, OneProvinceActivity.class);
                startActivity(intent);
            }
        });

        tv_team_manage_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamManageActivity.this, ServerAccountActivity.class);
                // The account screen is always opened with partner_type 1.
                intent.putExtra("partner_type",1);
                startActivity(intent);
            }
        });
        tv_team_manager_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TeamManageActivity.this, TeamManagerSearchActivity.class);
                startActivity(intent);
            }
        });
    }

}
