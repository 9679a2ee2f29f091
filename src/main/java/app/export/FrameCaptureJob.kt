package app.export

import app.util3.JsonParser
import frame.FrameParams
import replica.ReplicaViewModel

suspend fun captureFrame(captureSource: ReplicaViewModel, scale: Float, packedSize: Long) {
    // Half of the value stored in the upper 32 bits
    val i = (packedSize shr 32).toInt() / 2
    // The halved value is packed with 0 as its second part.
    val aspectRatio = JsonParser.packIntPair(i, 0)
    ReplicaViewModel.scaleTo(captureSource, scale, FrameParams(aspectRatio))
}
