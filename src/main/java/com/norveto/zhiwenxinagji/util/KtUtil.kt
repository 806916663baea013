/*
 * Static helpers that use SimpleDateFormat with the default locale and time zone to format
 * millisecond timestamps or the current time, plus a dp-to-pixel conversion.
 */
package com.norveto.zhiwenxinagji.util

import android.content.Context
import android.util.TypedValue

import java.text.SimpleDateFormat
import java.util.Date

class KtUtil {
    companion object{

        fun formatDateToString(milSecond: Long): String {
            val date = Date(milSecond) //此处时间都为毫秒
            val format = "yyyy年MM月dd日"
            return SimpleDateFormat(format).format(date)
        }
        fun formatDaojishu(milSecond: Long): String {
            val date = Date(milSecond) //此处时间都为毫秒
            // The pattern leaves out hours, so only the minute and second fields of the instant
            // are shown.
            val format = "mm:ss"
            return SimpleDateFormat(format).format(date)
        }

        fun getSpeedTestTimeStr():String{
            val format = "MM-dd HH:mm"
            return SimpleDateFormat(format).format(Date())
        }
        fun dp2px(context: Context, dp: Float): Int {
            // Scales by the display density and truncates toward zero, e.g. 10 dp at density 1.5
            // gives 15.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.resources.displayMetrics).toInt()
        }
    }
}
