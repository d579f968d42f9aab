package app.client.core.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only the characters of a person's name through: letters (Chinese characters included) and
 * the middle dot of transcribed names.
 */
public class NameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetter(c) || c == '·') {
                kept.append(c);
            }
        }
        // null keeps the input as typed
        return kept.length() == end - start ? null : kept;
    }
}
