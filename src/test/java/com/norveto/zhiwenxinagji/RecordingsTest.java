/*
 * Drives the recording flow end to end under Robolectric: record() runs the recorder screen with
 * the virtual clock, then each test opens the main screen's second tab and works with the row that
 * the recording left in its list. The helpers openList, row and text find views in that list. row
 * forces a layout before each lookup, so holders exist for the current adapter data. Both tests
 * rely on setUp. Without it, the database would hold rows from an earlier test, and record()
 * expects exactly one.
 */
package com.norveto.zhiwenxinagji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norveto.zhiwenxinagji.activty.LyActivity;
import com.norveto.zhiwenxinagji.entity.SoundBean;
import com.norveto.zhiwenxinagji.fragment.Tab2Fragment;
import com.norveto.zhiwenxinagji.manager.RecordDbManager;
import com.norveto.zhiwenxinagji.manager.RecordManager;
import com.norveto.zhiwenxinagji.util.KtUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordingsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the single stored row that record() asserts on is the one this
        // test made.
        TestUtil.resetSingletons();
    }

    @Test
    public void recorderLeavesRowInList() {
        SoundBean bean = record();
        assertTrue(bean.getName().startsWith("录音_"));
        assertEquals(bean.getName() + ".amr", new File(bean.getFilePath()).getName());
        // Tab index 1 holds list3; position 0 is the only row, since the database was reset in
        // setUp.
        View item = row(openList(Robolectric.setupActivity(MainActivity.class), 1, R.id.list3), 0);
        assertEquals(bean.getName(), text(item, R.id.tv_name));
        // 3000 ms is the 2 s plus 1 s that record() spent recording; the 5 s pause is not counted.
        assertEquals(KtUtil.Companion.formatDaojishu(3000), text(item, R.id.lytiems));
        assertEquals("0 B", text(item, R.id.lysize));
    }

    @Test
    public void listPlaysSharesRenamesAndDeletes() throws Exception {
        File file = new File(record().getFilePath());
        // Registers the file's path with ShadowMediaPlayer (1000 ms long, no preparation delay),
        // so the fragment's player can load and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Kept as a controller so the activity can be destroyed at the end, which must release the
        // player.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView rv = openList(main.get(), 1, R.id.list3);
        row(rv, 0).performClick();
        Tab2Fragment tab = FragmentManager.findFragment(rv);
        // The player is a private field of the fragment, read by reflection to check its state.
        Field field = Tab2Fragment.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(tab);
        assertTrue(player.isPlaying());

        row(rv, 0).performLongClick();
        row(rv, 0).findViewById(R.id.ivshare).performClick();
        Intent chooser = shadowOf(tab.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared through a content URI, not a file path, and the read grant flag lets
        // the receiving app open it.
        assertEquals("content", uri.getScheme());
        assertEquals(file.getName(), uri.getLastPathSegment());
        assertEquals("audio/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // An empty name is refused with a toast, and the file stays where it was.
        rename(rv, "");
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(file.isFile());
        // A file that already holds the target name blocks the rename; once it is deleted, the
        // same rename succeeds.
        File taken = new File(file.getParent(), "会议.amr");
        assertTrue(taken.createNewFile());
        rename(rv, "会议");
        assertTrue(file.isFile());
        assertTrue(taken.delete());
        rename(rv, "会议");
        File renamed = new File(file.getParent(), "会议.amr");
        assertTrue(renamed.isFile() && !file.exists());
        assertEquals("会议", text(row(rv, 0), R.id.tv_name));
        // The rename also moves the stored path, not just the file and the shown name.
        assertEquals(renamed.getPath(), RecordDbManager.getInstance().getAllSoundInfo().get(0).getFilePath());

        row(rv, 0).findViewById(R.id.ivdel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirm click before checking the list, the file and the
        // database.
        ShadowLooper.idleMainLooper();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertFalse(renamed.exists());
        assertTrue(RecordDbManager.getInstance().getAllSoundInfo().isEmpty());
        main.destroy();
        // Destroying the main screen must release the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Is refused until the microphone is granted, then records 2 s, pauses 5 s, records 1 s more and saves; returns the one stored row. */
    private static SoundBean record() {
        LyActivity ly = Robolectric.buildActivity(LyActivity.class).setup().get();
        Button start = ly.findViewById(R.id.btn_start);
        // Without the microphone permission, the first click only requests it, and the button
        // keeps its start label.
        start.performClick();
        assertEquals("开始", start.getText().toString());
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(ly).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(ly.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start.performClick();
        // Advances the main looper's clock, so the recorder's timer ticks without real waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The second click while recording pauses, and the label changes to the resume text.
        start.performClick();
        assertEquals("继续", start.getText().toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        start.performClick();
        assertTrue(RecordManager.getInstance().isRecord());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Shows 3000 ms: 2 s before the pause plus 1 s after it.
        assertEquals(KtUtil.Companion.formatDaojishu(3000), text(ly.getWindow().getDecorView(), R.id.tv_time));
        // Stopping saves the row and finishes the screen.
        ly.findViewById(R.id.btn_stop).performClick();
        assertTrue(ly.isFinishing());
        List<SoundBean> all = RecordDbManager.getInstance().getAllSoundInfo();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static void rename(RecyclerView rv, String name) {
        row(rv, 0).findViewById(R.id.ivbj).performClick();
        // The rename dialog's custom view is the EditText that takes the new name.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        ((EditText) dialog.getView()).setText(name);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the list and the toast update before the caller checks them.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the main screen's tab and returns its list. */
    static RecyclerView openList(MainActivity main, int tab, int listId) {
        // The tab views sit inside the first child of tabSegment; tab picks one by index.
        TestUtil.tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.tabSegment)).getChildAt(0)).getChildAt(tab));
        return main.findViewById(listId);
    }

    /** The row's view after a layout pass. */
    static View row(RecyclerView rv, int position) {
        // Without a measure and layout, the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition returns null.
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws if the id is missing from parent or is not a TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
