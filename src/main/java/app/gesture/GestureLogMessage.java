/*
 * Deferred log message for the zoomable engine's onGesture callback. It captures the pointer
 * count, the long-press state, the double-tap point and whether drag and one- or two-finger scale
 * are supported. invoke formats these into a single line.
 */
package app.gesture;

public final class GestureLogMessage implements cl.a_2 {
   public final int pointCount;
   public final u4.g doubleTapPressPoint;
   public final boolean supportDrag;
   public final boolean supportTwoFingerScale;
   public final boolean longPressExecuted;
   public final boolean supportOneFingerScale;

   public GestureLogMessage(boolean longPressExecuted, int pointCount, u4.g doubleTapPressPoint, boolean supportOneFingerScale, boolean supportTwoFingerScale, boolean supportDrag) {
      this.longPressExecuted = longPressExecuted;
      this.pointCount = pointCount;
      this.doubleTapPressPoint = doubleTapPressPoint;
      this.supportOneFingerScale = supportOneFingerScale;
      this.supportTwoFingerScale = supportTwoFingerScale;
      this.supportDrag = supportDrag;
   }

   @Override
   public final Object invoke() {
      // Example output: "ZoomableEngine. onGesture. longPressExecuted=false, pointCount=2,
      // doubleTapPressPoint=..., ...". The point is rendered by its own toString.
      StringBuilder builder = new StringBuilder("ZoomableEngine. onGesture. longPressExecuted=");
      builder.append(this.longPressExecuted);
      builder.append(", pointCount=");
      builder.append(this.pointCount);
      builder.append(", doubleTapPressPoint=");
      builder.append(this.doubleTapPressPoint);
      builder.append(", supportOneFingerScale=");
      builder.append(this.supportOneFingerScale);
      builder.append(", supportTwoFingerScale=");
      builder.append(this.supportTwoFingerScale);
      builder.append(", supportDrag=");
      builder.append(this.supportDrag);
      return builder.toString();
   }
}
