/*
 * Loads a paged list of GankItemBean items from the Gank API and gives each item a random display
 * height before passing the list to the view. onLoadData, onRefresh and loadMore each sign their
 * request with a device id held in preferences, a millisecond timestamp, and an MD5 of both plus a
 * fixed suffix. onRefresh and loadMore share page, start and end, which turn the page number into
 * a range of NUM_OF_PAGE items. onLoadData asks for the fixed range 0 to 3 and leaves that state
 * alone.
 */
package com.dorletec.myenglish.presenter;

import android.text.TextUtils;

import com.dorletec.myenglish.app.App;
import com.dorletec.myenglish.base.RxPresenter;
import com.dorletec.myenglish.model.bean.GankItemBean;
import com.dorletec.myenglish.model.net.RetrofitHelper;
import com.dorletec.myenglish.presenter.contract.WelfareContract;
import com.dorletec.myenglish.utils.MD5Util;
import com.dorletec.myenglish.utils.PreUtils;
import com.dorletec.myenglish.utils.RxUtil;
import com.dorletec.myenglish.utils.StringUtils;
import com.dorletec.myenglish.utils.SystemUtils;

import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class WelfarePresenter extends RxPresenter<WelfareContract.View> implements WelfareContract.Presenter{

    /**
     * Current page, starting at 1; loadMore raises it before requesting and lowers it again on
     * failure.
     */
    private int page = 1;
    /**
     * Items per page; for page p the range is start=(p-1)*6 and end=p*6.
     */
    public static final int NUM_OF_PAGE = 6;

    private int start = 0;
    private int end = NUM_OF_PAGE;

    @Inject
    public WelfarePresenter() {
    }

    @Override
    public void onLoadData() {
        // The id is read from preferences under "imei". If it is empty, the serial number from
        // SystemUtils is stored there, so later calls send the same value.
        String imei = PreUtils.getString(App.getInstance().getApplicationContext(),"imei","");
        if(TextUtils.isEmpty(imei)){
            imei = SystemUtils.getSerialNumber(App.getInstance().getApplicationContext());
            PreUtils.putString(App.getInstance().getApplicationContext(),"imei",imei);
        }
        String timestamp = ""+System.currentTimeMillis();
        // Example: timestamp "1000" and id "X" are hashed as "1000Xmyenglish"; the server receives
        // the timestamp, the hash and the id together.
        final String md5Code = MD5Util.Md5(timestamp+imei+"myenglish");
        addSubscribe(RetrofitHelper.getGankApis().getGirlList(0,3,timestamp,md5Code,imei)
        .compose(RxUtil.<List<GankItemBean>>rxSchedulerHelper())
        .compose(RxUtil.<List<GankItemBean>>handleGankResult())
        .subscribe(new Action1<List<GankItemBean>>() {
            @Override
            public void call(List<GankItemBean> gankItemBeen) {
                // Heights are set before showContent, so the view receives items that are already
                // sized.
                setHeight(gankItemBeen);
                mView.showContent(gankItemBeen);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Every failure shows the same message, and no state changes.
                mView.showError("数据加载失败ヽ(≧Д≦)ノ");
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Reset to the first page: start 0, end 6.
        page = 1;
        start = 0;
        end = page*NUM_OF_PAGE;
        String imei = PreUtils.getString(App.getInstance().getApplicationContext(),"imei","");
        if(TextUtils.isEmpty(imei)){
            imei = SystemUtils.getSerialNumber(App.getInstance().getApplicationContext());
            PreUtils.putString(App.getInstance().getApplicationContext(),"imei",imei);
        }
        String timestamp = ""+System.currentTimeMillis();
        final String md5Code = MD5Util.Md5(timestamp+imei+"myenglish");
        addSubscribe(RetrofitHelper.getGankApis().getGirlList(start,end,timestamp,md5Code,imei)
                .compose(RxUtil.<List<GankItemBean>>rxSchedulerHelper())
                .compose(RxUtil.<List<GankItemBean>>handleGankResult())
                .subscribe(new Action1<List<GankItemBean>>() {
                    @Override
                    public void call(List<GankItemBean> gankItemBeen) {
                        setHeight(gankItemBeen);
                        // Replaces the shown list, whereas loadMore appends with showMoreContent.
                        mView.showContent(gankItemBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showError("数据加载失败ヽ(≧Д≦)ノ");
                    }
                }));
    }

    @Override
    public void loadMore() {
        String imei = PreUtils.getString(App.getInstance().getApplicationContext(),"imei","");
        if(TextUtils.isEmpty(imei)){
            imei = SystemUtils.getSerialNumber(App.getInstance().getApplicationContext());
            PreUtils.putString(App.getInstance().getApplicationContext(),"imei",imei);
        }
        String timestamp = ""+System.currentTimeMillis();
        final String md5Code = MD5Util.Md5(timestamp+imei+"myenglish");
        // The page steps up before the range is computed: going from page 1 to page 2 gives start
        // 6 and end 12.
        page++;
        start = page*NUM_OF_PAGE-NUM_OF_PAGE;
        end = page*NUM_OF_PAGE;
        addSubscribe(RetrofitHelper.getGankApis().getGirlList(start,end,timestamp,md5Code,imei)
                .compose(RxUtil.<List<GankItemBean>>rxSchedulerHelper())
                .compose(RxUtil.<List<GankItemBean>>handleGankResult())
                .subscribe(new Action1<List<GankItemBean>>() {
                    @Override
                    public void call(List<GankItemBean> gankItemBeen) {
                        setHeight(gankItemBeen);
                        mView.showMoreContent(gankItemBeen);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The page steps back, so a retry asks for the same page again.
                        page--;
                        mView.showError("加载更多数据失败ヽ(≧Д≦)ノ");
                    }
                }));
    }

    /**
     * Width is half the screen width, and each item gets width*r/3 with r from
     * getRandomNumber(3,6). Multiplying before dividing keeps the fraction: width 540 with r 4
     * gives 2160/3 = 720, while computing 4/3 first would give 540. An empty list leaves nothing
     * to set.
     */
    private void setHeight(List<GankItemBean> gankItemBeen) {
        int width = App.getInstance().getApplicationContext().getResources().getDisplayMetrics().widthPixels/2;
        int height;
        for(GankItemBean item:gankItemBeen){
            height = width*StringUtils.getRandomNumber(3,6)/3;
            item.setHeight(height);
        }
    }
}
