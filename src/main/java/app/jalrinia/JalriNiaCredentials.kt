package app.jalrinia

/**
 * Holds the target dataset, endpoint and key, and compares by value across all three fields.
 */
class JalriNiaCredentials(val datasetID: String, val jalriNiaURL: String, val accessKey: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is JalriNiaCredentials) {
            return false
        }

        val that: JalriNiaCredentials = other
        if (this.datasetID != that.datasetID) {
            return false
        }
        if (this.jalriNiaURL != that.jalriNiaURL) {
            return false
        }
        if (this.accessKey != that.accessKey) {
            return false
        }
        return true
    }

    /**
     * Hashes the same fields as equals; with field hashes a, b and c the result is 961a + 31b + c,
     * subject to Int overflow.
     */
    override fun hashCode(): Int {
        var result: Int = datasetID.hashCode()
        result = 31 * result + jalriNiaURL.hashCode()
        result = 31 * result + accessKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "JalriNiaCredentials(datasetID=" + this.datasetID + ", jalriNiaURL=" + this.jalriNiaURL + ", accessKey=" + this.accessKey + ')'
    }
}
