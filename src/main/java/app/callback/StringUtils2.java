package app.callback;

import java.util.regex.Pattern;

/** Text helpers shared by the account, editor and payment screens. */
public final class StringUtils2 {
    /**
     * The whole text must match: a 1 followed by ten more digits, 11 in all. For example,
     * "12345678901" passes, while a 10- or 12-digit text, or one with spaces, does not.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private StringUtils2() {
    }

    public static boolean isBlank(CharSequence s) {
        // null counts as blank, as do an empty text and a whitespace-only text.
        if (s == null) return true;
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) return false;
        }
        return true;
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * isNullOrEmpty, isEmptyText and isEmptyString all give isEmpty's result; unlike isBlank, a
     * whitespace-only text is not empty.
     */
    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyText(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyString(CharSequence s) {
        return isEmpty(s);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(CharSequence s) {
        // null is never a phone number, and matches() requires the whole text to fit the pattern,
        // not just a part of it.
        return s != null && PHONE.matcher(s).matches();
    }

    /** Whether the text is a web address. */
    public static boolean matches(CharSequence s) {
        if (s == null) return false;
        String t = s.toString();
        return t.regionMatches(true, 0, "http://", 0, 7) || t.regionMatches(true, 0, "https://", 0, 8);
    }

    /** Trims leading and trailing whitespace. */
    public static CharSequence trim(CharSequence s) {
        // null gives an empty text rather than null.
        if (s == null) return "";
        int start = 0;
        // For "  ab " the loops stop at start 2 and end 3, giving "ab". An all-whitespace or empty
        // text ends with start past end, and subSequence(start, start) is empty.
        int end = s.length() - 1;
        while (start <= end && Character.isWhitespace(s.charAt(start))) start++;
        while (end >= start && Character.isWhitespace(s.charAt(end))) end--;
        return s.subSequence(start, end + 1);
    }

    public static CharSequence trimText(CharSequence s) {
        return trim(s);
    }

    public static String removePrefix(String s, String prefix) {
        if (s == null) return "";
        // A null prefix leaves s unchanged, and an empty prefix always matches but removes
        // nothing.
        return prefix != null && s.startsWith(prefix) ? s.substring(prefix.length()) : s;
    }

    /** The first n characters of s (all of it when shorter). */
    public static String truncate(int n, String s) {
        // The limit is checked before the null test, so a negative n throws even when s is null.
        checkLimit(n);
        if (s == null) return "";
        // For example, truncate(3, "abcdef") gives "abc", while "ab" is returned as it is.
        return s.length() <= n ? s : s.substring(0, n);
    }

    public static void checkLimit(int limit) {
        // Only a negative limit throws; 0 is allowed and truncates to "".
        if (limit < 0) throw new IllegalArgumentException("Requested element count " + limit + " is less than zero.");
    }

    public static boolean containsChar(CharSequence s, char c) {
        if (s == null) return false;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) return true;
        }
        return false;
    }

    public static boolean contains(CharSequence s, CharSequence part, boolean ignoreCase) {
        // null on either side gives false. An empty part is found at index 0, so it gives true.
        if (s == null || part == null) return false;
        return indexOf(s, part.toString(), 0, ignoreCase) >= 0;
    }

    /** Whether text holds other (a pasted clip shows up inside the new text). */
    public static boolean matchesText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return contains(text, other, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        if (s == null || prefix == null) return false;
        // regionMatches gives false when prefix is longer than s, instead of throwing.
        return s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * This always searches from index 0 and matches case exactly.
     */
    public static int indexOf(int mask, CharSequence s, String part) {
        return indexOf(s, part, 0, false);
    }

    public static int indexOf(CharSequence s, String part, int startIndex, boolean ignoreCase, int mask) {
        return indexOf(s, part, startIndex, ignoreCase);
    }

    public static int indexOf(CharSequence s, String part, int startIndex, boolean ignoreCase) {
        if (s == null || part == null) return -1;
        String text = s.toString();
        // A negative startIndex searches from 0.
        int from = Math.max(startIndex, 0);
        if (!ignoreCase) return text.indexOf(part, from);
        // The last offset tried is length minus part length. For "abcde" and "DE", offsets 0 to 3
        // are tried and 3 is returned. A part longer than the text skips the loop and gives -1.
        for (int i = from; i <= text.length() - part.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length())) return i;
        }
        return -1;
    }
}
