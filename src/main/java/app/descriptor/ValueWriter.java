/*
 * Fluent writer for named fields: each method writes one value (object, boolean, int, long or
 * double) under a FieldDescriptor and returns a writer so calls can chain; any call may throw
 * IOException.
 */
package app.descriptor;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeObject(FieldDescriptor fieldDescriptor, Object obj) throws IOException;

    ValueWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ValueWriter writeInt(FieldDescriptor fieldDescriptor, int i) throws IOException;

    ValueWriter writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;

    ValueWriter writeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;
}
