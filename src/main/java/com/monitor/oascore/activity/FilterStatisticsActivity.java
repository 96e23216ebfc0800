/*
 * Collects the filter for statistics records: an optional student number and start and end dates
 * picked from a calendar popup. Each date label opens the same popup, and a picked day is stored
 * as a string and shown on the matching label. The confirm button checks that the filter is usable
 * and then opens FilterResultActivity with the number and dates as extras.
 */
package com.monitor.oascore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.utils.Logger;

public class FilterStatisticsActivity extends BaseImplActivity {

    private ConstraintLayout cst_filter;
    private EditText edit_filter_student_no;
    private TextView tv_filter_start_time, tv_filter_end_time, tv_filter_confirm;

    /**
     * Stored as year-month-day without zero padding and null until a day is picked.
     */
    private String startTimeStr, endTimeStr;

    @Override
    public int getLayout() {
        return R.layout.activity_filter_statistics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
        tv_filter_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarPopup(true);
            }
        });

        tv_filter_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalendarPopup(false);
            }
        });

        tv_filter_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stu_no = edit_filter_student_no.getText().toString().trim();
                // A filter needs a student number or both dates: a start date with no end date and
                // no number shows the toast, while a number alone passes with null dates.
                if (TextUtils.isEmpty(stu_no) && (TextUtils.isEmpty(startTimeStr) || TextUtils.isEmpty(endTimeStr))) {
                    showToast("请选择时间或者输入您要查找的学号", Gravity.CENTER);
                }else {
                    Intent intent = new Intent(FilterStatisticsActivity.this, FilterResultActivity.class);
                    intent.putExtra("stuNo", stu_no);
                    intent.putExtra("startTimeStr", startTimeStr);
                    intent.putExtra("endTimeStr", endTimeStr);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * isStartTime chooses which field and label the picked day updates; the popup closes after one
     * pick.
     */
    public void showCalendarPopup(boolean isStartTime) {
        // Dims the screen behind the popup; the dismiss listener restores full alpha however the
        // popup closes.
        backgroundAlpha(0.5f);
        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_popup_calendar, null);
        PopupWindow calendarPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        CalendarView cal_filter = popupView.findViewById(R.id.cal_filter);
        cal_filter.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Logger.e("data", "year:" + year + "|month:" + month + "|dayOfMonth:" + dayOfMonth);
                if (isStartTime) {
                    // CalendarView months are zero-based, so month 0 with day 5 is stored as
                    // year-1-5.
                    startTimeStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                    tv_filter_start_time.setText(startTimeStr);
                }else {
                    endTimeStr = year + "-" + (month + 1) + "-" + dayOfMonth;
                    tv_filter_end_time.setText(endTimeStr);
                }
                calendarPopup.dismiss();
            }
        });

        calendarPopup.setTouchable(true);
        // A touch outside the popup also dismisses it and runs onDismiss, so the background is
        // never left dimmed.
        calendarPopup.setOutsideTouchable(true);
        calendarPopup.setFocusable(true);
        calendarPopup.setClippingEnabled(false);
        calendarPopup.showAtLocation(cst_filter, Gravity.BOTTOM, 0, 0);
        calendarPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    @Override
    protected void initView() {
        cst_filter = findViewById(R.id.cst_filter);

        edit_filter_student_no = findViewById(R.id.edit_filter_student_no);
        tv_filter_start_time = findViewById(R.id.tv_filter_start_time);
        tv_filter_end_time = findViewById(R.id.tv_filter_end_time);
        tv_filter_confirm = findViewById(R.id.tv_filter_confirm);
    }
}
