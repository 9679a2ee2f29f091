package app.welvimex;

/**
 * Single shared instance for the state with no upload running.
 */
public final class IdleUploadState extends ResponseParserHandler {
    public static final IdleUploadState INSTANCE = new IdleUploadState();
}
