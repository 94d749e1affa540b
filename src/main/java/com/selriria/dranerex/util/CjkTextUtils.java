/*
 * Checks text for characters from CJK and related punctuation Unicode blocks, and checks nicknames
 * against an allowed character set.
 */
package com.selriria.dranerex.util;

public class CjkTextUtils {

    /**
     * 判断一个字符串是否含有中文
     */
    public static boolean containsChinese(String str) {
        // Null and empty strings both give false, and the loop stops at the first matching char.
        if (str == null) {
            return false;
        }
        char[] chars = str.toCharArray();
        for (char c : chars) {
            if (isChineseChar(c))
                return true;
        }
        return false;
    }

    /**
     * 根据UnicodeBlock方法判断中文字符及中文标点符号
     */
    private static boolean isChineseChar(char c) {
        // The test is by Unicode block, so besides ideographs it also accepts general punctuation
        // such as an em dash, and full-width Latin letters.
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C) {
            return true;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D) {
            return true;
        } else if (ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        } else if (ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
            return true;
        }
        return false;
    }

    /**
     * 判断昵称是否符合验证规则
     */
    public static boolean isValidNickname(String nickname) {
        // Every character that is Chinese, a-z, A-Z, a digit, hyphen, underscore or whitespace is
        // stripped, so only other characters remain: "Ab_1" is valid, "a.b" leaves "." and fails,
        // an empty name passes, and null throws.
        String result = nickname.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*\\d*-*_*\\s*", "");
        return result.length() == 0;
    }
}
