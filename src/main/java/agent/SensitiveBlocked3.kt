/*
 * Carries the prohibited words and trigger counts of a blocked edit request. toString puts them
 * after a fixed notice text rather than a stored field.
 */
package agent

data class SensitiveBlocked3(
    val prohibitedWords: ArrayList<String>,
    val triggerCount: Int?,
    val triggerLimit: Int?
) : AgentEditRequest() {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("SensitiveBlocked(message=抱歉，您的问题超出了我的知识范围。 温馨提示：发布涉政、色情、暴恐、谩骂等内容违反用户使用协议，可能导致账号使用受限。, prohibitedWords=")
        sb.append(prohibitedWords)
        sb.append(", triggerCount=")
        sb.append(triggerCount)
        sb.append(", triggerLimit=")
        sb.append(triggerLimit)
        sb.append(')')
        return sb.toString()
    }
}
