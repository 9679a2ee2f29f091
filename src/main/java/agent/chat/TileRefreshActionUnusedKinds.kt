package agent.chat

// Holds code moved verbatim out of TileRefreshAction.kt: kind 1 (the tile manager's
// "refreshTiles interrupted" log message), i.e. its constructor and its invoke() branch. No
// caller in the tree constructs kind 1 (the only caller, app/zoom/AgentResultHandler, builds
// kind 0). This file stays OUT OF THE BUILD; the text is kept inside a comment for reference.

/*
    constructor(
        reason: String,
        imageLoadRect: u4.c,
        newImageLoadRect: u4.c,
        tileManager: t4.d0_2,
        contentVisibleRect: u4.c,
    ) {
        kind = 1
        this.reason = reason
        first = imageLoadRect
        second = newImageLoadRect
        third = tileManager
        fourth = contentVisibleRect
    }

            else -> {
                // Any kind other than 0 takes this branch and returns a message string instead of
                // Unit.
                val tileManager = third as t4.d0_2
                "TileManager. refreshTiles:$reason. interrupted, imageLoadRect is empty. imageLoadRect=" +
                    "${q6.b_2.q(first as u4.c)} -> ${q6.b_2.q(second as u4.c)}" +
                    ", imageSize=${s6.f.Q(tileManager.e.a)}" +
                    ", contentSize=${s6.f.Q(tileManager.f_2)}" +
                    ", preferredTileSize=${s6.f.Q(tileManager.g)}" +
                    ", contentVisibleRect=${q6.b_2.q(fourth as u4.c)}" +
                    ", '${tileManager.b}'"
            }
*/
