/*
 * A minimal sequence contract: anything that can supply an Iterator over its elements.
 */
package util.sequences;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
