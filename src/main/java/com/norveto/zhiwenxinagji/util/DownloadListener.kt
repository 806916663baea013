/*
 * success receives the saved file's path, while fail carries nothing.
 */
package com.norveto.zhiwenxinagji.util

interface DownloadListener {

    fun success(destAddr:String)

    fun fail()
}
