/*
 * Robolectric checks of adapters and a date helper: each adapter gets one item inside a real,
 * laid-out RecyclerView to prove its row inflates and binds, and getDaysByYearMonth is checked
 * across leap and common years.
 */
package com.norveto.zhiwenxinagji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveto.zhiwenxinagji.adapter.Tab2Adapter;
import com.norveto.zhiwenxinagji.adapter.Tab2Adapter2;
import com.norveto.zhiwenxinagji.adapter.Tab2TopAdapter;
import com.norveto.zhiwenxinagji.adapter.Tab3Adapter;
import com.norveto.zhiwenxinagji.adapter.VedioAdpter;
import com.norveto.zhiwenxinagji.adapter.VideoAdapter;
import com.norveto.zhiwenxinagji.adapter.ZhishiAdapter;
import com.norveto.zhiwenxinagji.entity.VideoEntity;
import com.norveto.zhiwenxinagji.entity.YuBaike;
import com.norveto.zhiwenxinagji.entity.YuZhishi;
import com.norveto.zhiwenxinagji.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void spareAdaptersBindRowsIntoTheirLayouts() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Each case is the adapter, its single item and the title text expected on row 0; null
        // skips the title check for the adapters given only a string.
        Object[][] cases = {
                {new Tab2Adapter(), "a.png", null}, {new Tab2Adapter2(), "a.png", null},
                {new Tab2TopAdapter(), "a.png", null}, {new VedioAdpter(), "a.png", null},
                {new Tab3Adapter(), new YuBaike("百科", "", "a.png", "", "", 0), "百科"},
                {new VideoAdapter(), new VideoEntity("视频", "", "a.png"), "视频"},
                {new ZhishiAdapter(), new YuZhishi("知识", "", "a.png", "", 0), "知识"},
        };
        // Casting to Object elements lets one loop feed every adapter its own item type.
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            BaseQuickAdapter<Object, ?> adapter = (BaseQuickAdapter<Object, ?>) c[0];
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(adapter);
            adapter.setNewInstance(new ArrayList<>(Arrays.asList(c[1])));
            // Measure and layout make the RecyclerView bind row 0; without them the lookup below
            // returns null.
            list.measure(1080, 1920);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            // The adapter's class name labels a failure, so a broken case is named.
            assertNotNull(adapter.getClass().getSimpleName(), row);
            if (c[2] != null) {
                assertEquals(c[2], ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
            }
        }
    }

    @Test
    public void daysByYearMonthFollowsLeapYears() {
        // The leap year gives February 29 days, the common year 28, and December 31.
        assertEquals(29, Utils.getDaysByYearMonth(2024, 2));
        assertEquals(28, Utils.getDaysByYearMonth(2023, 2));
        assertEquals(31, Utils.getDaysByYearMonth(2023, 12));
    }
}
