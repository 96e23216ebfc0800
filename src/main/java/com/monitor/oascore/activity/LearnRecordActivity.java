/*
 * Shows one member's study record: the member id from the launching intent is sent with the user
 * token to the presenter's getMemberRecord, and getMemberRecordSuccess fills three summary texts,
 * a line chart of minutes per day and a subject list. member_id must be set before initData sends
 * the request. The views and adapter bound in initView must exist before the callback arrives.
 * subjectList is shared with the adapter and the click callback, so it is refilled in place and
 * never replaced.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.MainSubjectItemAdapter;
import com.monitor.oascore.bean.CourseSubjectBean;
import com.monitor.oascore.bean.LearnRecordBean;
import com.monitor.oascore.bean.RecordDetailBean;
import com.monitor.oascore.bean.ViewStuRecordParam;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.view.LineChartManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class LearnRecordActivity extends BaseImplActivity {
    private TextView tv_record_learn_hours;//今日上学
    private TextView tv_record_learn_days;//连续上学
    private TextView tv_record_total_hours;//累计上学
    private RecyclerView rv_learn_subject;
    private MainSubjectItemAdapter mainSubjectItemAdapter;
    private LineChart line_chart;
    /**
     * The same list instance is handed to the adapter in initView, so it is cleared and refilled
     * rather than reassigned; onItemClick indexes into it by adapter position.
     */
    private List<CourseSubjectBean> subjectList=new ArrayList<>();
    /**
     * Per-day records; the x-axis labels treat the last entry as today and each earlier entry as
     * one more day back.
     */
    private List<LearnRecordBean> timeList=new ArrayList<>();
    private String member_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initIntentData() {
        member_id=getIntent().getStringExtra("member_id");
    }

    @Override
    protected void initData() {
        showProgressDialog();
        mPresenter.getMemberRecord(Tools.getInstance().getUserToken(),new ViewStuRecordParam(member_id));
    }

    @Override
    public void getMemberRecordSuccess(RecordDetailBean detailBean) {
        super.getMemberRecordSuccess(detailBean);
        dismissProgressDialog();
        if(detailBean!=null){
            // Watch times are divided by 60 for minutes and by 3600 for hours, so the server
            // values are taken as seconds.
            tv_record_learn_hours.setText(detailBean.getToday_watch_time()/60+"分钟");
            tv_record_learn_days.setText(detailBean.getSum_watch_day()+"天");
            // The 1.0f factor forces float division: 5400 becomes 1.5, shown by %.1f as "1.5小时"
            // instead of the 1 an integer division would give.
            float totalHours=detailBean.getTotal_watch_time()*1.0f/3600;
            tv_record_total_hours.setText(String.format("%.1f",totalHours)+"小时");
            // The chart and the list are only rebuilt when their lists are non-empty; an empty or
            // null list leaves whatever was shown before.
            if(detailBean.getDaylist()!=null&&detailBean.getDaylist().size()>0){
                timeList.clear();
                timeList.addAll(detailBean.getDaylist());
                initLineChart();
            }
            if(detailBean.getList()!=null&&detailBean.getList().size()>0){
                subjectList.clear();
                subjectList.addAll(detailBean.getList());
                mainSubjectItemAdapter.notifyDataSetChanged();
            }
        }
    }
    private void initLineChart(){

        LineChartManager mChartManager=new LineChartManager(line_chart);
        ArrayList<String> x = new ArrayList<>();
        //x轴数据
        for(int i=0;i<timeList.size();i++){
            // Number of days before today for entry i: with 7 entries, i=0 gives 6 and i=6 gives
            // 0, which is labelled "今日".
            int day=timeList.size()-i-1;
            if(day>0){
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(new Date());
                // Adding a negative DAY_OF_MONTH rolls across month and year ends, so two days
                // before the 1st lands in the previous month.
                calendar.add(Calendar.DAY_OF_MONTH,-day);
                // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12 for the label.
                int month=calendar.get(Calendar.MONTH)+1;
                if(month==13){
                    month=1;
                }
                // Label is month.day, e.g. month 3 and day 5 give "3.5".
                x.add(month+"."+calendar.get(Calendar.DATE));
            }else{
                x.add("今日");
            }
        }
        for(int z=0;z<x.size();z++){
            Log.e("=========：",""+x.get(z));
        }

        List<List<Integer>> minutesLists = new ArrayList<>();
        int max=0;
        int min=0;
        for(int g=0;g<4;g++){
            List<Integer> minutes=new ArrayList<>();
            for(int j=0;j<timeList.size();j++){
                int thisTime=0;
                // Seconds are rounded up to whole minutes: 61 gives 2, 120 gives 2, 0 gives 0.
                int times=timeList.get(j).getSum_watch_times();
                if((times%60)>0){
                    thisTime=(times/60)+1;
                }else{
                    thisTime=times/60;
                }
                // max keeps the largest minute value, which sets the top of the y axis below.
                if(max<thisTime){
                    max=thisTime;
                }
                if(min>thisTime){
                    min=thisTime;
                }
                minutes.add(thisTime);
            }
            minutesLists.add(minutes);
        }
        // With every value zero the axis top stays at 4, so the axis keeps a non-zero span.
        int axisMax=4;
        if(max!=0){
            // round the maximum up to a multiple of 4
            int remainder=max%4;
            // E.g. max 9 has remainder 1 and becomes 9+4-1=12; 8 has remainder 0 and stays 8.
            if(remainder>0){
                max+=4;
                max-=remainder;
            }
            axisMax=max;
        }
        Drawable drawable =getResources().getDrawable(R.drawable.drawable_57);
        // Only the first series is plotted, with the green line colour and fill drawable.
        mChartManager.showLineChart(x, minutesLists.get(0),"", getResources().getColor(R.color.green_57),drawable);
        mChartManager.setDescription("");
        mChartManager.setYAxis(axisMax, 0, 5);
        line_chart.notifyDataSetChanged();
    }
    @Override
    protected void initView() {
        tv_record_learn_hours = findViewById(R.id.tv_record_learn_hours);
        tv_record_learn_days = findViewById(R.id.tv_record_learn_days);
        tv_record_total_hours = findViewById(R.id.tv_record_total_hours);
        rv_learn_subject = findViewById(R.id.rv_learn_subject);
        line_chart=findViewById(R.id.line_chart11);
        line_chart.setDragEnabled(true);
        line_chart.getDescription().setEnabled(true);
        // The adapter gets the shared subjectList and the click callback declared below.
        mainSubjectItemAdapter=new MainSubjectItemAdapter(this,subjectList,onItemClickCallback);
        rv_learn_subject.setAdapter(mainSubjectItemAdapter);
    }
    /**
     * Opens the detail screen for the tapped subject, passing the subject and the same member id
     * it was opened with.
     */
    private OnItemSubClick onItemClickCallback=new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            Intent intent=new Intent(LearnRecordActivity.this,StudentLearnDetailActivity.class);
            // Passing the bean as an extra needs CourseSubjectBean to be Serializable or
            // Parcelable.
            intent.putExtra("courseBean",subjectList.get(position));
            intent.putExtra("member_id",member_id);
            startActivity(intent);
        }
    };
    @Override
    public int getLayout() {
        return R.layout.activity_learn_record;
    }
}
