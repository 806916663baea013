package com.norveto.zhiwenxinagji.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import butterknife.ButterKnife

/**
 * Inflates getLayoutId(), binds ButterKnife, then calls init() and initKotlinWidget() once the
 * view exists, so synthetic views resolve there.
 */
abstract class BaseFragment : Fragment() {

    protected abstract fun getLayoutId(): Int

    protected open fun init() {}

    protected open fun initKotlinWidget() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        init()
        initKotlinWidget()
    }
}
