package agent

/** Total video length ranges the agent offers; label is the value sent and shown. */
enum class DurationOption(val label: String) {
    /**
     * Labels are the exact strings sent, so renaming one changes the request value.
     */
    UP_TO_1_MIN("<=1min"),
    ONE_TO_2_MIN("1~2min"),
    TWO_TO_3_MIN("2~3min"),
}
