/*
 * Reuses the favourites screen for play history: getType returns 1, which changes the title and
 * the data the presenter loads. initInject is overridden so the component receives this subclass
 * type for injection.
 */
package com.dorletec.myenglish.ui.activitys;

/**
 * 播放记录:与收藏同样的列表,数据为记录
 */
public class HistoryActivity extends CollectionActivity {

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getType() {
        return 1;
    }
}
