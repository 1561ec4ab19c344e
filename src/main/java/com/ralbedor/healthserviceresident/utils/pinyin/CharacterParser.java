/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j and takes initials from the
 * result. getAllAlpha works on the space-separated form that getSelling produces. One
 * HanyuPinyinOutputFormat, configured once in the constructor, is shared by every lookup.
 */
package com.ralbedor.healthserviceresident.utils.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j），以及取拼音首字母
 */
public class CharacterParser {
    private static final CharacterParser instance = new CharacterParser();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes lv.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static CharacterParser getInstance() {
        return instance;
    }

    /**
     * 每个汉字转为不带声调的小写拼音，其他连续字符原样保留，各段以空格分隔。
     * 例如 "渝中区A栋" 得 "yu zhong qu A dong"
     */
    public String getSelling(String chs) {
        StringBuilder result = new StringBuilder();
        // Starts as true so a leading non-Chinese run also gets a separating space, which trim
        // removes at the end.
        boolean lastWasPinyin = true;
        for (char c : chs.toCharArray()) {
            String pinyin = toPinyin(c);
            // Whitespace is not copied, but like a Chinese character it ends a run, so "A  B"
            // becomes "A B" while "AB" stays together.
            if (pinyin != null || Character.isWhitespace(c)) {
                if (pinyin != null) {
                    result.append(' ').append(pinyin);
                }
                lastWasPinyin = true;
            } else {
                if (lastWasPinyin) {
                    result.append(' ');
                }
                result.append(c);
                lastWasPinyin = false;
            }
        }
        return result.toString().trim();
    }

    /**
     * 以空格分隔的各段取首字母，例如 "yu zhong qu" 得 "yzq"
     */
    public String getAllAlpha(String pinyin) {
        StringBuilder alpha = new StringBuilder();
        // Splits on runs of whitespace after trimming; empty input gives one empty word, which the
        // isEmpty check skips.
        for (String word : pinyin.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                alpha.append(word.charAt(0));
            }
        }
        return alpha.toString();
    }

    private String toPinyin(char c) {
        try {
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            // Only the first reading of a character with several readings is used; non-Chinese
            // characters give null and are kept unchanged.
            return pinyins == null || pinyins.length == 0 ? null : pinyins[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }
}
