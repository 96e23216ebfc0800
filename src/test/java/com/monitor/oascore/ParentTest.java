/*
 * Drives the parent screens under Robolectric against the local server that ServerTestBase starts
 * for each test. Each test logs in as a seeded parent openid, starts a screen and polls with
 * waitFor until the server's replies have filled its views. Binding goes through the latest dialog
 * shown once MainActivity starts for an unbound parent. bindDialogWith reaches it and keeps that
 * screen in bindScreen for later checks. The lesson test follows a course row to its detail
 * screen, and the refresh checks pass a null success reply straight to the screen to see the
 * header stop.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.monitor.oascore.activity.MainActivity;
import com.monitor.oascore.activity.MyOrderListActivity;
import com.monitor.oascore.activity.StudentLearnDetailActivity;
import com.monitor.oascore.activity.SubmitOrderActivity;
import com.monitor.oascore.bean.MyOrderBean;
import com.monitor.oascore.bean.MyOrderParam;
import com.monitor.oascore.utils.Tools;
import com.monitor.oascore.utils.Utility;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** B2–B4, B7, B8: the parent binds a child, sees the dashboard, a course's lessons and the orders. */
public class ParentTest extends ServerTestBase {

    /**
     * Returns the row view at adapter position i. findViewHolderForAdapterPosition gives null for
     * a position not laid out yet, so callers wait for the adapter count first; a null holder here
     * throws NullPointerException.
     */
    private static View row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Set by bindDialogWith, so a test can still read the screen behind the dialog once the dialog
     * has closed; each call overwrites it.
     */
    private MainActivity bindScreen;

    /**
     * Logs in as the unbound parent, starts MainActivity, types stuNo into the latest dialog and
     * taps confirm. It returns at once, so the caller picks what to wait for: the dialog closing
     * or a toast.
     */
    private Dialog bindDialogWith(String stuNo) {
        loginAs("oPARENT1002unbound");
        bindScreen = start(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_unbind_student_id)).setText(stuNo);
        dialog.findViewById(R.id.tv_bind_student_confirm).performClick();
        return dialog;
    }

    @Test
    public void parentBindsChild() {
        Dialog dialog = bindDialogWith("20240002");
        // The dialog closing marks the bind reply's arrival; only then are the stored user's
        // isbind flag and the chart read.
        waitFor(() -> !dialog.isShowing());
        assertEquals(1, Tools.getInstance().getUserBean(RuntimeEnvironment.getApplication()).getIsbind());
        LineChart chart = bindScreen.findViewById(R.id.line_chart);
        // Polled rather than asserted, so the seven chart points may arrive after the dialog has
        // already closed.
        waitFor(() -> chart.getValues().size() == 7);
    }

    @Test
    public void dashboardShowsRecordChartAndCourses() {
        loginAs("oPARENT1001bound");
        MainActivity main = start(MainActivity.class);
        RecyclerView courses = main.findViewById(R.id.rv_learn_subject);
        // The record text and chart below are read without waiting, so they must already be filled
        // by the time all three course rows appear.
        waitFor(() -> courses.getAdapter().getItemCount() == 3);
        assertEquals("14分钟", text(main, R.id.tv_record_learn_hours));
        LineChart chart = main.findViewById(R.id.line_chart);
        assertEquals(7, chart.getValues().size());
        // Index 6 is the last of the seven points: it is expected to carry the today label and 14,
        // the same minutes the record text shows.
        assertEquals("今日", chart.getXLabels().get(6));
        assertEquals(14, (int) chart.getValues().get(6));
    }

    @Test
    public void courseRowOpensLessonProgress() {
        loginAs("oPARENT1001bound");
        MainActivity main = start(MainActivity.class);
        RecyclerView courses = main.findViewById(R.id.rv_learn_subject);
        waitFor(() -> courses.getAdapter().getItemCount() == 3);
        // Scans from row 0 for the first course whose count text starts with the in-progress
        // label. The loop has no upper bound, so if no row matches, row() eventually meets a null
        // holder and throws.
        int inProgress = 0;
        while (!text(row(courses, inProgress), R.id.tv_main_subject_count).startsWith("正在学习")) {
            inProgress++;
        }
        // The tapped row's name is kept to compare with the header of the detail screen.
        String name = text(row(courses, inProgress), R.id.tv_main_subect_name);
        row(courses, inProgress).findViewById(R.id.tv_go_course_detail).performClick();

        // nextStarted returns the Intent the row click queued; starting it builds the detail
        // screen with the extras the row supplied.
        StudentLearnDetailActivity detail = start(nextStarted());
        RecyclerView lessons = detail.findViewById(R.id.rv_main_learn);
        waitFor(() -> lessons.getAdapter().getItemCount() > 0);
        assertEquals(name, text(detail, R.id.tv_main_subect_name));
        assertEquals("正在学习", text(detail, R.id.tv_main_subject_count));
        assertTrue(text(row(lessons, 0), R.id.tv_catalog_learn_status).startsWith("已学习"));
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout_course);
        // autoRefreshAnimationOnly spins the header without loading anything, so only the success
        // callback called below can stop it.
        refresh.autoRefreshAnimationOnly();
        assertTrue(stillRefreshing(refresh));
        // A null reply checks that the callback ends the refresh even when there is no data.
        detail.getCourseLearnedListSuccess(null);
        assertFalse(stillRefreshing(refresh));
        // autoLoadMore returning true shows the layout accepts a new load once the refresh has
        // ended.
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void ordersByStatusTab() {
        loginAs("oPARENT1001bound");
        MyOrderListActivity orders = start(MyOrderListActivity.class);
        RecyclerView rv = orders.findViewById(R.id.rv_order_status_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("待支付", text(row(rv, 0), R.id.tv_order_status));
        // The wait needs both a non-empty list and a finished status in row 0, so a leftover first
        // row from the pending tab cannot satisfy it.
        orders.findViewById(R.id.rb_order_finish).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() > 0 && "已完成".equals(text(row(rv, 0), R.id.tv_order_status)));
    }

    @Test
    public void orderScreenShowsTheOrder() {
        loginAs("oPARENT1001bound");
        // Fetches the first order through the app's own Retrofit helper with the stored token. The
        // expected values therefore come from the server rather than being written into the test.
        MyOrderBean order = BaseApplication.getInstance().getAppComponent().getRetrofitHelper()
                .getMyOrderList(Tools.getInstance().getUserToken(), new MyOrderParam(0)).blockingFirst().getData().get(0);
        // With isOrderListAct set to 1 and the order bean attached, the screen is expected to show
        // the order block and fill every field from that bean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitOrderActivity.class)
                .putExtra("isOrderListAct", 1).putExtra("MyOrderBean", order);
        SubmitOrderActivity screen = start(intent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cst_order_item).getVisibility());
        assertEquals(order.getMoney(), text(screen, R.id.tv_submit_order_price));
        assertEquals(order.getOrderid(), text(screen, R.id.tv_order_detail_id));
        // The time is compared after the same Utility.String2Date conversion of add_time that the
        // screen is expected to apply.
        assertEquals(Utility.String2Date(order.getAdd_time()), text(screen, R.id.tv_order_detail_time));
        assertEquals(order.getAddress(), text(screen, R.id.tv_submit_order_address));
        // The contact line is expected as name and phone joined by two spaces.
        assertEquals("王丽  13800000001", text(screen, R.id.tv_submit_order_phone));
    }

    @Test
    public void bindAndOrderBranches() {
        // An empty student number is rejected before any request goes out, so the toast is read at
        // once without waiting.
        Dialog dialog = bindDialogWith("");
        assertEquals("请填写学生学号进行绑定", lastToast());
        ((EditText) dialog.findViewById(R.id.edit_unbind_student_id)).setText("99999999");
        // A number the server does not know goes out, and the error toast arrives with the reply,
        // hence the wait. The dialog must stay open so the parent can try again.
        dialog.findViewById(R.id.tv_bind_student_confirm).performClick();
        waitFor(() -> "学号不存在，请核对后重新输入".equals(lastToast()));
        assertTrue(dialog.isShowing());

        MyOrderListActivity orders = start(MyOrderListActivity.class);
        // This unbound parent is expected to have no orders, so the list shows its empty view.
        waitFor(() -> orders.findViewById(R.id.tv_empty_order).getVisibility() == View.VISIBLE);
    }
}
