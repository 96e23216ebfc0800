/*
 * Loads two poster lists from the server, one for each RecyclerView, by chaining two requests
 * through the same getHelpLearnSuccess callback. postType records which response is expected. The
 * "jpjs" response fills studentPosterList and triggers the "jpxg" request. The "jpxg" response
 * fills teacherPosterList and schedules the progress dialog to close three seconds later. Tapping
 * an image in either list opens the save dialog for it.
 */
package com.monitor.oascore.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.StudentTeamAdapter;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.HelpCompanyInfoParam;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class TeamGridManagerActivity extends BaseImplActivity {
    private TextView textView94;
    private ImageView imageView100;
    private RecyclerView recy_student_team;
    private RecyclerView recy_teacher_team;
    private StudentTeamAdapter studentTeamAdapter;
    private StudentTeamAdapter teacherTeamAdapter;
    private List<HelpVideoList> studentPosterList = new ArrayList<>();
    private List<HelpVideoList> teacherPosterList = new ArrayList<>();
    /**
     * Acts as a two-step state: "jpjs" while the first response is awaited and "jpxg" after it.
     * Once it is "jpxg", every later success callback goes to the teacher list.
     */
    private String postType ="jpjs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_team_grid_manager;
    }


    @Override
    protected void initData() {
        showProgressDialog();
        // Passes the literal "jpjs" rather than postType. initView resets postType to that same
        // value, so the two agree.
        mPresenter.getHelpLearnInfo(Tools.getInstance().getUserToken(),new HelpCompanyInfoParam("jpjs"));
    }

    private Handler hander = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            dismissProgressDialog();
        }
    };

    @Override
    public void getHelpLearnSuccess(HelpCompanyInfoBean bean) {
        super.getHelpLearnSuccess(bean);
        // The switch to "jpxg" and the second request happen even when the first bean or its list
        // is null, so an empty first result still leads to the teacher-list request.
        if(postType.equals("jpjs")){
            if(bean!=null && bean.getVideolist()!=null){
                studentPosterList.addAll(bean.getVideolist());
                studentTeamAdapter.notifyDataSetChanged();
            }
            postType = "jpxg";
            mPresenter.getHelpLearnInfo(Tools.getInstance().getUserToken(),new HelpCompanyInfoParam("jpxg"));
        }else{
            if(bean!=null && bean.getVideolist()!=null){
                teacherPosterList.addAll(bean.getVideolist());
                teacherTeamAdapter.notifyDataSetChanged();
            }
            // Only the second response schedules the dismissal, so the dialog stays open across
            // both requests.
            hander.sendEmptyMessageDelayed(0,3000);
        }
    }

    @Override
    protected void initView() {
        textView94 = findViewById(R.id.textView94);
        imageView100 = findViewById(R.id.imageView100);
        recy_student_team = findViewById(R.id.recy_student_team);
        recy_teacher_team = findViewById(R.id.recy_teacher_team);
        studentTeamAdapter = new StudentTeamAdapter(this,studentPosterList,onItemClickCallback);
        recy_student_team.setAdapter(studentTeamAdapter);

        // Both adapters share one click callback, which needs only the Drawable and not which list
        // it came from.
        teacherTeamAdapter = new StudentTeamAdapter(this,teacherPosterList,onItemClickCallback);
        recy_teacher_team.setAdapter(teacherTeamAdapter);

        postType ="jpjs";
    }

    OnItemClickCallback onItemClickCallback = new OnItemSubClick(){
        @Override
        public void onItemClick(Object obj, int position){
            super.onItemClick(obj, position);
            Drawable drawable = (Drawable) obj;
            showSaveImgUrlDialog(System.currentTimeMillis()+"",drawable);
        }
    };
}
