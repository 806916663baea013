/*
 * Contract for an animated view: set it up from a screen width, start, stop, end at once, and
 * fetch the view.
 */
package com.norveto.zhiwenxinagji.util;

import android.view.View;

public interface WaveViewImp<T extends View> {
    /**
     * 初始化当前view
     */
    T initView(double screenWidth);

    /**
     * 开始动画
     */
    T start();

    /**
     * 结束动画
     */
    T stop();

    /**
     * 立刻结束
     */
    T destory();

    /**
     * 返回当前view
     */
    T getView();
}
