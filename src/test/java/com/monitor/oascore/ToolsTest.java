/*
 * Robolectric tests that drive the promotion-tool screens, from the tools hub through its menus to
 * the video, carousel, course, web, feedback, poster, team, guide and notice screens. Each test
 * starts a screen, clicks a view or list row, and then checks what resulted: the class and extra
 * of the activity that was started, the dialog that opened, the toast, the WebView load or the
 * player state. Screens that fetch from the server log in as AGENT first and then poll with
 * waitFor until the asynchronous reply has filled the view. Each tap is checked right after it by
 * assertStarted or nextStarted, so the intent that is read is the one that tap started. The
 * helpers at the end turn a failed click, an unexpected screen, a wrong image or a missing saved
 * file into an assertion failure.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.activity.AgencyGuideActivity;
import com.monitor.oascore.activity.AgencyGuideDetailActivity;
import com.monitor.oascore.activity.ChildCompanyInfoActivity;
import com.monitor.oascore.activity.ChildCourseSubjectActivity;
import com.monitor.oascore.activity.ChildRaiseScoreActivity;
import com.monitor.oascore.activity.ChildServerAIActivity;
import com.monitor.oascore.activity.ChildServerAdvantageActivity;
import com.monitor.oascore.activity.ChildServerHistoryTestActivity;
import com.monitor.oascore.activity.ExcellentStudentActivity;
import com.monitor.oascore.activity.HelperChildCourseActivity;
import com.monitor.oascore.activity.HelperMessageContentActivity;
import com.monitor.oascore.activity.HelperMessageListActivity;
import com.monitor.oascore.activity.HelperToolChild1Activity;
import com.monitor.oascore.activity.HelperToolChild3Activity;
import com.monitor.oascore.activity.HelperToolItem1Activity;
import com.monitor.oascore.activity.HelperToolItem2Activity;
import com.monitor.oascore.activity.HelperToolsHtmlActivity;
import com.monitor.oascore.activity.SpreadToolActivity;
import com.monitor.oascore.activity.StudentFeedbackContentActivity;
import com.monitor.oascore.activity.StudentFeedbackFirstActivity;
import com.monitor.oascore.activity.StudentPosterActivity;
import com.monitor.oascore.activity.TeamGridManagerActivity;
import com.monitor.oascore.utils.Utility;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** D1–D12: the promotion tools, from the tools hub to the helper notices. */
public class ToolsTest extends ServerTestBase {

    /**
     * Every test here that needs server data logs in with this account before starting its screen.
     */
    private static final String AGENT = "oAGENT2001operator";

    @Test
    public void toolsHubOpensItsSixEntries() {
        // The six hub images open four kinds of screen. Items 1, 4 and 5 open the same list screen
        // with listType 0, 1 and 2. Item 3 opens the web screen with htmlType 0. Items 2 and 6
        // pass a null key, so only their target class is checked.
        SpreadToolActivity hub = start(SpreadToolActivity.class);
        tap(hub, R.id.img_helper_tools_item1);
        assertStarted(HelperToolItem1Activity.class, "listType", 0);
        tap(hub, R.id.img_helper_tools_item2);
        assertStarted(ChildRaiseScoreActivity.class, null, 0);
        tap(hub, R.id.img_helper_tools_item3);
        assertStarted(HelperToolsHtmlActivity.class, "htmlType", 0);
        tap(hub, R.id.img_helper_tools_item4);
        assertStarted(HelperToolItem1Activity.class, "listType", 1);
        tap(hub, R.id.img_helper_tools_item5);
        assertStarted(HelperToolItem1Activity.class, "listType", 2);
        tap(hub, R.id.img_helper_tools_item6);
        assertStarted(HelperMessageListActivity.class, null, 0);
    }

    @Test
    public void toolMenusOpenTheirScreens() {
        // Each menu1 call starts the first-level list screen for one listType and checks its title
        // and row count before the rows are tapped.
        HelperToolItem1Activity company = menu1(0, "全案工场", 3);
        tapItem(company, R.id.recy_helper_tools_list, 0);
        assertStarted(HelperToolChild1Activity.class, null, 0);
        tapItem(company, R.id.recy_helper_tools_list, 1);
        assertStarted(ChildCompanyInfoActivity.class, null, 0);
        tapItem(company, R.id.recy_helper_tools_list, 2);
        assertStarted(HelperToolChild3Activity.class, null, 0);
        // For listType 0 the header image stays hidden. In the listType 1 menu the same view is
        // tappable and opens the AI screen, as checked below.
        assertEquals(View.GONE, company.findViewById(R.id.img_helper_tools_list).getVisibility());

        HelperToolItem1Activity advantage = menu1(1, "项目优势", 3);
        tapItem(advantage, R.id.recy_helper_tools_list, 0);
        assertStarted(ChildServerAdvantageActivity.class, null, 0);
        tapItem(advantage, R.id.recy_helper_tools_list, 1);
        assertStarted(ChildServerHistoryTestActivity.class, null, 0);
        tapItem(advantage, R.id.recy_helper_tools_list, 2);
        assertStarted(TeamGridManagerActivity.class, "listType", 0);
        tap(advantage, R.id.img_helper_tools_list);
        assertStarted(ChildServerAIActivity.class, null, 0);

        // The feedback menu has seven rows. Rows 0 and 1 open the poster screen with a listType
        // equal to the row index. Rows 4 and 5 open the second-level menus with listType 3 and 4,
        // which menu2 checks next.
        HelperToolItem1Activity feedback = menu1(2, "学习反馈", 7);
        int[] posterTypes = {0, 1};
        for (int i = 0; i < 2; i++) {
            tapItem(feedback, R.id.recy_helper_tools_list, i);
            assertStarted(StudentPosterActivity.class, "listType", posterTypes[i]);
        }
        tapItem(feedback, R.id.recy_helper_tools_list, 2);
        assertStarted(ExcellentStudentActivity.class, null, 0);
        tapItem(feedback, R.id.recy_helper_tools_list, 3);
        assertStarted(StudentFeedbackFirstActivity.class, null, 0);
        tapItem(feedback, R.id.recy_helper_tools_list, 4);
        assertStarted(HelperToolItem2Activity.class, "listType", 3);
        tapItem(feedback, R.id.recy_helper_tools_list, 5);
        assertStarted(HelperToolItem2Activity.class, "listType", 4);
        tapItem(feedback, R.id.recy_helper_tools_list, 6);
        assertStarted(StudentPosterActivity.class, "listType", 5);

        HelperToolItem2Activity live = menu2(3, "直播伴学反馈", "第一期", 4);
        for (int i = 0; i < 4; i++) {
            tapItem(live, R.id.recy_helper_tools_list2, i);
            // The live-feedback rows map to subjectType 21 plus the row index, so row 0 gives 21
            // and row 3 gives 24.
            assertStarted(StudentFeedbackContentActivity.class, "subjectType", 21 + i);
        }
        // In the exam menu, the first two rows open feedback content with subjectType 31 and 32.
        // The third row instead opens the poster screen with listType 4.
        HelperToolItem2Activity exams = menu2(4, "中高考喜报", "2024年中考喜报", 3);
        tapItem(exams, R.id.recy_helper_tools_list2, 0);
        assertStarted(StudentFeedbackContentActivity.class, "subjectType", 31);
        tapItem(exams, R.id.recy_helper_tools_list2, 1);
        assertStarted(StudentFeedbackContentActivity.class, "subjectType", 32);
        tapItem(exams, R.id.recy_helper_tools_list2, 2);
        assertStarted(StudentPosterActivity.class, "listType", 4);
    }

    @Test
    public void companyVideoPlaysSharesAndEnlargesImages() throws Exception {
        // The video URL arrives in the server reply, so the loading dialog must close before play
        // is tapped. The last test shows that without a reply, play only shows a toast.
        loginAs(AGENT);
        HelperToolChild1Activity video = start(HelperToolChild1Activity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());

        // A tap on play puts the player into PLAYING with the media URL for gsjs.mp4 and hides the
        // play button.
        tap(video, R.id.img_child1_play);
        SuperPlayerView player = video.findViewById(R.id.sv_videoplayer);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.getPlayerState());
        assertEquals(media("gsjs.mp4"), player.getModel().url);
        assertEquals(View.GONE, video.findViewById(R.id.img_child1_play).getVisibility());

        // Clicking the player while it plays switches it to full screen, and the screen hides the
        // company image. A second click returns it to window mode, shows the image again and sets
        // the player height back to 200 dp.
        player.performClick();
        assertEquals(SuperPlayerDef.PlayerMode.FULLSCREEN, player.getPlayerMode());
        assertEquals(View.GONE, video.findViewById(R.id.img_company1).getVisibility());
        player.performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.img_company1).getVisibility());
        assertEquals(Utility.dp2Px(200), player.getLayoutParams().height);

        // Share sends the video with its title and URL. The second company image opens the enlarge
        // dialog.
        tap(video, R.id.tv_child1_share);
        assertSharedVideo("示例文化公司介绍", media("gsjs.mp4"));
        tap(video, R.id.img_company2);
        assertEnlarged(R.drawable.icon_tools_child_bg5);
    }

    @Test
    public void companyCarouselsShowTheirImagesAndEnlargeATappedOne() {
        ChildCompanyInfoActivity info = start(ChildCompanyInfoActivity.class);
        int[] lists = {R.id.send_recy1, R.id.send_recy2, R.id.send_recy3, R.id.send_recy4};
        int[] counts = {5, 8, 6, 12};
        for (int i = 0; i < 4; i++) {
            // The four carousels hold 5, 8, 6 and 12 images in that order.
            assertEquals(counts[i], ((RecyclerView) info.findViewById(lists[i])).getAdapter().getItemCount());
        }
        RecyclerView operate = info.findViewById(R.id.send_recy3);
        // The row's view holder is null until the list has laid out that position, so the test
        // waits for it before clicking.
        waitFor(() -> operate.findViewHolderForAdapterPosition(1) != null);
        operate.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_software).performClick();
        assertEnlarged(R.drawable.operate0);
    }

    @Test
    public void courseCatalogueOpensASubject() {
        HelperToolChild3Activity entry = start(HelperToolChild3Activity.class);
        tap(entry, R.id.img_company3);
        assertEnlarged(R.drawable.icon_tools_child2_bg2);
        tap(entry, R.id.img_child2_junior_course);
        // The junior-course button passes childCourseType 1. The returned intent is then used to
        // start the course screen, so that screen sees the same extras.
        Intent toCourses = assertStarted(HelperChildCourseActivity.class, "childCourseType", 1);

        HelperChildCourseActivity courses = start(toCourses);
        assertEquals("中考各科", text(courses, R.id.textView55));
        RecyclerView list = courses.findViewById(R.id.rv_child3_course_list);
        // The junior catalogue lists 9 subjects. Row 2 opens the subject screen with
        // childSubjectType 2 and carries the course type on as childCourseItem 1.
        assertEquals(9, list.getAdapter().getItemCount());
        tapItem(courses, R.id.rv_child3_course_list, 2);
        Intent toSubject = assertStarted(ChildCourseSubjectActivity.class, "childSubjectType", 2);
        assertEquals(1, toSubject.getIntExtra("childCourseItem", -1));

        ChildCourseSubjectActivity subject = start(toSubject);
        assertEquals("初中语文", text(subject, R.id.tv_child_subject_name));
        tap(subject, R.id.img_child_subject2);
        assertEnlarged(R.drawable.icon_child_course_junior_chinese2);
    }

    @Test
    public void trialLessonPageLoadsTheServersPageAndShares() {
        loginAs(AGENT);
        // With htmlType 0 the screen loads a server URL through loadUrl. The share sends a web
        // page whose URL is the same media address.
        HelperToolsHtmlActivity page = start(new Intent(RuntimeEnvironment.getApplication(), HelperToolsHtmlActivity.class)
                .putExtra("htmlType", 0));
        assertEquals("试听课展示", text(page, R.id.textView70));
        WebView web = page.findViewById(R.id.web_agreement_helper);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("media/stk.html"));
        tap(page, R.id.textView75);
        WXMediaMessage shared = sharedToWeChat();
        assertEquals("试听课", shared.title);
        assertEquals(media("stk.html"), ((WXWebpageObject) shared.mediaObject).webpageUrl);

        // With htmlType 1 the page is loaded as inline HTML through loadDataWithBaseURL, so the
        // check reads the loaded data rather than a URL.
        HelperToolsHtmlActivity privacy = start(new Intent(RuntimeEnvironment.getApplication(), HelperToolsHtmlActivity.class)
                .putExtra("htmlType", 1));
        WebView privacyWeb = privacy.findViewById(R.id.web_agreement_helper);
        waitFor(() -> shadowOf(privacyWeb).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(privacyWeb).getLastLoadDataWithBaseURL().data.contains("<h3>隐私协议</h3>"));
    }

    @Test
    public void learningFeedbackSavesAnImage() {
        StudentFeedbackFirstActivity first = start(StudentFeedbackFirstActivity.class);
        // The junior-math button opens feedback content with subjectType 12. That screen's header
        // image must match icon_feedback_subject12.
        tap(first, R.id.tv_student_junior_math);
        Intent toContent = assertStarted(StudentFeedbackContentActivity.class, "subjectType", 12);

        StudentFeedbackContentActivity content = start(toContent);
        assertTrue(sameImage(((ImageView) content.findViewById(R.id.imageView63)).getDrawable(), R.drawable.icon_feedback_subject12));
        RecyclerView list = content.findViewById(R.id.recy_feedback_content);
        assertEquals(3, list.getAdapter().getItemCount());
        // Clicking the image in row 1 opens the save dialog. The file that is written must decode
        // to the same picture as the row's drawable.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageView64).performClick();
        File saved = confirmSave(content);
        assertTrue(sameImage(new BitmapDrawable(content.getResources(), BitmapFactory.decodeFile(saved.getPath())),
                R.drawable.icon_feedback_junior_math2));
    }

    @Test
    public void postersFromTheServerCanBeSaved() {
        loginAs(AGENT);
        // With listType 1 the poster screen loads parent feedback from the server.
        StudentPosterActivity posters = start(new Intent(RuntimeEnvironment.getApplication(), StudentPosterActivity.class)
                .putExtra("listType", 1));
        assertEquals("家长反馈", text(posters, R.id.textView93));
        RecyclerView list = posters.findViewById(R.id.recy_student_poster);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The expected count comes from the same request with code jzfk, so the test follows
        // whatever the server holds.
        assertEquals(helpLearnCount("jzfk"), list.getAdapter().getItemCount());
        ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView20);
        // The image is clicked only once its drawable has loaded. The saved file must then be
        // non-empty.
        waitFor(() -> first.getDrawable() != null);
        first.performClick();
        assertTrue(confirmSave(posters).length() > 0);
    }

    @Test
    public void teamGridsFillFromTwoRequestsAndSave() {
        // Students fill from code jpjs and teachers from code jpxg, each through its own request.
        loginAs(AGENT);
        TeamGridManagerActivity teams = start(new Intent(RuntimeEnvironment.getApplication(), TeamGridManagerActivity.class)
                .putExtra("listType", 0));
        RecyclerView students = teams.findViewById(R.id.recy_student_team);
        RecyclerView teachers = teams.findViewById(R.id.recy_teacher_team);
        // Only the teacher list is waited for, and the student count is then checked at once.
        waitFor(() -> teachers.getAdapter().getItemCount() > 0);
        assertEquals(helpLearnCount("jpjs"), students.getAdapter().getItemCount());
        assertEquals(helpLearnCount("jpxg"), teachers.getAdapter().getItemCount());
        ImageView first = teachers.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView101);
        waitFor(() -> first.getDrawable() != null);
        first.performClick();
        assertTrue(confirmSave(teams).length() > 0);
    }

    @Test
    public void agencyGuideOpensAndIsMarkedRead() {
        loginAs(AGENT);
        // The guide list has four entries. Row 0 arrives already read, so its unread mark is
        // hidden, while row 1 shows the mark.
        AgencyGuideActivity guides = start(AgencyGuideActivity.class);
        RecyclerView list = guides.findViewById(R.id.rv_agent_guide);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, unreadMark(list, 0));
        assertEquals(View.VISIBLE, unreadMark(list, 1));
        // Row 1 opens the detail screen with guide_id g2, and the detail WebView loads the
        // guide_url from the same intent.
        tapItem(guides, R.id.rv_agent_guide, 1);
        Intent toGuide = nextStarted();
        assertEquals(AgencyGuideDetailActivity.class.getName(), toGuide.getComponent().getClassName());
        assertEquals("g2", toGuide.getStringExtra("guide_id"));

        AgencyGuideDetailActivity detail = start(toGuide);
        assertEquals(toGuide.getStringExtra("guide_url"), shadowOf((WebView) detail.findViewById(R.id.web_agent_detail)).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The detail screen must finish its request, shown by the loading dialog closing, before
        // the list is reopened.
        waitFor(() -> !loading.isShowing());

        // A fresh list screen fetches the guides again. Row 1 now has no unread mark, so opening
        // the detail recorded it as read.
        RecyclerView again = start(AgencyGuideActivity.class).findViewById(R.id.rv_agent_guide);
        waitFor(() -> again.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, unreadMark(again, 1));
    }

    @Test
    public void helperNoticesListAndOpenOne() {
        loginAs(AGENT);
        HelperMessageListActivity notices = start(HelperMessageListActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_helper_msg);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // With three notices loaded, imageView67 stays hidden.
        assertEquals(View.GONE, notices.findViewById(R.id.imageView67).getVisibility());
        assertEquals("关于启用新版代理后台的通知",
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_helper_msg_title));
        // Row 1's time is read before it is opened and must match the time the detail screen
        // shows.
        String time = text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_helper_msg_time);
        tapItem(notices, R.id.rv_helper_msg, 1);
        Intent toNotice = nextStarted();
        assertEquals(HelperMessageContentActivity.class.getName(), toNotice.getComponent().getClassName());
        assertEquals("n2", toNotice.getStringExtra("noticeId"));

        HelperMessageContentActivity notice = start(toNotice);
        waitFor(() -> text(notice, R.id.tv_helper_msg_content_title).length() > 0);
        assertEquals("暑期招生活动方案", text(notice, R.id.tv_helper_msg_content_title));
        // The notice body is shown with a three-space indent.
        assertTrue(text(notice, R.id.tv_helper_msg_content).startsWith("   暑期招生活动期间"));
        assertEquals(time, text(notice, R.id.tv_helper_msg_time));
    }

    @Test
    public void companyVideoWithoutAReplyCannotPlay() {
        loginAs(AGENT);
        // The server is stopped before the screen starts, so its request fails and the screen
        // shows the failure toast.
        server.stop();
        HelperToolChild1Activity video = start(HelperToolChild1Activity.class);
        waitFor(() -> "获取内容失败".equals(lastToast()));
        tap(video, R.id.img_child1_play);
        // With no URL received, play shows a toast instead, and the player stays in INIT.
        assertEquals("播放视频不见啦!!!", lastToast());
        assertEquals(SuperPlayerDef.PlayerState.INIT, ((SuperPlayerView) video.findViewById(R.id.sv_videoplayer)).getPlayerState());
    }

    // ------------------------------------------------------------------ helpers

    private HelperToolItem1Activity menu1(int type, String title, int items) {
        // The menu is started with listType as an int extra. Its title and row count must match
        // before the menu is returned for row taps.
        HelperToolItem1Activity menu = start(new Intent(RuntimeEnvironment.getApplication(), HelperToolItem1Activity.class)
                .putExtra("listType", type));
        assertEquals(title, text(menu, R.id.textView51));
        assertEquals(items, ((RecyclerView) menu.findViewById(R.id.recy_helper_tools_list)).getAdapter().getItemCount());
        return menu;
    }

    private HelperToolItem2Activity menu2(int type, String title, String firstItem, int items) {
        HelperToolItem2Activity menu = start(new Intent(RuntimeEnvironment.getApplication(), HelperToolItem2Activity.class)
                .putExtra("listType", type));
        assertEquals(title, text(menu, R.id.textView52));
        RecyclerView list = menu.findViewById(R.id.recy_helper_tools_list2);
        assertEquals(items, list.getAdapter().getItemCount());
        // Reading row 0's label requires the list to have laid that row out already. Otherwise the
        // view holder is null.
        assertEquals(firstItem, text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_helper_list_item));
        return menu;
    }

    private static void tap(Activity screen, int id) {
        // performClick returns true only when a click listener is set, so a view with no handler
        // fails here instead of doing nothing.
        assertTrue(screen.findViewById(id).performClick());
    }

    private static void tapItem(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Positions must already be laid out. A null holder throws here rather than skipping the
        // tap.
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
    }

    /** The next screen started must be {@code screen}, with {@code key} = {@code value} when a key is given. */
    private Intent assertStarted(Class<? extends Activity> screen, String key, int value) {
        Intent intent = nextStarted();
        // The intent is null when no activity was started since the last one read.
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (key != null) {
            // A missing extra reads as -1, which never equals the values 0 to 32 used as expected
            // values.
            assertEquals(value, intent.getIntExtra(key, -1));
        }
        return intent;
    }

    private static int unreadMark(RecyclerView list, int position) {
        // Returns View.GONE or View.VISIBLE for the row's unread mark, which the tests compare
        // against those constants.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_agency_unread).getVisibility();
    }

    /** The image dialog is showing and shows the picture of {@code res}. */
    private static void assertEnlarged(int res) {
        // This is the dialog most recently created, so it must come from the tap just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(sameImage(((ImageView) dialog.findViewById(R.id.img_dialog_show)).getDrawable(), res));
    }

    /** Placeholders are one solid colour each, so the centre pixel tells them apart. */
    private static boolean sameImage(Drawable drawable, int res) {
        // A drawable that is not a BitmapDrawable throws ClassCastException here instead of
        // returning false.
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        Bitmap expected = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), res);
        // Centres are taken from each bitmap's own size, so bitmaps of different sizes still
        // compare. For example, a 100×60 bitmap is sampled at (50, 30).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)
                == expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2);
    }

    /** Confirms the save dialog the tap opened; returns the file the screen says it wrote. */
    private File confirmSave(Activity screen) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be the save dialog, checked by its title, before its confirm
        // button is clicked.
        assertEquals("保存图片", ((TextView) dialog.findViewById(R.id.tv_dialog_exist_title)).getText().toString());
        dialog.findViewById(R.id.btn_exist_confirm).performClick();
        String toast = lastToast();
        assertTrue(toast, toast.startsWith("图片已保存至"));
        // The path is whatever follows the toast prefix. For example, a toast of the prefix
        // followed by /x/Pictures/a.png gives the file /x/Pictures/a.png.
        File file = new File(toast.substring("图片已保存至".length()));
        // The file must lie in the screen's external Pictures folder under the same name, and it
        // must exist as a regular file.
        assertEquals(new File(screen.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), file.getName()), file);
        assertTrue(file.isFile());
        return file;
    }

    /** How many items the server holds under this content code, read through the app's own request. */
    private int helpLearnCount(String code) {
        // blockingFirst waits on the test thread for the app's Retrofit reply and returns the size
        // of its video list for this code.
        return BaseApplication.getInstance().getAppComponent().getRetrofitHelper()
                .getHelpLearnInfo(com.monitor.oascore.utils.Tools.getInstance().getUserToken(),
                        new com.monitor.oascore.bean.HelpCompanyInfoParam(code))
                .blockingFirst().getData().getVideolist().size();
    }
}
