/*
 * Single-method callback that passes an integer position to its implementer.
 */
package com.norveto.zhiwenxinagji.util

interface SectionImgClick {
    fun click(position: Int)
}
