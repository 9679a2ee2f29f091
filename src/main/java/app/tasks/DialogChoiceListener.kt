package app.tasks

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.CaptionsRepository
import app.api.ResponseMapper
import app.api.ResultHandler
import app.api.SpeechTextRepository
import app.callbacks2.CaptionsLoadCallback
import app.callbacks2.SpaceFragment
import app.dialogs.PointsDialog
import app.events.DialogCallback
import app.events.DialogChoiceCallback
import ui.speechnote.NoteDialog
import app.events.ResultCallback
import app.filemanager.UploadFileManager
import app.handlers.StateHandler
import app.observers.ObserverAdapter
import app.stats.AppStats
import app.stt.SpeechTextFragment
import app.translate.TranslateCallback
import app.util.PermissionsUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * One class serves many callback roles. kind selects the branch, and it also fixes what target and
 * payload hold: for example a NoteDialog for 1, a PointsDialog for 2, a FilePlayerActivity for 5,
 * and permission data for 3.
 */
class DialogChoiceListener : ResultCallback<Any?>, sj.c<Any?, Any?>, DialogCallback,
    OnCompleteListener<Any>, DialogChoiceCallback {
    val kind: Int
    var target: Any? = null
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Kind 11 leaves target null and gets a ConcurrentHashMap. Every other kind gets two fresh
     * AtomicIntegers.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                payload = ConcurrentHashMap<Any, Any>(16)
            }
            else -> {
                target = AtomicInteger()
                payload = AtomicInteger()
            }
        }
    }

    /**
     * The generator cache starts with the degree-0 polynomial [1]. addErrorCorrection extends it
     * on demand, so entry d always has degree d.
     */
    constructor(galoisField: yb.a_2) {
        kind = 9
        target = galoisField
        val generators = ArrayList<yb.b_2>()
        payload = generators
        generators.add(yb.b_2(galoisField, intArrayOf(1)))
    }

    // Detects the development platform (Unity or Flutter) of the app.
    constructor(holder: t2.c) {
        kind = 0
        // A nonzero id means the Unity version resource exists. Unity is therefore checked first
        // and takes precedence over Flutter.
        val resourceId = x9.f.d(holder.b as Context, "com.google.firebase.crashlytics.unity_version", "string")
        val context = holder.b as Context
        if (resourceId != 0) {
            target = "Unity"
            val version = context.resources.getString(resourceId)
            payload = version
            val msg = "Unity Editor version is: $version"
            // Priority 2 is Log.VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", msg, null)
            }
        } else {
            var isFlutter = false
            if (context.assets != null) {
                try {
                    // Flutter is inferred only from whether this asset opens; its content is never
                    // read.
                    val stream = context.assets.open("flutter_assets/NOTICES.Z")
                    stream?.close()
                    isFlutter = true
                } catch (e: IOException) {
                    // no Flutter assets present
                }
            }
            if (isFlutter) {
                target = "Flutter"
                payload = null
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Development platform is: Flutter", null)
                }
            } else {
                // When neither platform is found, both fields are null.
                target = null
                payload = null
            }
        }
    }

    constructor(permissions: wd.b_2, names: Array<String>) {
        kind = 3
        payload = permissions
        target = names
    }

    private fun noOp() {}

    /**
     * Kind 1 restores the selected note before showing the error. Other kinds pass no sub code.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            1 -> {
                val dialog = target as NoteDialog
                dialog.selectedNote = payload as SpeechTextNoteListItem?
                PermissionsUtil.showError(dialog.requireActivity(), code, subCode)
            }
            2 -> {
                PermissionsUtil.showError((target as PointsDialog).requireActivity(), code, null)
            }
            else -> {
                PermissionsUtil.showError(target as FilePlayerActivity, code, null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any?): Any? {
        val rxPermissions = payload as wd.b_2
        val names = target as Array<String>
        val list = ArrayList<nj.g<wd.a_2>>(names.size)
        val unrequested = ArrayList<String>()
        val fragmentLazy = rxPermissions.a
        for (name in names) {
            // The fragment must be attached on every pass, or this throws.
            val activity: Context = fragmentLazy.e().activity
                ?: throw IllegalStateException("This fragment must be attached to an activity.")
            if (activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
                list.add(nj.g.e(wd.a_2(name, true, false)))
            } else {
                val fragment: Fragment = fragmentLazy.e()
                val fragmentActivity: Context = fragment.activity
                    ?: throw IllegalStateException("This fragment must be attached to an activity.")
                if (fragmentActivity.packageManager
                        .isPermissionRevokedByPolicy(name, fragment.activity!!.packageName)
                ) {
                    list.add(nj.g.e(wd.a_2(name, false, false)))
                } else {
                    var subject = fragmentLazy.e().a[name] as lk.d<wd.a_2>?
                    if (subject == null) {
                        unrequested.add(name)
                        subject = lk.d<wd.a_2>()
                        fragmentLazy.e().a[name] = subject
                    }
                    list.add(subject)
                }
            }
        }
        // Only names without a pending subject are requested, all in one call with request code
        // 42.
        if (unrequested.isNotEmpty()) {
            val requested = unrequested.toTypedArray()
            fragmentLazy.e()
            TextUtils.join(", ", requested)
            fragmentLazy.e().requestPermissions(requested, 42)
        }
        val source = nj.g.d(list)
        val prefetch = nj.c.a
        uj.a_2.b(prefetch, "prefetch")
        return ak.n(source, prefetch)
    }

    // Reed-Solomon: replaces the last ecCount entries of data with error correction codewords.
    @Suppress("UNCHECKED_CAST")
    fun addErrorCorrection(ecCount: Int, data: IntArray?) {
        // For example, size 10 with ecCount 4 keeps 6 data entries and overwrites the last 4.
        if (ecCount == 0) {
            throw IllegalArgumentException("No error correction bytes")
        }
        val dataCount = data!!.size - ecCount
        if (dataCount <= 0) {
            throw IllegalArgumentException("No data bytes provided")
        }
        val generators = payload as ArrayList<yb.b_2>
        val size = generators.size
        val gf = target as yb.a_2
        // The cache is grown up to index ecCount. Each step multiplies the previous generator by a
        // degree-1 factor [1, gf.a[degree - 1 + gf.f]].
        if (ecCount >= size) {
            var last = generators[generators.size - 1]
            for (degree in generators.size..ecCount) {
                var factor = intArrayOf(1, gf.a[degree - 1 + gf.f])
                if (factor[0] == 0) {
                    var firstNonZero = 1
                    while (firstNonZero < 2 && factor[firstNonZero] == 0) {
                        firstNonZero++
                    }
                    factor = if (firstNonZero == 2) {
                        intArrayOf(0)
                    } else {
                        factor.copyOfRange(firstNonZero, 2)
                    }
                }
                val lastField = last.a
                if (lastField != gf) {
                    throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
                }
                val lastCoefficients = last.b
                // A zero leading coefficient marks the zero polynomial, so the product collapses
                // to lastField.c, the value used as zero below.
                last = if (lastCoefficients[0] == 0 || factor[0] == 0) {
                    lastField.c
                } else {
                    val length = lastCoefficients.size
                    val factorLength = factor.size
                    val product = IntArray(length + factorLength - 1)
                    // Coefficients are added with xor while multiplying.
                    for (x in 0..<length) {
                        val coefficient = lastCoefficients[x]
                        for (y in 0..<factorLength) {
                            product[x + y] = product[x + y] xor lastField.a(coefficient, factor[y])
                        }
                    }
                    yb.b_2(lastField, product)
                }
                generators.add(last)
            }
        }
        val generator = generators[ecCount]
        // Leading zeros are trimmed, so [0,0,5,7] becomes [5,7], and all-zero data becomes [0].
        var coefficients = data.copyOfRange(0, dataCount)
        if (dataCount == 0) {
            throw IllegalArgumentException()
        }
        if (dataCount > 1 && coefficients[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < dataCount && coefficients[firstNonZero] == 0) {
                firstNonZero++
            }
            coefficients = if (firstNonZero == dataCount) {
                intArrayOf(0)
            } else {
                coefficients.copyOfRange(firstNonZero, dataCount)
            }
        }
        if (ecCount < 0) {
            throw IllegalArgumentException()
        }
        val length: Int = coefficients.size
        // The data is shifted up by ecCount places, and the trailing ecCount slots stay zero to
        // receive the remainder.
        val shifted = IntArray(length + ecCount)
        for (x in 0..<length) {
            shifted[x] = gf.a(coefficients[x], 1)
        }
        var remainder = yb.b_2(gf, shifted)
        if (gf != generator.a) {
            throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
        }
        val generatorCoefficients: IntArray = generator.b
        if (generatorCoefficients[0] == 0) {
            throw IllegalArgumentException("Divide by 0")
        }
        val generatorDegree: Int = generator.b()
        val leading: Int = generatorCoefficients[generatorCoefficients.size - 1 - generatorDegree]
        if (leading == 0) {
            throw java.lang.ArithmeticException()
        }
        // The inverse of the generator's leading coefficient is computed once, outside the
        // division loop.
        val logLeading: Int = gf.b[leading]
        val inverseIndex = gf.d - logLeading - 1
        val inverseLeading: Int = gf.a[inverseIndex]
        val zero: yb.b_2 = gf.c
        var quotient: yb.b_2 = zero
        // Long division: each pass scales and shifts the generator so its leading term cancels the
        // remainder's leading term. The loop stops when the remainder's degree falls below the
        // generator's, or when the remainder becomes zero.
        while (remainder.b() >= generator.b()) {
            val remainderCoefficients: IntArray = remainder.b
            if (remainderCoefficients[0] == 0) {
                break
            }
            val degreeDifference: Int = remainder.b() - generator.b()
            val remainderDegree: Int = remainder.b()
            val scale: Int =
                gf.a(remainderCoefficients[remainderCoefficients.size - 1 - remainderDegree], inverseLeading)
            if (degreeDifference < 0) {
                throw IllegalArgumentException()
            }
            val generatorField: yb.a_2 = generator.a
            val term: yb.b_2 = if (scale == 0) {
                generatorField.c
            } else {
                val generatorLength: Int = generatorCoefficients.size
                val scaled = IntArray(generatorLength + degreeDifference)
                for (x in 0..<generatorLength) {
                    scaled[x] = generatorField.a(generatorCoefficients[x], scale)
                }
                yb.b_2(generatorField, scaled)
            }
            if (degreeDifference < 0) {
                throw java.lang.IllegalArgumentException()
            }
            val monomial: yb.b_2 =
                if (scale == 0) {
                    zero
                } else {
                    val monomialCoefficients = IntArray(degreeDifference + 1)
                    monomialCoefficients[0] = scale
                    yb.b_2(
                        gf,
                        monomialCoefficients
                    )
                }
            quotient = quotient.a(monomial)
            remainder = remainder.a(term)
        }
        val remainderCoefficients: IntArray = remainder.b
        // Leading zeros can leave the remainder shorter than ecCount. The gap is zero-filled so
        // the codewords stay right-aligned; for example, ecCount 4 with remainder [3,9] writes
        // 0,0,3,9.
        val padding = ecCount - remainderCoefficients.size
        for (x in 0..<padding) {
            data[dataCount + x] = 0
        }
        java.lang.System.arraycopy(
            remainderCoefficients,
            0,
            data,
            dataCount + padding,
            remainderCoefficients.size
        )
    }

    override fun close() {
    }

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

    /**
     * Kind 5 expects a FilePlayerActivity; every other kind expects a SpaceFragment.
     */
    override fun onDenied() {
        when (kind) {
            5 -> {
                val context: Context = target as FilePlayerActivity
                PermissionsUtil.showToast(context, context.getString(R.string.permiss_confuse_again_save), false)
            }
            else -> {
                val fragment: Fragment = target as SpaceFragment
                PermissionsUtil.showToast(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.permiss_confuse_again_video_audio),
                    false
                )
            }
        }
    }

    override fun onRejected() {
        when (kind) {
            // Kind 5 shows nothing on rejection.
            5 -> {}
            else -> {
                val fragment: Fragment = target as SpaceFragment
                PermissionsUtil.showToast(fragment.requireActivity(), fragment.getString(R.string.question_no), false)
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        val currentTask = payload as TaskCompletionSource<*>
        // The finished task argument is ignored; payload is what gets removed.
        synchronized((target as x8.d).f) { (target as x8.d).e.remove(currentTask) }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val dialog = target as NoteDialog
                dialog.loadNotes()
                dialog.selectedNote = null
                dialog.inputText = ""
                dialog.lastText = ""
                dialog.binding.reSpeechTextNoteList.scrollToPosition(0)
            }
            2 -> {
                val info = result as UserRecCloudInfo
                val bonus = info.points.bonus
                // The points shown are permanent plus bonus, for example 100 + 20 = 120.
                val total = info.points.permanent + bonus
                val dialog = target as PointsDialog
                dialog.points = total
                val supportFragmentManager = (payload as FragmentActivity).supportFragmentManager
                dialog.show(supportFragmentManager, "mergeSp")
            }
            else -> {
                val activity = target as FilePlayerActivity
                activity.langPopup?.dismiss()
                val llText = activity.binding.llText
                llText.visibility = View.VISIBLE
                activity.binding.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                activity.binding.includeLandBottom.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                val shownCaptions = activity.shownCaptions
                // Only captions in the chosen language stay shown. Captions for that language are
                // then reloaded.
                shownCaptions.clear()
                val language = payload as LanguageBeanCreate
                shownCaptions.addAll(activity.allCaptions.filter { it.lang == language.code })
                activity.refreshCaptions()
                val uniqid = activity.fileBean.uniqid
                val code = language.code
                CaptionsRepository.loadCaptions(uniqid, code, CaptionsLoadCallback(activity), activity)
            }
        }
    }

    override fun onGranted() {
        when (kind) {
            5 -> {
                // The interaction and analytics event are recorded before the editor opens.
                AppStats.markInteraction()
                val params = HashMap<String, String>()
                params["clickButton"] = "select_file"
                params["type"] = "Space"
                Analytics.logEvent("Click_AiSubtitles", params)
                val context: Context = target as FilePlayerActivity
                val intent = Intent(context, VelvoRioEditMulActivity::class.java)
                intent.putExtra("fileBean", payload as FileBean?)
                intent.putExtra("isLocalFile", false)
                context.startActivity(intent)
            }
            else -> {
                val fragment = target as SpaceFragment
                // Upload runs only when ready and not already uploading. The not-ready check comes
                // before the in-progress check, so the canceling message wins.
                if (!fragment.uploading && fragment.uploadReady) {
                    fragment.setMultiMode(true)
                    val activity = fragment.requireActivity()
                    UploadFileManager.upload(payload as Map<*, *>, activity, fragment, false)
                } else if (!fragment.uploadReady) {
                    PermissionsUtil.showToast(
                        fragment.requireActivity(),
                        fragment.requireActivity().getString(R.string.space_upload_canceling),
                        false
                    )
                } else {
                    PermissionsUtil.showToast(
                        fragment.requireActivity(),
                        fragment.requireActivity().getString(R.string.space_upload_ing_process),
                        false
                    )
                }
            }
        }
    }

    override fun onCancel() {}
}
