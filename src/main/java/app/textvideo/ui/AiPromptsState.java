/*
 * AI chat state that holds a list of prompt items and a time text, with value equality, hashing
 * and text built from both fields.
 */
package app.textvideo.ui;

import app.events.StringBuilderUtils;

import java.util.ArrayList;

public final class AiPromptsState extends AiState {
    public final ArrayList items;
    public final String timeText;

    public AiPromptsState(String timeText, ArrayList arrayList) {
        super();
        this.items = arrayList;
        this.timeText = timeText;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiPromptsState)) {
            return false;
        }
        AiPromptsState aiPromptsState = (AiPromptsState) obj;
        ArrayList arrayList = aiPromptsState.items;
        // A null items or timeText on this side throws here; a null timeText on the other side
        // only yields false.
        return this.items.equals(arrayList) && this.timeText.equals(aiPromptsState.timeText);
    }

    public final int hashCode() {
        // Combines the fields as items hash times 31 plus timeText hash, so equal states always
        // hash alike.
        return this.timeText.hashCode() + (this.items.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("AiPrompts(items=");
        stringBuilder.append(this.items);
        stringBuilder.append(", timeText=");
        return StringBuilderUtils.appendStringThenChar(stringBuilder, this.timeText, ')');
    }
}
