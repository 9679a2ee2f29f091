/*
 * SpannableStringBuilder subtype that SpannableBuilder.copySpans detects and copies with its spans
 * in reverse order.
 */
package markdown;

import android.text.SpannableStringBuilder;

public final class SpannedText extends SpannableStringBuilder {

    public SpannedText(final CharSequence sequence) {
        super(sequence);
    }
}
