/*
 * Fetches a URL with an enqueued OkHttp request and copies the response body in 2048-byte chunks
 * into the folder path from App.getContext().imgPath. downloadMp3 names the file after the URL's
 * last path segment and skips the request when that file already exists; it reports failure only
 * by toast. downloadFile first asks XXPermissions for storage read and write access and saves
 * under a time-based .png name. It then calls FileUtils.refreshBitmap2System and reports to a
 * DownloadListener through activity.runOnUiThread. Both methods build their own OkHttpClient and
 * return before the download ends.
 */
package com.norveto.zhiwenxinagji.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.norveto.zhiwenxinagji.App

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadUtil {
    companion object{
        fun downloadMp3(url:String){
            val path = App.getContext().imgPath
            val destDir = File(path)
            if (!destDir.exists()) {
                destDir.mkdirs()
            }
           // The name is everything after the last slash. For "a/b/song.mp3", lastIndexOf finds
           // the slash before "song", giving "song.mp3". With no slash, lastIndexOf returns -1 and
           // the whole URL becomes the name.
           val lastIndexOf=url.lastIndexOf("/")
            val fileName = url.substring(lastIndexOf+1)
            val destAddr =  "${destDir.path}/${fileName}"
            // An existing file of that name counts as downloaded, so the method returns with no
            // request and no message.
            if (File(destAddr).exists()){
                return
            }
            val client =  OkHttpClient()
            val request = Request.Builder().url(url).build()
            // enqueue returns at once, and the caller learns of a failure only through the toast.
            client.newCall(request).enqueue(object : Callback{
                // A failed request, an error status or a failed write shows the toast. The last two
                // leave no file behind, so a later call downloads again.
                override fun onFailure(call: Call, e: IOException) {
                    // OkHttp 回调在子线程，Toast 需在主线程显示
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(App.getContext(),"下载失败",Toast.LENGTH_LONG).show()
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    var inStream: InputStream? = null
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    val destFile = File(destAddr)
                    try {
                        // A status outside 200 to 299 becomes an IOException, so it takes the same
                        // catch path as a failed read or write.
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                        inStream = response.body?.byteStream()
                        fos = FileOutputStream(destFile)
                        // The lambda stores each read count in len and yields it, so the loop
                        // stops when read returns -1 at end of stream. A 5000-byte body might
                        // arrive as reads of 2048, 2048 and 904 bytes, each written with exactly
                        // that length.
                        while ({len = inStream?.read(buf) ?: 0; len }() != -1) {
                            fos?.write(buf, 0, len)
                        }
                        fos?.flush()
                        Log.i("下载音频","下载成功 : $fileName")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        destFile.delete()
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(App.getContext(),"下载失败",Toast.LENGTH_LONG).show()
                        }
                    } finally {
                        // Each stream closes in its own try, so a failing close on the input still
                        // lets the output close.
                        if (inStream != null) {
                            try {
                                inStream.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                        if (fos != null) {
                            try {
                                fos.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                    }
                }

            })
        }

        /**
         * Storage permissions are requested first, and the download starts only when hasPermission
         * reports all of them granted.
         */
        fun downloadFile(activity: Activity, sourceUrl:String, listener: DownloadListener){
            XXPermissions.with(activity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_EXTERNAL_STORAGE")
                .request(object : OnPermission {
                    override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                        if (all) {
                            val path = App.getContext().imgPath
                            val destDir = File(path)
                            if (!destDir.exists()) {
                                destDir.mkdirs()
                            }
                            // The name is the current time in milliseconds plus ".png". Two calls
                            // in the same millisecond share one name, so the second finds the file
                            // already present.
                            val fileName = "${System.currentTimeMillis()}.png"
                            val destAddr =  "${destDir.path}/${fileName}"
                            // If that file exists, success is reported with its path at once and
                            // no request is made.
                            if (File(destAddr).exists()){
                                activity.runOnUiThread(object :Runnable{
                                    override fun run() {
                                        listener.success(destAddr)
                                    }

                                })
                                return
                            }
                            val client =  OkHttpClient()
                            val request = Request.Builder().url(sourceUrl).build()
                            client.newCall(request).enqueue(object : Callback{
                                override fun onFailure(call: Call, e: IOException)
                                {
                                    // Like every listener call in this method, fail and the toast
                                    // are posted to the activity's main thread, because this
                                    // callback runs on an OkHttp thread.
                                    activity.runOnUiThread(object :Runnable{
                                        override fun run() {
                                            listener.fail()
                                            Toast.makeText(App.getContext(),"下载失败",Toast.LENGTH_LONG).show()
                                        }
                                    })
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    var inStream: InputStream? = null
                                    val buf = ByteArray(2048)
                                    var len = 0
                                    var fos: FileOutputStream? = null
                                    val destFile = File(destAddr)
                                    try {
                                        // Same status check as in downloadMp3: a failing code
                                        // falls to the catch below.
                                        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                                        inStream = response.body?.byteStream()
                                        fos = FileOutputStream(destFile)
                                        while ({len = inStream?.read(buf) ?: 0; len }() != -1) {
                                            fos?.write(buf, 0, len)
                                        }
                                        fos?.flush()
                                        // An exception from refreshBitmap2System still reaches the
                                        // catch, so fail is reported even though the bytes were
                                        // written.
                                        FileUtils.refreshBitmap2System(activity, destFile, fileName)
                                        activity.runOnUiThread(object :Runnable{
                                            override fun run() {
                                                // Success is posted only after the copy and
                                                // refreshBitmap2System both return, and it carries
                                                // the full path built above.
                                                listener.success(destAddr)
                                            }

                                        })
                                    } catch (e: Exception) {
                                        // An error status or an exception here also means fail. A
                                        // file already created at destAddr is left on disk.
                                        e.printStackTrace()
                                        activity.runOnUiThread(object :Runnable{
                                            override fun run() {
                                                listener.fail()
                                                Toast.makeText(App.getContext(),"下载失败",Toast.LENGTH_LONG).show()
                                            }
                                        })

                                    } finally {
                                        // As in downloadMp3, each stream closes in its own try,
                                        // whether the copy succeeded or threw.
                                        if (inStream != null) {
                                            try {
                                                inStream.close()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }

                                        }
                                        if (fos != null) {
                                            try {
                                                fos.close()
                                            } catch (e: IOException) {
                                                e.printStackTrace()
                                            }

                                        }
                                    }
                                }

                            })

                        }else
                        {
                            // A partial grant lands here: the listener gets fail, and the toast is
                            // the local-folder message rather than the download-failure one.
                            activity.runOnUiThread(object :Runnable{
                                override fun run() {
                                    listener.fail()
                                    Toast.makeText(App.getContext(),"无法访问本地文件夹",Toast.LENGTH_LONG).show()
                                }
                            })
                        }
                    }

                    // A denial also reports fail, with the same local-folder toast as a partial
                    // grant.
                    override fun noPermission(denied: MutableList<String>?, never: Boolean) {
                        activity.runOnUiThread(object : Runnable {
                            override fun run() {
                                listener.fail()
                                Toast.makeText(App.getContext(),"无法访问本地文件夹",Toast.LENGTH_LONG).show()
                            }
                        })
                    }
                })
        }

    }
}
