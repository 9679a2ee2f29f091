/*
 * Holds layout inputs for zoomable content plus a set of lazy values, each built by
 * CharacterImageUpdate with this state and an index from 0 to 9. Two getters unwrap the zoom
 * offset and scale lazies into packed Long values.
 */
package app.zoom

import app.agent.util.AgentUtils
import app.logging.DurationValue
import app.logging.ZoomOffset

class ZoomLayoutState(
    val intrinsicSize: Long,
    val intrinsicCenter: Long,
    val contentScale: b5.f,
    val alignment: b5.c,
    val clipToBounds: Boolean
) {
    val initialTransform: Lazy<Any?> = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 0))
    val scaleState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 1))
    val offsetState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 2))
    val rotationState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 3))
    val zoomOffsetState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 4))
    val minScaleState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 5))
    val maxScaleState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 6))
    val mediumScaleState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 7))

    init {
        // The initializer for index 8 is created but its result is not kept.
        AgentUtils.wrapInitializer(CharacterImageUpdate(this, 8))
    }

    val userTransformState: Lazy<Any?>  = AgentUtils.wrapInitializer(CharacterImageUpdate(this, 9))

    /**
     * Reading this forces the index 4 lazy and requires its value to be a ZoomOffset, or a
     * ClassCastException is thrown.
     */
    val zoomOffset: Long
        get() = (zoomOffsetState.value as ZoomOffset).packedValue

    /**
     * Forces the index 1 lazy, which must hold a DurationValue.
     */
    val zoomScale: Long
        get() = (scaleState.value as DurationValue).packedValue
}
