/*
 * Drives a video detail screen. prepareInfo shows a VideoInfo and caches it with its showid, pic
 * and dataId; collect and insertRecord then read that cached state to toggle the video's Realm
 * collection entry and to add a play-history record. prepareInfo must therefore run first, because
 * before it dataId is empty and video is null. After a change, an event with a refresh tag is
 * posted on the EventBus once a 200 ms timer fires, so list screens subscribed to that tag can
 * reload.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.VideoCollection;
import com.dorletec.myenglish.model.bean.VideoInfo;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.presenter.contract.VideoInfoContract;
import com.dorletec.myenglish.utils.RxUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action1;

public class VideoInfoPresenter extends RxPresenter<VideoInfoContract.View> implements VideoInfoContract.Presenter{

    public static final String Refresh_Video_Info = "Refresh_Video_Info";
    public static final String Refresh_Collection_List = "Refresh_Collection_List";
    public static final String Refresh_History_List = "Refresh_History_List";
    public static final String Put_DataId = "Put_DataId";
    /**
     * Delay in milliseconds before each EventBus post made by putMediaId, collect and
     * insertRecord.
     */
    final int WAIT_TIME = 200;
    String showid = "",pic = "";
    String dataId = "";
    @Inject
    public VideoInfoPresenter() {
    }

    VideoInfo video;
    @Override
    public void getDetailData(String detailId) {
    }

    /**
     * Shows the item first, then caches the fields; dataId keys every later Realm lookup in this
     * class.
     */
    public void prepareInfo(VideoInfo videoInfo){
        mView.showContent(videoInfo);
        video = videoInfo;
        showid = videoInfo.getShowid();
        pic = videoInfo.getPic();
        dataId = videoInfo.getDataId();
    }
    /**
     * Asks queryCollectionId whether dataId is stored and sets the view's collected or
     * not-collected state to match.
     */
    private void setCollectState() {
        boolean isCollected = RealmHelper.getInstance().queryCollectionId(dataId);
        if(isCollected){
            mView.collected();
        }else{
            mView.disCollect();
        }
    }

    private void postData() {

    }

    /**
     * Posts showid, not dataId, under the Put_DataId tag once the timer fires.
     */
    private void putMediaId(){
        addSubscribe(Observable.timer(WAIT_TIME, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<Long>rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        EventBus.getDefault().post(showid, Put_DataId);
                    }
                }));
    }

    @Override
    public void collect() {
        // Toggle: an existing entry for dataId is removed; otherwise a new VideoCollection is
        // built from the cached video. If video is still null, nothing is stored and the view
        // state is left unchanged, but the refresh event below is still posted.
        boolean isCollected = RealmHelper.getInstance().queryVideoCollectionId(dataId);
        if(isCollected){
            RealmHelper.getInstance().deleteVideoCollection(dataId);
            mView.disCollect();
        }else{
            if(video != null){
                VideoCollection videoCollection = new VideoCollection();
                videoCollection.setId(String.valueOf(dataId));
                videoCollection.setPic(pic);
                videoCollection.setTitle(video.getTitle());
                videoCollection.setAirTime(video.getAirTime());
                videoCollection.setScore(video.getScore());
                videoCollection.setDataId(dataId);
                videoCollection.setMoreURL(video.getMoreURL());
                // The current time in milliseconds is stored with the entry.
                videoCollection.setTime(System.currentTimeMillis());
                RealmHelper.getInstance().insertVideoCollection(videoCollection);
                mView.collected();
            }
        }
        //通知刷新收藏列表
        addSubscribe(Observable.timer(WAIT_TIME, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<Long>rxSchedulerHelper())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // The payload is an empty string; subscribers act on the
                        // Refresh_Collection_List tag.
                        EventBus.getDefault().post("", Refresh_Collection_List);
                    }
                }));
    }

    @Override
    public void insertRecord() {
        // If history already exists for dataId, the method ends with no insert and no refresh
        // event.
        boolean isRecorded = RealmHelper.getInstance().queryVideoRecordId(dataId);
        if(isRecorded)return;//已经存在，不再添加
        if(video != null){
            // Writes the id and timestamp into the cached VideoInfo object itself before storing
            // it, so that object carries them afterwards.
            video.setId(String.valueOf(dataId));
            video.setTime(System.currentTimeMillis());
            RealmHelper.getInstance().insertVideoRecord(video,30);//加入视频播放历史记录
            //通知刷新播放记录列表
            addSubscribe(Observable.timer(WAIT_TIME, TimeUnit.MILLISECONDS)
                    .compose(RxUtil.<Long>rxSchedulerHelper())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Posted only when a record was inserted, whereas collect posts on
                            // every call.
                            EventBus.getDefault().post("", Refresh_History_List);
                        }
                    }));
        }
    }
}
