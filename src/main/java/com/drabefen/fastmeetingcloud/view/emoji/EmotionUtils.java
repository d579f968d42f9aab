package com.drabefen.fastmeetingcloud.view.emoji;

import com.drabefen.fastmeetingcloud.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会议聊天表情：表情文本（如 /:E9(@微笑)）与表情图片的对应表，按表情面板的顺序排列
 */
public class EmotionUtils {

    /**
     * 表情文本的前缀和后缀，聊天消息里的表情以这种文本传送
     */
    public static final String EMOTION_PREFIX = "/:E9(@";
    public static final String EMOTION_SUFFIX = ")";

    public static final Map<String, Integer> HST_EMOTION_MAP = new LinkedHashMap<>();

    static {
        put("微笑", R.drawable.hst_emotion_01);
        put("大笑", R.drawable.hst_emotion_02);
        put("害羞", R.drawable.hst_emotion_03);
        put("眨眼", R.drawable.hst_emotion_04);
        put("得意", R.drawable.hst_emotion_05);
        put("惊讶", R.drawable.hst_emotion_06);
        put("流泪", R.drawable.hst_emotion_07);
        put("发怒", R.drawable.hst_emotion_08);
        put("疑问", R.drawable.hst_emotion_09);
        put("再见", R.drawable.hst_emotion_10);
        put("鼓掌", R.drawable.hst_emotion_11);
        put("握手", R.drawable.hst_emotion_12);
        put("强", R.drawable.hst_emotion_13);
        put("OK", R.drawable.hst_emotion_14);
        put("玫瑰", R.drawable.hst_emotion_15);
        put("爱心", R.drawable.hst_emotion_16);
    }

    private static void put(String name, int resId) {
        HST_EMOTION_MAP.put(EMOTION_PREFIX + name + EMOTION_SUFFIX, resId);
    }

    public static Map<String, Integer> getHSTEmotionMap() {
        return HST_EMOTION_MAP;
    }

    /**
     * 表情文本对应的图片，不是表情时返回 0
     */
    public static int getImgByName(String emotionName) {
        Integer resId = HST_EMOTION_MAP.get(emotionName);
        return resId == null ? 0 : resId;
    }
}
