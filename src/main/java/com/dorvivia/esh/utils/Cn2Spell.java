/*
 * Maps a string to one lowercase letter per character for alphabetical sorting. Each character
 * goes through toLetter: ASCII is lowercased, a few listed characters are looked up by index, and
 * the rest are encoded as GB2312 and placed by their section-position code into the letter ranges
 * of SEC_POS_VALUE. Characters that match none of these come back unchanged.
 */
package com.dorvivia.esh.utils;

import java.io.UnsupportedEncodingException;

/**
 * 汉字转拼音（用于 A-Z 排序）。
 * 按 GB2312 一级汉字的拼音区位划分取每个汉字的拼音首字母：getPinYin("张三") 得到 "zs"。
 * 另补了几个二级字库里的常见姓氏（覃、闫等）。英文字母、数字原样保留（字母转小写）；
 * 其余字符原样保留，这样首字符不是 a-z 的名字会归入 "#"。
 */
public class Cn2Spell {

    /** GB2312 一级汉字中各拼音首字母开始的区位码（最后一个为结束边界） */
    private static final int[] SEC_POS_VALUE = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787,
            3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    /**
     * Index i pairs with the range SEC_POS_VALUE[i] to SEC_POS_VALUE[i + 1]; the boundary table
     * has one more entry than this one, so i + 1 stays in range.
     */
    private static final char[] FIRST_LETTER = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    /** 不在一级字库里的常见姓氏及其首字母 */
    private static final String EXTRA_CHARS = "闫覃邬鄢晏佘蔺邝缪滕昝眭岑荀谌";
    /**
     * Paired with EXTRA_CHARS by index, so both strings must keep the same length and order.
     */
    private static final String EXTRA_LETTERS = "yqwyyslkmtzscxc";

    /**
     * 汉字串的拼音（每个汉字取首字母，小写）
     */
    public static String getPinYin(String chinese) {
        // Null gives an empty string; surrounding blanks are trimmed, so " 张三 " and "张三" give the
        // same letters.
        if (chinese == null) {
            return "";
        }
        String str = chinese.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            sb.append(toLetter(str.charAt(i)));
        }
        return sb.toString();
    }

    private static char toLetter(char c) {
        // Digits and punctuation pass through, since toLowerCase only changes letters.
        if (c < 128) {
            return Character.toLowerCase(c);
        }
        // The extra list is checked before GB2312, so it wins for any character it contains.
        int extra = EXTRA_CHARS.indexOf(c);
        if (extra >= 0) {
            return EXTRA_LETTERS.charAt(extra);
        }
        try {
            byte[] bytes = String.valueOf(c).getBytes("GB2312");
            // A character GB2312 cannot hold encodes to fewer than two bytes and is returned as
            // is.
            if (bytes.length < 2) {
                return c;
            }
            // Each byte minus 160 gives section and position; for example bytes 0xB0 0xA1 give
            // (176 - 160) * 100 + (161 - 160) = 1601, the first value of the table, so 'a'.
            int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
            // Codes below 1601 or from 5590 up match no range and fall through to return the
            // character itself.
            for (int i = 0; i < FIRST_LETTER.length; i++) {
                if (code >= SEC_POS_VALUE[i] && code < SEC_POS_VALUE[i + 1]) {
                    return FIRST_LETTER[i];
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return c;
    }
}
