/*
 * Single-method callback that passes a mutable list of image path strings.
 */
package com.norveto.zhiwenxinagji.util

interface SelectImgCall {
    fun onSelect( imgPathList:MutableList<String>)
}
