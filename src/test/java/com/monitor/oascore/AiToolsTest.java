/*
 * Drives the AI tools hub and the video and picture pages it opens, logging in where a page needs
 * an account and then tapping views and asserting on players, shares, dialogs, toasts and files.
 * Videos are checked by comparing a SuperPlayerView's model url with media(name), and shares
 * through assertSharedVideo with a title and that url. Enlarged pictures are read back from the
 * latest ShadowDialog: dialogImage requires it to be showing, and shownPicture turns its drawable
 * into the resource id it was created from. Tests that download or save a file grant storage
 * permissions first, because without them the download tap opens a permission dialog, as the last
 * test shows.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.activity.AItoolsActivity;
import com.monitor.oascore.activity.BeforExamLiveActivity;
import com.monitor.oascore.activity.ChildRaiseScoreActivity;
import com.monitor.oascore.activity.ChildServerAIActivity;
import com.monitor.oascore.activity.ChildServerAdvantageActivity;
import com.monitor.oascore.activity.ChildServerHistoryTestActivity;
import com.monitor.oascore.activity.ChildServerTeachersActivity;
import com.monitor.oascore.activity.ExcellentStudentActivity;
import com.monitor.oascore.activity.ParentsFeedbackActivity;
import com.monitor.oascore.activity.RegularLearnPersonActivity;
import com.monitor.oascore.activity.TeamGridManagerActivity;
import com.monitor.oascore.adapter.VideoAdvangeAdapter;
import com.monitor.oascore.adapter.VideoStudentAdapter;
import com.monitor.oascore.utils.Utility;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** E1–E7, E9, E10: the AI tools hub and the video and picture pages it and the tool menus open. */
public class AiToolsTest extends ServerTestBase {

    /**
     * Account passed to loginAs before pages that load data; the last test runs its first half
     * without it to reach the failure messages.
     */
    private static final String OPERATOR = "oAGENT2001operator";

    /**
     * Taps each hub icon in turn and checks which screen the click started; icons and screens are
     * parallel arrays, so index i of one must stay paired with index i of the other.
     */
    @Test
    public void hubOpensItsFiveEntries() {
        loginAs(OPERATOR);
        AItoolsActivity hub = start(AItoolsActivity.class);
        int[] icons = {R.id.imageView80, R.id.imageView81, R.id.imageView82, R.id.imageView83, R.id.imageView86};
        Class<?>[] screens = {ChildServerAdvantageActivity.class, ChildServerHistoryTestActivity.class,
                TeamGridManagerActivity.class, ChildServerAIActivity.class, BeforExamLiveActivity.class};
        for (int i = 0; i < icons.length; i++) {
            hub.findViewById(icons[i]).performClick();
            // The intent is taken right after its click, so the click order decides which intent
            // each assertion checks.
            Intent next = nextStarted();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Only the team grid entry is checked for an extra: listType must be 0, and the -1
            // default makes a missing extra fail the test instead of passing it.
            if (screens[i] == TeamGridManagerActivity.class) {
                assertEquals(0, next.getIntExtra("listType", -1));
            }
        }
    }

    @Test
    public void aiQuestionBankPlaysSharesAndEnlarges() throws Exception {
        loginAs(OPERATOR);
        ChildServerAIActivity ai = start(ChildServerAIActivity.class);
        // Waits for the dialog shown while the page starts to be dismissed, so the taps below act
        // on a loaded page.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ai.findViewById(R.id.img_child1_play).performClick();
        SuperPlayerView player = ai.findViewById(R.id.sv_videoplayer6);
        assertEquals(media("aitk.mp4"), player.getModel().url);
        // The two taps must stay in this order: the first hides textView61, and the second sets
        // the player's width to MATCH_PARENT.
        player.performClick();
        assertEquals(View.GONE, ai.findViewById(R.id.textView61).getVisibility());
        player.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().width);

        ai.findViewById(R.id.tv_child1_share7).performClick();
        assertSharedVideo("AI智能题库", media("aitk.mp4"));
        ai.findViewById(R.id.img_company9).performClick();
        assertEquals(R.drawable.icon_ai_bg3, shownPicture());
    }

    @Test
    public void advantagesPlayEachSectionSwitchTabsAndShare() throws Exception {
        loginAs(OPERATOR);
        ChildServerAdvantageActivity a = start(ChildServerAdvantageActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_helper_advange);
        // All three conditions are polled together because the titles and the list can load in
        // either order.
        waitFor(() -> "招生实战培训".equals(text(a, R.id.tv_video_text2)) && "家长沟通示范".equals(text(a, R.id.tv_video_text4))
                && list.getAdapter().getItemCount() == 4);

        a.findViewById(R.id.img_child1_play1).performClick();
        SuperPlayerView training = a.findViewById(R.id.sv_videoplayer1);
        assertEquals(media("pxzc1_2.mp4"), training.getModel().url);
        a.findViewById(R.id.tv_child1_share1).performClick();
        assertSharedVideo("中高考提分体验课培训", media("pxzc1_2.mp4"));
        a.findViewById(R.id.tv_child1_share2).performClick();
        assertSharedVideo("成交支持介绍", media("cjzc1_4.mp4"));

        // Position 1 is the row under test; starting its video must pause the training player
        // started above, which the PAUSE check shows.
        View item = list.findViewHolderForAdapterPosition(1).itemView;
        item.findViewById(R.id.img_teacher_advantage).performClick();
        assertEquals(media("xgfw_2.mp4"), ((SuperPlayerView) item.findViewById(R.id.sp_teacher_advantage)).getModel().url);
        assertEquals(SuperPlayerDef.PlayerState.PAUSE, training.getPlayerState());
        item.findViewById(R.id.tv_child1_share3).performClick();
        assertSharedVideo("学习规划服务", media("xgfw_2.mp4"));
        // the played row's holder, recycled for another row, shows that row's cover
        ((VideoAdvangeAdapter) list.getAdapter()).bindViewHolder((VideoAdvangeAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1), 3);
        // bindViewHolder is called directly rather than by scrolling, so the check runs on the
        // same itemView that was captured and played above.
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_teacher_advantage).getVisibility());

        // After switching tabs, frame21 is visible, and the same share view tv_child1_share2 now
        // shares the second tab's video under a different title from the one it shared earlier.
        a.findViewById(R.id.rb_advantage2).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.frame21).getVisibility());
        a.findViewById(R.id.img_child1_play2).performClick();
        SuperPlayerView support = a.findViewById(R.id.sv_videoplayer2);
        assertEquals(media("cjzc1_5.mp4"), support.getModel().url);
        a.findViewById(R.id.tv_child1_share2).performClick();
        assertSharedVideo("售后服务介绍", media("cjzc1_5.mp4"));

        // The first tap hides the tab group rg_advantage while frame2 and frame21 stay visible;
        // the second tap widens the player to MATCH_PARENT.
        support.performClick();
        assertEquals(View.GONE, a.findViewById(R.id.rg_advantage).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.frame2).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.frame21).getVisibility());
        support.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, support.getLayoutParams().width);
    }

    /** E4, E10 and D7: pages of fixed pictures, each enlarged on a tap. */
    @Test
    public void picturePagesEnlargeATappedPicture() {
        // No login is done here; each page is started, and tapping its picture must open the
        // dialog showing one fixed drawable resource.
        ChildServerHistoryTestActivity h = start(ChildServerHistoryTestActivity.class);
        h.findViewById(R.id.img_company7).performClick();
        assertEquals(R.drawable.icon_history_test_bg3, shownPicture());
        RegularLearnPersonActivity r = start(RegularLearnPersonActivity.class);
        r.findViewById(R.id.img_company15).performClick();
        assertEquals(R.drawable.icon_regular_learn_person5, shownPicture());
        ChildRaiseScoreActivity page = start(ChildRaiseScoreActivity.class);
        page.findViewById(R.id.img_company21).performClick();
        assertEquals(R.drawable.icon_raise_score2, shownPicture());
    }

    @Test
    public void teachersWallEnlargesTheTappedPicture() {
        // The wall's last child is tapped, and assertSame requires the dialog to show that very
        // Drawable instance, not just one loaded from the same resource.
        ChildServerTeachersActivity t = start(ChildServerTeachersActivity.class);
        ViewGroup wall = t.findViewById(R.id.cst_company);
        ImageView teacher = (ImageView) wall.getChildAt(wall.getChildCount() - 1);
        teacher.performClick();
        assertSame(teacher.getDrawable(), dialogImage().getDrawable());
    }

    @Test
    public void preExamCampPlaysDownloadsAndShares() throws Exception {
        // Storage permissions are granted before the page starts, so the download tap below writes
        // the file instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginAs(OPERATOR);
        BeforExamLiveActivity e = start(BeforExamLiveActivity.class);
        // The materials title appearing is taken as the sign that the page's data has loaded; the
        // second-session title is checked only after that.
        waitFor(() -> "冲刺资料：数学".equals(text(e, R.id.textView89)));
        assertEquals("冲刺直播第二场", text(e, R.id.textView88));

        e.findViewById(R.id.img_before_exam_play2).performClick();
        SuperPlayerView second = e.findViewById(R.id.sv_exam_videoplayer2);
        assertEquals(media("cczb_2.mp4"), second.getModel().url);
        e.findViewById(R.id.tv_before_exam1).performClick();
        assertSharedVideo("考前冲刺直播营", media("cczb_2.mp4"));
        // The first tap hides textView89 and frame11; the second brings textView89 back, sets
        // MATCH_PARENT width and gives nest_exam a 16dp left margin.
        second.performClick();
        assertEquals(View.GONE, e.findViewById(R.id.textView89).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.frame11).getVisibility());
        second.performClick();
        assertEquals(View.VISIBLE, e.findViewById(R.id.textView89).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, second.getLayoutParams().width);
        assertEquals(Utility.dp2Px(16), ((ViewGroup.MarginLayoutParams) e.findViewById(R.id.nest_exam).getLayoutParams()).leftMargin);

        // The expected path is a folder under the public Downloads directory, with the remote file
        // name kept as the local name.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "快提分OA/cczb_3.mp4");
        ImageView button = e.findViewById(R.id.img_exam_download1);
        button.performClick();
        // Polling ends only when the file has bytes and the button shows the download icon, so
        // both the write and the button update are covered.
        waitFor(() -> file.length() > 0
                && shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.icon_server_advantage_donwload);
        // The whole file is read and compared, as UTF-8 text, with the exact body expected for
        // cczb_3.mp4.
        assertEquals("stand-in media cczb_3.mp4", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void excellentStudentsPlayListsAndGalleries() throws Exception {
        loginAs(OPERATOR);
        // The activity is built through a controller rather than start, so the same instance can
        // be paused and resumed at the end.
        ActivityController<ExcellentStudentActivity> controller = Robolectric.buildActivity(ExcellentStudentActivity.class).setup();
        ExcellentStudentActivity x = controller.get();
        RecyclerView mind = x.findViewById(R.id.rv_mind_excellent);
        RecyclerView gallery = x.findViewById(R.id.send_student_recy1);
        // Waits for three rows in the mind list and for the gallery to have an adapter; the other
        // list counts are asserted once these are ready.
        waitFor(() -> mind.getAdapter().getItemCount() == 3 && gallery.getAdapter() != null);
        assertEquals(3, ((RecyclerView) x.findViewById(R.id.rv_helper_excellent23)).getAdapter().getItemCount());
        assertEquals(13, ((RecyclerView) x.findViewById(R.id.send_student_recy)).getAdapter().getItemCount());
        assertEquals(18, gallery.getAdapter().getItemCount());

        x.findViewById(R.id.img_excellent_student_play).performClick();
        SuperPlayerView header = x.findViewById(R.id.sp_excellent_student);
        assertEquals(media("cfsp.mp4"), header.getModel().url);
        // After two taps on the header player, its height must be back at 200dp.
        header.performClick();
        header.performClick();
        assertEquals(Utility.dp2Px(200), header.getLayoutParams().height);
        RecyclerView list24 = x.findViewById(R.id.rv_helper_excellent24);
        View item = list24.findViewHolderForAdapterPosition(1).itemView;
        item.findViewById(R.id.img_excellent_student23).performClick();
        assertEquals(media("24xb_2.mp4"), ((SuperPlayerView) item.findViewById(R.id.sp_excellent_item)).getModel().url);
        item.findViewById(R.id.tv_child1_share9).performClick();
        assertSharedVideo("2024届学员分享2", media("24xb_2.mp4"));
        SuperPlayerView itemPlayer = item.findViewById(R.id.sp_excellent_item);
        itemPlayer.performClick();
        // After two taps on the row player, it must be MATCH_PARENT wide and 200dp high.
        itemPlayer.performClick();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, itemPlayer.getLayoutParams().width);
        assertEquals(Utility.dp2Px(200), itemPlayer.getLayoutParams().height);
        ((VideoStudentAdapter) list24.getAdapter()).bindViewHolder((VideoStudentAdapter.ViewHolder) list24.findViewHolderForAdapterPosition(1), 2);
        // Binding position 2 into row 1's holder must show the play cover again, rather than keep
        // the playing state of the row bound there before.
        assertEquals(View.VISIBLE, item.findViewById(R.id.img_excellent_student23).getVisibility());

        ImageView picture = gallery.getChildAt(0).findViewById(R.id.img_software1);
        picture.performClick();
        // The tapped picture's own resource id is compared with the dialog's, so both must come
        // from the same drawable resource.
        assertEquals(shadowOf(picture.getDrawable()).getCreatedFromResId(), shownPicture());

        // The old adapter is kept so the wait below can tell that resume installs a new adapter
        // rather than reusing this one.
        RecyclerView.Adapter<?> before = gallery.getAdapter();
        controller.pause().resume();
        waitFor(() -> gallery.getAdapter() != before);
        // Counts after resume equal those before, so a reload replaces the rows instead of adding
        // to them.
        assertEquals(3, mind.getAdapter().getItemCount());
        assertEquals(13, ((RecyclerView) x.findViewById(R.id.send_student_recy)).getAdapter().getItemCount());
        assertEquals(18, gallery.getAdapter().getItemCount());
    }

    @Test
    public void parentsFeedbackSavesAPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ParentsFeedbackActivity p = start(ParentsFeedbackActivity.class);
        p.findViewById(R.id.img_company19).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exist_confirm).performClick();
        File saved = new File(p.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "icon_parents_feedback1.png");
        assertTrue(saved.length() > 0);
        assertEquals("图片已保存至" + saved.getAbsolutePath(), lastToast());
    }

    @Test
    public void missingVideoAndPermissionShowTheirMessages() {
        ChildServerAIActivity ai = start(ChildServerAIActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ai.findViewById(R.id.img_child1_play).performClick();
        assertEquals("播放视频不见啦!!!", lastToast());
        BeforExamLiveActivity failed = start(BeforExamLiveActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // On the page that failed to load, tv_before_exam is tapped before play1; play1 staying
        // visible shows that playback did not start.
        failed.findViewById(R.id.tv_before_exam).performClick();
        failed.findViewById(R.id.img_before_exam_play1).performClick();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.img_before_exam_play1).getVisibility());
        // Share is tapped on an unloaded advantages page with nothing asserted after it, so the
        // only requirement is that it does not throw.
        start(ChildServerAdvantageActivity.class).findViewById(R.id.tv_child1_share1).performClick();

        loginAs(OPERATOR);
        BeforExamLiveActivity e = start(BeforExamLiveActivity.class);
        waitFor(() -> "冲刺资料：数学".equals(text(e, R.id.textView89)));
        // No storage permission is granted in this test, so the download tap opens the request
        // dialog; cancelling it finishes the activity.
        e.findViewById(R.id.img_exam_download2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("请授予应用存储权限进行文件下载", ((TextView) ask.findViewById(R.id.tv_dialog_exist_info2)).getText().toString());
        ask.findViewById(R.id.btn_exist_cancel).performClick();
        assertTrue(e.isFinishing());
    }

    /**
     * Fails unless the latest dialog is still showing, so a dialog from an earlier tap that has
     * since closed is never read.
     */
    private static ImageView dialogImage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.img_dialog_show);
    }

    /** The drawable resource the enlarged-picture dialog shows. */
    private static int shownPicture() {
        return shadowOf(dialogImage().getDrawable()).getCreatedFromResId();
    }
}
