/*
 * Opens three screens by explicit intent, each with one extra that says what to show: the
 * agreement page gets "type", the sales record gets "record_type" and a student's learning record
 * gets "member_id". The key strings must match what the target activities read, so renaming one
 * here leaves that screen without its value.
 */
package com.monitor.oascore.utils;

import android.content.Context;
import android.content.Intent;

import com.monitor.oascore.activity.AgreementActivity;
import com.monitor.oascore.activity.LearnRecordActivity;
import com.monitor.oascore.activity.SalesRecordActivity;

/**
 * 页面跳转
 */
public class EngineStartAct {

    /*协议页面 type: 0--用户协议 1--隐私政策 3--关于我们 4--操作手册*/
    public void startToAgreeemntAct(Context context, int type) {
        Intent intent = new Intent(context, AgreementActivity.class);
        // The "type" value chooses which document the agreement page loads.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /*销售记录 record_type: 0--今日 1--累计*/
    public void startToSalesRecordAct(Context context, int recordType) {
        Intent intent = new Intent(context, SalesRecordActivity.class);
        // The tests start SalesRecordActivity with this same key: 0 gives the today title and 1
        // gives the total title.
        intent.putExtra("record_type", recordType);
        context.startActivity(intent);
    }

    /*学员学习记录*/
    public void startToViewStuRecord(Context context, String memberId) {
        Intent intent = new Intent(context, LearnRecordActivity.class);
        intent.putExtra("member_id", memberId);
        context.startActivity(intent);
    }
}
