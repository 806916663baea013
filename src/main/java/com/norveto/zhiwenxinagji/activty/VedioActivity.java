/*
 * Shows the video files in the app's private "glcamera" folder as a two-column grid, and lets the
 * user play, share or delete them. The folder is rescanned in init and again in every onResume, so
 * recordings made in CmeraActivity show up when the user comes back. listdata holds the current
 * paths and is given to SpAdpter through setNewInstance, so an adapter position indexes the same
 * list. A long press turns on selection mode and shows the edit bar, whose buttons act on the
 * adapter's getList. The add button in the top bar checks permissions and camera hardware before
 * it opens the camera screen.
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
import com.norveto.zhiwenxinagji.adapter.SpAdpter;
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
import java.util.List;

public class VedioActivity extends BaseActivity {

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
    /**
     * Reassigned, not mutated, on each rescan; the item-click listener reads whichever list was
     * assigned last, which is also the one last passed to setNewInstance.
     */
    private List<String> listdata = new ArrayList<>();
    private SpAdpter adpter;

    /**
     * Request code sent with requestPermissions and matched in onRequestPermissionsResult;
     * XcActivity uses the same value, but each activity receives only its own results.
     */
    public static final int CameraPermision = 100;
    /**
     * Latest checkSelfPermission results, each PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1);
     * only checkPemission reads them.
     */
    private int read;
    private int write;
    private int camera;
    private int record;

    /**
     * Replaced by a new dialog on every delete press.
     */
    private DelDialog delDialog;

    @Override
    protected void init() {
        topbar.setTitle("视频").setTextColor(getResources().getColor(R.color.black));
        topbar.setBackgroundColor(getResources().getColor(R.color.white));
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The second argument is the view id given to the new button.
        QMUIAlphaImageButton rightbtn = topbar.addRightImageButton(R.mipmap.add_gray_icon, 0);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  检查权限和摄像头硬件
                if (checkPemission()) {
                    // Hardware is checked only after permissions pass; when checkPemission returns
                    // false it has already opened the system permission prompt, so the toast shows
                    // alongside it and the user must tap again after granting.
                    if (checkCameraHardware(VedioActivity.this)) {

                        //点击启动摄像头
                        Intent intent = new Intent(VedioActivity.this, CmeraActivity.class);
                        // This extra is the only difference from the same launch in XcActivity,
                        // which sends none.
                        intent.putExtra("issx", "asd");
                        startActivity(intent);

                        // Skips the toast; reaching the toast means a permission was missing or
                        // the device reports no camera.
                        return;
                    }
                }


                Toast.makeText(VedioActivity.this, "permission request", Toast.LENGTH_SHORT).show();

            }
        };
        rightbtn.setOnClickListener(onClickListener);

        initxc();
    }

    /**
     * onResume uses adpter directly, so this must have run before the first onResume.
     */
    private void initxc() {

        // An app-internal files directory, which needs no storage permission to list.
        String path = getFilesDir().getPath() + "/glcamera";
        Log.i("ssssss", "initxc: " + path);

        listdata = getFilesAllfileEnd(path);

        adpter=new SpAdpter();
        rv.setAdapter(adpter);

        adpter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position is valid for listdata because the same list was handed to the adapter.
                File file=new File(listdata.get(position));
                SimplePlayer.playVideo(VedioActivity.this,file.getName(),file.getPath());

            }
        });

        adpter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Turns on selection mode for every cell; notifyDataSetChanged redraws them all.
                // Nothing shown here turns the mode off again.
                adpter.setIshow(true);
                adpter.notifyDataSetChanged();
                lledit.setVisibility(View.VISIBLE);
                return true;
            }
        });

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,2);
        // The span count 2 must match the GridLayoutManager; 14dp becomes pixels for the screen,
        // e.g. 42px at density 3.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity,14),QMUIDisplayHelper.dp2px(activity,14)));
        rv.setLayoutManager(linearLayoutManager);

        adpter.setNewInstance(listdata);

    }

    //判断能不能打开
    private boolean checkCameraHardware(Context context) {
        PackageManager pm = context.getPackageManager();
        // FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a
        // front camera gets false.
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
        // The layout must contain every id the binding class looks up, or binding throws.
        return R.layout.activity_vedio;
    }


    @Override
    protected void onResume() {
        super.onResume();

        String path = getFilesDir().getPath() + "/glcamera";
        Log.i("ssssss", "initxc: " + path);

        // A fresh scan replaces listdata before it reaches the adapter; selection mode and the
        // edit bar are left as they were.
        listdata = getFilesAllfileEnd(path);

        adpter.setNewInstance(listdata);
    }

    /**
     * Called through the generated VedioActivity_ViewBinding listeners and dispatched by view id.
     */
    @OnClick({R.id.ivshare, R.id.iv_check_all, R.id.iv_del})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ivshare:
                // Shares the paths in the adapter's getList, the same list delfile deletes and
                // then clears, turned into Uris first.
                FileUtils.sharev(this,FileUtils.toUris(this,adpter.getList()));

                break;
            case R.id.iv_check_all:
                // Gives the adapter every displayed path as the selection, then redraws.
                adpter.setcheckall(listdata);
                adpter.notifyDataSetChanged();
                break;
            case R.id.iv_del:

                showdel();
                break;
        }

    }

    private void showdel() {
        // Only the positive button deletes; the negative callback is empty.
        delDialog = new DelDialog(this, new DelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {

                delfile();

            }

            @Override
            public void onNegtiveClick() {
            }
        });

        delDialog.show();
    }

    /**
     * Deletes each path in getList and logs whether it worked. The rescan sits inside the loop, so
     * three paths mean three folder listings; the last one reflects all deletions.
     */
    private void delfile() {
        for (String s : adpter.getList()) {

            boolean b = FileUtils.deleteFile(s);
            Log.i("ssssssss", "delfile: " + b);

            listdata = getFilesAllfileEnd(getFilesDir().getPath() + "/glcamera");
            adpter.setNewInstance(listdata);
        }
        // Empties the list that share and delete use, so pressing them again acts on nothing until
        // new items are chosen.
        adpter.getList().clear();

    }


    /**
     * Filters again with checkIsVideoFile and turns each match into a Uri through UriUtils.
     */
    private List<Uri> getFilesAllNames(List<String> listdata) {

        List<Uri> imgdata = new ArrayList<>();
        for (int i = 0; i < listdata.size(); i++) {
            if (checkIsVideoFile(listdata.get(i))) {
                Uri uri = UriUtils.getUriFromFile(this, listdata.get(i));
                imgdata.add(uri);
            }
        }
        return imgdata;
    }


    /**
     * On API 23 and above all four permissions must be granted; otherwise all four are requested
     * together, including ones already held, and false returns at once without waiting for an
     * answer. Below API 23 they are granted at install, so true.
     */
    private boolean checkPemission() {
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
                String [] permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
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
        // Only shows a toast when every result is granted; it does not start the camera, so the
        // user taps the add button again.
        if (requestCode ==CameraPermision) {

            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {

                    return;
                }
            }
            Toast.makeText(this, "permission allowed", Toast.LENGTH_SHORT).show();
        }
    }



    //*-----------------------------------------------------------------------------------------------所有视频路径
    public static List<String> getFilesAllfileEnd(String filePath) {
        // listFiles returns null for a missing path or a non-directory, which gives an empty list.
        // Only direct children are listed, in listFiles order, which is unsorted and, unlike
        // getFilesAllName, not reversed.
        File[] files = new File(filePath).listFiles();

        List<String> listvideo = new ArrayList<String>();
        if (files == null) {
            return listvideo;
        }
        for (int i = 0; i < files.length; i++) {

            if (checkIsVideoFile(files[i].getPath())) {
                listvideo.add(files[i].getPath());
            }
        }
        return listvideo;
    }

    /**
     * Decides by extension alone; also used by getFilesAllNames.
     */
    public static boolean checkIsVideoFile(String fileName) {
        boolean isVideoFile = false;

        // The extension is the text after the last dot, lower-cased, with its dot: "/x/clip.MP4"
        // gives ".mp4". With no dot, lastIndexOf returns -1 and +1 makes 0, so the whole path is
        // used. The last dot can sit in a directory name: "/a.b/file" gives ".b/file".
        String end = "." + fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();

        // ".3gp" uses equalsIgnoreCase, which acts like equals here because end is already
        // lower-cased. Only the last extension counts: "clip.mp4.tmp" gives ".tmp" and is
        // rejected.
        if (end.equals(".mp4") ||end.equalsIgnoreCase(".3gp")
                ||end.equals(".wmv")
                ||end.equals(".ts")
                ||end.equals(".rmvb")
                ||end.equals(".mov")
                ||end.equals(".m4v")
                ||end.equals(".avi")
                ||end.equals(".m3u8")
                ||end.equals(".3gpp")
                ||end.equals(".3gpp2")
                ||end.equals(".mkv")
                ||end.equals(".flv")
                ||end.equals(".divx")
                ||end.equals(".f4v")
                ||end.equals(".rm")
                ||end.equals(".asf")
                ||end.equals(".ram")
                ||end.equals(".mpg")
                ||end.equals(".v8")
                ||end.equals(".swf")
                ||end.equals(".m2v")
                ||end.equals(".asx")
                ||end.equals(".ra")
                ||end.equals(".ndivx")
                ||end.equals(".xvid")) {

            isVideoFile = true;
        } else {
            isVideoFile = false;
        }
        return isVideoFile;
    }

    //*---------------------------------------------------------------------------------------------所有视频路径
}
