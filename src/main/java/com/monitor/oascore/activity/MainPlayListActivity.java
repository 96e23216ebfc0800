/*
 * Shows a paged list of audio lessons and plays them in the embedded player, reporting listening
 * progress back through the presenter. initData and the refresh and load-more listeners call
 * otherInitData, which requests a page using the current isAll, isorder and page values.
 * getAllPlayListSuccess merges each result into audioList, which the adapter displays directly.
 * Item clicks, the play-all button and the player's playEnd callback move currentPos, mark that
 * row through updateListUI and start playback through initSuperPlayer. Item clicks and playEnd
 * call addPlayTimeRecord before currentPos moves, so the progress is reported for the lesson being
 * left.
 */
package com.monitor.oascore.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.monitor.oascore.BaseImplActivity;
import com.monitor.oascore.R;
import com.monitor.oascore.adapter.MainPlayListItemAdapter;
import com.monitor.oascore.bean.AddRecordParam;
import com.monitor.oascore.bean.PlayListBean;
import com.monitor.oascore.bean.PlayListData;
import com.monitor.oascore.bean.PlayListParam;
import com.monitor.oascore.listener.OnItemClickCallback;
import com.monitor.oascore.listener.OnItemSubClick;
import com.monitor.oascore.utils.Logger;
import com.monitor.oascore.utils.Tools;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import com.tencent.liteav.demo.superplayer.listener.VideoPlayListener;

import java.util.ArrayList;
import java.util.List;

public class MainPlayListActivity extends BaseImplActivity{

    private TextView tv_play_list_update;
    private TextView textView86;
    private ImageView tv_play_list_all;
    private ImageView img_play_list_choice;
    private ImageView img_play_list_sorder;
    private SmartRefreshLayout refreshLayout_play_list;
    private RecyclerView rv_play_list;
    private SuperPlayerView sv_play_list;
    /**
     * The adapter is built on this same list object, so it is only changed in place with clear and
     * addAll, and each change is followed by notifyDataSetChanged.
     */
    private List<PlayListBean> audioList = new ArrayList<>();
    /**
     * Index into audioList of the selected lesson, starting at 0. It is set by item clicks, by
     * playEnd, by updateListUI, and by the matching id in a list response.
     */
    private int currentPos;

    /**
     * Page numbers start at 1. A sort change, a filter change or a pull-to-refresh resets this to
     * 1, and a page-1 response replaces the whole list instead of appending to it.
     */
    private int page = 1;

    //是否是全部，0：全部对我们开放的视频  1：我的播放记录
    private int isAll = 0;

    //排序规则,0为升序，1为降序,默认升序
    private int isorder = 0;

    private MainPlayListItemAdapter mainPlayListItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e("onResume");
    }

    @Override
    protected void initData() {
        otherInitData(true);
    }

    /**
     * The request uses isAll, isorder and page as they are when it is sent, so callers set page
     * before calling.
     */
    private void otherInitData(boolean isLoadDialog){
        //如果是下拉刷新则不显示loadDialog显示
        if(isLoadDialog) showProgressDialog();
        mPresenter.getAllPlayList(Tools.getInstance().getUserToken(),new PlayListParam(isAll,isorder,page));
    }

    @Override
    protected void initListener() {
        img_play_list_sorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawable's level is the toggle state: level 0 switches to descending (1),
                // any other level switches back to ascending (0). The player is released and reset
                // because the list reloads from page 1, so currentPos may no longer point at the
                // lesson that was playing.
                if(img_play_list_sorder.getDrawable().getLevel()==0){
                    img_play_list_sorder.setImageLevel(1);
                    isorder = 1;
                }else{
                    img_play_list_sorder.setImageLevel(0);
                    isorder = 0;
                }
                sv_play_list.release();
                sv_play_list.resetPlayer();
                page = 1;
                otherInitData(true);
            }
        });

        // This handler and the one on img_play_list_choice run the same toggle, so tapping either
        // flips isAll between 0 and 1, with the image level holding the state.
        textView86.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(img_play_list_choice.getDrawable().getLevel()==0){
                    img_play_list_choice.setImageLevel(1);
                    isAll = 1;
                }else{
                    isAll = 0;
                    img_play_list_choice.setImageLevel(0);
                }
                sv_play_list.release();
                sv_play_list.resetPlayer();
                page = 1;
                otherInitData(true);
            }
        });

        img_play_list_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(img_play_list_choice.getDrawable().getLevel()==0){
                    img_play_list_choice.setImageLevel(1);
                    isAll = 1;
                }else{
                    isAll = 0;
                    img_play_list_choice.setImageLevel(0);
                }
                sv_play_list.release();
                sv_play_list.resetPlayer();
                page = 1;
                otherInitData(true);
            }
        });

        tv_play_list_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback at currentPos, which is 0 after the first load unless the
                // response's info id matched another row. It only starts when isPlay is false;
                // initSuperPlayer sets that flag to true.
                if(audioList.isEmpty()){
                    showToast("音频不见啦!!!");
                }else if(!sv_play_list.isPlay()){
                    updateListUI(currentPos,2);
                    //调用播放地址
                    initSuperPlayer(audioList.get(currentPos).getAudio());
                }else{
                    showToast("正在播放");
                }
            }
        });

        sv_play_list.setVideoPlayListener(new VideoPlayListener() {
            @Override
            public void onSeek(int position) {

            }

            @Override
            public void playEnd() {
                Logger.e("playEnd:"+sv_play_list.getPlayerState());
                // Advances only when the state is END, meaning the lesson played to completion,
                // and only while a next item exists. For example, with 3 items and currentPos 2,
                // size()-1 is 2 and 2<2 is false, so the last lesson only reports its record.
                if(currentPos<audioList.size()-1 && sv_play_list.getPlayerState() == SuperPlayerDef.PlayerState.END){
                    addPlayTimeRecord();
                    currentPos ++;
                    updateListUI(currentPos,2);
                    //调用播放地址
                    initSuperPlayer(audioList.get(currentPos).getAudio());
                }else if(sv_play_list.getPlayerState() == SuperPlayerDef.PlayerState.END){
                    //列表最后一个播放完也要上报播放记录
                    addPlayTimeRecord();
                }
            }

            @Override
            public void playProgress(long progress, long duration) {

            }

            @Override
            public void playStart() {

            }

            @Override
            public void onPlayRestart() {

            }
        });

    }

    /**
     * Tapping the lesson that is already loaded and flagged as playing toggles between pause and
     * resume. In any other player state, that tap does nothing.
     */
    OnItemClickCallback onItemClickCallback = new OnItemSubClick(){

        @Override
        public void onItemClick(int pos) {
            //故判断当前视频是否正在播放，如果是则操作，否则调用下面的播放逻辑
            if(pos == currentPos && sv_play_list.isPlay()){
                if(sv_play_list.getPlayerState() == SuperPlayerDef.PlayerState.PLAYING){
                    sv_play_list.onPause();
                    // Row status 1 shows the paused icon.
                    updateListUI(currentPos,1);
                }else if(sv_play_list.getPlayerState() == SuperPlayerDef.PlayerState.PAUSE){
                    sv_play_list.onResume();
                    updateListUI(currentPos,2);
                }
            }else{
                //切换其它视频之前，需要把上个视频的播放记录add一下
                addPlayTimeRecord();
                // Must come after addPlayTimeRecord, which reads the old currentPos to report the
                // lesson being left.
                currentPos = pos;
                updateListUI(currentPos,2);
                //调用播放地址
                initSuperPlayer(audioList.get(currentPos).getAudio());
            }
        }
    };

    /**
     * 播放指定音频
     * @param audioUrl 音频文件名
     */
    private void initSuperPlayer(String audioUrl){
        Logger.e("list--initSuperPlayer:"+ currentPos);
        // An empty file name only shows a toast and leaves the player as it was.
        if(!TextUtils.isEmpty(audioUrl)){
            // The flag is set before playback starts, so the isPlay checks in the click handlers
            // and in getAllPlayListSuccess already see this lesson as playing.
            sv_play_list.setPlay(true);
            SuperPlayerModel model = new SuperPlayerModel();
            // The stored file name is appended to a fixed base path.
            model.url = "https://video.audiohost.example/uploads/"+audioUrl;
            //未看完的才需要跳转到以前的播放位置
            if(audioList.get(currentPos).getStatus() == 0){
                // listen_time is stored from getCurrentPosition in addPlayTimeRecord, so it
                // resumes at the last reported position.
                sv_play_list.setStartTime(audioList.get(currentPos).getListen_time());
            }
            sv_play_list.playWithModel(model);
        }else{
            showToast("音频不见啦!!!");
        }
    }

    /**
     * 更新视频播放列表UI
     * @param pos 列表位置
     * @param playStatus 播放状态  0为初始播放状态 1为暂停状态 2为正在播放状态
     */
    private void updateListUI(int pos,int playStatus){
        // Exactly one row, the one at pos, gets playStatus, and every other row is reset to 0. If
        // pos is outside the list, all rows become 0 and currentPos is not changed.
        for(int i=0;i<audioList.size();i++){
            if(i == pos){
                currentPos = pos;
                audioList.get(currentPos).setPlay(playStatus);
            }else{
                audioList.get(i).setPlay(0);
            }
        }
        mainPlayListItemAdapter.notifyDataSetChanged();
    }

    /**
     * 视频播放记录上报
     */
    private void addPlayTimeRecord(){
        // With an empty list, nothing is read and nothing is reported.
        if(audioList.size()>0){
            PlayListBean item = audioList.get(currentPos);
            //当前监听的时间减去上次监听的时间
            int listen_time = (int)sv_play_list.getCurrentPosition()-item.getListen_time();

            if(sv_play_list.getCurrentPosition() > item.getListen_time() && (listen_time>60)){
                audioList.get(currentPos).setListen_time((int)sv_play_list.getCurrentPosition());
                // The completion flag is 1 when less than 5 remains. For example, a duration of
                // 600 and a position of 597 leave 3, so the flag is 1.
                mPresenter.addPlayRecord(Tools.getInstance().getUserToken(),new AddRecordParam(item.getId(),listen_time,sv_play_list.getDuration()-sv_play_list.getCurrentPosition()<5?1:0));
            }
        }
    }

    @Override
    public void getAllPlayListSuccess(PlayListData res) {
        super.getAllPlayListSuccess(res);
        //取消弹窗
        dismissProgressDialog();
        // Clearing happens before the null check, so a page-1 response with no data leaves the
        // list empty, and the else branch then refreshes the adapter.
        if(page == 1 && audioList.size()>0) audioList.clear();
        if(res!=null && res.getData()!=null){
            audioList.addAll(res.getData());
            tv_play_list_update.setText("已更新"+audioList.size()+"讲");
            // The first row whose id equals the info id becomes currentPos. It shows as playing
            // (2) if the player's isPlay flag is set, and as paused (1) otherwise. If no row
            // matches, currentPos keeps its old value.
            if(res.getInfo()!=null){
                //找到视频对应的Id，进行置换视频状态图标
                for(int i=0;i<audioList.size();i++){
                    PlayListBean item = audioList.get(i);
                    if(item.getId().equals(res.getInfo().getId())){
                        currentPos = i;

                        Logger.e("superplayer-state:"+sv_play_list.getPlayerState());
                        if(sv_play_list.isPlay()){
                            //显示为播放状态
                            audioList.get(i).setPlay(2);
                        }else{
                            //显示为暂停状态
                            audioList.get(i).setPlay(1);
                        }
                        break;
                    }
                }
            }

            // The sort direction goes to the adapter on every response, so it matches the order
            // just requested.
            if(isorder == 1){
                mainPlayListItemAdapter.sorder(true);
            }else{
                mainPlayListItemAdapter.sorder(false);
            }
            mainPlayListItemAdapter.notifyDataSetChanged();

            // A pull-to-refresh ends its header. Otherwise a non-empty page ends the footer
            // normally, and an empty page marks that no more data exists, which stops further
            // load-more.
            if(refreshLayout_play_list.isRefreshing()){
                refreshLayout_play_list.finishRefresh();
            }else{
                if(res.getData()!=null && res.getData().size()>0){
                    refreshLayout_play_list.finishLoadMore();
                }else{
                    refreshLayout_play_list.finishLoadMoreWithNoMoreData();
                }
            }
        }else{
            // A null response ends both animations and blocks further load-more.
            refreshLayout_play_list.finishRefresh();
            refreshLayout_play_list.finishLoadMoreWithNoMoreData();
            mainPlayListItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initView() {
        tv_play_list_update = findViewById(R.id.tv_play_list_update);
        textView86 = findViewById(R.id.textView86);
        tv_play_list_all = findViewById(R.id.tv_play_list_all);
        img_play_list_choice = findViewById(R.id.img_play_list_choice);
        img_play_list_sorder = findViewById(R.id.img_play_list_sorder);
        refreshLayout_play_list = findViewById(R.id.refreshLayout_play_list);
        rv_play_list = findViewById(R.id.rv_play_list);
        sv_play_list = findViewById(R.id.sv_play_list);

        //适配器
        mainPlayListItemAdapter = new MainPlayListItemAdapter(this, audioList,onItemClickCallback);
        rv_play_list.setAdapter(mainPlayListItemAdapter);

        if(audioList.size()>0){
            tv_play_list_update.setText("已更新"+audioList.size()+"讲");
        }

        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(getResources().getColor(R.color.refresh_header_accent));
        classicsHeader.setPrimaryColor(getResources().getColor(R.color.refresh_header));
        refreshLayout_play_list.setRefreshHeader(classicsHeader);
        refreshLayout_play_list.setEnableRefresh(true);
        // Load-more is not offered while the rows do not fill the screen.
        refreshLayout_play_list.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout_play_list.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout_play_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false because the refresh header already shows progress.
                page = 1;
                otherInitData(false);
            }
        });
        refreshLayout_play_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is incremented before the request, so the response is appended
                // after the existing rows.
                page++;
                otherInitData(true);
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_main_play_list;
    }
}
