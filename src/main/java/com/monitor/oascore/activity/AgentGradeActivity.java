/*
 * Shows one agent's grade card: avatar, grade icon, name, region, join time with company, and star
 * rating. initIntentData reads the AgentMenBean and the sort index from the launching intent.
 * initView then binds the views and fills them from those two fields, so initIntentData has to run
 * first.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.bean.AgentMenBean;
import com.monitor.oascore.utils.GlideUtils;

/**
 * 代理等级详情
 */

public class AgentGradeActivity extends BaseImplActivity {

    private ImageView img_grade_header;
    private ImageView img_grade_sort;
    private TextView tv_grade_agent_name;
    private TextView tv_grade_agent_belong;
    private TextView tv_grade_agent_time;
    private RatingBar rateBar_grade;
    private int agentSort;
    private AgentMenBean agentMenBean;

    // 按 agentSort 取等级图标
    private int[] gradeArray = {R.drawable.icon_agent_grade11, R.drawable.icon_agent_grade22, R.drawable.icon_agent_grade33};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_agent_grade;
    }

    @Override
    protected void initView() {
        img_grade_header = findViewById(R.id.img_grade_header);
        img_grade_sort = findViewById(R.id.img_grade_sort);
        tv_grade_agent_name = findViewById(R.id.tv_grade_agent_name);
        tv_grade_agent_belong = findViewById(R.id.tv_grade_agent_belong);
        tv_grade_agent_time = findViewById(R.id.tv_grade_agent_time);
        rateBar_grade = findViewById(R.id.rateBar_grade);

        GlideUtils.circleLoad(context, agentMenBean.getAvatar(), R.drawable.icon_user_default_header, img_grade_header);
        // agentSort picks the grade icon: 0, 1 or 2 select the three drawables in order, and any
        // other value throws ArrayIndexOutOfBoundsException.
        img_grade_sort.setImageResource(gradeArray[agentSort]);
        tv_grade_agent_name.setText(agentMenBean.getRealname());
        tv_grade_agent_belong.setText("管理归属：" + agentMenBean.getProvince());
        tv_grade_agent_time.setText(agentMenBean.getAdd_time() + "加入" + agentMenBean.getCompany());
        rateBar_grade.setRating(agentMenBean.getStars());
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        agentMenBean = (AgentMenBean) intent.getSerializableExtra("agentGradeBean");
        // A missing agentSort extra defaults to 0, the first grade icon; a missing agentGradeBean
        // leaves the bean null, and initView would then fail on it.
        agentSort = intent.getIntExtra("agentSort", 0);
    }
}
