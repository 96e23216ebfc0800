/*
 * Lists agency guides and opens the tapped one in a detail screen. On each resume it shows a
 * progress dialog and asks the presenter for guides with the user token; getAgencyGuideSuccess
 * closes the dialog and refills the list the adapter was given.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.AgencyGuideItemAdapter;
import com.monitor.oascore.bean.AgentGuideBean;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理引导列表
 */
public class AgencyGuideActivity extends BaseImplActivity {
    private RecyclerView rv_agent_guide;
    private AgencyGuideItemAdapter agencyGuideItemAdapter;
    private List<AgentGuideBean> agentList = new ArrayList<>();

    private OnItemClickCallback onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(AgencyGuideActivity.this, AgencyGuideDetailActivity.class);
            // position indexes agentList directly, so it is only valid while the list still holds
            // what the adapter last displayed.
            intent.putExtra("guide_id", agentList.get(position).getId());
            intent.putExtra("guide_url", agentList.get(position).getOaguide_html());
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_agency_guide;
    }

    @Override
    protected void initView() {
        rv_agent_guide = findViewById(R.id.rv_agent_guide);
        agencyGuideItemAdapter = new AgencyGuideItemAdapter(this, agentList, onItemClickCallback);
        rv_agent_guide.setAdapter(agencyGuideItemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog();
        // Requesting in onResume rather than initView reloads the guides on every return to this
        // screen, including coming back from a detail page.
        mPresenter.getAgencyGuide(Tools.getInstance().getUserToken());
    }

    @Override
    public void getAgencyGuideSuccess(List<AgentGuideBean> result) {
        super.getAgencyGuideSuccess(result);

        dismissProgressDialog();

        // The list object is emptied and refilled in place rather than reassigned, keeping the
        // reference handed to the adapter in initView; a null or empty result leaves it empty.
        if (agentList.size() > 0) {
            agentList.clear();
        }

        if (result != null && result.size() > 0) {
            agentList.addAll(result);
        }

        agencyGuideItemAdapter.notifyDataSetChanged();
    }

}
