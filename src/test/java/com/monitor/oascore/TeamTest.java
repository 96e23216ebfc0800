/*
 * Covers the agent team screens reached from the dashboard or from TeamManageActivity. These are
 * the team list with search, paging and the add-stock popup, adding a member, withdrawing after
 * WeChat authorisation, and the withdrawal records. Also covered are the same-city, same-province
 * and account partner lists, agent search, province ranking and the agent grade card. Most tests
 * log in as the operator, reach a screen through fromDashboard or through the Intent a menu tap
 * queues, and poll with waitFor until server replies fill the lists. Where lifecycle matters, a
 * test builds an ActivityController instead of calling start, so it can pause and resume the
 * screen and watch the list reload from its first page.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.activity.AddAnyServerActivity;
import com.monitor.oascore.activity.AgentGradeActivity;
import com.monitor.oascore.activity.CompanyListActivity;
import com.monitor.oascore.activity.MainActivity;
import com.monitor.oascore.activity.OneProvinceActivity;
import com.monitor.oascore.activity.ServerAccountActivity;
import com.monitor.oascore.activity.TeamActivity;
import com.monitor.oascore.activity.TeamManageActivity;
import com.monitor.oascore.activity.TeamManagerSearchActivity;
import com.monitor.oascore.activity.WithDrawMoneyActivity;
import com.monitor.oascore.activity.WithdrawRecordActivity;
import com.monitor.oascore.bean.AgentMenBean;
import com.monitor.oascore.bean.ServerOaInfoBean;
import com.monitor.oascore.utils.Tools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * C11–C20: team list, add stock, add member, withdraw, withdrawal records, team management screens,
 * province ranking, agent grade card; and the error toasts of these screens.
 */
public class TeamTest extends ServerTestBase {

    /**
     * Seed openid for every login here; weChatAuthorises also stores it as the WeChat openid, so
     * the authorisation matches the logged-in account.
     */
    private static final String OPERATOR = "oAGENT2001operator";

    /** Opens the dashboard and taps one of its entries; returns the Intent that entry started. */
    private Intent fromDashboard(int entry) {
        Activity main = start(MainActivity.class);
        // Each nextStarted call pops one queued start. The loop drains everything MainActivity
        // launched while starting, so the final call returns only the tapped entry's Intent, or
        // null if the tap started nothing.
        while (nextStarted() != null) {
            // drop what the main screen started on its own
        }
        main.findViewById(entry).performClick();
        return nextStarted();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static String rowText(RecyclerView rv, int row, int id) {
        return text(rv.findViewHolderForAdapterPosition(row).itemView, id);
    }

    private static void search(Activity a, int id, String text) {
        EditText edit = a.findViewById(id);
        edit.setText(text);
        // Sends the keyboard's search action after setting the text; the screens under test are
        // expected to search on that action.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Intent manageIntent(String extra) {
        // The tests open the menu with one flag extra set to 1, whether province, server_type or
        // issearch, and then tap the matching entry.
        return new Intent(RuntimeEnvironment.getApplication(), TeamManageActivity.class).putExtra(extra, 1);
    }

    private PopupWindow openAddStock(RecyclerView rv, int row) {
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_team_add_stock).performClick();
        // Reads the application's latest popup, so this is the one the tap opened only if no other
        // popup appeared since.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void confirmStock(PopupWindow popup, String count) {
        ((EditText) popup.getContentView().findViewById(R.id.edit_team_popup_count)).setText(count);
        // Types the count into the popup and taps confirm. The tests expect the popup to close on
        // success and stay open on the empty-count error.
        popup.getContentView().findViewById(R.id.tv_team_popup_confirm).performClick();
    }

    /** Types an amount on the withdraw screen and taps withdraw; the screen then asks WeChat to authorise. */
    private ActivityController<WithDrawMoneyActivity> askToWithdraw(String amount) {
        // Built with a controller rather than start, so weChatAuthorises can pause and resume this
        // same screen.
        ActivityController<WithDrawMoneyActivity> controller =
                Robolectric.buildActivity(WithDrawMoneyActivity.class, fromDashboard(R.id.tv_oa_now_withdraw)).setup();
        ((EditText) controller.get().findViewById(R.id.edit_withdraw_money)).setText(amount);
        controller.get().findViewById(R.id.tv_go_withdraw).performClick();
        return controller;
    }

    /** What WXEntryActivity does with WeChat's auth reply: openid stored, reply flagged, screen resumed. */
    private static void weChatAuthorises(ActivityController<?> controller) {
        controller.pause();
        // The openid and login type are set between pause and resume, so they are in place when
        // the screen's resume runs.
        Tools.getInstance().getWechatBean().setOpenid(OPERATOR);
        Tools.getInstance().setLoginType(1);
        controller.resume();
    }

    @Test
    public void teamListShowsMembersAndSearchFiltersThem() {
        loginAs(OPERATOR);
        TeamActivity team = start(fromDashboard(R.id.tv_server_team));
        RecyclerView rv = list(team, R.id.rv_team);
        // Ten rows is one full first page.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        search(team, R.id.edit_team_search, "80002002");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("黄志强", rowText(rv, 0, R.id.tv_team_name));
        assertEquals("学号: 80002002", rowText(rv, 0, R.id.tv_team_stu_no));
        // A search by student number narrows the list to one row, whose stock column is expected
        // to read 60.
        assertEquals("60", rowText(rv, 0, R.id.tv_team_now_stock));
    }

    @Test
    public void addStockMovesStockToTheMember() {
        loginAs(OPERATOR);
        TeamActivity team = start(fromDashboard(R.id.tv_server_team));
        RecyclerView rv = list(team, R.id.rv_team);
        search(team, R.id.edit_team_search, "80002005");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Stock starts at 4. Confirming 20 closes the popup at once, and after the reply the row
        // reads 4 + 20 = 24.
        assertEquals("4", rowText(rv, 0, R.id.tv_team_now_stock));

        PopupWindow popup = openAddStock(rv, 0);
        assertTrue(popup.isShowing());
        confirmStock(popup, "20");
        assertFalse(popup.isShowing());
        waitFor(() -> "24".equals(rowText(rv, 0, R.id.tv_team_now_stock)));

        // Clearing the search reloads the first page. After one load-more there are twelve rows,
        // and another successful add is expected to reload the list back to its first ten.
        search(team, R.id.edit_team_search, "");
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) team.findViewById(R.id.refreshLayout_team)).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        confirmStock(openAddStock(rv, 0), "20");
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void addMemberFromTeamListThenListReloadsOnReturn() {
        loginAs(OPERATOR);
        ActivityController<TeamActivity> controller =
                Robolectric.buildActivity(TeamActivity.class, fromDashboard(R.id.tv_server_team)).setup();
        TeamActivity team = controller.get();
        RecyclerView rv = list(team, R.id.rv_team);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) team.findViewById(R.id.refreshLayout_team)).autoLoadMore();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);

        team.findViewById(R.id.img_add_any_server).performClick();
        // Pauses the team screen as it would be while the add screen sits on top, so the resume
        // below runs its reload.
        controller.pause();
        AddAnyServerActivity add = start(nextStarted());
        ((EditText) add.findViewById(R.id.edit_add_server_stu_no)).setText("50004001");
        add.findViewById(R.id.tv_add_server_confirm).performClick();
        // The add screen finishing marks success, and only then is the toast read.
        waitFor(add::isFinishing);
        assertEquals("添加成功", lastToast());

        controller.resume();
        // After resume the list is expected to start again from page one, with the new member
        // first and ten rows instead of the twelve loaded before.
        waitFor(() -> "许晨".equals(rowText(rv, 0, R.id.tv_team_name)));
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    @Test
    public void withdrawAfterWeChatAuthorisationShowsServersMessage() {
        loginAs(OPERATOR);
        ActivityController<WithDrawMoneyActivity> controller = askToWithdraw("100");
        // The first start after the withdraw tap goes to the WeChat package, and the typed amount
        // is kept in the shared WeChat bean for use after the reply.
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());
        assertEquals("100", Tools.getInstance().getWechatBean().getMoney());

        weChatAuthorises(controller);
        // The toast comes from the server and shows the amount with two decimals, so 100 becomes
        // 100.00.
        waitFor(() -> "提现成功，100.00元将转入您的微信零钱".equals(lastToast()));
    }

    @Test
    public void withdrawalRecordsListTheAccountsWithdrawals() {
        loginAs(OPERATOR);
        WithdrawRecordActivity records = start(fromDashboard(R.id.tv_oa_withdraw_record));
        RecyclerView rv = list(records, R.id.rv_withdraw_record);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Three records are expected; row 1 is a failed withdrawal of 300.00.
        assertEquals("300.00", rowText(rv, 1, R.id.tv_withdraw_record_money));
        assertEquals("提现失败", rowText(rv, 1, R.id.tv_withdraw_status));
        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout_withdraw_record);
        // This is the same refresh check as on the lesson list. A refresh started without a load
        // stops only when the success callback runs, here with a null reply.
        refresh.autoRefreshAnimationOnly();
        assertTrue(stillRefreshing(refresh));
        records.getWithdrawRecordListSuccess(null);
        assertFalse(stillRefreshing(refresh));
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void sameProvinceProvidersListAndSearch() {
        loginAs(OPERATOR);
        TeamManageActivity menu = start(manageIntent("province"));
        menu.findViewById(R.id.tv_team_manage_province).performClick();
        OneProvinceActivity mine = start(nextStarted());
        RecyclerView sameCity = list(mine, R.id.recy_province_list);
        // The menu tap opens the same-city list, which is expected to hold one provider.
        waitFor(() -> sameCity.getAdapter().getItemCount() == 1);
        assertEquals("学号: 80002004", rowText(sameCity, 0, R.id.tv_province_item_stuno));
        mine.findViewById(R.id.img_province_server).performClick();
        Intent sameProvince = nextStarted();
        // The province icon reopens OneProvinceActivity with isProvinceServer set to 1, and the
        // heading and list then switch to the same province.
        assertEquals(1, sameProvince.getIntExtra("isProvinceServer", 0));

        ActivityController<OneProvinceActivity> controller = Robolectric.buildActivity(OneProvinceActivity.class, sameProvince).setup();
        OneProvinceActivity province = controller.get();
        assertEquals("同省服务商信息如下", text(province, R.id.textView72));
        RecyclerView rv = list(province, R.id.recy_province_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) province.findViewById(R.id.refreshLayout_province)).autoLoadMore();
        // A load-more takes the list from 10 to 15 rows. Pausing and resuming then reloads the
        // first page, bringing it back to 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        controller.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        search(province, R.id.editTextText, "80002008");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("马强", rowText(rv, 0, R.id.tv_province_item_name));
    }

    @Test
    public void partnersUnderMyAccountListAndSearch() {
        loginAs(OPERATOR);
        TeamManageActivity menu = start(manageIntent("server_type"));
        menu.findViewById(R.id.tv_team_manage_account).performClick();
        ActivityController<ServerAccountActivity> controller = Robolectric.buildActivity(ServerAccountActivity.class, nextStarted()).setup();
        ServerAccountActivity partners = controller.get();
        RecyclerView rv = list(partners, R.id.recy_province_list);
        // The counts follow the province screen's pattern: 10 on the first page, 13 after the
        // refresh check's load-more, then 10 again after pause and resume.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = partners.findViewById(R.id.refreshLayout_province);
        refresh.autoRefreshAnimationOnly();
        assertTrue(stillRefreshing(refresh));
        partners.getOneProvinceSuccess(null);
        assertFalse(stillRefreshing(refresh));
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        controller.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        search(partners, R.id.editTextText, "80002006");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("郑伟", rowText(rv, 0, R.id.tv_province_item_name));
        assertEquals("服务商", rowText(rv, 0, R.id.tv_server_account));
        // On this screen the tv_province_item_time view is expected to hold a person's name, not a
        // time.
        assertEquals("黄志强", rowText(rv, 0, R.id.tv_province_item_time));
    }

    @Test
    public void findAgentByStudentNumber() {
        loginAs(OPERATOR);
        TeamManageActivity menu = start(manageIntent("issearch"));
        menu.findViewById(R.id.tv_team_manager_search).performClick();
        TeamManagerSearchActivity find = start(nextStarted());
        RecyclerView rv = list(find, R.id.rv_manager);

        search(find, R.id.edit_team_manager_search, "80002009");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("何静", rowText(rv, 0, R.id.tv_province_item_name));
        // A single match is expected, with textView36 made visible alongside the result.
        assertEquals(View.VISIBLE, find.findViewById(R.id.textView36).getVisibility());
    }

    @Test
    public void provinceCompanyRankingFromServerBean() {
        loginAs(OPERATOR);
        // The ranking screen takes its data from the serverBean extra, so the bean is fetched from
        // the server first. Two province rows are then expected in the order asserted.
        ServerOaInfoBean info = BaseApplication.getInstance().getAppComponent().getRetrofitHelper()
                .getServerOaInfo(Tools.getInstance().getUserToken()).blockingFirst().getData();
        CompanyListActivity ranking = start(new Intent(RuntimeEnvironment.getApplication(), CompanyListActivity.class)
                .putExtra("serverBean", info));
        RecyclerView rv = list(ranking, R.id.recy_company_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("广东省", rowText(rv, 0, R.id.tv_company_item_name));
        assertEquals("湖南省", rowText(rv, 1, R.id.tv_company_item_name));
    }

    @Test
    public void agentGradeCardShowsTheAgent() {
        // The agent is built locally and passed as an extra with agentSort 1, so the card shows
        // only what the bean carries. The belong line prefixes the province, the time line joins
        // the join date and company with no space, and the rating must come back as 4.5 within
        // 0.01.
        AgentMenBean agent = new AgentMenBean(0, "2002", "广东省", "广州启航教育科技有限公司", "黄志强", "2023-05-01", "", 4.5f);
        AgentGradeActivity card = start(new Intent(RuntimeEnvironment.getApplication(), AgentGradeActivity.class)
                .putExtra("agentGradeBean", agent).putExtra("agentSort", 1));
        assertEquals("黄志强", text(card, R.id.tv_grade_agent_name));
        assertEquals("管理归属：广东省", text(card, R.id.tv_grade_agent_belong));
        assertEquals("2023-05-01加入广州启航教育科技有限公司",
                text(card, R.id.tv_grade_agent_time));
        assertEquals(4.5f, ((RatingBar) card.findViewById(R.id.rateBar_grade)).getRating(), 0.01f);
    }

    @Test
    public void teamScreensShowTheirErrorToasts() {
        loginAs(OPERATOR);
        TeamActivity team = start(fromDashboard(R.id.tv_server_team));
        RecyclerView rv = list(team, R.id.rv_team);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);

        PopupWindow popup = openAddStock(rv, 0);
        // An empty count is rejected on the device: the toast appears at once and the popup stays
        // open.
        confirmStock(popup, "");
        assertEquals("请填写数量", lastToast());
        assertTrue(popup.isShowing());
        confirmStock(popup, "10");
        // A count of 10 reaches the server, which answers with the minimum-of-20 toast, hence the
        // wait.
        waitFor(() -> "添加的库存数量不能少于20套".equals(lastToast()));

        AddAnyServerActivity add = start(AddAnyServerActivity.class);
        ((EditText) add.findViewById(R.id.edit_add_server_stu_no)).setText("99999999");
        add.findViewById(R.id.tv_add_server_confirm).performClick();
        // An unknown student number gets the server's toast, and the add screen must stay open.
        waitFor(() -> "学号不存在".equals(lastToast()));
        assertFalse(add.isFinishing());

        ActivityController<WithDrawMoneyActivity> noAmount = askToWithdraw("");
        // An empty amount starts nothing, so no WeChat Intent is queued; that screen is then torn
        // down before the next attempt builds a fresh one.
        assertNull(nextStarted());
        noAmount.pause().stop().destroy();
        weChatAuthorises(askToWithdraw("999999"));
        // An amount above the balance passes authorisation, and the server refuses it. The toast
        // is matched only by its prefix.
        waitFor(() -> lastToast() != null && lastToast().startsWith("提现金额超过可提现余额"));
    }
}
