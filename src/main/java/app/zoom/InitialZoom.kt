/*
 * A value type holding three zoom scale levels plus base and user transforms, with equality,
 * hashing and text form written by hand. Floats are compared with compareTo, so NaN equals NaN and
 * 0.0f differs from -0.0f. DEFAULT uses scale 1 for every level and identity for both transforms.
 */
package app.zoom

import app.logging.FontValue

class InitialZoom(
    val minScale: Float,
    val mediumScale: Float,
    val maxScale: Float,
    val baseTransform: FontValue,
    val userTransform: FontValue
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is InitialZoom) {
            return false
        }

        val that: InitialZoom = other
        if (this.minScale.compareTo(that.minScale) != 0) {
            return false
        }
        if (this.mediumScale.compareTo(that.mediumScale) != 0) {
            return false
        }
        if (this.maxScale.compareTo(that.maxScale) != 0) {
            return false
        }
        if (this.baseTransform != that.baseTransform) {
            return false
        }
        if (this.userTransform != that.userTransform) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the same five fields that equals checks with the multiplier 31, so equal
        // objects get equal hashes.
        var result: Int = minScale.hashCode()
        result = 31 * result + mediumScale.hashCode()
        result = 31 * result + maxScale.hashCode()
        result = 31 * result + baseTransform.hashCode()
        result = 31 * result + userTransform.hashCode()
        return result
    }

    override fun toString(): String {
        return "InitialZoom(minScale=" + this.minScale + ", mediumScale=" + this.mediumScale + ", maxScale=" + this.maxScale + ", baseTransform=" + this.baseTransform + ", userTransform=" + this.userTransform + ')'
    }

    companion object {
        val DEFAULT: InitialZoom = InitialZoom(
            1.0f,
            1.0f,
            1.0f,
            FontValue.identity,
            FontValue.identity
        )
    }
}
