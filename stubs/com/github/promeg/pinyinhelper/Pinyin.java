// Stand-in for TinyPinyin (com.github.promeg:tinypinyin): com.github.promeg.pinyinhelper.Pinyin.
package com.github.promeg.pinyinhelper;

import java.nio.charset.Charset;

/**
 * Romanises Chinese characters for sorting and A-Z indexes. The common characters of GB2312
 * (level 1) are stored in pinyin order, so the table below holds the first GB2312 code of each
 * initial letter; a character maps to the letter whose range holds its code. Characters outside
 * that block (and non-Chinese characters) come back as themselves.
 */
public final class Pinyin {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /** First character of each initial-letter range in GB2312 level 1 (啊 芭 擦 … 匝). */
    private static final char[] RANGE_STARTS = {
            '啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '击', '喀', '垃', '妈', '拿',
            '哦', '啪', '期', '然', '撒', '塌', '挖', '昔', '压', '匝'};
    private static final char[] LETTERS = {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};
    /** One past the last level-1 character (座 is its last). */
    private static final int LEVEL1_END = gbCode('座') + 1;
    private static final int[] RANGE_CODES = new int[RANGE_STARTS.length];

    static {
        for (int i = 0; i < RANGE_STARTS.length; i++) {
            RANGE_CODES[i] = gbCode(RANGE_STARTS[i]);
        }
    }

    private Pinyin() {
    }

    private static int gbCode(char c) {
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return -1;
        }
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }

    public static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /** The upper-case initial letter of a common Chinese character; other characters as themselves. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        int code = gbCode(c);
        if (code < RANGE_CODES[0] || code >= LEVEL1_END) {
            return String.valueOf(c);
        }
        for (int i = RANGE_CODES.length - 1; i >= 0; i--) {
            if (code >= RANGE_CODES[i]) {
                return String.valueOf(LETTERS[i]);
            }
        }
        return String.valueOf(c);
    }
}
