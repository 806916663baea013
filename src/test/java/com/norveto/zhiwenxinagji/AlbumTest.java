/*
 * Robolectric tests for the album screens. Each test seeds empty files under the app's files
 * folder in glcamera before building the home page, photo list, video list, camera or image pager,
 * then checks what they list, start and delete. put and grid are the shared setup steps: put runs
 * before an activity is built so that it sees the files, and grid forces a layout so rows exist.
 * editShareDelete holds the selection, share and delete flow that the photo and video lists both
 * go through, differing only in mime type and files.
 */
package com.norveto.zhiwenxinagji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norveto.zhiwenxinagji.TestUtil.click;
import static com.norveto.zhiwenxinagji.TestUtil.started;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norveto.zhiwenxinagji.activty.CmeraActivity;
import com.norveto.zhiwenxinagji.activty.ImgDetailActivity;
import com.norveto.zhiwenxinagji.activty.SimplePlayer;
import com.norveto.zhiwenxinagji.activty.VedioActivity;
import com.norveto.zhiwenxinagji.activty.XcActivity;
import com.norveto.zhiwenxinagji.adapter.SpAdpter;
import com.norveto.zhiwenxinagji.adapter.XcAdpter;
import com.norveto.zhiwenxinagji.fragment.HomeFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    /**
     * Creates an empty file under files/glcamera, making the folder on first use; createNewFile
     * returns false for an existing file, so reusing a name within one test fails here.
     */
    private File put(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "glcamera/" + name);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    /**
     * Idles the main looper so posted work has run, then measures and lays the list out at a fixed
     * 1080 by 1920; without a layout pass the RecyclerView has bound no rows and
     * findViewHolderForAdapterPosition returns null.
     */
    private RecyclerView grid(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_xc);
        ShadowLooper.idleMainLooper();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Before
    public void setUp() {
        TestUtil.resetSingletons();
    }

    private void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA, true);
    }

    @Test
    public void homeCountsFilesAndOpensLists() throws Exception {
        // Two images and one video: the home counts must come out as 2 and 1, so the mp4 is
        // counted only as a video.
        File a = put("a.jpg");
        File b = put("b.png");
        put("c.mp4");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().requireView();
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_zpnum)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_spnum)).getText().toString());
        // Drops activities started during setup, so the checks below look only at what the clicks
        // start.
        shadowOf(main).clearNextStartedActivities();
        home.findViewById(R.id.iv_xc).performClick();
        assertEquals(XcActivity.class.getName(), started(main));
        home.findViewById(R.id.iv_sp).performClick();
        assertEquals(VedioActivity.class.getName(), started(main));

        // Removing both images and cycling pause and resume makes the home page recount: the photo
        // count drops to 0 and the photo thumbnail falls back to the R.mipmap.mor drawable.
        assertTrue(a.delete() && b.delete());
        controller.pause().resume();
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_zpnum)).getText().toString());
        Drawable thumbnail = ((ImageView) home.findViewById(R.id.iv_xc)).getDrawable();
        assertEquals(R.mipmap.mor, shadowOf(thumbnail).getCreatedFromResId());
    }

    /** Long press, select all, share as type, then delete after a declined and a confirmed ask. */
    private void editShareDelete(Activity activity, RecyclerView rv, List<String> selection, String type, File... files) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        View edit = activity.findViewById(R.id.lledit);
        // The edit bar stays hidden until a row is long pressed.
        assertEquals(View.GONE, edit.getVisibility());
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, edit.getVisibility());
        // Select all puts every row into the selection, so the share carries one Uri per file.
        click(activity, R.id.iv_check_all);
        click(activity, R.id.ivshare);
        // The share is wrapped in a chooser; the inner ACTION_SEND_MULTIPLE intent carries the
        // mime type and a list of content-scheme Uris.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(type, send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(files.length, uris.size());
        assertEquals("content", uris.get(0).getScheme());

        // Declines first, then confirms: the existence check at the top of the second pass proves
        // the declined ask deleted nothing, and only the confirmed one removes the files.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertTrue(files[0].exists());
            click(activity, R.id.iv_del);
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            // Idles so work the delete posts to the main looper has run before the checks.
            ShadowLooper.idleMainLooper();
        }
        for (File file : files) {
            assertFalse(file.exists());
        }
        // After deleting, the adapter holds no rows and the selection list passed in is empty
        // again.
        assertEquals(0, adapter.getData().size());
        assertTrue(selection.isEmpty());
    }

    @Test
    public void photoListOpensPagerAndEdits() throws Exception {
        File a = put("a.jpg");
        File b = put("b.jpg");
        put("c.mp4");
        XcActivity xc = Robolectric.setupActivity(XcActivity.class);
        RecyclerView rv = grid(xc);
        List<?> data = ((XcAdpter) rv.getAdapter()).getData();
        assertEquals(2, data.size());
        // Tapping the second row opens the pager with position 1 and the whole list, in the
        // adapter's order; the mp4 was already left out of that list.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(xc).getNextStartedActivity();
        assertEquals(ImgDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals(data, detail.getStringArrayListExtra("list"));
        editShareDelete(xc, rv, ((XcAdpter) rv.getAdapter()).getList(), "image/*", a, b);
    }

    @Test
    public void videoListPlaysAndEdits() throws Exception {
        File v = put("v.mp4");
        put("a.jpg");
        VedioActivity list = Robolectric.setupActivity(VedioActivity.class);
        RecyclerView rv = grid(list);
        assertEquals(1, ((SpAdpter) rv.getAdapter()).getData().size());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The player is built from the intent the tap started; it takes its title from the file
        // name and its video path from the full file path.
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("v.mp4", ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        assertEquals(v.getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        editShareDelete(list, rv, ((SpAdpter) rv.getAdapter()).getList(), "video/*", v);
    }

    @Test
    public void cameraWritesPhotoAndVideoThatTheListsShow() {
        ActivityController<XcActivity> xc = Robolectric.buildActivity(XcActivity.class).setup();
        ActivityController<VedioActivity> vedio = Robolectric.buildActivity(VedioActivity.class).setup();
        // The view with id 0 is tapped before any permission is granted: it shows the permission
        // request toast, and whatever that attempt started is then cleared.
        xc.get().findViewById(0).performClick();
        assertEquals("permission request", ShadowToast.getTextOfLatestToast());
        shadowOf(xc.get()).clearNextStartedActivities();
        grantCamera();

        xc.get().findViewById(0).performClick();
        Intent photoIntent = shadowOf(xc.get()).getNextStartedActivity();
        // The photo intent carries no issx extra, and the camera then labels its button 拍照; one
        // click takes a photo.
        assertFalse(photoIntent.hasExtra("issx"));
        CmeraActivity camera = Robolectric.buildActivity(CmeraActivity.class, photoIntent).setup().get();
        TextView capture = camera.findViewById(R.id.btn_capture);
        assertEquals("拍照", capture.getText().toString());
        capture.performClick();

        // The video list opens the same camera activity, labelled 录像; the first click starts
        // recording and changes the label to 停止, and the second click stops it.
        vedio.get().findViewById(0).performClick();
        Intent videoIntent = shadowOf(vedio.get()).getNextStartedActivity();
        assertEquals(CmeraActivity.class.getName(), videoIntent.getComponent().getClassName());
        camera = Robolectric.buildActivity(CmeraActivity.class, videoIntent).setup().get();
        capture = camera.findViewById(R.id.btn_capture);
        assertEquals("录像", capture.getText().toString());
        capture.performClick();
        assertEquals("停止", capture.getText().toString());
        capture.performClick();

        // Pause and resume make both lists reload; each shows exactly one file, the jpg in the
        // photo list and the mp4 in the video list, though both came from the same camera
        // activity.
        xc.pause().resume();
        vedio.pause().resume();
        List<?> photos = ((XcAdpter) grid(xc.get()).getAdapter()).getData();
        List<?> videos = ((SpAdpter) grid(vedio.get()).getAdapter()).getData();
        assertEquals(1, photos.size());
        assertTrue(photos.get(0).toString().endsWith(".jpg"));
        assertEquals(1, videos.size());
        assertTrue(videos.get(0).toString().endsWith(".mp4"));
    }

    @Test
    public void pagerStartsAtTappedImage() throws Exception {
        // Three images; tapping index 2 must open the pager on that page, titled as position plus
        // one over the count, 3/3.
        put("a.jpg");
        put("b.jpg");
        put("c.jpg");
        XcActivity xc = Robolectric.setupActivity(XcActivity.class);
        grid(xc).findViewHolderForAdapterPosition(2).itemView.performClick();
        ImgDetailActivity detail = Robolectric.buildActivity(ImgDetailActivity.class,
                shadowOf(xc).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        QMUITopBarLayout topbar = detail.findViewById(R.id.topbar);
        RecyclerView pages = detail.findViewById(R.id.rv_img);
        assertEquals(2, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals("3/3", topbar.getTopBar().getTitle().toString());
        // Idling five seconds of looper time lets the smooth scroll finish, after which the title
        // follows the visible page to 1/3.
        pages.smoothScrollToPosition(0);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals("1/3", topbar.getTopBar().getTitle().toString());
    }

    @Test
    public void eachListTakesItsOwnFileNames() {
        // Extension checks ignore case, as .JPEG and .MP4 show, and an image extension never
        // counts as a video.
        for (String name : Arrays.asList("/d/a.JPEG", "/d/b.png", "/d/c.gif", "/d/e.bmp")) {
            assertTrue(name, XcActivity.checkIsImageFile(name));
            assertFalse(name, VedioActivity.checkIsVideoFile(name));
        }
        assertTrue(VedioActivity.checkIsVideoFile("/d/clip.MP4"));
        assertFalse(XcActivity.checkIsImageFile("/d/clip.mp4"));
        // A name that is only jpg with no dot is not an image, and a missing folder yields an
        // empty list instead of failing.
        assertFalse(XcActivity.checkIsImageFile("/d/jpg"));
        assertEquals(0, XcActivity.getFilesAllName("/no/such/dir").size());
    }

    @Test
    public void selectAllSelectsEveryItemThenClears() {
        // Starting with x already selected, the first setcheckall makes the selection exactly x
        // then y with no duplicate x; a second call with the same items clears it, for both
        // adapters.
        List<String> items = Arrays.asList("x", "y");
        XcAdpter photos = new XcAdpter();
        SpAdpter videos = new SpAdpter();
        photos.getList().add("x");
        photos.setcheckall(items);
        videos.setcheckall(items);
        assertEquals(items, photos.getList());
        assertEquals(items, videos.getList());
        photos.setcheckall(items);
        videos.setcheckall(items);
        assertTrue(photos.getList().isEmpty());
        assertTrue(videos.getList().isEmpty());
    }
}
