/*
 * Static string helpers: Chinese detection and pinyin conversion with pinyin4j, digit checks and
 * parsing, blank checks, removing or detecting chars outside a set of allowed UTF-16 ranges, and
 * grouping or cutting by position. deleteEmojiChars and containsEmoji both judge each char with
 * isNotEmojiCharacter, and getStringValue parses only what isNumber accepts.
 */
package com.drabefen.manager.util;

import android.text.TextUtils;

import com.drabefen.log.Logger;

import app.util2.TextUtils2;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	public static final String CHINESE_MATCHER = "[\\u4e00-\\u9fa5]";

	/**
	 * 判断是否含有中文字符
	 * 
	 * @param msg
	 * @return
	 */
	public static boolean containChinese(String msg) {
		// The class matches a single char of the basic CJK range, so find() is true as soon as one
		// such char appears. A null msg throws NullPointerException.
		Pattern p = Pattern.compile(CHINESE_MATCHER);
		Matcher m = p.matcher(msg);
		return m.find();
	}

	/**
	 * 得到char字符在字符串中出现的次数。
	 * 
	 * @param String
	 *            字符串
	 * @param ch
	 *            字符
	 * @return 字符出现的次数
	 */
	public static int getCharCount(String String, char ch) {
		int count = 0;

		if (!TextUtils.isEmpty(String)) {
			for (int i = 0; i < String.length(); i++) {
				if (String.charAt(i) == ch)
					count++;
			}
		}
		return count;
	}

	/**
	 * 得到汉字拼音的首字母
	 * 
	 * @param string
	 * @return
	 */
	public static String getPinYinHeadChar(String string) {
		String convert = "";
		for (int j = 0; j < string.length(); j++) {
			char word = string.charAt(j);
			String[] pinyinLists = PinyinHelper.toHanyuPinyinStringArray(word);
			if (pinyinLists != null) {
				String list = pinyinLists[0];
				convert = TextUtils2.toBuilder(convert).append(list.charAt(0)).toString();
			} else {
				convert += word;
			}
		}
		return convert;
	}

	/**
	 * 将中文咋换为拼音
	 * 
	 * @param inputString
	 * @return
	 */
	public static String getPingYin(String inputString) {
		char[] input = inputString.toCharArray();
		String[] output = new String[input.length];

		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();// 设置字符串转换为拼音输出格式
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);

		String output1 = "";
		for (char curchar : input) {
			try {
				if (Character.toString(curchar).matches("[\\u4E00-\\u9FA5]+")) {
					// Chars in U+4E00 to U+9FA5 become their first toneless lowercase reading;
					// every other char is lowercased and appended.
					String[] temp = PinyinHelper.toHanyuPinyinStringArray(curchar, format);
					output1 += temp[0];
				} else {
					output1 += Character.toString(curchar).toLowerCase();
				}
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
				return output1.toLowerCase(Locale.getDefault());
			}

		}
		return output1;
	}

	/**
	 * 验证输入的是否为数字
	 */
	public static boolean isNumber(String str) {
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		// matches() needs the whole string to be ASCII digits, so signs, decimal points and spaces
		// fail.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 得到 数字值
	 * 
	 * @param str
	 * @return
	 */
	public static int getStringValue(String str) {
		try {
			// Leading zeros parse normally, so "007" gives 7. A digit string beyond
			// Integer.MAX_VALUE makes parseInt throw and yields 0.
			return isNumber(str) ? Integer.parseInt(str) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static boolean isAllSpace(String string) {
		if (TextUtils.isEmpty(string)) {
			return true;
		}
		for (int i = 0; i < string.length(); i++) {
			// Only char 32 counts as a space, so "  \t" returns false, while null or empty returns
			// true.
			if (string.charAt(i) != (char) 32) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 判断字符串包含不合法字符
	 * 
	 * @param str
	 * @return true包含不合法字符，false不包含
	 */
	public static boolean isConSpeCharacters(String str) {
		// Each part of the pattern is optional, so any single allowed char (basic CJK ideograph,
		// ASCII letter or digit, '-', '_' or whitespace) is matched and removed, and any char left
		// over is illegal. For example, "ab_1!" leaves "!" and returns true, while "张三-2" leaves
		// nothing and returns false.
		String regEx = "[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*";
		String restr = str.replaceAll(regEx, "");
		return (restr.length() == 0) ? false : true;
	}

	/**
	 * 删除EMOJI表情
	 *
	 * @param source
	 * @return
	 */
	public static String deleteEmojiChars(String source) {
		if(TextUtils.isEmpty(source)) {
			// Null or empty input returns null, not an empty string.
			return null;
		}
		StringBuilder buf = null;
		int len = source.length();

		for (int i = 0; i < len; i++) {
			// Works one UTF-16 unit at a time. Both halves of a surrogate pair fail the check, so
			// any char outside the Basic Multilingual Plane is dropped, emoji or not: "a😀b" gives
			// "ab".
			char codePoint = source.charAt(i);
			if (isNotEmojiCharacter(codePoint)) {
				if (buf == null) {
					buf = new StringBuilder(source.length());
				}

				buf.append(codePoint);
			}
		}

		if (buf == null) {
			return "";// 全部都是emoji表情，返回空字符串
		} else {
			if (buf.length() == len) {// 这里的意义在于尽可能少的toString，因为会重新生成字符串
				buf = null;
				return source;
			} else {
				return buf.toString();
			}
		}
	}

	public static boolean isNotEmojiCharacter(char codePoint) {
		// The allowed chars are NUL, tab, LF, CR, U+0020 to U+D7FF and U+E000 to U+FFFD. The
		// surrogate range U+D800 to U+DFFF, all other control chars, U+FFFE and U+FFFF are
		// rejected.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
				|| ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	public static int toInt(String intStr) throws NumberFormatException{
		return Integer.parseInt(intStr);
	}

	public static long toLong(String longStr) throws NumberFormatException{
		return Long.parseLong(longStr);
	}

	public static boolean containsEmoji(String source) {
		int len = source.length();
		for ( int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			// Returns true at the first rejected char, such as a surrogate half or U+0001; a null
			// source throws NullPointerException.
			if (!isNotEmojiCharacter(codePoint)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isEmptyChat(String str) {
		if(TextUtils.isEmpty(str)) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only newline, space and carriage return count as blank, so a tab makes the result
			// false; null or empty input counts as blank.
			switch(c) {
				case '\n':
				case ' ':
				case '\r':
					continue;
				default:
					return false;
			}
		}
		return true;
	}

	public static String splitStr(String str, int n) {
		StringBuffer buf = new StringBuffer();
		int i;
		// Takes full groups of n chars, each followed by a space, then appends any shorter tail.
		// For example, splitStr("abcdefg", 3) gives "abc def g", and splitStr("abcdef", 3) gives
		// "abc def" once the trailing space is cut. n must be at least 1, because with 0 the index
		// i never advances.
		for(i = 0; i <= str.length() - n; i += n) {
			buf.append(str.substring(i, i + n));
			buf.append(" ");
		}
		if(i < str.length()) {
			return buf.append(str.substring(i, str.length())).toString();
		}
		// An empty str reaches this line with an empty buffer, and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		return buf.toString().substring(0,buf.length()-1);
	}
	public static String removeString(String name, int index,int length){
		String make;
		try{
			// Removes length + 1 chars starting at index, so removeString("abcdef", 1, 2) drops
			// "bcd" and gives "aef". If that span runs past the end, the name is returned
			// unchanged.
			if (index+length+1>name.length()){
				return name;
			}
			if (index== 0){
				make = name.substring(index+length+1,name.length());
			}else{
				make = name.substring(0,index)+name.substring(index+length+1,name.length());
			}
		}catch (Exception e){
			// A negative index makes substring throw; the error is logged and the name is returned
			// unchanged.
			Logger.info("CRASH ERROR",e.getMessage());
			return name;
		}
		return make;
	}
}
