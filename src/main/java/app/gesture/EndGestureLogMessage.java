/*
 * Deferred log message for the end of a zoom gesture. It captures the final velocity, which
 * gestures ran, the double-tap point, the two-finger scale centroid and which gesture kinds are
 * supported. The text is built only when invoke runs, so whoever invokes it pays the formatting
 * cost.
 */
package app.gesture;

public final class EndGestureLogMessage implements cl.a_2 {
   public final u4.g doubleTapPressPoint;
   public final u4.g velocity;
   public final u4.g twoFingerScaleCentroid;
   public final boolean longPressExecuted;
   public final boolean doubleTapExecuted;
   public final boolean oneFingerScaleExecuted;
   public final boolean supportOneFingerScale;
   public final boolean supportTwoFingerScale;
   public final boolean supportDrag;

   /**
    * The argument order differs from the field order: velocity comes first and supportDrag comes
    * last.
    */
   public EndGestureLogMessage(u4.g velocity, boolean longPressExecuted, boolean doubleTapExecuted, u4.g doubleTapPressPoint, boolean oneFingerScaleExecuted, u4.g twoFingerScaleCentroid, boolean supportOneFingerScale, boolean supportTwoFingerScale, boolean supportDrag) {
      this.velocity = velocity;
      this.longPressExecuted = longPressExecuted;
      this.doubleTapExecuted = doubleTapExecuted;
      this.doubleTapPressPoint = doubleTapPressPoint;
      this.oneFingerScaleExecuted = oneFingerScaleExecuted;
      this.twoFingerScaleCentroid = twoFingerScaleCentroid;
      this.supportOneFingerScale = supportOneFingerScale;
      this.supportTwoFingerScale = supportTwoFingerScale;
      this.supportDrag = supportDrag;
   }

   @Override
   public final Object invoke() {
      StringBuilder builder = new StringBuilder("ZoomableEngine. onEnd. velocity=");
      // Only velocity is formatted through z3.a_2.r from its a component; the other point fields
      // rely on their own toString.
      builder.append(z3.a_2.r(this.velocity.a));
      builder.append(", longPressExecuted=");
      builder.append(this.longPressExecuted);
      builder.append(", doubleTapExecuted=");
      builder.append(this.doubleTapExecuted);
      builder.append(", doubleTapPressPoint=");
      builder.append(this.doubleTapPressPoint);
      builder.append(", oneFingerScaleExecuted=");
      builder.append(this.oneFingerScaleExecuted);
      builder.append(", twoFingerScaleCentroid=");
      builder.append(this.twoFingerScaleCentroid);
      builder.append(", supportOneFingerScale=");
      builder.append(this.supportOneFingerScale);
      builder.append(", supportTwoFingerScale=");
      builder.append(this.supportTwoFingerScale);
      builder.append(", supportDrag=");
      builder.append(this.supportDrag);
      // Produces one line, such as "ZoomableEngine. onEnd. velocity=..., longPressExecuted=false,
      // ..., supportDrag=true".
      return builder.toString();
   }
}
