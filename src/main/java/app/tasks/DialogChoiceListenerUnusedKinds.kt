// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Parts of app.tasks.DialogChoiceListener moved here verbatim. Its constructors in the tree build
// kinds 1 (ui/speechnote/DialogClickListener), 4 (PlayerCallback), 5 (CaptionsStyleCallback,
// AiFeatureAction) and 6 (MultiCaseFunction3), always with (kind, target, payload), as request or
// permission callbacks. Kind 2 (PointsDialog), the one-argument constructor, onConfirm and the
// gms OnCompleteListener.onComplete are reached by no caller.
// Imports used by the moved parts: app.dialogs.PointsDialog, app.stt.SpeechTextFragment,
//   app.translate.TranslateCallback, app.api.ResultHandler, app.handlers.StateHandler,
//   app.api.ResponseMapper, app.api.SpeechTextRepository, com.google.android.gms.tasks.*,
//   com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo, okhttp3.FormBody,
//   java.util.concurrent.ConcurrentHashMap, java.util.concurrent.atomic.AtomicInteger,
//   androidx.lifecycle.MutableLiveData, com.zhy.http.okhttp.model.State
package app.tasks

// --- constructor(kind) (kinds 11 and others: no file calls DialogChoiceListener(kind)) ---
    /**
     * Kind 11 leaves target null and gets a ConcurrentHashMap. Every other kind gets two fresh
     * AtomicIntegers.
     */
    constructor(kind: Int) {
        this.kind = kind
        // The kind decides the slot types, so code that later casts target and payload must match
        // what is built here.
        when (kind) {
            11 -> {
                payload = ConcurrentHashMap<Any, Any>(16)
            }
            else -> {
                // Both counters start at 0.
                target = AtomicInteger()
                payload = AtomicInteger()
            }
        }
    }



// --- onError kind 2 ---
            2 -> {
                // target must be a PointsDialog. requireActivity throws when that dialog is not
                // attached.
                PermissionsUtil.showError((target as PointsDialog).requireActivity(), code, null)
            }

// --- onConfirm (no file sets a DialogChoiceListener as a dialog choice callback) ---
    override fun onConfirm(value: Any?) {
        val fragment = target as SpeechTextFragment
        val detail = fragment.viewModel.detail
        // Nothing is sent without both a detail and a task id.
        if (detail != null) {
            val taskId = detail.taskId
            if (taskId != null) {
                val mode = fragment.translateMode
                // translateMode 0 sends type 3, mode 1 sends type 2, and any other mode sends type
                // 1.
                var type = 1
                if (mode == 0) {
                    type = 3
                } else if (mode == 1) {
                    type = 2
                }
                val repository = SpeechTextRepository
                // On this path, payload must be a LanguageBeanCreate.
                val language = payload as LanguageBeanCreate
                val code = language.code
                val callback = TranslateCallback(12, fragment, language)
                val data = MutableLiveData<Boolean>()
                val state = MutableLiveData<State>()
                val params = mutableMapOf("task_id" to taskId)
                params["type"] = type.toString()
                params["language"] = code
                // Loading is posted before the request so observers see it first.
                state.postValue(State.loading())
                val url = repository.getHostUrl() + "/ai/audio/recognition/automatic/translations"
                val request = fi.a_2.b()
                request.a = url
                request.b = repository.getHeader()
                val allParams = repository.combineParams(params)
                val formBuilder = FormBody.Builder()
                // The form body carries all combined params, not just the three set here.
                for (entry in allParams.entries) {
                    formBuilder.add(entry.key, entry.value)
                }
                request.f = formBuilder.build()
                request.k().c(gi.c(data, state, Boolean::class.java, ResponseMapper(repository, 8)))
                val resultHandler = ResultHandler(9, callback)
                // Both observers are bound to the fragment's lifecycle.
                data.observe(fragment, ObserverAdapter(13, resultHandler))
                val stateHandler = StateHandler(callback, taskId, type, code, 6)
                state.observe(fragment, ObserverAdapter(13, stateHandler))
            }
        }
    }


// --- onComplete (gms Tasks OnCompleteListener; supertype dropped) ---
    override fun onComplete(task: Task<Any>) {
        val currentTask = payload as TaskCompletionSource<*>
        // The finished task argument is ignored; payload is what gets removed.
        synchronized((target as x8.d).f) { (target as x8.d).e.remove(currentTask) }
    }


// --- onSuccess kind 2 ---
            2 -> {
                val info = result as UserRecCloudInfo
                val bonus = info.points.bonus
                // The points shown are permanent plus bonus, for example 100 + 20 = 120.
                val total = info.points.permanent + bonus
                // target must be the PointsDialog; it receives the total before it is shown.
                val dialog = target as PointsDialog
                dialog.points = total
                // payload must be a FragmentActivity. The dialog is shown through its fragment
                // manager under the tag "mergeSp".
                val supportFragmentManager = (payload as FragmentActivity).supportFragmentManager
                dialog.show(supportFragmentManager, "mergeSp")
            }
