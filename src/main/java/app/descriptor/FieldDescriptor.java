/*
 * Named field key with a map of extra properties; equality and hashing cover both the name and the
 * map, so descriptors with equal names and properties are interchangeable.
 */
package app.descriptor;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map map) {
        this.name = name;
        this.properties = map;
    }

    /**
     * Uses the shared empty immutable map, so two withName calls with the same name give equal
     * descriptors.
     */
    public static FieldDescriptor withName(String name) {
        return new FieldDescriptor(name, Collections.EMPTY_MAP);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Example: name hash 3 and properties hash 0 give 3 * 31 + 0 = 93.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the property values, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
