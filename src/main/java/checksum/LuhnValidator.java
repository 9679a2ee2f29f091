/*
 * Computes and checks a mod-10 check digit in which digits are weighted 3 and 1 alternately.
 * isValid compares checkDigit of every character but the last with the last character's digit
 * value. The class also holds ten four-entry patterns and, built once in the static initializer, a
 * twenty-entry table of those patterns and their reverses.
 */
package checksum;

public abstract class LuhnValidator extends s6.f {

    public static boolean isValid(String number) {
        final int s = number.length();
        // An empty string is invalid. A one-character string is checked against an empty body,
        // whose check digit is 0, so "0" is valid.
        if (s == 0)
            return false;
        char last = number.charAt(s - 1);
        int checksum = Character.digit(last, 10);
        final String body = number.subSequence(0, s - 1).toString();
        if (checkDigit(body) == checksum) return true;
        return false;
    }

    // Digits are weighted 3 and 1 alternately, starting with 3 at the rightmost digit.
    public static int checkDigit(CharSequence number) {
        try {
            int sum = 0;
            int position = number.length() - 1;
            for (; position >= 0; position -= 2) {
                int char_digit = number.charAt(position) - '0';
                // A character outside '0' to '9' ends the computation with an exception.
                if (char_digit < 0 || char_digit > 9) throw ub.c.a ? new ub.b_2() : ub.b_2.c_3;
                sum += char_digit;
            }
            sum *= 3;
            for (position = number.length() - 2; position >= 0; position -= 2) {
                int char_digit = number.charAt(position) - '0';
                if (char_digit < 0 || char_digit > 9) throw ub.c.a ? new ub.b_2() : ub.b_2.c_3;
                sum += char_digit;
            }
            // Example: body "12" gives 2*3 + 1 = 7 and (1000 - 7) % 10 = 3, so "123" is valid. The
            // result stays in 0 to 9 while the weighted sum is at most 1000; beyond that, Java's %
            // can return a negative value.
            return (1000 - sum) % 10;
        } catch (Throwable thrown) {
            // Any throwable is passed on unchanged, so callers see its original type.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final int[] WEIGHTS_3 = {1, 1, 1};
    public static final int[] WEIGHTS_5 = {1, 1, 1, 1, 1};
    public static final int[] WEIGHTS_6 = {1, 1, 1, 1, 1, 1};
    public static final int[][] PATTERNS = {{3, 2, 1, 1},
            {2, 2, 2, 1},
            {2, 1, 2, 2},
            {1, 4, 1, 1},
            {1, 1, 3, 2},
            {1, 2, 3, 1},
            {1, 1, 1, 4},
            {1, 3, 1, 2},
            {1, 2, 1, 3},
            {3, 1, 1, 2}};
    public static final int[][] REVERSED_PATTERNS;

    // Entries 0-9 are the patterns as they are, entries 10-19 the same patterns reversed.
    static {
        REVERSED_PATTERNS = new int[20][];
        System.arraycopy(PATTERNS, 0, REVERSED_PATTERNS, 0, 10);
        for (int i = 10; i < 20; ++i) {
            final int[] row = PATTERNS[i - 10];
            final int[] revRow = new int[row.length];
            for (int j = 0; j < row.length; ++j) {
                // For example, {3, 2, 1, 1} at index 0 becomes {1, 1, 2, 3} at index 10.
                revRow[j] = row[row.length - j - 1];
            }
            REVERSED_PATTERNS[i] = revRow;
        }
    }
}
