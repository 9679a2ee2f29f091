// Kinds 1, 3 and the else branch (4+) of app.history.ActionLambda, with the (position, s_2)
// constructor that builds kind 3, moved here verbatim. No file of the app constructs these kinds
// (grep `ActionLambda(`: only 0 (app/history/SpeechTextListListener) and 2
// (app/history/HistoryClickListener) are); 3 and else are image-viewer (subsampling) log strings.
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.history

import app.api.TextSpeechApi
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import com.melvovan.reccloud.http.data.textspeech.RequestMulARCreateTask
import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
import listeners.LambdaCallback
import t4.d0_2
import t4.s_2

// constructor
    /**
     * This constructor always sets kind 3, which uses target as an s_2 engine.
     */
    constructor(position: Int, engine: s_2) {
        // kind is fixed to 3 here, so target is always read as an s_2.
        kind = 3
        this.position = position
        target = engine
    }
// 1 -> {
            1 -> {
                val fragment = target as TextSpeechHistoryListFragment
                // position must index a current row. An out-of-range position throws.
                val mul: ItemSTMul = fragment.items[position]
                TextSpeechHistoryListFragment.trackAction(fragment, "Retry")
                // A retry re-creates the task using its existing task_id.
                TextSpeechApi.instance.createMulTask(
                    RequestMulARCreateTask(mul.task_id, null, 1),
                    LambdaCallback(11, mul, fragment),
                    fragment
                )
                // This branch yields Unit, while kind 3 and the else branch yield a String.
                Unit
            }
// 3 -> {
            // Kinds 3 and above build a log string instead of Unit. Here position takes part in
            // the filter.
            3 -> {
                // Lists the matching types in brackets, comma-separated, e.g. "[A, B]". The filter
                // gets position and 3.
                val types = b5.g.b.asSequence()
                    .filter(androidx.room.support.b_2(position, 3))
                    .map(androidx.room.f(3))
                    .toList()
                    .joinToString(prefix = "[", postfix = "]")
                // Only the (position, engine) constructor guarantees this cast holds.
                val engine = target as s_2
                "SubsamplingEngine. pausedContinuousTransformTypes=" + types + ". '" + engine.c() + "'"
            }
// else -> {
            else -> {
                // Any kind not listed above uses target as a d0_2 and puts position in the text as
                // maxSampleSize.
                val builder = StringBuilder("TileManager. init. imageSize=")
                // Every kind not listed above must have a d0_2 as target, or the cast throws.
                val tileManager = target as d0_2
                val message = builder.append(s6.f.Q(tileManager.e.a)).append(", contentSize=")
                    .append(s6.f.Q(tileManager.f_2)).append(", preferredTileSize=").append(s6.f.Q(tileManager.g))
                    .append(", maxSampleSize=").append(position).append(", sortedTileGridMap=")
                    .append(c3.c.u(tileManager.t)).append(". '")
                // The text ends with b in single quotes, and this string is the branch's value.
                message.append(tileManager.b).append('\'').toString()
            }
