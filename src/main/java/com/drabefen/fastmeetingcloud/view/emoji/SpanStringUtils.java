package com.drabefen.fastmeetingcloud.view.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文本中的表情文本换成表情图片
 */
public class SpanStringUtils {

    /**
     * 表情文本：/:E9(@名称)
     */
    public static final Pattern EMOTION_PATTERN = Pattern.compile("/:E9\\(@.*?\\)");

    /**
     * 表情图片的边长（dp）
     */
    public static final int EMOTION_SIZE_DP = 20;

    /**
     * @return 文本不变，其中认得的表情文本显示为图片
     */
    public static SpannableString parseEmotionString(Context context, String source) {
        SpannableString spannableString = new SpannableString(source == null ? "" : source);
        if (source == null) {
            return spannableString;
        }
        int size = (int) (EMOTION_SIZE_DP * context.getResources().getDisplayMetrics().density);
        Matcher matcher = EMOTION_PATTERN.matcher(source);
        while (matcher.find()) {
            int resId = EmotionUtils.getImgByName(matcher.group());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
