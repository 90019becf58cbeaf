package com.dorletec.myenglish.ui.activitys;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorletec.myenglish.R;
import com.dorletec.myenglish.Waits;
import com.dorletec.myenglish.ui.adapter.WelfareAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cc.shinichi.library.view.ImagePreviewActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareActivityTest {

    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pictureStripPreviewAndMorePictures() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = Waits.find(main.findViewById(R.id.recyclerView), RecyclerView.class);
        WelfareAdapter stripAdapter = (WelfareAdapter) strip.getAdapter();
        Waits.until("picture strip", () -> stripAdapter.getCount() == 3);
        Waits.layout(strip);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ImagePreviewActivity.class.getName(), started(main));

        main.findViewById(R.id.tv_more).performClick();
        assertEquals(WelfareActivity.class.getName(), started(main));
        main.findViewById(R.id.tv_fuli).performClick();
        assertEquals(WelfareActivity.class.getName(), started(main));

        WelfareActivity welfare = Robolectric.buildActivity(WelfareActivity.class, new Intent()).setup().get();
        RecyclerView list = Waits.find(welfare.findViewById(R.id.recyclerView), RecyclerView.class);
        WelfareAdapter adapter = (WelfareAdapter) list.getAdapter();
        Waits.until("first page", () -> adapter.getCount() == 6);
        list.scrollToPosition(adapter.getItemCount() - 1);
        Waits.layout(list);
        Waits.until("second page", () -> adapter.getCount() == 12);
        welfare.onRefresh();
        Waits.until("refresh", () -> adapter.getCount() == 6);
    }
}
