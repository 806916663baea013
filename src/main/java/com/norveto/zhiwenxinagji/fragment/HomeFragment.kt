/*
 * Shows a home screen with two counts and two thumbnails, both built from listings of the app's
 * private "glcamera" folder fetched through FileUtils. Each listing's size fills a counter, and
 * its first entry is loaded with Glide or replaced by a placeholder when there is none. The same
 * refresh runs in initKotlinWidget and again in onResume.
 */
package com.norveto.zhiwenxinagji.fragment

import com.bumptech.glide.Glide
import com.norveto.zhiwenxinagji.R
import com.norveto.zhiwenxinagji.activty.VedioActivity
import com.norveto.zhiwenxinagji.activty.XcActivity
import com.norveto.zhiwenxinagji.base.BaseFragment
import com.norveto.zhiwenxinagji.util.FileUtils
import kotlinx.android.synthetic.main.fragment_home_ui.*
import org.jetbrains.anko.support.v4.startActivity

class HomeFragment:BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_ui
    }

    override fun initKotlinWidget() {
        super.initKotlinWidget()
        topbar.setTitle("首页")
        setClickListeners()
        var dirpath = context?.filesDir?.path+ "/glcamera"
        val filenames = FileUtils.getFilesAllName(dirpath)
        val filevedio = FileUtils.getFilesAllfileEnd(dirpath)
        // A null listing counts as zero, so a missing result shows "0" and the placeholder rather
        // than failing.
        val zpnum = filenames?.size?:0
        val spnum = filevedio?.size?:0
        tv_zpnum.text = "$zpnum"
        tv_spnum.text = "$spnum"
        if (zpnum !=0){
            // The `!!` is reached only when the count is nonzero, meaning the list is non-null and
            // non-empty.
            Glide.with(this).load(filenames!![0])
                .into(iv_xc)
        }else{
            iv_xc.setImageResource(R.mipmap.mor)
        }

        if (spnum !=0){
            Glide.with(this).load(filevedio!![0])
                .into(iv_sp)
        }else{
            iv_sp.setImageResource(R.mipmap.mor)
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeating the refresh here updates counts and thumbnails when the fragment returns to
        // the foreground, such as after XcActivity or VedioActivity closes.
        var dirpath = context?.filesDir?.path+ "/glcamera"
        val filenames = FileUtils.getFilesAllName(dirpath)
        val filevedio = FileUtils.getFilesAllfileEnd(dirpath)
        val zpnum = filenames?.size?:0
        val spnum = filevedio?.size?:0
        tv_zpnum.text = "$zpnum"
        tv_spnum.text = "$spnum"

        if (zpnum !=0){
            Glide.with(this).load(filenames!![0])
                .into(iv_xc)
        }else{
            iv_xc.setImageResource(R.mipmap.mor)
        }

        if (spnum !=0){
            Glide.with(this).load(filevedio!![0])
                .into(iv_sp)
        }else{
            iv_sp.setImageResource(R.mipmap.mor)
        }
    }

    /**
     * Called only from initKotlinWidget, so listeners are attached once rather than on every
     * resume.
     */
    private fun setClickListeners() {
        iv_xc.setOnClickListener({
            startActivity<XcActivity>()
        })
        iv_sp.setOnClickListener({
            startActivity<VedioActivity>()
        })
    }
}
