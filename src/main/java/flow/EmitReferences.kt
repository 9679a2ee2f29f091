/*
 * Exposes the shared EmitReference instance as a static field.
 */
package flow

object EmitReferences {
    @JvmField
    val emitReference: EmitReference = EmitReference.INSTANCE
}
