/*
 * Stateless singleton marking the absence of any YouTube summary state.
 */
package youtube.summary;

public final class EmptyYoutubeState extends YoutubeStateBase {
    public static final EmptyYoutubeState INSTANCE = new EmptyYoutubeState();
}
