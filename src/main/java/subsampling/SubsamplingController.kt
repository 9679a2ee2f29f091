/*
 * Wraps a SubsamplingEngine for a view and exposes the engine's settings as observable flows. The
 * constructor builds the engine with a callback and two ImageStateListeners and seeds each flow
 * from the engine's current value. It starts the engine at once if the view is already attached.
 * startEngine creates the coroutine scopes and launches the engine's observers a single time. The
 * setters write the flow first, then update the engine and its state listener only on a real
 * change, while the engine pushes its own changes back through the listeners.
 */
package subsampling

import app.gesture.ViewAttachListener
import app.lifecycle.Base64Helper
import app.textspeech.ActionCallback
import dispatch.ScopeHandle
import flows.FlowFactory
import flows.ImageLoader
import launching.CoroutineLauncher
import launching.DispatcherHolder
import logs.LogLevel
import tilespec.TileAnimationSpec
import tiling.SubsamplingEngine
import tiling.observeAnimation
import tiling.observeBackgroundTiles
import tiling.observeMinTileDpi
import tiling.observeSizes
import tiling.observeTileSpec
import viewmodel.ReplicaViewModel

internal class SubsamplingController(val binding: ReplicaViewModel) {
    /**
     * Set on the first startEngine call; its presence makes every later call return immediately.
     */
    var scope: ScopeHandle? = null
    val engine: SubsamplingEngine
    val engineStateFlow: ImageLoader
    val tileAnimationSpecFlow: ImageLoader
    val minTileDpiFlow: ImageLoader
    val disabledBackgroundTilesFlow: ImageLoader
    val loadingFlow: ImageLoader
    val flagFlow: ImageLoader
    val engineState: ImageLoader
    val flag: ImageLoader
    val tileSourceFlow: ImageLoader
    val backgroundDisabledFlow: ImageLoader
    val genericFlow: ImageLoader
    val xFlow: ImageLoader
    val maxTileCountFlow: ImageLoader
    val colorFlow: ImageLoader
    val objectFlow: ImageLoader
    val backgroundDisabled: ImageLoader
    val color: ImageLoader
    val generic: ImageLoader
    val xValue: ImageLoader

    init {
        val callback = ActionCallback(this, 26)
        val firstListener = ImageStateListener(this, 0)
        val secondListener = ImageStateListener(this, 1)
        engine = SubsamplingEngine(binding.logger, callback, firstListener, secondListener)
        val view = binding.view
        FlowFactory.create(false)
        // Each flow starts from the engine's value at construction time, so the flows and the
        // engine agree before anything runs.
        engineStateFlow = FlowFactory.create(engine.stateHolder.value)
        FlowFactory.create(false)
        tileAnimationSpecFlow = FlowFactory.create(engine.tileAnimationSpec)
        minTileDpiFlow = FlowFactory.create(engine.minTileDpi)
        disabledBackgroundTilesFlow = FlowFactory.create(engine.disabledBackgroundTiles)
        loadingFlow = FlowFactory.create(engine.loadingState)
        FlowFactory.create(false)
        FlowFactory.create(engine.auxState)
        flagFlow = FlowFactory.create(false)
        // These names refer to the same flow objects as their Flow-suffixed counterparts, so an
        // update through one is visible through the other.
        engineState = engineStateFlow
        flag = flagFlow
        tileSourceFlow = FlowFactory.create(engine.tileSource)
        backgroundDisabledFlow = FlowFactory.create(engine.backgroundDisabled)
        genericFlow = FlowFactory.create(engine.generic)
        xFlow = FlowFactory.create(engine.xValue)
        maxTileCountFlow = FlowFactory.create(engine.maxTileCount)
        colorFlow = FlowFactory.create(engine.color)
        objectFlow = FlowFactory.create(engine.objectValue)
        backgroundDisabled = backgroundDisabledFlow
        color = colorFlow
        generic = genericFlow
        xValue = xFlow
        // The attach listener is registered before the check below, and an already attached view
        // starts the engine now instead of waiting for a later attach.
        view.addOnAttachStateChangeListener(ViewAttachListener(this, 5))
        if (view.isAttachedToWindow) {
            startEngine()
        }
    }

    /**
     * Safe to call more than once: the controller scope is created only on the first call. The
     * engine's observers are launched only while the engine has no scope, so an engine that is
     * already started is not started again.
     */
    fun startEngine() {
        if (scope != null) return
        scope = CoroutineLauncher.createScope(DispatcherHolder.main)

        Base64Helper.ensureMainThread()
        val scope1 = engine.scope
        if (scope1 == null) {
            val scope2 = CoroutineLauncher.createScope(DispatcherHolder.main)
            engine.scope = scope2


            // Five observers run in the engine's own scope: background tiles, tile spec, min tile
            // dpi, sizes and animation, each launched with the same arguments.
            CoroutineLauncher.launch(
                scope2,
                null,
                observeBackgroundTiles(engine, null),
                3,
            )

            CoroutineLauncher.launch(
                scope2,
                null,
                observeTileSpec(engine, null),
                3,
            )

            CoroutineLauncher.launch(
                scope2,
                null,
                observeMinTileDpi(engine, null),
                3,
            )

            CoroutineLauncher.launch(
                scope2,
                null,
                observeSizes(engine, null),
                3,
            )

            CoroutineLauncher.launch(
                scope2,
                null,
                observeAnimation(engine, null),
                3,
            )

            // The engine's observer is added only when the engine has a lifecycle.
            engine.lifecycle?.addObserver(engine.observer)

            // An image set before start is replayed as a "setImage" action now that the observers
            // are running.
            if (engine.image != null) {
                engine.dispatchAction("setImage")
            }

        }
    }

    /**
     * The flow takes the value even when it equals the engine's, but the engine, the log and the
     * state listener change only on a real difference. The listener gets onChanged only if its own
     * copy differed, so a listener already in sync is not notified.
     */
    fun setDisabledBackgroundTiles(counter: Boolean) {
        disabledBackgroundTilesFlow.set(null, counter)
        Base64Helper.ensureMainThread()

        if (engine.disabledBackgroundTiles != counter) {
            engine.logger.debug { "SubsamplingEngine. disabledBackgroundTiles=$counter. '${engine.describe()}'" }
            engine.disabledBackgroundTiles = counter

            engine.stateListener?.also { listener ->
                if (listener.disabledBackgroundTiles != counter) {
                    listener.disabledBackgroundTiles = counter
                    listener.onChanged("disabledBackgroundTilesChanged")
                }
            }
        }
    }

    /**
     * Same pattern, except that the state listener's value is assigned without any change
     * notification. For example, passing 160 while the engine already holds 160 updates only the
     * flow and logs nothing.
     */
    fun setMinTileDpi(value: Int) {
        minTileDpiFlow.set(null, value)
        Base64Helper.ensureMainThread()

        if (engine.minTileDpi != value) {
            engine.logger.log(LogLevel.Debug) { "SubsamplingEngine. minTileDpi=$value. '${engine.describe()}'" }
            engine.minTileDpi = value

            engine.stateListener?.also { listener ->
                listener.minTileDpi = value
            }
        }
    }

    /**
     * Same pattern for the animation spec: a change is detected through the spec's equals, and the
     * listener is updated without notification.
     */
    fun setTileAnimationSpec(counter: TileAnimationSpec) {
        tileAnimationSpecFlow.set(null, counter)
        Base64Helper.ensureMainThread()

        if (engine.tileAnimationSpec != counter) {
            engine.logger.debug { "SubsamplingEngine. tileAnimationSpec=$counter. '${engine.describe()}'" }
            engine.tileAnimationSpec = counter

            engine.stateListener?.also { listener ->
                listener.tileAnimationSpec = counter
            }
        }
    }

}
