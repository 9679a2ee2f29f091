/*
 * Groups a zip entry with a name and a path as mutable public fields.
 */
package app.zip;

import java.util.zip.ZipEntry;

public final class ZipEntryRecord {
    public String name;
    public String path;
    public ZipEntry entry;
}
