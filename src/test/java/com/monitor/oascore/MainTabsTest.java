/*
 * Checks the main screen's bottom tabs for different accounts, finding the visible tab with shown,
 * which idles the main looper and returns the first non-hidden fragment in frameLayout_main. Each
 * test logs in as a parent or agent account, then asserts on the home tab's label and fragment,
 * the message list's paging and empty state, the profile fields, and the screens the dashboard
 * entries start. In these tests the parent's home tab is MainMonitorFragment and the operator's is
 * ServerOaFragment, while the online agent's dashboard hides the team, sales-count and surplus
 * views.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.activity.AgreementActivity;
import com.monitor.oascore.activity.AssistantActivity;
import com.monitor.oascore.activity.ExpandActivity;
import com.monitor.oascore.activity.MainActivity;
import com.monitor.oascore.activity.MaterialActivity;
import com.monitor.oascore.activity.MyOrderListActivity;
import com.monitor.oascore.activity.SalesRecordActivity;
import com.monitor.oascore.activity.StatisticsStudentActivity;
import com.monitor.oascore.activity.TeamActivity;
import com.monitor.oascore.activity.WithDrawMoneyActivity;
import com.monitor.oascore.activity.WithdrawRecordActivity;
import com.monitor.oascore.fragment.MainMonitorFragment;
import com.monitor.oascore.fragment.MessageFragment;
import com.monitor.oascore.fragment.MineFragment;
import com.monitor.oascore.fragment.ServerOaFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** B1, B5, B6, C1: the main screen's tabs by role, messages, profile and the agent dashboard. */
public class MainTabsTest extends ServerTestBase {

    /** The tab fragment now shown in the main screen's container. */
    private static Fragment shown(FragmentActivity a) {
        // Idling first lets pending fragment transactions commit, so the lookup sees the tab that
        // was just clicked.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout_main && !f.isHidden()) {
                return f;
            }
        }
        // Null when no tab fragment is visible, which makes the instanceof assertions fail.
        return null;
    }

    @Test
    public void homeTabFollowsRole() {
        loginAs("oPARENT1001bound");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("监督", text(main, R.id.rb_main_page));
        assertTrue(shown(main) instanceof MainMonitorFragment);
        main.findViewById(R.id.rb_main_learn).performClick();
        assertTrue(shown(main) instanceof MessageFragment);
        main.findViewById(R.id.rb_main_mine).performClick();
        assertTrue(shown(main) instanceof MineFragment);

        // recreated (rotation): the restored tab pages are reused, one of them shown
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Counting fragments in the container after recreate shows the pages were restored rather
        // than added again, which would give more than three.
        int tabs = 0, visible = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.frameLayout_main) {
                tabs++;
                visible += f.isHidden() ? 0 : 1;
            }
        }
        assertEquals(3, tabs);
        assertEquals(1, visible);

        // Logging in as the operator and starting a new main screen within the same test shows the
        // home tab label and fragment change with the role.
        loginAs("oAGENT2001operator");
        main = start(MainActivity.class);
        assertEquals("管理", text(main, R.id.rb_main_page));
        assertTrue(shown(main) instanceof ServerOaFragment);
    }

    @Test
    public void messagesPageAndLoadMore() {
        loginAs("oAGENT2001operator");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_learn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = main.findViewById(R.id.rv_message);
        // The first page holds 10 messages; autoLoadMore asks for the next page, and 12 rows
        // afterwards mean it added 2.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout_msg)).autoLoadMore(0, 1, 0, false);
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertTrue(((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg_content)).length() > 0);
        main.findViewById(R.id.rb_main_mine).performClick();
        // Leaving the tab and coming back reloads from the first page, so the count drops back to
        // 10.
        main.findViewById(R.id.rb_main_learn).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void messagesEmptyView() {
        // This account has no messages, so the empty text is shown and the refresh layout is
        // hidden.
        loginAs("oPARENT1002unbound");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_learn).performClick();
        waitFor(() -> main.findViewById(R.id.tv_message_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.refreshLayout_msg).getVisibility());
    }

    @Test
    public void profileShowsParentAndEntries() {
        loginAs("oPARENT1001bound");
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_main_mine).performClick();
        waitFor(() -> text(main, R.id.tv_mine_user_num).length() > 0);
        assertEquals("家长", text(main, R.id.tv_mine_user_role));
        // The student number is shown with a fixed label in front of it, so the whole string is
        // compared.
        assertEquals("学号：10001001", text(main, R.id.tv_mine_user_num));
        assertEquals("13800000001", text(main, R.id.tv_mine_user_phone));
        main.findViewById(R.id.tv_mine_order).performClick();
        assertEquals(MyOrderListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void agentDashboardFiguresEntriesAndRoles() {
        loginAs("oAGENT2001operator");
        MainActivity main = start(MainActivity.class);
        waitFor(() -> text(main, R.id.tv_oa_sales_surplus).length() > 0);
        assertEquals("300", text(main, R.id.tv_oa_sales_surplus));
        assertEquals("运营商", text(main, R.id.tv_server_type));
        // Each row pairs a view id with the screen its click must start; two different views lead
        // to SalesRecordActivity.
        Object[][] entries = {
                {R.id.tv_oa_operate, AgreementActivity.class}, {R.id.tv_oa_today_sales, SalesRecordActivity.class},
                {R.id.tv_server_all_money, SalesRecordActivity.class}, {R.id.tv_sales_count, AssistantActivity.class},
                {R.id.tv_oa_now_withdraw, WithDrawMoneyActivity.class}, {R.id.tv_oa_withdraw_record, WithdrawRecordActivity.class},
                {R.id.tv_server_statistics, StatisticsStudentActivity.class}, {R.id.tv_server_team, TeamActivity.class},
                {R.id.tv_server_expend, ExpandActivity.class}, {R.id.tv_server_material, MaterialActivity.class}};
        for (Object[] e : entries) {
            // The cast to Integer is needed because the table is Object[][].
            main.findViewById((Integer) e[0]).performClick();
            assertEquals(((Class<?>) e[1]).getName(), nextStarted().getComponent().getClassName());
        }

        // The online agent's dashboard shows its own type label and hides three views the operator
        // sees.
        loginAs("oAGENT2003online");
        MainActivity online = start(MainActivity.class);
        assertEquals("网销部专线", text(online, R.id.tv_server_type));
        assertEquals(View.GONE, online.findViewById(R.id.tv_server_team).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.tv_sales_count).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.tv_oa_sales_surplus).getVisibility());
    }
}
