// Kind 6 of app.speechtext2.UiUpdateTask, moved here verbatim: a library's key-value persistence
// body (ComponentContainer, KeyValueStore, KeyValueHolder under app.container / app.keys, which exist
// nowhere) that R8 merged into the app runnable; no file of the app constructs it (grep
// `UiUpdateTask(`: only 0, 1, 2, 3 and 7 are). Kinds 5 and the else branch, the app's own, are in
// UiUpdateTaskUnusedKinds.kt. Imports below are those the moved body used. This file is not compiled
// and stays out of the build.
package app.speechtext2

import app.download.DocumentDownloader
import app.container.ComponentContainer
import app.keys.KeyValueHolder
import app.keys.KeyValueStore
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

            /**
             * Persists only when the holder was marked as changed. The pending writer is dropped
             * in either case.
             */
            6 -> {
                // Drop the queued writer, then persist the values if they were marked as changed
                val downloadTask = target as DocumentDownloader
                // Stays null unless the holder was marked, in which case nothing is written.
                var snapshot: Map<Any?, Any?>? = null
                val aDownloadErrorCodes = downloadTask.data as AtomicReference<Any?>
                // Clearing this first drops any pending writer before the snapshot is taken.
                aDownloadErrorCodes.set(null)
                // Checking the mark, copying and clearing the mark happen under the downloader's
                // lock so a concurrent change cannot be lost between the copy and the reset.
                synchronized(downloadTask) {
                    // host must hold an AtomicMarkableReference whose reference is the holder the
                    // values are copied from.
                    val markRefD = downloadTask.host as AtomicMarkableReference<KeyValueHolder>
                    if (markRefD.isMarked) {
                        val markDownloadErrorCodes = markRefD.reference
                        // The map is copied under the holder's own lock; the write below works on
                        // this copy, not the live values.
                        synchronized(markDownloadErrorCodes) { snapshot = Collections.unmodifiableMap(HashMap<Any?, Any?>(markDownloadErrorCodes.values)) }
                        // The reference is kept and only the mark is cleared, so later changes
                        // mark it again.
                        markRefD.set(markRefD.reference, false)
                    }
                }
                // Read once into a val so the null check and the write use the same snapshot.
                val values = snapshot
                if (values != null) {
                    val container = downloadTask.source as ComponentContainer
                    val store = container.store as KeyValueStore
                    // The write runs outside both locks.
                    store.write(container.identifier as String, values, downloadTask.flag)
                }
            }
