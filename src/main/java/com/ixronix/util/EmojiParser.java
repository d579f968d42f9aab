/*
 * Turns text containing bracketed labels such as [name] into a SpannableString in which each
 * recognised label is drawn as an image. toEmojiSpannable finds every '[' and the first ']' after
 * it, then passes the text between them to lookupEmojiResource. The resource name found there is
 * resolved to a drawable id in the app's own package. The label table and the resource-name table
 * in AppConstants are parallel arrays matched by index.
 */
package com.ixronix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.ixronix.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * EmojiParser.java
 * <p/>
 * 描述：将表情转换成具体的Emoji图标
 */
public class EmojiParser {
    Context context;

    public EmojiParser(Context context) {
        this.context = context;
    }


    /**
     * 从表情数组中查找key所对应的资源名，找不到时返回空字符串
     *
     * @param key 不带方括号的表情名称
     */
    private String lookupEmojiResource(String key) {
        //表情名称
        String resName = "";
        // The table stores labels with their brackets, so the key is wrapped again before
        // comparing; the first exact match wins, and its index picks the name from the parallel
        // array.
        String tempKey = "[" + key + "]";

        for (int i = 0; i < AppConstants.emojiLabels.length ; i++) {

            if (tempKey.equals(AppConstants.emojiLabels[i])) {
                resName = AppConstants.emojiNames[i];
                break;
            }
        }
        return resName;
    }

    /**
     * 将带有表情字符串的内容转化成具体的Emoji图标
     *
     * @param emojiStr 带有表情字符串的内容，为空时返回null
     */
    public SpannableString toEmojiSpannable(String emojiStr) {
        //此ArrayList保存表情的key在emojiStr中的第一个位置
        List<Integer> position = new ArrayList<Integer>();

        SpannableString emojiSpannableString = null;

        // Null or empty input skips all parsing and returns null.
        if (emojiStr != null && !emojiStr.equals("")) {
            emojiSpannableString = new SpannableString(emojiStr);
            System.out.println(emojiSpannableString);
            //将emojiStr文本中出现[都记录下来
            int index;
            // Records the index of every '[' in order, restarting each search one past the last
            // hit; for "a[x]b[y]" this gives 1 and 5.
            for (int i = 0; emojiStr.indexOf("[", i) >= 0; i = index + 1) {
                index = emojiStr.indexOf("[", i);
                position.add(index);
            }

            //查找emojiStr文本中以[为起始符和]终止符的这一段文本，在表情数组中查找key
            for (int i = 0; i < position.size(); i++) {
                int start = position.get(i);
                // The search for ']' starts at the '[' itself, so each '[' pairs with the first
                // ']' after it; in "[a[b]" both starts 0 and 2 end at 4.
                int end = emojiStr.indexOf("]", start);

                // indexOf gives -1 when no ']' follows, and a found ']' always lies past its '[',
                // so any match is above 0.
                if (end > 0) {
                    String tempStr = emojiStr.substring(start + 1, end);
                    String resName = lookupEmojiResource(tempStr);
                    System.out.println(tempStr);
                    try {

                        // An empty name means the label is not in the table, so that text stays as
                        // typed.
                        if (resName.equals("")) {
                            continue;
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // The resource name is resolved at run time as a drawable in this app's
                    // package.
                    int id = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                    // The bounds set below make a 20 dp square drawn 2 dp down: left 0, top 2 dp,
                    // right 20 dp, bottom 22 dp.
                    Drawable drawable = context.getResources().getDrawable(id);

                    /*此处自定义表情的显示大小*/
                    drawable.setBounds(0, StringUtils.dpToPx(context, 2.0f), StringUtils.dpToPx(context, 20.0f), StringUtils.dpToPx(context, 22.0f));
                    //ImageSpan是处理图片的
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);

                    // end + 1 is exclusive, so the span covers the whole label from '[' through
                    // ']' and the image replaces all of it.
                    emojiSpannableString.setSpan(imageSpan, start, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

            }
        } else {
            return emojiSpannableString;
        }

        return emojiSpannableString;
    }
}
