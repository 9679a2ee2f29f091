// The onItemClick, apply and onEvent roles of app.rx.CallbackDispatcher (LoginCallbackAdapter,
// EventListener, OnItemClickListener), moved here verbatim. The only file that constructs
// app.rx.CallbackDispatcher (login2/GoogleLoginManager) hands it to addOnCompleteListener, so only
// the OnCompleteListener role is used. The imports are those of the original file. This file is not
// compiled and stays out of the build.
package app.rx

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.View
import app.adapter.MultiStyleAdapter
import app.dispatch2.SignInIntents
import app.google.signin.GoogleSignInClient
import app.model2.BackendEvent
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.melvovan.reccloud.databinding.ActivitySpeechTextChooseTypeBinding
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import dispatch.EventInfo
import dispatch.EventListener
import recycler.BaseRecyclerAdapter
import recycler.OnItemClickListener
import transport.Priority

/**
 * Holds two untyped targets. Each role casts them to its own types, so a wrong pair fails with
 * ClassCastException only when that role's method runs.
 */
private class CallbackDispatcherUnusedKinds(val first: Any, val second: Any) : LoginCallbackAdapter, EventListener, OnItemClickListener {
    override fun onItemClick(adapter: BaseRecyclerAdapter<*>, view: View, position: Int) {
        val stChooseTemplatePageActivity = first as STChooseTemplatePageActivity
        // Indexing templateList with the clicked position throws if the list is shorter than the
        // adapter's data.
        val templateItem = stChooseTemplatePageActivity.templateList[position]
        val multiStyleAdapter = second as MultiStyleAdapter

        // The adapter position, the scroll and templateId all follow the same clicked position.
        multiStyleAdapter.setCurrentPosition(position)
        val activitySpeechTextChooseTypeBinding = stChooseTemplatePageActivity.binding
        (activitySpeechTextChooseTypeBinding as ActivitySpeechTextChooseTypeBinding).ivBottom.reFunctions.scrollToPosition(position)
        stChooseTemplatePageActivity.templateId = templateItem.id
        com.blankj.utilcode.util.h.b("").c("STTChooseTemplate", stChooseTemplatePageActivity.templateId)

        // The remark tip is shown only when the selected template has id 255 and an empty remark.
        if (templateItem.id == 255) {
            if (templateItem.remark.length == 0) {
                stChooseTemplatePageActivity.showRemarkTip(position)
            }
        }
    }

    /**
     * Returns up to config.limit events: first those of backendEvent's own priority, then the
     * other priorities in Priority.values() order. Each event gets its metadata rows attached as
     * params.
     */
    override fun apply(input: Any): Any {
        val sqLiteDatabase = input as SQLiteDatabase
        val novelChapterPacket = this.first as RealtimeKeyPointsFragment
        val backendEvent = second as BackendEvent


        val characterImageUpdate = novelChapterPacket.config
        val limit = characterImageUpdate.limit
        // This first query may already fill the whole limit, in which case the loop below queries
        // nothing.
        val eventList = novelChapterPacket.queryEvents(sqLiteDatabase, backendEvent, limit)
        // Fill the remaining room up to the limit with events of the other priorities
        for (priority in Priority.values()) {
            if (priority != backendEvent.priority) {
                // Room left under the limit, recomputed after each priority's query; with a limit
                // of 10 and 7 events already found, at most 3 more are fetched.
                val i = characterImageUpdate.limit - eventList.size
                // Once the limit is reached, the remaining priorities are not queried.
                if (i <= 0) {
                    break
                }
                val prioritized = backendEvent.withPriority(priority)
                eventList.addAll(novelChapterPacket.queryEvents(sqLiteDatabase, prioritized, i))
            }
        }

        val hashMap = HashMap<Long, MutableSet<PrefsHolder>>()
        val stringBuilder = StringBuilder("event_id IN (")

        // Builds a comma-separated id list, for example "event_id IN (3,7,9)" for three events.
        for (i in 0 until eventList.size) {
            stringBuilder.append(eventList[i].eventId)
            if (i < eventList.size - 1) {
                stringBuilder.append(',')
            }
        }
        stringBuilder.append(')')

        // The reads below use column indexes 0, 1 and 2, so this projection must stay in the order
        // event_id, name, value.
        val query = sqLiteDatabase.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            stringBuilder.toString(),
            null,
            null,
            null,
            null
        )
        try {
            // Metadata rows are grouped by event id; identical name and value pairs for one event
            // collapse in the set.
            while (query.moveToNext()) {
                val valueOf = query.getLong(0)
                var orPut = hashMap[valueOf]
                if (orPut == null) {
                    orPut = HashSet()
                    hashMap[valueOf] = orPut
                }
                orPut.add(PrefsHolder(query.getString(1), query.getString(2)))
            }
        } finally {
            // Closed in finally so the cursor is released even if a read throws.
            query.close()
        }

        // Rebuild every event that has metadata rows with those rows attached
        val listIterator = eventList.listIterator()
        while (listIterator.hasNext()) {
            val event = listIterator.next()
            val eventId = event.eventId
            // Events without metadata rows are kept in the list unchanged.
            if (!hashMap.containsKey(eventId)) {
                continue
            }
            val newBuilder = event.factory.newBuilder()
            val a2 = event.eventId
            // Cannot be null, because containsKey was checked above for this same eventId.
            val hashMap2 = hashMap[a2]!!

            for (metadata in hashMap2) {
                newBuilder.addParam(metadata.name, metadata.value)
            }
            // Replaces the event in place, keeping list order while attaching its collected
            // params.
            listIterator.set(BatchDeleteResult(a2, event.timestamp, newBuilder.build()))
        }

        // This is the same list object, with only the entries that had metadata replaced.
        return eventList
    }

    /**
     * Both targets must be EventListener. first is always called before second, and an exception
     * from first skips second.
     */
    override fun onEvent(info: EventInfo) {
        (this.first as EventListener).onEvent(info)
        (second as EventListener).onEvent(info)
    }

}
