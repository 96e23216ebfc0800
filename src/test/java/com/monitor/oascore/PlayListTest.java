/*
 * Exercises MainPlayListActivity as a logged-in agent: paging by load-more, tapping rows to play,
 * the listened-only filter, the sort toggle and the play-all button's toasts. Play time is moved
 * forward by idling the main looper for set durations. listenTime then asks the server directly,
 * through the app's Retrofit helper, what it recorded for one audio, so the checks cover what
 * reached the server and not only the screen.
 */
package com.monitor.oascore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.activity.MainPlayListActivity;
import com.monitor.oascore.bean.PlayListBean;
import com.monitor.oascore.bean.PlayListParam;
import com.monitor.oascore.bean.UserBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;

import java.time.Duration;

/** E8: the audio play list pages, sorts, filters, plays and records listen time at the server. */
public class PlayListTest extends ServerTestBase {

    /**
     * Seed agent whose list shows ten talks on the first page and twelve after one load-more.
     */
    private static final String OPERATOR = "oAGENT2001operator";

    @Test
    public void playListPagesPlaysRecordsListenTimeFiltersAndSorts() throws Exception {
        UserBean user = loginAs(OPERATOR);
        MainPlayListActivity p = start(MainPlayListActivity.class);
        RecyclerView list = p.findViewById(R.id.rv_play_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("已更新10讲", text(p, R.id.tv_play_list_update));
        ((SmartRefreshLayout) p.findViewById(R.id.refreshLayout_play_list)).autoLoadMore();
        // Advances the looper clock by one second so the load-more started above can go on; the
        // wait then expects two more rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // play the third talk for 100 s, then switch to the fourth: the 100 s go to the server
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping row 2 loads that talk into the player, and the model URL shows which talk was
        // picked.
        SuperPlayerView player = p.findViewById(R.id.sv_play_list);
        assertEquals("https://video.audiohost.example/uploads/ktf_audio_03.mp3", player.getModel().url);
        // The holder is looked up again after the click, because findViewHolderForAdapterPosition
        // can return null while the list lays itself out anew.
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        ImageView icon = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_play_item_play);
        assertEquals(R.drawable.icon_play_list_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Moves the clock 100 seconds with the third talk playing. Tapping row 3 then ends that
        // play, so the server's listen time for a3 must read exactly 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> listenTime(user, "a3") == 100);

        // only what I listened to: now a1, a2 and a3
        p.findViewById(R.id.textView86).performClick();
        // Drawable level 1 on the choice icon marks the listened-only filter as on.
        assertEquals(1, ((ImageView) p.findViewById(R.id.img_play_list_choice)).getDrawable().getLevel());
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // the last talk plays to its end: the rest of it goes to the server too
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // After 80 more seconds the talk plays to its end, and the server total becomes 100 + 80 =
        // 180.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        waitFor(() -> listenTime(user, "a3") == 180);

        // newest first
        p.findViewById(R.id.img_play_list_sorder).performClick();
        // Level 1 on the sort icon means newest first. The first row is then expected to be the
        // third talk, showing sort number 3.
        assertEquals(1, ((ImageView) p.findViewById(R.id.img_play_list_sorder)).getDrawable().getLevel());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null && title(list, 0).equals("第3讲 试听课邀约技巧"));
        assertEquals("3", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_play_item_sorder));
    }

    @Test
    public void playAllWhilePlayingSaysSo() {
        loginAs(OPERATOR);
        MainPlayListActivity p = start(MainPlayListActivity.class);
        RecyclerView list = p.findViewById(R.id.rv_play_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The first tap starts playing all; the second meets the already-playing case and gets the
        // playing toast.
        p.findViewById(R.id.tv_play_list_all).performClick();
        p.findViewById(R.id.tv_play_list_all).performClick();
        assertEquals("正在播放", lastToast());
    }

    @Test
    public void playAllOnAnEmptyListPlaysNothing() {
        // This agent has listened to nothing, so the listened-only filter empties the list and
        // play-all has nothing to play.
        loginAs("oAGENT2003online");
        MainPlayListActivity p = start(MainPlayListActivity.class);
        RecyclerView list = p.findViewById(R.id.rv_play_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        p.findViewById(R.id.textView86).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        p.findViewById(R.id.tv_play_list_all).performClick();
        assertEquals("音频不见啦!!!", lastToast());
    }

    private static String title(RecyclerView list, int pos) {
        // Throws NullPointerException if the row at pos is not laid out.
        return text(list.findViewHolderForAdapterPosition(pos).itemView, R.id.tv_play_item_name);
    }

    /** What the server now answers for my listen time of one audio. */
    private static int listenTime(UserBean user, String audioId) {
        // Requests the whole list with PlayListParam(1, 0, 1) and returns listen_time for the
        // matching id; an id absent from that reply gives 0.
        for (PlayListBean b : BaseApplication.getInstance().getAppComponent().getRetrofitHelper()
                .getAllPlayList(user.getToken(), new PlayListParam(1, 0, 1)).blockingFirst().getData().getData()) {
            if (b.getId().equals(audioId)) {
                return b.getListen_time();
            }
        }
        return 0;
    }
}
