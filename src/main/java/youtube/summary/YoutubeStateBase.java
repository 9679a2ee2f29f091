/*
 * Common abstract parent for YouTube summary state objects, with no members.
 */
package youtube.summary;

public abstract class YoutubeStateBase {
}
