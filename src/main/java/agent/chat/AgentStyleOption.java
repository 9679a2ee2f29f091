/*
 * Immutable value type for a named style: a key, a display name, prompt text, a preview resource
 * id and alternative names. Equality, hashing and toString cover all five fields, so two options
 * with equal values are interchangeable as map keys or set members.
 */
package agent.chat;

import java.util.List;

public final class AgentStyleOption {
    public final String key;
    public final String name;
    public final String prompt;
    /**
     * Stays 0 when the four-argument constructor is used.
     */
    public final int previewResId;
    public final List<String> aliases;

    public AgentStyleOption(int previewResId, String key, String name, String prompt, List<String> aliases) {
        this.key = key;
        this.name = name;
        this.prompt = prompt;
        this.previewResId = previewResId;
        this.aliases = aliases;
    }

    /** A style used only for matching text, with no preview image. */
    public AgentStyleOption(String key, String name, String prompt, List<String> aliases) {
        this(0, key, name, prompt, aliases);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgentStyleOption)) {
            return false;
        }
        AgentStyleOption agentStyleOption = (AgentStyleOption) obj;
        // This option's key, name, prompt and aliases must be non-null or this throws
        // NullPointerException; a null or foreign argument returns false before any field is read.
        return this.key.equals(agentStyleOption.key) && this.name.equals(agentStyleOption.name) && this.prompt.equals(agentStyleOption.prompt) && this.previewResId == agentStyleOption.previewResId && this.aliases.equals(agentStyleOption.aliases);
    }

    @Override
    public final int hashCode() {
        // Works out to ((((key*31 + name)*31 + prompt)*31 + previewResId)*31 + aliases, each
        // object standing for its hash code. For example, two options that differ only by 1 in
        // previewResId hash 31 apart.
        int partial = mixHash(mixHash(this.key.hashCode() * 31, 31, this.name), 31, this.prompt);
        return this.aliases.hashCode() + (partial + this.previewResId) * 31;
    }

    @Override
    public final String toString() {
        return closeWith(new StringBuilder("AgentStyleOption(key=").append(this.key).append(", name=").append(this.name)
                .append(", prompt=").append(this.prompt).append(", previewResId=").append(this.previewResId).append(", aliases="), this.aliases, ')');
    }

    // One step of a 31-based hash: (hash + value.hashCode()) * multiplier.
    private static int mixHash(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    // Ends a data-class style toString: appends value and the closing character.
    private static String closeWith(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }
}
