/*
 * Shows a parent's view of a bound student's study record: sign-in days, remaining days and
 * lessons, today's and total watch time, a daily watch-time line chart and a tappable subject
 * list. Each time the fragment becomes visible (on resume while shown, or when unhidden), initData
 * checks the stored user's bind flag. It then either opens a dialog to bind a student ID or asks
 * the presenter for the record. The presenter callbacks close the progress dialog and fill the
 * views, lists and chart; requestSuccess also fetches the record right away.
 */
package com.monitor.oascore.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.monitor.oascore.R;
import com.monitor.oascore.activity.StudentLearnDetailActivity;
import com.monitor.oascore.adapter.MainSubjectItemAdapter;
import com.monitor.oascore.bean.BindStuParam;
import com.monitor.oascore.bean.CourseSubjectBean;
import com.monitor.oascore.bean.LearnRecordBean;
import com.monitor.oascore.bean.RecordDetailBean;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.view.LineChartManager;
import com.monitor.oascore.view.TipsDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class MainMonitorFragment extends BaseImplFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private  TextView tv_monitor_sign_record,tv_monitor_between_record,tv_different_share_days,tv_different_learn_days,
            tv_record_learn_hours,tv_record_learn_days,tv_record_total_hours;
    private  TipsDialog tipsSingleDialog ;
    private  LineChart line_chart;

    private  RecyclerView rv_learn_subject;


    private MainSubjectItemAdapter mainSubjectItemAdapter;

    /**
     * Backing list shared with the adapter by reference; it is cleared and refilled in place,
     * never replaced, so the adapter keeps seeing it.
     */
    private List<CourseSubjectBean> subjectList = new ArrayList<>();
    /**
     * Per-day watch records for the chart, oldest first as initLineChart labels them; the last
     * entry is today.
     */
    private List<LearnRecordBean> timeList = new ArrayList<>();
    /**
     * True while the fragment is not hidden; onResume skips loading while it is hidden, so a
     * hidden tab does not fetch.
     */
    private boolean isFragShow = true;


    /**
     * Opens the detail screen for the tapped subject; position indexes subjectList, the same list
     * the adapter was given, so the two must stay in step.
     */
    private OnItemSubClick onItemClickCallback = new OnItemSubClick() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(getActivity(), StudentLearnDetailActivity.class);
            CourseSubjectBean courseBean = subjectList.get(position);
            intent.putExtra("courseBean", courseBean);
            startActivity(intent);

        }
    };

    public static MainMonitorFragment newInstance(String param1, String param2) {
        MainMonitorFragment fragment = new MainMonitorFragment();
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
        return inflater.inflate(R.layout.fragment_main_monitor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragShow) {
            initData();
        }
    }

    @Override
    protected void initView(View rootView) {
        tv_monitor_sign_record = rootView.findViewById(R.id.tv_monitor_sign_record);
        tv_monitor_between_record = rootView.findViewById(R.id.tv_monitor_between_record);
        tv_different_share_days = rootView.findViewById(R.id.tv_different_share_days);
        tv_different_learn_days = rootView.findViewById(R.id.tv_different_learn_days);
        tv_record_learn_hours = rootView.findViewById(R.id.tv_record_learn_hours);
        tv_record_learn_days = rootView.findViewById(R.id.tv_record_learn_days);
        tv_record_total_hours = rootView.findViewById(R.id.tv_record_total_hours);
        line_chart = rootView.findViewById(R.id.line_chart);
        rv_learn_subject = rootView.findViewById(R.id.rv_learn_subject);
        //设置能否拖曳图表
        line_chart.setDragEnabled(true);
        //设置是否绘制图表描述
        line_chart.getDescription().setEnabled(true);
        line_chart.getLegend().setEnabled(true);

        mainSubjectItemAdapter = new MainSubjectItemAdapter(getActivity(), subjectList, onItemClickCallback);
        rv_learn_subject.setAdapter(mainSubjectItemAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.loge("MineFragment", "onHiddenChanged");
        isFragShow = !hidden;
        if (isFragShow) {
            initData();
        }
    }

    @Override
    protected void initData() {

        // An isbind of 0 means no student is bound yet, so the record request is not sent and the
        // bind dialog opens instead.
        if (Tools.getInstance().getUserBean(getActivity()).getIsbind()==0){
            alertBindDialog();
        }else {
            getMonitorRecord();
        }

    }

    private void getMonitorRecord() {
        showProgressDialog();
        // The result arrives in getMemberRecordSuccess, which closes this progress dialog.
        mPresenter.getMemberRecord(Tools.getInstance().getUserToken());
    }

    private void bindChildID(String idStr) {
        showProgressDialog();
        // requestSuccess closes this progress dialog and then fetches the record.
        mPresenter.bindChildID(Tools.getInstance().getUserToken(),new BindStuParam(idStr));
    }

    @Override
    public void requestSuccess(String msg) {
        super.requestSuccess(msg);
        dismissProgressDialog();
        Tools.getInstance().updateUserBindToSp(getActivity());
        // The dialog is only dismissed if it is still open. Either way the bound child's records
        // are requested.
        if (tipsSingleDialog != null && tipsSingleDialog.isShowing()) {
            Tools.getInstance().updateUserBindToSp(getActivity());
            tipsSingleDialog.dismiss();
        }
        getMonitorRecord();

    }

    @Override
    public void getMemberRecordSuccess(RecordDetailBean dataBean) {

        dismissProgressDialog();
        if (dataBean != null) {

            // With days of 3 this reads 3, and both remaining-day texts below show 7 minus 3 = 4;
            // a count above 7 gives a negative number.
            tv_monitor_sign_record.setText(dataBean.getDays()+" / ");
            tv_monitor_between_record.setText("差"+(7-dataBean.getDays())+"天得免单卷");
            tv_different_share_days.setText("· 分享还差"+(7-dataBean.getDays())+"天");
            // Remaining lessons are the course count minus the recorded count; for example, 20 -
            // 12 = 8.
            int different_learn_days=dataBean.getCoursecount()-dataBean.getRecordcount();
            tv_different_learn_days.setText("· 学习还差"+different_learn_days+"节");
            // Watch times are in seconds: today's is shown in whole minutes by integer division
            // (150 s gives 2), and the total in hours to one decimal (5400 s gives 1.5).
            // String.format uses the default locale, so the decimal separator follows the device.
            tv_record_learn_hours.setText(dataBean.getToday_watch_time()/60+"分钟");
            tv_record_learn_days.setText(dataBean.getSum_watch_day()+"天");
            float lineHours=(dataBean.getTotal_watch_time())*1.0f/3600;
             String hoursStr=String.format("%.1f",lineHours);
            tv_record_total_hours.setText(hoursStr+"小时");

            // An empty or missing list leaves the previous chart and subjects in place rather than
            // clearing them.
            if (dataBean.getDaylist()!=null&&dataBean.getDaylist().size()>0){
                timeList.clear();
                timeList.addAll(dataBean.getDaylist());
                initLineChart();
            }

            if (dataBean.getList()!=null&&dataBean.getList().size()>0){
                subjectList.clear();
                subjectList.addAll(dataBean.getList());
                mainSubjectItemAdapter.notifyDataSetChanged();
            }

        }

    }

    // 初始化图表
    private void initLineChart() {

        LineChartManager lineChartManager = new LineChartManager(line_chart);
        //x轴坐标集合
        List<String> xlables = new ArrayList<String>();
        timeList.size();
        // Entry i is labelled with the date daycount days before today. With 3 entries, the labels
        // are the month.day of two days ago, then of yesterday, then the today label.
        for (int i = 0; i < timeList.size(); i++) {
            int daycount = timeList.size() - i - 1;
            if (daycount > 0) {
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -daycount);

                // Calendar.MONTH is zero-based, hence the + 1.
                int month = calendar.get(Calendar.MONTH) + 1;
                if (month == 13) {
                    month = 1;
                }
                xlables.add(month + "." + calendar.get(Calendar.DATE));
            } else {
                xlables.add("今日");
            }
        }
        for (int i = 0; i < xlables.size(); i++) {
            Log.e("=========：", "" + xlables.get(i));
        }
        int maxCount = 0, minCount = 0, nearCount = 4;

        //y轴数据集合
        List<List<Integer>> ylabels = new ArrayList<List<Integer>>();
        int lineCount = 4;

        for (int i = 0; i < lineCount; i++) {
            List<Integer> chartyLabels = new ArrayList<>();

            for (int j = 0; j < timeList.size(); j++) {
                int watchTime = timeList.get(j).getSum_watch_times();
                // Seconds are rounded up to whole minutes: 61 s becomes 2, 120 s stays 2, and 0
                // stays 0.
                int curTime = (watchTime%60>0)?(watchTime/60+1):(watchTime/60);

                if (maxCount < curTime) {
                    maxCount = curTime;
                }
                if (minCount > curTime) {
                    minCount = curTime;
                }
                chartyLabels.add(curTime);
            }
            ylabels.add(chartyLabels);

        }
        // The axis top is rounded up to a multiple of 4: a peak of 9 minutes gives 12 and a peak
        // of 8 stays 8. When every value is 0, the top stays at 4.
        if(maxCount!=0){
            int remainCount=maxCount%nearCount;
            if(remainCount>0){
                maxCount=maxCount+nearCount-remainCount;
            }
            nearCount=maxCount;
        }
        List<Integer> colours = new ArrayList<>();

         Drawable  upladrawable = getResources().getDrawable(R.drawable.drawable_57);
         lineChartManager.showLineChart(xlables, ylabels.get(0), "",getResources().getColor(R.color.green_57),upladrawable);
        lineChartManager.setDescription("");
        // nearCount now holds the rounded peak, or 4, and is passed to setYAxis.
        lineChartManager.setYAxis(nearCount, 0f, 5);

        // Tells the chart its data changed so the new data set is laid out and redrawn.
        line_chart.notifyDataSetChanged();
    }

    private void alertBindDialog() {

        // A dialog still open is kept, so none stacks on it. Otherwise a new one is built, and the
        // field keeps it so requestSuccess can dismiss it.
        if (tipsSingleDialog != null && tipsSingleDialog.isShowing()) {
            return;
        }
        tipsSingleDialog = TipsDialog.createTipsDialog(getActivity(), R.layout.dialog_bind_child);
        EditText edit_unbind_student_id = tipsSingleDialog.findViewById(R.id.edit_unbind_student_id);
        TextView tv_bind_student_confirm = tipsSingleDialog.findViewById(R.id.tv_bind_student_confirm);
        ImageView img_dialog_bind_close=tipsSingleDialog.findViewById(R.id.img_dialog_bind_close);
        tv_bind_student_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String idStr = edit_unbind_student_id.getText().toString().trim();


                // An empty or all-space ID is rejected with a centered toast and nothing is sent;
                // the dialog stays open.
                if (TextUtils.isEmpty(idStr)) {

                    showLToastGravity("请填写学生学号进行绑定", Gravity.CENTER);
                    return;
                }

                bindChildID(idStr);

            }
        });
        img_dialog_bind_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tipsSingleDialog.dismiss();
            }
        });
        // The back key may close the dialog without binding; the next resume or unhide then opens
        // it again.
        tipsSingleDialog.setCancelable(true);
        tipsSingleDialog.show();
    }

    @Override
    public int getLayoutId() {
        // Layout id for the base class; onCreateView inflates the same layout directly.
        return R.layout.fragment_main_monitor;
    }

    @Override
    protected boolean isInitData() {
        return true;
    }
}
