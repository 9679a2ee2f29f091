/*
 * A sequence that can build a version of itself with its first i elements skipped.
 */
package util.sequences;

public interface DroppableSequence extends Sequence {
    Sequence drop(int i);
}
