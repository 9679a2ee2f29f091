/*
 * Fluent writer: each call writes a string or a boolean flag, returns a writer for chaining, and
 * may throw IOException.
 */
package app.descriptor;

import java.io.IOException;

public interface StringWriter2 {
    StringWriter2 writeString(String str) throws IOException;

    StringWriter2 writeFlag(boolean value) throws IOException;
}
