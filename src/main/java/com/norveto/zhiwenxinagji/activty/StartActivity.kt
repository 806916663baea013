/*
 * Gates entry on the privacy dialog. When showPrivacy returns false, the launcher opens at once.
 * Otherwise accepting opens LauncherActivity and declining only closes this screen. Every path
 * finishes StartActivity, so it leaves the back stack.
 */
package com.norveto.zhiwenxinagji.activty

import com.norveto.zhiwenxinagji.R
import com.norveto.zhiwenxinagji.base.BaseActivity
import com.norveto.zhiwenxinagji.view.PrivacyDialog
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    override fun init() {
        if (!PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    startActivity<LauncherActivity>()
                    finish()
                }

                override fun onNegtiveClick() {
                    finish()
                }
            })) {
            startActivity<LauncherActivity>()
            finish()
        }
    }



    override val contentViewId: Int = R.layout.activity_start
}
