/*
 * Orders service groups by getSortLetters, ignoring case, and places null keys after all others.
 */
package com.ralbedor.healthserviceresident.utils.pinyin;

import com.ralbedor.healthserviceresident.vo.yuanyousign.SignServiceGroup;

import java.util.Comparator;

/**
 * 按 sortLetters（拼音）排序服务团队，没有拼音的排在最后
 */
public class ServiceGrouptPinyinComparator implements Comparator<SignServiceGroup> {

    @Override
    public int compare(SignServiceGroup o1, SignServiceGroup o2) {
        String s1 = o1.getSortLetters();
        String s2 = o2.getSortLetters();
        if (s1 == null || s2 == null) {
            // Two nulls compare equal; a null only in o1 returns 1 so it sorts later, and a null
            // only in o2 returns -1.
            return s1 == null ? (s2 == null ? 0 : 1) : -1;
        }
        return s1.compareToIgnoreCase(s2);
    }
}
