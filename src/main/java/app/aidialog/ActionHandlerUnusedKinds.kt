// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Members moved verbatim out of app/aidialog/ActionHandler.kt. They overrode interfaces that exist
// nowhere in the tree (app.quaverio.Character, ci.ProgressCallback's ci.Event, app.callbacks2.PlayerPage)
// and no file calls them (grep `findMatches`, `onNotified`, `onEvent(`): no caller of ActionHandler
// passes it where those interfaces are expected.
package app.aidialog

import app.callbacks2.PlayerPage
import app.quaverio.ActionTask
import app.quaverio.IndexedImageRequest

    /**
     * Wraps this handler, the request and the rendered text in an ActionTask of kind 1. Nothing is
     * searched here.
     */
    override fun findMatches(request: IndexedImageRequest, renderedText: CharSequence?) =
        ActionTask(this, request, renderedText, 1)

    /**
     * The value is ignored. A target of another type throws ClassCastException.
     */
    override fun onNotified(value: Any?) {
        // Only verifies the target type.
        target as PlayerPage
    }

    /**
     * Events are ignored.
     */
    override fun onEvent(event: ci.Event) {
    }

// runAction moved verbatim out of app/aidialog/ActionHandler.kt: no file calls it (grep `runAction()`;
// AiKeywordAltClickListener's ActionHandler(dialog, 0) is the VIP dialog's choice callback), and
// neither BatchDeleteResult nor AiWritingDialog has a performAction.
    /**
     * Kind 0 targets BatchDeleteResult; every other kind is treated as AiWritingDialog.
     */
    fun runAction() {
        // A target that doesn't match the type its kind expects throws ClassCastException.
        when (kind) {
            0 -> (target as BatchDeleteResult).performAction()
            else -> (target as AiWritingDialog).performAction()
        }
    }
