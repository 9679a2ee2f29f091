package app.callback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Text replacement helper used by the token parser and the text-to-speech editor. */
public final class StringUtils3 {
    private StringUtils3() {
    }

    /**
     * Replaces every occurrence of {@code oldValue} in {@code text} with {@code newValue}, matching
     * case-insensitively when {@code ignoreCase} is set (the same result as Kotlin's
     * {@code String.replace(oldValue, newValue, ignoreCase)}).
     */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        if (!ignoreCase) {
            // Both branches replace literally. An empty oldValue inserts newValue at every
            // position in either branch, so "ab" with "x" becomes "xaxbx".
            return text.replace(oldValue, newValue);
        }
        // oldValue and newValue are quoted, so regex characters, $ and backslash stay literal;
        // UNICODE_CASE extends case folding beyond ASCII letters.
        return Pattern.compile(Pattern.quote(oldValue), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE)
                .matcher(text)
                .replaceAll(Matcher.quoteReplacement(newValue));
    }
}
