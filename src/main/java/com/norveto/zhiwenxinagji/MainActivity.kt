/*
 * Sets up the app's main screen. init plays a fade transition, creates the image folder in the
 * background, builds four bottom tabs, attaches four fragments to a pager, then asks for storage
 * permission. initTabs must run before initPages, because setupWithViewPager links the pager to
 * tabs that already exist. Its false argument keeps those tabs' titles and icons instead of taking
 * them from the adapter, so fragment order must match tab order.
 */
package com.norveto.zhiwenxinagji

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.norveto.zhiwenxinagji.adapter.FragmentAdapter
import com.norveto.zhiwenxinagji.base.BaseActivity
import com.norveto.zhiwenxinagji.entity.shareevent
import com.norveto.zhiwenxinagji.fragment.HomeFragment
import com.norveto.zhiwenxinagji.fragment.MeFragment
import com.norveto.zhiwenxinagji.fragment.Tab2Fragment
import com.norveto.zhiwenxinagji.fragment.Tab3Fragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.tab.QMUITab
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import java.io.File

class MainActivity : BaseActivity() {
    override fun init() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initDir()
        initTabs()
        initPages()
        requestStoragePermission()
    }

    /**
     * Requests the storage permission group through XXPermissions with the callback object below.
     */
    private fun requestStoragePermission() {
        XXPermissions.with(activity).permission(arrayOf(Permission.Group.STORAGE))
            .request(object : OnPermission {
                override fun hasPermission(granted: List<String>, all: Boolean) {
                }

                override fun noPermission(denied: List<String>, never: Boolean) {
                }

            })
    }

    /**
     * Builds one tab with bold 13sp text, grey normal and blue selected text colours, and separate
     * normal and selected drawables. Icon tinting is turned off so each drawable shows in its own
     * colours.
     */
    private fun getTab(title: String, normal: Int, select: Int): QMUITab {
        val builder = tabSegment!!.tabBuilder()
        builder.setTypeface(null, Typeface.DEFAULT_BOLD)
        builder.setSelectedIconScale(1f)
            .setTextSize(QMUIDisplayHelper.sp2px(activity, 13), QMUIDisplayHelper.sp2px(activity, 13))
            .setDynamicChangeIconColor(false)
        return builder.setNormalDrawable(ContextCompat.getDrawable(this, normal))
            .setSelectedDrawable(ContextCompat.getDrawable(this, select))
            .setText(title)
            .setColor(Color.parseColor("#AAAAAA"), Color.parseColor("#0078FF"))
            .setDynamicChangeIconColor(false)
            .skinChangeWithTintColor(false)
            .build(activity)
    }

    private fun initTabs() {
        // Swiping is disabled, so pages change only through tab clicks.
        viewPager!!.setSwipeable(false)
        tabSegment!!.addTab(getTab("相册", R.mipmap.tab1_normal, R.mipmap.tab1_select))
        tabSegment!!.addTab(getTab("私密录音", R.mipmap.tab2_normal, R.mipmap.tab2_select))
        tabSegment!!.addTab(getTab("私密笔记", R.mipmap.tab3_normal, R.mipmap.tab3_select))
        tabSegment!!.addTab(getTab("我的", R.mipmap.tabme_normal, R.mipmap.tabme_select))
        tabSegment!!.notifyDataChanged()
        // Every tab click posts shareevent(5) on the default EventBus. Returning false leaves the
        // click unconsumed, so the segment still switches pages.
        tabSegment!!.setOnTabClickListener { view, index ->
            EventBus.getDefault().post(shareevent(5))
            return@setOnTabClickListener false
        }
    }

    private fun initPages() {
        val fragList = ArrayList<Fragment>()
        fragList.add(HomeFragment())
        fragList.add(Tab2Fragment())
        fragList.add(Tab3Fragment())
        fragList.add(MeFragment())
        viewPager!!.adapter = FragmentAdapter(supportFragmentManager, fragList)
        tabSegment!!.setupWithViewPager(viewPager, false)
    }

    override val contentViewId: Int = R.layout.activity_main

    private fun initDir() {
        // Creates the folder at App's imgPath on a worker thread to keep file I/O off the main
        // thread. mkdirs also creates any missing parent folders.
        Thread {
            val imgPath = App.getContext().imgPath
            val file = File(imgPath)
            if (!file.exists()) {
                file.mkdirs()
            }
        }.start()
    }

}
