/*
 * Shows the saved recordings from RecordDbManager as a one-column list where a tap plays a file, a
 * long press switches the rows into a mode with share, rename and delete buttons, and the floating
 * button opens LyActivity. The list is held in allSoundInfo and handed to adapter3, and every
 * callback looks items up in allSoundInfo by adapter position. Delete, rename and onResume each
 * reload the list from the database and reset the adapter with it. Playback goes through one
 * MediaPlayer created on first use. stopPlay runs before any other action and whenever a
 * shareevent arrives over EventBus, and onDestroy releases the player.
 */
package com.norveto.zhiwenxinagji.fragment

import android.app.Activity
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.atech.glcamera.utils.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norveto.zhiwenxinagji.R
import com.norveto.zhiwenxinagji.activty.LyActivity
import com.norveto.zhiwenxinagji.adapter.Lyadpter
import com.norveto.zhiwenxinagji.adapter.Tab2Adapter
import com.norveto.zhiwenxinagji.adapter.Tab2TopAdapter
import com.norveto.zhiwenxinagji.base.BaseFragment
import com.norveto.zhiwenxinagji.decoration.GridSpaceItemDecoration
import com.norveto.zhiwenxinagji.entity.SoundBean
import com.norveto.zhiwenxinagji.entity.shareevent
import com.norveto.zhiwenxinagji.manager.RecordDbManager
import com.norveto.zhiwenxinagji.util.TToast
import com.norveto.zhiwenxinagji.util.share.Share
import com.norveto.zhiwenxinagji.util.share.ShareBuilder
import com.norveto.zhiwenxinagji.util.share.UriUtils
import com.norveto.zhiwenxinagji.view.DelDialog
import com.norveto.zhiwenxinagji.view.InputDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

/**
 * Adapter positions are used directly as indices into allSoundInfo, so the adapter must always be
 * given that same list, which every reload does through setNewInstance.
 */
class Tab2Fragment :BaseFragment(){

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab2
    }
     private  var adapter1:Tab2TopAdapter?=null
    private  var adapter2: Tab2Adapter?=null
    /**
     * Set only in initKotlinWidget, so that method must run before onResume or any dialog callback
     * touches the adapter.
     */
    private lateinit var adapter3: Lyadpter
    var inputDialog: InputDialog? = null
    var delDialog: DelDialog? = null
    /**
     * Replaced as a whole on each reload rather than edited in place, then cast to MutableList for
     * the adapter.
     */
    lateinit var allSoundInfo: List<SoundBean>
    override fun init() {
        super.init()
        // EventBus throws if the same subscriber is registered twice, so the check lets init run
        // more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        requireView().findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("私密录音")
        allSoundInfo = RecordDbManager.getInstance().allSoundInfo

        FileUtils.createImageFile(context)

         adapter3 = Lyadpter()

        requireView().findViewById<RecyclerView>(R.id.list3).layoutManager = GridLayoutManager(activity,1)
        // One column with 14dp spacing, matching the span count of 1 in the layout manager above.
        requireView().findViewById<RecyclerView>(R.id.list3).addItemDecoration(
            GridSpaceItemDecoration(1, QMUIDisplayHelper.dp2px(activity, 14), QMUIDisplayHelper.dp2px(activity, 14))
        )
        adapter3.setOnItemLongClickListener(object : OnItemLongClickListener{
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ): Boolean {
                // Turns on the adapter's setishow mode for every row and redraws them all,
                // stopping any sound that is playing.
                adapter3.setishow(true)
                adapter3.notifyDataSetChanged()
                stopPlay()
                return true
            }


        })
        // The adapter only reports child clicks for registered view ids, so these three ids are
        // the only ones onItemChildClick can see.
        adapter3.addChildClickViewIds(R.id.ivshare,R.id.ivbj,R.id.ivdel)
        adapter3.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Playback stops first, so a file is not left playing while it is shared, renamed
                // or deleted.
                stopPlay()
                when(view.id){
                    R.id.ivshare->{
                        var builder=ShareBuilder()
                        builder.setShareType(2)


                        // The row's file path is turned into a Uri and wrapped in a one-item list,
                        // since setShareFiles takes a list.
                        val inputFile: Uri = UriUtils.getUriFromFile(context, allSoundInfo.get(position).filePath)
                        val uriList =
                            ArrayList<Uri>()
                        uriList.add(inputFile)

                        builder.setShareFiles(uriList)
               builder.setChooserTitle("sad")
                        builder.setText("adasdad")

                    // Relies on the fragment's context being an Activity, because the cast fails
                    // otherwise.
                    Share(builder).share(context as Activity)
                    }
                    R.id.ivbj->{
                        showinputDialog(position)
                    }

                    R.id.ivdel->{
                        showdel(position)
                    }
                    else->{}
                }
            }
        })

        adapter3.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping another row reuses the same player, so the sound already playing is cut
                // off and the new file starts.
                val file = File(allSoundInfo.get(position).filePath)
                initMediaPlay(file.path)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.list3).adapter=adapter3


        adapter3.setNewInstance(allSoundInfo as MutableList<SoundBean>)


          var fab= requireView().findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {

                startActivity<LyActivity>()
                stopPlay()

                Log.i("sssssss", "initKotlinWidget: ")
            }
        })
    }

    /**
     * A new dialog is built on each call, and pos is read only on confirm, against whatever
     * allSoundInfo holds at that moment.
     */
    private fun showdel(pos: Int) {
            delDialog= DelDialog(context,
                object : DelDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                        // The id and path are read before the reload below, because the reload
                        // replaces the list that pos indexes.
                        RecordDbManager.getInstance().deleteById(allSoundInfo.get(pos).id)
                        com.norveto.zhiwenxinagji.util.FileUtils.delFile(allSoundInfo[pos].filePath)
                        // Reloading from the database keeps the list and the adapter in line with
                        // the removed row.
                        allSoundInfo = RecordDbManager.getInstance().allSoundInfo
                        adapter3.setNewInstance(allSoundInfo as MutableList<SoundBean>)
                    }
                    override fun onNegtiveClick() {

                    }
                })
        delDialog!!.show()

    }

    /**
     * Renames the file on disk, then stores the new name and path on the same bean and saves it.
     */
    private fun showinputDialog(pos:Int) {
            inputDialog= InputDialog(context,
                object : InputDialog.OnClickBottomListener {
                    override fun onPositiveClick() {

                        val name = inputDialog!!.message
                        // An empty name only shows a toast, and the file and list are left
                        // untouched.
                        if (TextUtils.isEmpty(name)) {
                            TToast.show(context, "名称不能为空")
                        } else {
                            val filePath = allSoundInfo[pos].filePath
                            // Extension after the last dot, e.g. ".../rec.M4A" gives "M4A",
                            // lowercased to "m4a", so the renamed file keeps its type as
                            // "<name>.m4a".
                            val extension = filePath.substring(filePath.lastIndexOf(".") + 1, filePath.length).lowercase(Locale.getDefault())
                            var soundBean = allSoundInfo[pos]


                            // The second argument is the new file name, e.g. "talk" with extension
                            // "m4a" gives "talk.m4a", and the path returned is what gets stored.
                            var editorPath = com.norveto.zhiwenxinagji.util.FileUtils.renameFile(
                                filePath,
                                name + "." + extension
                            )
                            // The displayed name comes from the returned file's name through
                            // getFileNameNoEx, not straight from the typed text.
                            soundBean.name = com.norveto.zhiwenxinagji.util.FileUtils.getFileNameNoEx(File(editorPath).name)
                            soundBean.filePath = editorPath
                            // The edited bean is saved, then the list is reloaded so the adapter
                            // shows what the database now holds.
                            RecordDbManager.getInstance().saveOrUpdate(soundBean)
                            allSoundInfo = RecordDbManager.getInstance().allSoundInfo


                            adapter3.setNewInstance(allSoundInfo as MutableList<SoundBean>)
                        }

                    }

                    override fun onNegtiveClick() {

                    }
                })

        inputDialog!!.show()

    }

    /**
     * Returns the paths in the directory, in listFiles order, whose extension passes
     * checkIsMediaFile.
     */
    fun  getFilesAllfileEnd(path: String?): List<String>? {
        val file = File(path)
        val files = file.listFiles()
        // Paths are collected in listFiles order, keeping only those checkIsMediaFile accepts.
        var list:MutableList<String> = ArrayList()
        for (i in files.indices){
            val path1 = files[i].path
            if(checkIsMediaFile(path1)){
                list.add(path1)
            }
        }
        return list
    }
    /**
     * The extension is everything after the last dot, lowercased, e.g. "/a/Song.MP3" gives "mp3"
     * (true) and "/a/b.txt" gives "txt" (false), while a name with no dot is compared whole
     * because lastIndexOf returns -1 and the substring starts at 0.
     */
    fun checkIsMediaFile(fileName: String): Boolean {
        val fileEnd = fileName.substring(
            fileName.lastIndexOf(".") + 1,
            fileName.length
        ).lowercase(Locale.getDefault())
        return fileEnd == "m4a" || fileEnd.equals("mp3", ignoreCase = true) || fileEnd == "wav" || fileEnd == "ts" || fileEnd == "rmvb" || fileEnd == "mov" || fileEnd == "m4v" || fileEnd == "avi" || fileEnd == "m3u8" || fileEnd == "3gpp" || fileEnd == "3gpp2" || fileEnd == "mkv" || fileEnd == "flv" || fileEnd == "divx" || fileEnd == "f4v" || fileEnd == "rm" || fileEnd == "asf" || fileEnd == "ram" || fileEnd == "mpg" || fileEnd == "v8" || fileEnd == "swf" || fileEnd == "m2v" || fileEnd == "asx" || fileEnd == "ra" || fileEnd == "ndivx" || fileEnd == "xvid"
    }
    /**
     * A single player is shared by all rows, created lazily in initMediaPlay and released in
     * onDestroy.
     */
    private var mMediaPlayer: MediaPlayer? =null
    /***
     * 准备播放语音
     */
    private fun initMediaPlay(filePath:String) {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }
        mMediaPlayer?.setOnCompletionListener { _ ->
        }
        try {

            // MediaPlayer accepts setDataSource only in its idle state, so reset comes first when
            // the player has already played a file.
            mMediaPlayer?.reset()
            mMediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mMediaPlayer?.setDataSource(filePath)
            // prepare is synchronous, so the calling thread waits until the file is ready before
            // start.
            mMediaPlayer?.prepare()
            mMediaPlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
            TToast.show(context, "播放失败")
        }
    }


    override fun onResume() {
        super.onResume()
        Log.i("sssss", "onResume: ")
        // Reloads on every resume, so rows added or changed while another screen was in front
        // appear in the list.
        allSoundInfo = RecordDbManager.getInstance().allSoundInfo
        adapter3.setNewInstance(allSoundInfo as MutableList<SoundBean>)
    }
    override fun onDestroy() {
        // The player is nulled after release, so later stopPlay or initMediaPlay calls make no
        // further calls on the released instance.
        EventBus.getDefault().unregister(this)
        mMediaPlayer?.release()
        mMediaPlayer = null
        super.onDestroy()
        Log.i("sssss", "onPause:2 ")
    }

    /**
     * Runs on the main thread for each posted shareevent and stops any playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun GetMsgEvent(event: shareevent) {
        stopPlay()

    }

    /**
     * Does nothing until a player exists, and is called before the long-press mode, child-button
     * actions, opening the recorder and on shareevent.
     */
    fun stopPlay() {
        mMediaPlayer?.reset()
        mMediaPlayer?.pause()
        mMediaPlayer?.stop()
    }
}
