/*
 * Shows the image files in the app's private "glcamera" folder as a four-column grid. It follows
 * the same flow as the video screen but filters by image extension and reverses the listing.
 * Tapping opens ImgDetailActivity at that position with the whole path list. A long press enables
 * selection for sharing through FileUtils.shareimg or for deletion. The folder is rescanned in
 * init, in every onResume and after each deletion, and listdata always holds the list the adapter
 * was last given.
 */
package com.norveto.zhiwenxinagji.activty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.adapter.XcAdpter;
import com.norveto.zhiwenxinagji.base.BaseActivity;
import com.norveto.zhiwenxinagji.decoration.GridSpaceItemDecoration;
import com.norveto.zhiwenxinagji.util.FileUtils;
import com.norveto.zhiwenxinagji.util.share.UriUtils;
import com.norveto.zhiwenxinagji.view.DelDialog;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XcActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @BindView(R.id.rv_xc)
    RecyclerView rv;
    @BindView(R.id.ivshare)
    ImageView ivshare;
    @BindView(R.id.iv_check_all)
    ImageView iv_check_all;
    @BindView(R.id.iv_del)
    ImageView iv_del;
    @BindView(R.id.lledit)
    LinearLayoutCompat lledit;
    private List<String> listdata = new ArrayList<>();
    private XcAdpter adpter;

    /**
     * Same value as in VedioActivity; results go only to the activity that asked.
     */
    public static final int CameraPermision = 100;
    /**
     * Raw checkSelfPermission results, read only inside checkPemission.
     */
    private int read;
    private int write;
    private int camera;
    private int record;

    private DelDialog delDialog;

    @Override
    protected void init() {
        topbar.setTitle("照片").setTextColor(getResources().getColor(R.color.black));
        topbar.setBackgroundColor(getResources().getColor(R.color.white));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        QMUIAlphaImageButton rightbtn = topbar.addRightImageButton(R.mipmap.add_gray_icon, 0);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  检查权限和摄像头硬件
                if (checkPemission()) {
                    // Hardware is checked only after every permission is held; a false from
                    // checkPemission has already shown the system prompt.
                    if (checkCameraHardware(XcActivity.this)) {

                        //点击启动摄像头
                        Intent intent = new Intent(XcActivity.this, CmeraActivity.class);
                        // Started with no extras, unlike the video screen's launch.
                        startActivity(intent);

                        return;
                    }
                }


                Toast.makeText(XcActivity.this, "permission request", Toast.LENGTH_SHORT).show();

            }
        };
        rightbtn.setOnClickListener(onClickListener);

        initxc();
    }

    @OnClick({R.id.ivshare, R.id.iv_check_all, R.id.iv_del})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ivshare:
                // Acts on the adapter's getList, which delfile clears after deleting.
                FileUtils.shareimg(this, FileUtils.toUris(this, adpter.getList()));
                break;
            case R.id.iv_check_all:
                // Selects every displayed image by passing the full list.
                adpter.setcheckall(listdata);
                adpter.notifyDataSetChanged();
                break;
            case R.id.iv_del:
                showdel();
                break;
        }

    }

    private void showdel() {
        delDialog = new DelDialog(this, new DelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Only confirmation deletes; cancelling does nothing here.
                delfile();

            }

            @Override
            public void onNegtiveClick() {

            }
        });

        delDialog.show();
    }

    /**
     * Each loop pass deletes one path, then rescans and resets the adapter, so n selected paths
     * give n folder listings.
     */
    private void delfile() {
        for (String s : adpter.getList()) {

            boolean b = FileUtils.deleteFile(s);
            Log.i("ssssssss", "delfile: " + b);

            listdata = getFilesAllName(getFilesDir().getPath() + "/glcamera");
            adpter.setNewInstance(listdata);

        }
        // Leaves an empty selection for the next share or delete.
        adpter.getList().clear();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming after the camera or the detail screen brings in new or removed files; adpter
        // must already exist from init.
        listdata = getFilesAllName(getFilesDir().getPath() + "/glcamera");
        adpter.setNewInstance(listdata);
    }

    private void initxc() {

        String path = getFilesDir().getPath() + "/glcamera";
        Log.i("ssssss", "initxc: " + path);

        listdata = getFilesAllName(path);

        adpter = new XcAdpter();

        rv.setAdapter(adpter);
        // The span count 4 must match the GridLayoutManager below; 14dp is turned into pixels for
        // the screen.
        rv.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(activity, 14), QMUIDisplayHelper.dp2px(activity, 14)));
        adpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The cast holds because listdata only ever holds ArrayLists: the field starts as
                // one and both return paths of getFilesAllName build one.
                ImgDetailActivity.start(XcActivity.this, position, (ArrayList<String>) listdata);
            }
        });
        adpter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Selection mode and the edit bar stay on; nothing shown here turns them off.
                adpter.setIshow(true);
                lledit.setVisibility(View.VISIBLE);
                adpter.notifyDataSetChanged();
                return true;
            }
        });

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        rv.setLayoutManager(linearLayoutManager);

        adpter.setNewInstance(listdata);

    }

    //判断能不能打开
    private boolean checkCameraHardware(Context context) {
        PackageManager pm = context.getPackageManager();
        // Only a camera facing away from the screen counts, so a device with only a front camera
        // gets false.
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            //支持
            return true;
        } else {
            // no camera on this device 不支持
            return false;
        }
    }

    @Override
    protected int getContentViewId() {
        // The layout must hold every id that XcActivity's binding looks up.
        return R.layout.activity_xc;
    }

    private boolean checkPemission() {
        // Below API 23 permissions come with install, so true. Otherwise all four are requested
        // together and false returns before the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            read = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            write = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            camera = checkSelfPermission(Manifest.permission.CAMERA);
            record = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            if (read == PackageManager.PERMISSION_GRANTED &&
                    write == PackageManager.PERMISSION_GRANTED &&
                    camera == PackageManager.PERMISSION_GRANTED &&
                    record == PackageManager.PERMISSION_GRANTED
            ) {
                return true;
            } else {
                String[] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO

                };
                ActivityCompat.requestPermissions(this, permission, CameraPermision);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows a toast only if every result is granted; the camera still needs another tap.
        if (requestCode == CameraPermision) {

            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            }
            Toast.makeText(this, "permission allowed", Toast.LENGTH_SHORT).show();
        }
    }

    //*-----------------------------------------------------------------------------------------------所有图片路径
    public static List<String> getFilesAllName(String path) {
        // listFiles gives null for a missing folder or a non-directory; an empty list is returned
        // then.
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {

            return new ArrayList<>();
        }
        List<String> s = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {

            if (checkIsImageFile(files[i].getPath())) {
                s.add(files[i].getPath());
            }
        }
        // listFiles promises no order, so this only flips whatever order the file system returned.
        Collections.reverse(s);
        return s;
    }

    /**
     * Filters paths again by image extension and turns each into a Uri through UriUtils.
     */
    private List<Uri> getFilesAllNames(List<String> listdata) {

        List<Uri> imgdata = new ArrayList<>();
        for (int i = 0; i < listdata.size(); i++) {
            if (checkIsImageFile(listdata.get(i))) {
                Uri uri = UriUtils.getUriFromFile(this, listdata.get(i));
                imgdata.add(uri);
            }
        }
        return imgdata;
    }

    public static boolean checkIsImageFile(String fileName) {
        boolean isImageFile = false;

        // Unlike checkIsVideoFile, end has no dot: "/a/IMG.JPG" gives "jpg". With no dot at all,
        // lastIndexOf returns -1 and +1 makes 0, so the whole lower-cased path is compared.
        String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

        // The match is exact, so "photo.jpg.bak" gives "bak" and is rejected, and "webp" is not
        // accepted.
        if (end.equals("jpg") || end.equals("png") || end.equals("gif") || end.equals("jpeg") || end.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }
    //*---------------------------------------------------------------------------------------------所有图片路径

}
