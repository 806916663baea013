package com.norveto.zhiwenxinagji.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import butterknife.ButterKnife

/**
 * Sets the content view, binds the checked-in ButterKnife bindings, then calls init().
 */
abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var activity: BaseActivity

    protected abstract val contentViewId: Int

    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContentView(contentViewId)
        ButterKnife.bind(this)
        init()
    }
}
