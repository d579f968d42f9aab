/*
 * Converts Chinese text to pinyin with pinyin4j, either as uppercase initials or as full lowercase
 * syllables without tones.
 */
package com.ixronix.wzlib.wzcontact.sync;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
	/**
	 * Gives one uppercase initial for each character above code 128, taken from its first reading,
	 * so "张三" becomes "ZS"; characters up to 128 are copied unchanged. The try sits inside the
	 * loop, so a character whose lookup fails is dropped and the rest still convert. Empty input
	 * returns "".
	 */
	public static String toPinyin(String stringTransform) {
		char[] charTransform = stringTransform.toCharArray();
		String stringPinyin = "";
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < charTransform.length; i++) {
			if (charTransform[i] > 128) {
				try {
					stringPinyin = stringPinyin + PinyinHelper.toHanyuPinyinStringArray(charTransform[i], format)[0].charAt(0);
				} catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
					badHanyuPinyinOutputFormatCombination.printStackTrace();  
				} catch(Exception ex) {ex.printStackTrace();}
			} else {
				stringPinyin = stringPinyin + charTransform[i];
			}
		}
		return stringPinyin;
	}
	
	/**
	 * Trims the input, then replaces each character in U+4E00..U+9FA5 with its first full reading
	 * in lowercase, with ü written as v, so "张a" gives "zhanga". Other characters stay as they
	 * are. The try wraps the whole loop, so the first failing lookup stops conversion and the text
	 * built so far is returned.
	 */
	public static String toPinyinIfChinese(String stringTransform) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		char[] charTransform = stringTransform.trim().toCharArray();
		String stringPinyin = "";
		try {
			for (int i = 0; i < charTransform.length; i++) {
				if (Character.toString(charTransform[i]).matches("[\\u4E00-\\u9FA5]+")) {
					stringPinyin = stringPinyin + PinyinHelper.toHanyuPinyinStringArray(charTransform[i], format)[0];
				} else {
					stringPinyin = stringPinyin + Character.toString(charTransform[i]);
				}
			}
		} catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
			badHanyuPinyinOutputFormatCombination.printStackTrace();
		} catch (Exception ex) {ex.printStackTrace();}
		return stringPinyin;
	}
}
