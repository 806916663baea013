/*
 * Tests DownloadUtil against a local HttpServer that is started before and stopped after each
 * test, counts requests, and can answer not found or with a cut-short body. Downloads finish on
 * other threads, so the tests poll, sleeping 20 ms up to 250 times (about 5 s) and idling the main
 * looper so that toasts and listener callbacks posted there are delivered. download wraps
 * downloadFile and plays the user's part in the permission request when one is expected.
 */
package com.norveto.zhiwenxinagji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import com.norveto.zhiwenxinagji.util.DownloadListener;
import com.norveto.zhiwenxinagji.util.DownloadUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /** The system's permission question and answer carry the names under this extra. */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final byte[] BODY = "served bytes".getBytes();
    /**
     * Atomic because the server's handler thread increments it while the test thread reads it.
     */
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * Each listener call appends the saved path or fail, so index n holds the outcome of the nth
     * download.
     */
    private final List<String> results = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            // "missing" answers not found; "cut" promises more bytes than it sends, then hangs up.
            exchange.sendResponseHeaders(path.contains("missing") ? 404 : 200, path.contains("cut") ? 4096 : BODY.length);
            exchange.getResponseBody().write(BODY);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void downloadMp3SavesOnceUnderTheUrlsName() throws Exception {
        File saved = new File(App.getContext().imgPath, "song.mp3");
        DownloadUtil.Companion.downloadMp3(base + "/music/song.mp3");
        for (int i = 0; i < 250 && saved.length() < BODY.length; i++) {
            Thread.sleep(20);
        }
        // Waits a little longer after the full length is reached before comparing the whole file.
        Thread.sleep(100);
        assertArrayEquals(BODY, Files.readAllBytes(saved.toPath()));
        // A second download of the same URL makes no request, so the count stays 1.
        DownloadUtil.Companion.downloadMp3(base + "/music/song.mp3");
        Thread.sleep(200);
        assertEquals(1, requests.get());
    }

    @Test
    public void downloadMp3KeepsNoFileFromAFailedAnswer() throws Exception {
        for (String name : new String[]{"missing.mp3", "cut.mp3"}) {
            // Resetting per name makes the poll wait for this download's own toast.
            ShadowToast.reset();
            DownloadUtil.Companion.downloadMp3(base + "/" + name);
            for (int i = 0; i < 250 && ShadowToast.shownToastCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(name, "下载失败", ShadowToast.getTextOfLatestToast());
            // Neither the 404 nor the truncated body leaves a file behind.
            assertFalse(name, new File(App.getContext().imgPath, name).exists());
        }
    }

    @Test
    public void downloadFileTellsTheListener() throws Exception {
        ComponentActivity activity = Robolectric.setupActivity(ComponentActivity.class);
        // Denied permission gives fail; granted saves the body under imgPath, passes the saved
        // path to the media scanner and reports it.
        download(activity, base + "/a.png", PackageManager.PERMISSION_DENIED);
        download(activity, base + "/a.png", PackageManager.PERMISSION_GRANTED);
        assertEquals("fail", results.get(0));
        String path = results.get(1);
        assertTrue(path.startsWith(App.getContext().imgPath));
        assertArrayEquals(BODY, Files.readAllBytes(new File(path).toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        // With permission already granted, a missing file fails and adds nothing to the folder,
        // and once the server is stopped the download fails too.
        int files = new File(App.getContext().imgPath).list().length;
        download(activity, base + "/missing.png", null);
        assertEquals("fail", results.get(2));
        assertEquals(files, new File(App.getContext().imgPath).list().length);
        server.stop(0);
        download(activity, base + "/a.png", null);
        assertEquals("fail", results.get(3));
    }

    /** Downloads; when answer is given, the system's question comes first and the user answers it. */
    private void download(ComponentActivity activity, String url, Integer answer) throws InterruptedException {
        int before = results.size();
        DownloadUtil.Companion.downloadFile(activity, url, new DownloadListener() {
            @Override
            public void success(String destAddr) {
                results.add(destAddr);
            }

            @Override
            public void fail() {
                results.add("fail");
            }
        });
        // The call must wait for the permission answer, so no result exists yet.
        if (answer != null) {
            assertEquals(before, results.size());
            Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Grants the very names that were requested before replying, so later permission
            // checks agree with the answer, then returns one answer per name.
            String[] names = asked.getStringArrayExtra(NAMES);
            if (answer == PackageManager.PERMISSION_GRANTED) {
                shadowOf(activity.getApplication()).grantPermissions(names);
            }
            int[] answers = new int[names.length];
            Arrays.fill(answers, answer);
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK,
                    new Intent().putExtra(NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers));
        }
        for (int i = 0; i < 250 && results.size() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one callback per download.
        assertEquals(before + 1, results.size());
    }
}
