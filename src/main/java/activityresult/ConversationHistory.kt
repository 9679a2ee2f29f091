package activityresult

/**
 * Receives request parameters one by one as name and value, for a caller that builds an encoded
 * query string (MultiCallback collects them as "name=value" pairs).
 */
interface ConversationHistory {
    /**
     * name is nullable and value is not, so implementers must accept a null name.
     */
    fun addEncodedParam(name: String?, value: String)
}
