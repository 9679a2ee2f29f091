/*
 * Builds and connects the touch-gesture machinery for a ZoomImageView against a zoomable model. It
 * also keeps per-gesture state that its listeners update: the last event time, whether long press,
 * double tap or one-finger scale ran, the double-tap point and the two-finger centroid. The
 * constructor creates a coroutine scope and the listeners, then assembles a GestureComponents
 * holding a long-press handler, an Android GestureDetector and a touch handler.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;

import com.github.panpf.zoomimage.ZoomImageView;

import nl.e0_2;
import nl.p0_2;

public final class ZoomGestureController {
   public final GestureComponents gestureComponents;
   public long lastEventTime = u4.g.b;
   public boolean longPressExecuted;
   public boolean doubleTapExecuted;
   public u4.g doubleTapPressPoint;
   public boolean oneFingerScaleExecuted = false;
   public u4.g twoFingerScaleCentroid;
   public final sl.d scope;

   public ZoomGestureController(ZoomImageView view, z4.ReplicaViewModel zoomable) {
      super();
      ul.e_2 dispatcher = p0_2.a;
      // The scope is built on sl.o_2.a.
      this.scope = e0_2.b(sl.o_2.a);
      GestureTouchListener touchListener = new GestureTouchListener(this, zoomable, 0);
      TapGestureHandler tapHandler = new TapGestureHandler(this, view);
      TapGestureHandler viewTapHandler = new TapGestureHandler(view, this);
      EventCallback eventCallback = new EventCallback(this, 2);
      GestureTouchListener zoomableListener = new GestureTouchListener(zoomable, this);
      DispatchLambda2 dispatchLambda2 = new DispatchLambda2(0, zoomable, this);
      DispatchLambda4 dispatchLambda4 = new DispatchLambda4(0, this, zoomable);
      GestureTouchListener scaleListener = new GestureTouchListener(this, zoomable, 2);
      // The components object is created empty and filled field by field, because the dispatchers
      // below need this instance before its handlers exist.
      GestureComponents components = new GestureComponents(0);
      app.database.CallbackDispatcher callbackDispatcher = new app.database.CallbackDispatcher(components, touchListener, 1, zoomableListener);
      components.longPressHandler = new app.dispatch2.MultiTypeHandler(callbackDispatcher, 1);
      Context context = view.getContext();
      ConversationHistory gestureListener = new ConversationHistory(tapHandler, viewTapHandler, components, eventCallback);
      // GestureDetector needs the view's Context, and it sends taps and other detected gestures to
      // the gesture listener built just above.
      components.gestureDetector = new GestureDetector(context, gestureListener);
      app.database.DispatchCallback dispatchCallback = new app.database.DispatchCallback(components, dispatchLambda4, 1, scaleListener);
      components.touchHandler = new LoginCallbackAdapter(view, dispatchLambda2, dispatchCallback);
      // Published only after all three handler fields are set.
      this.gestureComponents = components;
   }
}
