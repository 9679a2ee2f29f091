/*
 * Holds five generation settings as strings and gives them value semantics: equality and hashing
 * over all five fields, plus a readable text form.
 */
package agent

class GenerationDefaults(val style: String, val duration: String, val eachScenesDuration: String, val ratio: String, val resolution: String) {
    public override fun equals(obj: Any?): Boolean { if (this === obj) return true; if (obj !is GenerationDefaults) return false; if (this.style != obj.style) return false; if (this.duration != obj.duration) return false; if (this.eachScenesDuration != obj.eachScenesDuration) return false; if (this.ratio != obj.ratio) return false; if (this.resolution != obj.resolution) return false; return true }
    /**
     * Folds the five field hashes with multiplier 31 in declaration order, so instances that are
     * equal under equals always hash alike.
     */
    public override fun hashCode(): Int { var result: Int = style.hashCode(); result = result * 31 + duration.hashCode(); result = result * 31 + eachScenesDuration.hashCode(); result = result * 31 + ratio.hashCode(); result = result * 31 + resolution.hashCode(); return result }
    /**
     * The text form is labelled Defaults rather than the class name; 0x20 is only the builder's
     * starting capacity, which grows as needed.
     */
    public override fun toString(): String { return buildString(0x20) { append("Defaults(style="); append(style); append(", duration="); append(duration); append(", eachScenesDuration="); append(eachScenesDuration); append(", ratio="); append(ratio); append(", resolution="); append(resolution); append(')') } }
}
