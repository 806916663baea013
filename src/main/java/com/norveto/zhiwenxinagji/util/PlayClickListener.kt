/*
 * Single-method callback that passes an audio name string to its implementer.
 */
package com.norveto.zhiwenxinagji.util

interface PlayClickListener {
    fun playClick(audioName: String)
}
