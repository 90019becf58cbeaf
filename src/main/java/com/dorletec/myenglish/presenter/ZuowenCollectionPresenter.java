/*
 * Presents a composition list. getData calls getCollectData when type is 0, and getCollectData
 * fetches VideoMp4 items for a show id from the video API and passes them to the view. delAllDatas
 * and getType also read type. delAllDatas clears the Zuowen collection stored locally through
 * RealmHelper, not the list fetched from the network.
 */
package com.dorletec.myenglish.presenter;

import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.VideoMp4;
import com.dorletec.myenglish.model.db.RealmHelper;
import com.dorletec.myenglish.model.net.RetrofitHelper;
import com.dorletec.myenglish.presenter.contract.ZuowenCollectionContract;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;

public class ZuowenCollectionPresenter extends RxPresenter<ZuowenCollectionContract.View>
        implements ZuowenCollectionContract.Presenter {

    public static final String Refresh_ZuowenCollection_List = "Refresh_ZuowenCollection_List";
    int type = 0;//0收藏，1记录
    @Inject
    public ZuowenCollectionPresenter() {
    }

    @Override
    public void getData(String showId) {
        // The type field chooses the branch, and showId is used only when type is 0.
        this.type = type;
        if(type == 0){
            getCollectData(showId);
        }else{
            getRecordData();
        }
    }

    /**
     * Requests the first ten items ("0","10") for showId, signed with MD5 of the timestamp and a
     * fixed suffix. A failure is shown through the view's showError; completion is ignored.
     */
    @Override
    public void getCollectData(String showId) {
        String timestamp = ""+System.currentTimeMillis();
        // Unlike WelfarePresenter, the hash covers only the timestamp and the suffix, with no
        // device id.
        String md5Code = MD5Util.Md5(timestamp+"garbage");
        addSubscribe(RetrofitHelper.getVideoApi().getVideoMp4List("0","10",timestamp,md5Code,showId)
                .compose(RxUtil.<List<VideoMp4>>rxSchedulerHelper())
                .compose(RxUtil.<List<VideoMp4>>handleResult())
                .subscribe(new Action1<List<VideoMp4>>() {
                    @Override
                    public void call(List<VideoMp4> videoMp4s) {
                        // A null list is ignored and the view is left as it was.
                        if(videoMp4s != null){
                            mView.showContent(videoMp4s);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("数据加载失败ヽ(≧Д≦)ノ");
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                    }
                }));
    }

    @Override
    public void getRecordData() {
    }

    @Override
    public void delAllDatas() {
        // Runs only for type 0; it deletes local Realm rows and does not reload the view.
        if(type == 0){
            RealmHelper.getInstance().deleteAllZuowenCollection();
        }
    }

    @Override
    public int getType() {
        return type;
    }
}
