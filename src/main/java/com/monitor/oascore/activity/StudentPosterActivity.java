/*
 * Shows a header image and title plus a list of poster images fetched from the server, and opens a
 * save dialog for any poster the user taps. initView picks the request type, icon and title from
 * the "listType" extra and binds the adapter to posterList. initData then requests that type
 * through mPresenter, and getHelpLearnSuccess appends the returned items and refreshes the list.
 * The progress dialog shown by initData closes through the handler two seconds after the response
 * arrives.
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
import com.monitor.oascore.adapter.StudentPosterAdapter;
import com.monitor.oascore.bean.HelpCompanyInfoBean;
import com.monitor.oascore.bean.HelpCompanyInfoParam;
import com.monitor.oascore.bean.HelpVideoList;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class StudentPosterActivity extends BaseImplActivity {
    private ImageView imageView97;
    private TextView textView93;
    private RecyclerView recy_student_poster;
    private StudentPosterAdapter studentPosterAdapter;
    /**
     * The same list object is handed to StudentPosterAdapter, so items are added here in place and
     * then notifyDataSetChanged is called.
     */
    private List<HelpVideoList> posterList = new ArrayList<>();
    /**
     * This is the default request type. initView overwrites it for listType 0 to 4, and listType 5
     * sets this same value, so any other listType also requests cjdbhb.
     */
    private String postType ="cjdbhb";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_student_poster;
    }


    @Override
    protected void initData() {
        showProgressDialog();
        // Sends postType as initView left it, so initView must already have run for the listType
        // extra to take effect.
        mPresenter.getHelpLearnInfo(Tools.getInstance().getUserToken(),new HelpCompanyInfoParam(postType));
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
        if(bean!=null && bean.getVideolist()!=null){
            posterList.addAll(bean.getVideolist());
            studentPosterAdapter.notifyDataSetChanged();
        }
        // Runs even when bean or its list is null, so every success callback closes the dialog
        // 2000 ms later.
        hander.sendEmptyMessageDelayed(0,2000);
    }

    @Override
    protected void initView() {
        textView93 = findViewById(R.id.textView93);
        imageView97 = findViewById(R.id.imageView97);
        recy_student_poster = findViewById(R.id.recy_student_poster);
        studentPosterAdapter = new StudentPosterAdapter(this,posterList,onItemClickCallback);
        recy_student_poster.setAdapter(studentPosterAdapter);
        // A missing extra reads as 0, which selects xzdk. listType 5 sets only the title and
        // leaves imageView97 as the layout defines it.
        int listType = getIntent().getIntExtra("listType",0);
        if(listType == 0){
            postType ="xzdk";
            imageView97.setImageResource(R.drawable.icon_regular_learn_person);
            textView93.setText("打卡海报");
        }else if(listType == 1){
            postType ="jzfk";
            imageView97.setImageResource(R.drawable.icon_parents_feedback);
            textView93.setText("家长反馈");
        }else if(listType == 2){
            postType ="24xb";
            imageView97.setImageResource(R.drawable.icon_mirable_junior_score2024);
            textView93.setText("2024年高考喜报");
        }else if(listType == 3){
            postType ="23xb";
            imageView97.setImageResource(R.drawable.icon_mirable_junior_score2023);
            textView93.setText("2023年高考喜报");
        }else if(listType == 4){
            postType ="22xb";
            imageView97.setImageResource(R.drawable.icon_mirable_junior_score2022);
            textView93.setText("2022年高考喜报");
        }else if(listType == 5){
            postType = "cjdbhb";
            textView93.setText("成绩对比海报");
        }
    }

    /**
     * The tapped item arrives as an Object and is cast to Drawable, which throws
     * ClassCastException for any other type. The current time in milliseconds names the save
     * dialog's image, giving each tap a distinct name.
     */
    OnItemClickCallback onItemClickCallback = new OnItemSubClick(){
        @Override
        public void onItemClick(Object obj, int position){
            super.onItemClick(obj, position);
            Drawable drawable = (Drawable) obj;
            showSaveImgUrlDialog(System.currentTimeMillis()+"",drawable);
        }
    };
}
