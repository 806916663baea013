/*
 * Robolectric tests for diary entries: write drives the editor activity and saves, then the first
 * test follows one entry through the main activity's list, editing, sharing and deleting it, and
 * the second checks that blank content is refused.
 */
package com.norveto.zhiwenxinagji;

import static com.norveto.zhiwenxinagji.RecordingsTest.openList;
import static com.norveto.zhiwenxinagji.RecordingsTest.row;
import static com.norveto.zhiwenxinagji.RecordingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.norveto.zhiwenxinagji.activty.RijiActivity;
import com.norveto.zhiwenxinagji.manager.RecordDbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    @Before
    public void setUp() throws Exception {
        TestUtil.resetSingletons();
    }

    @Test
    public void entryIsListedEditedSharedAndDeleted() {
        // A valid save finishes the editor at once, which is what isFinishing reports.
        assertTrue(write(null, "周末", "去爬山").isFinishing());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rv = openList(main.get(), 2, R.id.list);
        View item = row(rv, 0);
        assertEquals("周末", text(item, R.id.tv_title));
        assertEquals("去爬山", text(item, R.id.tv_content));
        // The time shows as a four-digit year, then month, day, hour and minute in two digits
        // each.
        assertTrue(text(item, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // The long press reveals the row's edit icon; the editor it opens keeps the old title, and
        // only the content is replaced.
        item.performLongClick();
        row(rv, 0).findViewById(R.id.ivbj).performClick();
        Intent edit = shadowOf(main.get()).getNextStartedActivity();
        RijiActivity editor = write(edit, null, "去看海");
        assertEquals("周末", ((EditText) editor.findViewById(R.id.et_title)).getText().toString());
        // After resume the list still has one item, so saving an opened entry updates it instead
        // of adding a second.
        main.pause().resume();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("去看海", text(row(rv, 0), R.id.tv_content));

        row(rv, 0).findViewById(R.id.ivshare).performClick();
        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("去看海", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Deleting after confirming empties both the list and the stored count.
        row(rv, 0).findViewById(R.id.ivdel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(0, RecordDbManager.getInstance().getTjTotalCount());
    }

    @Test
    public void emptyTextIsRefused() {
        // Content of a single space counts as empty: the editor stays open, a toast explains why,
        // and nothing is stored.
        assertFalse(write(null, "周末", " ").isFinishing());
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, RecordDbManager.getInstance().getTjTotalCount());
    }

    /** Opens the editor, types what is given (null leaves a box as it is) and saves. */
    private static RijiActivity write(Intent intent, String title, String content) {
        RijiActivity editor = Robolectric.buildActivity(RijiActivity.class, intent).setup().get();
        if (title != null) {
            ((EditText) editor.findViewById(R.id.et_title)).setText(title);
        }
        ((EditText) editor.findViewById(R.id.et_content)).setText(content);
        // The click saves at once, so the caller can read isFinishing right after.
        editor.findViewById(R.id.btn_save).performClick();
        return editor;
    }
}
