/*
 * Static helpers with no shared state: resolving colors through the application context, drawing a
 * Drawable into a Bitmap, encoding a Bitmap as a Base64 PNG string, loading a bitmap resource,
 * converting dp to px, counting the days in a month, and supplying fixed lists of image addresses.
 * toBitmap and toBase64 can be chained, so a drawable is drawn into a bitmap, then PNG-compressed
 * and encoded as text.
 */
package com.norveto.zhiwenxinagji.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.norveto.zhiwenxinagji.App;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class Utils {

    /**
     * Throwing here, not just keeping the constructor private, also stops reflection from creating
     * an instance.
     */
    private Utils() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    /**
     * colorId is a color resource id. It is resolved against the context from App.getContext()
     * rather than a caller's context, so no Context parameter is needed, but App must already hold
     * that context.
     */
    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.getContext(), colorId);
    }

    /**
     * 将bitmap转成base64
     */
    public static String toBase64(Bitmap bitmap) {
        // The whole PNG is buffered in memory before encoding. PNG is lossless, so the quality
        // value 100 has no effect. Base64 grows the size by about 4/3, so 3000 PNG bytes become a
        // 4000-character string.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        // NO_WRAP keeps the result on one line with no inserted line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Drawable转换为Bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // For a BitmapDrawable, the drawable's own bitmap is returned rather than a newly drawn
        // one, so changes to the result also affect the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Drawables without an intrinsic size, such as a ColorDrawable reporting -1, are clamped
        // to 1 px, because createBitmap rejects a width or height of zero or less.
        int width = drawable.getIntrinsicWidth();
        if (width <= 0) {
            width = 1;
        }
        int height = drawable.getIntrinsicHeight();
        if (height <= 0) {
            height = 1;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the whole canvas before draw(). Otherwise the drawable paints into
        // whatever bounds it already had, which may be empty or offset.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * 把资源图片加载成Bitmap
     */
    public static Bitmap decodeResource(Context context, int id) {
        // BitmapFactory returns null when the resource cannot be decoded as a bitmap image, so
        // callers must handle a null result.
        return BitmapFactory.decodeResource(context.getResources(), id);
    }


    /**
     * 获取当前时间戳（毫秒）
     */
    public static long getCurrentTime() {
        // This is wall-clock time, so it can jump if the device clock is changed and is not suited
        // to measuring intervals.
        return System.currentTimeMillis();
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5f before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * 得到指定年月的天数
     *
     * @param year     年
     * @param month 月
     * @return 天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        // The instance starts at the current time. Only year, month and day are overwritten, and
        // Calendar defers recomputation until the get call.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // month is 1-based (1 = January), while Calendar.MONTH is 0-based. The lenient Calendar
        // turns out-of-range values into the neighbouring year, so 13 is read as January of the
        // next year.
        calendar.set(Calendar.MONTH, month - 1);
        // Day 1 is set first so that rolling back one day wraps to the last day of the same month.
        calendar.set(Calendar.DATE, 1);
        // roll() changes only DATE and never carries into MONTH or YEAR. For example, 1 February
        // 2024 rolled by -1 becomes 29 February 2024, so the method returns 29; for 2023 it
        // returns 28.
        calendar.roll(Calendar.DATE, -1);
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * A new list is built on each call, so callers may modify it without affecting later calls. It
     * holds 15 entries in a fixed order.
     */
    public static List<String> getBannerImgs() {
        List<String> lists = new ArrayList<>();
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5MKIBYuDAARPpfMrq3gAANW4wMCEB8ABE-9497.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWl5J7J2IKQc3AAQRH4zp0rEAANW8wOgHr4ABBE3084.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5MmIGYN9AA3-kCY5HskAANW4wPRqv4ADf6o368.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5M-IF_TdAAUJG0Pr_TUAANW5ADa7qsABQkz706.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWl5J5NOIUbmcAAgkgGN8InYAANW5AF10mYACCSY336.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5NiIQlGUAAYELNETiPkAANW5AI2n7cABgRE148.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWl5J5N2ID9u3AAxOlE_jIjkAANW5ALf9_sADE6s603.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5OOIRWMzAAfu-8f6p70AANW5QAuN2YAB-8T464.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWl5J5OiIDztkAAVmxLtR2qYAANW5QDlriQABWbc344.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5OqICmrIAAZaQXYVOcUAANW5QEXnKMABlpZ454.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5O-IbUEuAAS35U_F0XgAANW5QHDoe8ABLf9368.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWl5J5POIfjrMAAb-r9tV6DMAANW5QJTKr4ABv7H464.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWV5J5PmIUDGhAAzVzgG_sWEAANW5QLt9U4ADNXm969.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWl5J5P6ILwlFAAWS4yxe-UQAANW5QPzRVkABZL7531.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/08/05/ChMlWl5J7JyIZ-E6AAk3nUGI_0wAANW8wOSvOQACTe1565.jpg");
        return lists;
    }

    /**
     * A new list of 18 entries is built on each call. The last five entries are empty strings.
     */
    public static List<String> getHotImgs() {
        List<String> lists = new ArrayList<>();
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWV0-lYSIHZrNAAazvByOAREAAMMJAEKaVMABrPU950.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWl0-lX6IKjA1AAVKZUJuc_oAAMMJABYUCAABUp9336.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWV0-lYiIafAyAAeQrbM_8EEAAMMJAHezgkAB5DF133.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWV0-lY2IKPBgAAVCcLxJdLsAAMMJAMFC5oABUKI938.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWl0-lZOIGC0BAAkQd64SqZ8AAMMJQAqM0wACRCP119.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWV0-oHmIdz2oAAbe6M6sab4AAMMNwOzTU4ABt8A952.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWl0-lZuITHXhAAg_T38o45QAAMMJQGya_YACD9n095.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWl0-laCIPoiVAApTKgEkl0gAAMMJQKd9qAAClNC015.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWl0-laaIa8EsAARQBJans5YAAMMJQOB0icABFAc434.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWl0-laqIJ9V3AAZjJpuamKUAAMMJgAcRCMABmM-222.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWV0-la-IYT3vAAo7X8Tls20AAMMJgDp8ZcACjt3068.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWV0-lbWIehMnABn18nLlXiQAAMMJgHUpwcAGfYK852.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/04/0B/ChMlWV0-oHiIUhjyAAbiQVm1xSQAAMMNwOi8LAABuJZ910.jpg");
        lists.add("");
        lists.add("");
        lists.add("");
        lists.add("");
        lists.add("");
        return lists;
    }

    /**
     * A new list of 19 entries is built on each call, made of a run of nine followed by a run of
     * ten.
     */
    public static List<String> getNewsImgs() {
        List<String> lists = new ArrayList<>();
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWl5UgXKIceuwAFmREmCL4QUAANcxgBkaU8AWZEq110.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5UhquIUtd0AAOMclPCB5sAANc0wGLYxkAA4yK582.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5UgVeIcZo-AAfKnn4xki8AANcxAIXK90AB8q2646.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5UgVyITu4aAA3CLGn2lEwAANcxAL3SpQADcJE379.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5UgWKIblK2AAtNIBw4PAsAANcxQBiDPYAC004308.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5UgWiIcTvkAAWOCb76XFEAANcxQHILZUABY4h791.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5Uos2INm7JAATw2_XnVCUAANc7QDbcwgABPDz348.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5UgXyIJGh3AAfyQZQ-6KAAANcxgNIJgIAB_JZ399.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/09/0D/ChMlWV5UgYKIKDh2AAqOd1LmVqcAANcxwAwafcACo6P043.jpg");


        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWl0oWBuIbxQ5AAeUZdt259QAALxJwLLfZEAB5R9545.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWV0oWBmINnRgAAICy6kNzMcAALxJwKz5sMAAgLj371.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWV0oWB-IV270AAxT7hADCw4AALxJwO8xi0ADFQG073.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWV0oYSuIHbkUAAGq7GgnAk0AALxRwJJKn0AAasE225.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWV0oWDCIY9JLAAHRuthgB2oAALxKAHWj8QAAdHS796.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWV0oWDKIf8ZmAARrUzH9vo0AALxKAINYhUABGtr561.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWl0oWDaITzCvAAFRPeSTTtgAALxKAJ1p44AAVFV900.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWV0oWDiIf56tAAU2L1vMBu4AALxKAKbiIcABTZH877.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWl0oWDyIDFhPAAW2RC9m6bwAALxKANcPUQABbZc030.jpg");
        lists.add("https://desk-fd.zol-img.com.cn/t_s960x600c5/g2/M00/0D/0F/ChMlWV0oYSqILeKzAAmNr0GANUMAALxRwIOxhUACY3H228.jpg");
        return lists;
    }
}
