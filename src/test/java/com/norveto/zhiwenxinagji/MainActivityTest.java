/*
 * Drives the main activity's tab bar and checks that each tap moves the pager and resumes the
 * matching fragment, while the test itself, registered on the default EventBus, records the share
 * events the taps post.
 */
package com.norveto.zhiwenxinagji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norveto.zhiwenxinagji.entity.shareevent;
import com.norveto.zhiwenxinagji.fragment.HomeFragment;
import com.norveto.zhiwenxinagji.fragment.MeFragment;
import com.norveto.zhiwenxinagji.fragment.Tab2Fragment;
import com.norveto.zhiwenxinagji.fragment.Tab3Fragment;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(shareevent event) {
        events.add(event.getShareStrr());
    }

    @Test
    public void tabsSwitchPagesAndPostShareEvent() throws Exception {
        TestUtil.resetSingletons();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        QMUITabSegment tabs = activity.findViewById(R.id.tabSegment);
        QMUIViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getTabCount());
        assertEquals("相册", tabs.getTab(0).getText());
        assertEquals("我的", tabs.getTab(3).getText());
        Class<?>[] pages = {HomeFragment.class, Tab2Fragment.class, Tab3Fragment.class, MeFragment.class};
        EventBus.getDefault().register(this);
        // Walking from the last tab down means each tap lands on a tab other than the one just
        // checked.
        for (int i = 3; i >= 0; i--) {
            TestUtil.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            assertEquals(i, pager.getCurrentItem());
            Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f.isResumed()).findFirst().get();
            assertEquals(pages[i], page.getClass());
        }
        // Unregistering before the checks keeps later posts out of events.
        EventBus.getDefault().unregister(this);
        // One event per tap; the first, from the tap on the last tab, carries 5.
        assertEquals(4, events.size());
        assertEquals(5, (int) events.get(0));
        // The image folder may appear after setup returns, so it is polled for up to a second.
        for (int i = 0; i < 50 && !new File(App.getContext().imgPath).isDirectory(); i++) {
            Thread.sleep(20);
        }
        assertTrue(new File(App.getContext().imgPath).isDirectory());
    }
}
