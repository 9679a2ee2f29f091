/*
 * Holds one advertising identifier string in a final field.
 */
package app.identifier;

public final class AdvertisingId {
    public final String id;

    public AdvertisingId(final String id) {
        this.id = id;
    }
}
