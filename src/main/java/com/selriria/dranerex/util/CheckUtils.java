package com.selriria.dranerex.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Null, empty and validity checks. isNotEmpty and isValid pick the overload by the static type of
 * the argument, so a List goes to the Collection overload and any other object only to the null
 * check.
 */
public class CheckUtils {

    public static boolean isNotNull(Object o) {
        return o != null;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return c != null && !c.isEmpty();
    }

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }

    public static boolean isNotEmpty(Object o) {
        return o != null;
    }

    /**
     * A list is valid when it has at least one element.
     */
    public static boolean isValid(Collection<?> c) {
        return isNotEmpty(c);
    }

    public static boolean isValid(Object o) {
        return o != null;
    }

    /**
     * Ids and resource ids are valid when positive.
     */
    public static boolean isValid(long id) {
        return id > 0;
    }

    /**
     * False for null, empty and whitespace-only text.
     */
    public static boolean hasText(String s) {
        return s != null && s.trim().length() > 0;
    }

    public static boolean isEmail(String s) {
        return s != null && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    /**
     * True when the text holds only ASCII letters, digits, spaces and ASCII punctuation.
     */
    public static boolean isEnglish(String s) {
        return s != null && Pattern.matches("[\\x20-\\x7E]*", s);
    }

    public static boolean isNumeric(String s) {
        return isNotEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    /**
     * Version name of an installed package, or "" when it is not installed.
     */
    public static String getAppVersion(Context context, String packageName) {
        try {
            String version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
