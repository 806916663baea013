package com.norveto.zhiwenxinagji.util;

import android.view.View;

/**
 * Told which page settled, with that page's view.
 */
public interface OnPageChangeListener {
    void onPageSelected(int position, View itemView);
}
