/*
 * Holds the three strings that name the bridge endpoint batched events are posted to. They are
 * fixed at construction, and equals, hashCode and toString all work over exactly those three
 * fields. Two instances built from the same strings are therefore interchangeable as map keys or
 * set members.
 */
package app.cloudbridge

/**
 * Holds the target dataset, endpoint and key, and compares by value across all three fields.
 */
class CloudBridgeCredentials(val datasetID: String, val cloudBridgeURL: String, val accessKey: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CloudBridgeCredentials) {
            return false
        }

        val that: CloudBridgeCredentials = other
        // Each field is compared with ==, which for String means equal content. The first field
        // that differs returns false.
        if (this.datasetID != that.datasetID) {
            return false
        }
        if (this.cloudBridgeURL != that.cloudBridgeURL) {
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
        result = 31 * result + cloudBridgeURL.hashCode()
        result = 31 * result + accessKey.hashCode()
        return result
    }

    override fun toString(): String {
        // All three fields appear as given, the access key included.
        return "CloudBridgeCredentials(datasetID=" + this.datasetID + ", cloudBridgeURL=" + this.cloudBridgeURL + ", accessKey=" + this.accessKey + ')'
    }
}
