package com.norveto.zhiwenxinagji;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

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

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final byte[] BODY = "served bytes".getBytes();
    private final AtomicInteger requests = new AtomicInteger();
    private final List<String> results = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, BODY.length);
            exchange.getResponseBody().write(BODY);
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
        Thread.sleep(100);
        assertArrayEquals(BODY, Files.readAllBytes(saved.toPath()));
        DownloadUtil.Companion.downloadMp3(base + "/music/song.mp3");
        Thread.sleep(200);
        assertEquals(1, requests.get());
    }

    @Test
    public void downloadFileTellsTheListener() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        download(activity, base + "/a.png");
        assertEquals("fail", results.get(0));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        download(activity, base + "/a.png");
        String path = results.get(1);
        assertTrue(path.startsWith(App.getContext().imgPath));
        assertArrayEquals(BODY, Files.readAllBytes(new File(path).toPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        server.stop(0);
        download(activity, base + "/a.png");
        assertEquals("fail", results.get(2));
    }

    private void download(Activity activity, String url) throws InterruptedException {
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
        for (int i = 0; i < 250 && results.size() == before; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(before + 1, results.size());
    }
}
