/*
 * Robolectric tests of the operator's screens against the test server. They cover sales lists for
 * today and in total with paging, activation-code lists with look-up, copy and generation, sharing
 * courses and materials to WeChat, enrolment statistics with filtering by date or by student
 * number, and one student's learning record. The expected counts come from the server's data: 2
 * sales today, 10 + 3 in total, 6 codes on the first list and 12 unused, and 300 in stock. Lists
 * load off the main thread, so the assertions wait on adapter item counts, and refresh-layout
 * animations are advanced on the main looper's clock.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.monitor.oascore.activity.AssistantActivity;
import com.monitor.oascore.activity.ExpandActivity;
import com.monitor.oascore.activity.FilterResultActivity;
import com.monitor.oascore.activity.FilterStatisticsActivity;
import com.monitor.oascore.activity.LearnRecordActivity;
import com.monitor.oascore.activity.MaterialActivity;
import com.monitor.oascore.activity.SalesRecordActivity;
import com.monitor.oascore.activity.StatisticsStudentActivity;
import com.monitor.oascore.adapter.AssistantActivateNoAdapter;
import com.monitor.oascore.bean.StatisticsRecordResult;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

/** C2–C10: the operator's sales, activation codes, course shares, materials, enrolment statistics, a student's record. */
public class AgentSalesTest extends ServerTestBase {

    /**
     * The login of the operator account that every test here signs in with.
     */
    private static final String OPERATOR = "oAGENT2001operator";

    /** C2: today's sales (2) and the running total, paged 10 + 3. */
    @Test
    public void salesRecordsTodayAndTotal() {
        loginAs(OPERATOR);
        // record_type 0 selects today's sales and 1 the running total, the same key EngineStartAct
        // writes.
        SalesRecordActivity today = start(new Intent(app(), SalesRecordActivity.class).putExtra("record_type", 0));
        RecyclerView todayList = today.findViewById(R.id.rv_sales_record);
        waitFor(() -> todayList.getAdapter().getItemCount() == 2);
        assertEquals("今日销售", text(today, R.id.tv_sales_record_title));

        SalesRecordActivity total = start(new Intent(app(), SalesRecordActivity.class).putExtra("record_type", 1));
        RecyclerView all = total.findViewById(R.id.rv_sales_record);
        // The first page holds 10 rows; autoLoadMore followed by animate brings in the remaining
        // 3.
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        assertEquals("直营总计", text(total, R.id.tv_sales_record_title));
        ((SmartRefreshLayout) total.findViewById(R.id.refreshLayout_sales_record)).autoLoadMore();
        animate();
        waitFor(() -> all.getAdapter().getItemCount() == 13);
    }

    /** C3: used codes first, the unused tab, and tapping an unused code copies it. */
    @Test
    public void activationCodeTabsAndCopy() {
        loginAs(OPERATOR);
        AssistantActivity screen = start(AssistantActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_assistant_list);
        // The screen opens on a list of 6 codes, and the stock count and the unused tab's label
        // with its count arrive in the same load.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("300", text(screen, R.id.tv_assistant_all_card));
        assertEquals("激活码未使用 (12)", text(screen, R.id.tv_assistant_no_activate));

        screen.findViewById(R.id.tv_assistant_no_activate).performClick();
        // The unused tab pages by 10, so 10 of its 12 codes show.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        String shown = text(row.itemView, R.id.tv_assistant_card_number1);
        row.itemView.performClick();
        assertEquals("激活码已复制", lastToast());
        // Only the code itself lands on the clipboard: it is the shown label with its prefix
        // removed.
        assertEquals(shown.substring("激活码：".length()), clipboard());
    }

    /** C4: looking up an unused code after a load-more shows it alone, on the unused list; a refresh reloads that list. */
    @Test
    public void lookUpActivationCode() {
        loginAs(OPERATOR);
        AssistantActivity screen = start(AssistantActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_assistant_list);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout_assistant);
        // A load-more runs first, so the look-up has to replace a list that already holds a second
        // page.
        refresh.autoLoadMore();
        animate();
        waitFor(() -> !refresh.isLoading());
        search(screen, "KTF905A135");
        // The look-up switches the list to the unused-code adapter and shows only the matching
        // code.
        waitFor(() -> list.getAdapter() instanceof AssistantActivateNoAdapter && list.getAdapter().getItemCount() == 1);
        assertEquals("激活码：KTF905A135", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_assistant_card_number1));
        // autoRefresh returns true only if a refresh could start, so the earlier animations are
        // run out first.
        animate();
        assertTrue(refresh.autoRefresh());
        animate();
        // After the refresh, the unused list is back to its first page of 10 and the label shows
        // 12 again.
        waitFor(() -> "激活码未使用 (12)".equals(text(screen, R.id.tv_assistant_no_activate)) && list.getAdapter().getItemCount() == 10);
    }

    /** C5: generating 5 codes takes them from stock; the lists reload. */
    @Test
    public void generateCodesFromStock() {
        loginAs(OPERATOR);
        AssistantActivity screen = start(AssistantActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_assistant_list);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        Dialog dialog = openGenerateDialog(screen, "5");
        // Confirming closes the dialog at once; the stock then falls from 300 to 295 and the
        // unused count rises from 12 to 17, each awaited as the server answers.
        dialog.findViewById(R.id.tv_dialog_confirm_active).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> "295".equals(text(screen, R.id.tv_assistant_all_card)));
        assertEquals("成功生成5个激活码", lastToast());
        waitFor(() -> "激活码未使用 (17)".equals(text(screen, R.id.tv_assistant_no_activate)));
    }

    /** C6: share an online course to a chat at once, an offline one to Moments after the server records the link. */
    @Test
    public void shareOnlineAndOfflineCourse() {
        loginAs(OPERATOR);
        ExpandActivity screen = start(ExpandActivity.class);
        RecyclerView groups = screen.findViewById(R.id.rv_expand);
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        // Sharing an online course to a chat sends at once, with a link built from user id 2001
        // and course id c1.
        sharePopupOfFirstCourse(groups).getContentView().findViewById(R.id.tv_share_wechat).performClick();
        WXMediaMessage chat = sharedToWeChat();
        assertEquals("初中数学同步提分", chat.title);
        assertEquals("https://www.app.example/api/wxktf/wxcode?userid=2001&courseid=c1", ((WXWebpageObject) chat.mediaObject).webpageUrl);

        screen.findViewById(R.id.tv_expand_offline).performClick();
        waitFor(() -> groups.getAdapter().getItemCount() == 1);
        assertEquals("线下集训", text(groups.findViewHolderForAdapterPosition(0).itemView, R.id.tv_expand_type_title));
        PopupWindow popup = sharePopupOfFirstCourse(groups);
        popup.getContentView().findViewById(R.id.tv_share_wechat_friends).performClick();
        // For Moments, the popup closes and a progress dialog shows while the server records the
        // link; the message is read only after the dialog hides.
        assertFalse(popup.isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
        WXMediaMessage moments = sharedToWeChat();
        assertEquals("中考冲刺营（线下）", moments.title);
        // Only the prefix is compared because the test does not fix the randcode value.
        assertTrue(((WXWebpageObject) moments.mediaObject).webpageUrl.startsWith("https://www.app.example/api/wxktf/wxcode2?userid=2001&courseid=c6&randcode="));
    }

    /** C7: sharing a picture material downloads it, sends it to Moments and copies its text. */
    @Test
    public void shareMaterialCopiesText() {
        loginAs(OPERATOR);
        MaterialActivity screen = start(MaterialActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_expand);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String content = text(row, R.id.tv_material_content);
        // The first material is a picture, not a video, so sharing it downloads an image.
        assertEquals(View.GONE, row.findViewById(R.id.img_material_is_video).getVisibility());
        row.findViewById(R.id.tv_material_share).performClick();
        // The copy toast comes after the download and share, so it is awaited.
        waitFor(() -> "内容已复制".equals(lastToast()));
        assertEquals(content, clipboard());

        // With the server stopped, the download fails, a failure toast shows, and the progress
        // dialog must be closed.
        server.stop();
        row.findViewById(R.id.tv_material_share).performClick();
        waitFor(() -> "素材下载失败".equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout_expand);
        // autoRefreshAnimationOnly puts the layout in the refreshing state without sending a
        // request; getMaterialListSuccess(null) must still end that refresh and leave load-more
        // usable.
        refresh.autoRefreshAnimationOnly();
        assertTrue(stillRefreshing(refresh));
        screen.getMaterialListSuccess(null);
        assertFalse(stillRefreshing(refresh));
        assertTrue(refresh.autoLoadMore());
    }

    /** C8: enrolments by order and by code, the student total, and the filter entry. */
    @Test
    public void enrolmentStatisticsTabs() {
        loginAs(OPERATOR);
        StatisticsStudentActivity screen = start(StatisticsStudentActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_statistics_record);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The student total of 14 arrives with the first page of 10 enrolments by order.
        assertEquals("14", text(screen, R.id.tv_statistics_student_count));

        screen.findViewById(R.id.tv_pay_by_code).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // The by-code tab lists 6 enrolments, and each row shows the code that was used.
        assertEquals("激活码：KTF8F2B4D76", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_statistics_used_code));
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout_statistics);
        refresh.autoRefreshAnimationOnly();
        assertTrue(stillRefreshing(refresh));
        // Same check as for materials: a result holding only the count 14, with null for its other
        // two fields, must still end the refresh.
        screen.getStatisticsListSuccess(new StatisticsRecordResult(14, null, null));
        assertFalse(stillRefreshing(refresh));
        assertTrue(refresh.autoLoadMore());

        screen.findViewById(R.id.tv_statistics_filter).performClick();
        assertEquals(FilterStatisticsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** C9: pick a start and an end date on the calendar, confirm, and the result lists both kinds in that span. */
    @Test
    public void filterStatisticsByDates() {
        loginAs(OPERATOR);
        FilterStatisticsActivity screen = start(FilterStatisticsActivity.class);
        // The span runs from ten days ago through today.
        LocalDate from = LocalDate.now().minusDays(10), to = LocalDate.now();
        pickDate(screen, R.id.tv_filter_start_time, from);
        pickDate(screen, R.id.tv_filter_end_time, to);
        // The field shows year, month and day without zero padding, so the 5th of March shows as
        // 3-5 after the year.
        assertEquals(from.getYear() + "-" + from.getMonthValue() + "-" + from.getDayOfMonth(),
                text(screen, R.id.tv_filter_start_time));
        screen.findViewById(R.id.tv_filter_confirm).performClick();

        FilterResultActivity result = start(nextStarted());
        RecyclerView list = result.findViewById(R.id.rv_filter);
        // The result for that span lists 11 rows covering both kinds of enrolment.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** C10: a student's row opens the learning record: today's minutes, days, hours, 7-day chart, courses. */
    @Test
    public void studentLearningRecord() {
        loginAs(OPERATOR);
        // Passing the stuNo extra directly skips the filter screen; two rows match that student
        // number.
        FilterResultActivity result = start(new Intent(app(), FilterResultActivity.class).putExtra("stuNo", "20240001"));
        RecyclerView rows = result.findViewById(R.id.rv_filter);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_statistics_view_record).performClick();
        Intent next = nextStarted();
        // The record button passes member_id 3001, the key startToViewStuRecord writes.
        assertEquals("3001", next.getStringExtra("member_id"));

        LearnRecordActivity record = start(next);
        // The record loads off the main thread, so today's minutes are awaited before the chart is
        // read.
        waitFor(() -> "14分钟".equals(text(record, R.id.tv_record_learn_hours)));
        LineChart chart = record.findViewById(R.id.line_chart11);
        assertEquals(7, chart.getValues().size());
        // The chart holds seven days with today last: its label is the today label and its value
        // is 14, the same minutes shown above.
        assertEquals("今日", chart.getXLabels().get(6));
        assertEquals(14, (int) chart.getValues().get(6));
        RecyclerView courses = record.findViewById(R.id.rv_learn_subject);
        assertEquals(3, courses.getAdapter().getItemCount());
    }

    /** The toasts of these screens' checks and of a failed look-up. */
    @Test
    public void validationToasts() {
        loginAs(OPERATOR);
        AssistantActivity codes = start(AssistantActivity.class);
        RecyclerView list = codes.findViewById(R.id.rv_assistant_list);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // An empty query is refused before any request, so its toast is checked at once; an
        // unknown code is refused by the server, so that toast is awaited.
        search(codes, "");
        assertEquals("请输入你要查询的激活码", lastToast());
        search(codes, "NOSUCHCODE");
        waitFor(() -> "未查询到该激活码".equals(lastToast()));

        // The count is checked twice: empty, then 301, which exceeds the stock of 300; the dialog
        // stays open in both cases.
        Dialog dialog = openGenerateDialog(codes, "");
        dialog.findViewById(R.id.tv_dialog_confirm_active).performClick();
        assertEquals("请输入个数", lastToast());
        ((EditText) dialog.findViewById(R.id.et_dialog_input_code)).setText("301");
        dialog.findViewById(R.id.tv_dialog_confirm_active).performClick();
        assertEquals("提取数量已大于库存数", lastToast());
        assertTrue(dialog.isShowing());

        FilterStatisticsActivity filter = start(FilterStatisticsActivity.class);
        // With no dates and no student number, confirming the filter shows a toast and starts
        // nothing.
        filter.findViewById(R.id.tv_filter_confirm).performClick();
        assertEquals("请选择时间或者输入您要查找的学号", lastToast());
        assertNull(nextStarted());
    }

    // ------------------------------------------------------------------ helpers

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip; the call fails if nothing has been copied yet.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Lets the refresh layout's animations run on the main looper's clock. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void search(AssistantActivity screen, String code) {
        // Setting the text and sending IME_ACTION_SEARCH delivers what the keyboard's search key
        // would send to the field's editor-action listener.
        EditText edit = screen.findViewById(R.id.edit_assistant_card_num);
        edit.setText(code);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Dialog openGenerateDialog(AssistantActivity screen, String count) {
        // Opens the generate dialog and types the count without confirming, so each caller decides
        // when to confirm.
        screen.findViewById(R.id.tv_obtain_code_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_dialog_input_code)).setText(count);
        return dialog;
    }

    /** Taps the share button of the first course in the first group; returns the share popup. */
    private static PopupWindow sharePopupOfFirstCourse(RecyclerView groups) {
        // Each group row holds a nested RecyclerView of courses; the first course's share button
        // must be visible before it is tapped.
        RecyclerView courses = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_expand_item);
        View share = courses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_expand_off_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Opens the calendar popup from a date field and picks the day, as a tap on the calendar reports it. */
    private static void pickDate(FilterStatisticsActivity screen, int field, LocalDate day) {
        screen.findViewById(field).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CalendarView calendar = popup.getContentView().findViewById(R.id.cal_filter);
        // CalendarView keeps its date listener on an internal delegate, so reflection fetches
        // mDelegate and then its mOnDateChangeListener to report the pick directly.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        // The callback takes a zero-based month, hence the minus one; the popup is expected to
        // close after the pick.
        listener.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        assertFalse(popup.isShowing());
    }
}
