// Members of app.textspeech.ActionCallback moved here verbatim: library internals that R8 merged
// into the dispatcher (Glide's ActionCallback(glide) constructor, SuperTextView's applyDrawable,
// the transport-runtime get() provider, Gson's ConstructorConstructor createInstanceCreator with
// its describeNonInstantiable helper, and Firebase Auth's reCAPTCHA site-key continuation then()).
// No app file constructs ActionCallback with those shapes or hands it to those libraries (app call
// sites use (kind, target, extra) and (kind)); their obfuscated supertypes (i5.b_2, t2.a_2) and
// helpers (ob, rb, tb, n5, q9, zzahk) exist nowhere. This file is not compiled and stays out of the
// build.
package app.textspeech

import android.app.Application
import com.bumptech.glide.Glide
import com.coorchice.library.SuperTextView
import com.google.android.gms.internal.firebase_auth_api.zzae
import com.google.android.gms.internal.firebase_auth_api.zzahk
import com.google.android.gms.internal.firebase_auth_api.zzv
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaTasksClient
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log

    constructor(glide: Glide) {
        this.kind = 17
        this.target = glide
        this.extra = b0.b_2.i(mg.l1_2(this, 13))
    }

    override fun applyDrawable(drawable: Drawable?) {
        val url = target as String?
        val view = extra as SuperTextView
        // A view whose context is null is left untouched, including its current drawable.
        if (view.context != null) {
            // The drawable is applied only if view.A0 still equals the url it was loaded for;
            // otherwise it is dropped and the view is left unchanged.
            if (TextUtils.equals(view.A0, url)) {
                // The previous drawable is read before the swap, since view.t holds the new one
                // afterwards. It is then handed to SuperTextView.h.
                val oldDrawable = view.t
                view.t = drawable
                // The view becomes the drawable's callback, so an animated or changing drawable
                // can ask it to redraw.
                drawable?.setCallback(view)
                // postInvalidate queues the redraw and may be called off the main thread.
                view.postInvalidate()

                SuperTextView.h(oldDrawable)
            }
        }
    }

    override fun get(): Any {
        val wallClock = r2.c(22)
        val monotonicClock = q2.g(22)
        val config = n5.a_2.f
        val schemaManager = (target as mf.j_2).get()
        return n5.h(wallClock, monotonicClock, config, schemaManager as n5.j_2, extra as mk.a_2)
    }

    /**
     * Resolution order is EnumSet/EnumMap, then the type's own no-arg constructor, then a default
     * collection or map implementation, then a non-instantiable message, then the fallback. A
     * concrete collection with a no-arg constructor therefore uses that constructor, never a
     * default.
     */
    fun createInstanceCreator(typeToken: tb.a_2<*>, allowFallback: Boolean): ob.o_2<*> {
        // type keeps generic arguments such as Map<String, Int>, which the map branch reads.
        // rawType is the erased class used for every other check.
        val type: Type = typeToken.type
        val rawType: Class<*> = typeToken.rawType
        // The map is always empty, so both lookups return null and neither throw is reached.
        val instanceCreators = java.util.Collections.emptyMap<Any?, Any?>()
        if (instanceCreators[type] != null) {
            throw ClassCastException()
        }
        if (instanceCreators[rawType] != null) {
            throw ClassCastException()
        }
        val specialConstructor: ob.o_2<*>? =
            if (java.util.EnumSet::class.java.isAssignableFrom(rawType)) {
                // Any EnumSet subclass matches, but only EnumMap itself does. A subclass of
                // EnumMap goes on to the constructor lookup.
                ob.a_2(type, 0)
            } else if (rawType == java.util.EnumMap::class.java) {
                ob.a_2(type, 1)
            } else {
                null
            }
        if (specialConstructor != null) {
            return specialConstructor
        }
        ob.g.f()
        var defaultConstructor: ob.o_2<*>? = null
        // Interfaces carry the abstract modifier too, so they skip constructor lookup as well as
        // abstract classes.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            // getDeclaredConstructor also finds a private no-arg constructor, which is why
            // accessibility is forced below. Inherited constructors are never considered.
            var constructor: Constructor<*>?
            try {
                // Only a declared parameterless constructor counts; when none exists the search
                // continues rather than failing.
                constructor = rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                constructor = null
            }
            if (constructor != null) {
                // If the constructor cannot be made accessible, the message is kept in the
                // returned creator instead of being thrown here.
                val errorMessage: String? = try {
                    constructor.isAccessible = true
                    null
                } catch (e2: Exception) {
                    "Failed making constructor '" + rb.c.b(constructor) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            e2.message + rb.c.e(e2)
                }
                defaultConstructor = if (errorMessage != null) {
                    androidx.constraintlayout.core.state.a_2(errorMessage, 2)
                } else {
                    FeedbackResultCallback(constructor, 10)
                }
            }
        }
        // A creator from the constructor path is returned even when it only carries the
        // accessibility error, so such a class never gets a default collection or map.
        if (defaultConstructor != null) {
            return defaultConstructor
        }
        var implementation: ob.o_2<*>? = null
        // rawType.isAssignableFrom(X) asks whether X fits the declared type. A field typed List or
        // Collection gets ArrayList, Set gets LinkedHashSet, SortedSet gets TreeSet, and Queue or
        // Deque gets ArrayDeque.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(java.util.ArrayList::class.java)) {
                implementation = InitCallback(22)
            } else if (rawType.isAssignableFrom(java.util.LinkedHashSet::class.java)) {
                implementation = InitCallback(23)
            } else if (rawType.isAssignableFrom(java.util.TreeSet::class.java)) {
                implementation = InitCallback(24)
            } else if (rawType.isAssignableFrom(java.util.ArrayDeque::class.java)) {
                implementation = InitCallback(25)
            }
        } else if (Map::class.java.isAssignableFrom(rawType)) {
            // ob.n is chosen only when the first type argument, passed through ob.g.h, equals
            // String. A raw Map keeps hasStringKeys true, and an empty argument list makes it
            // false. Map<String, Int> gets kind 26; Map<Int, Int> falls through to LinkedHashMap.
            if (rawType.isAssignableFrom(ob.n::class.java)) {
                var hasStringKeys = true
                if (type is ParameterizedType) {
                    val actualTypeArguments = type.actualTypeArguments
                    hasStringKeys =
                        !(actualTypeArguments.isEmpty() || ob.g.h(
                            actualTypeArguments[0]
                        ) != String::class.java)
                }
                if (hasStringKeys) {
                    implementation = InitCallback(26)
                }
            }
            // Reached when the type does not accept ob.n or its first type argument is not String.
            if (implementation == null) {
                // Checked from most general to most specific: Map gets LinkedHashMap, SortedMap
                // gets TreeMap, ConcurrentMap gets ConcurrentHashMap, and ConcurrentNavigableMap
                // gets ConcurrentSkipListMap.
                if (rawType.isAssignableFrom(java.util.LinkedHashMap::class.java)) {
                    implementation = InitCallback(18)
                } else if (rawType.isAssignableFrom(java.util.TreeMap::class.java)) {
                    implementation = InitCallback(19)
                } else if (rawType.isAssignableFrom(java.util.concurrent.ConcurrentHashMap::class.java)) {
                    implementation = InitCallback(20)
                } else if (rawType.isAssignableFrom(java.util.concurrent.ConcurrentSkipListMap::class.java)) {
                    implementation = InitCallback(21)
                }
            }
        }
        // A collection or map type that matches none of the defaults falls through to the messages
        // below. An interface extending List is one example.
        if (implementation != null) {
            return implementation
        }
        // Interfaces and abstract classes are reported even when allowFallback is true, so the
        // fallback creator is never built for them.
        val message = describeNonInstantiable(rawType)
        if (message != null) {
            return androidx.constraintlayout.core.state.a_2(message, 1)
        }
        // With allowFallback false, an instantiable class lacking a usable constructor yields a
        // creator that carries the error message; with true, it yields a creator built from
        // rawType.
        return if (!allowFallback) {
            androidx.constraintlayout.core.state.a_2("Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.", 3)
        } else {
            FeedbackResultCallback(rawType, 11)
        }
    }

    /**
     * Three cases give a failed task: a failed input task, a site key path rejected by zzae.zzc,
     * and a path of the wrong shape. Only a usable key yields the client task.
     */
    override fun then(task: Task<Any?>): Any? {
        // A failed task is turned into a failed task carrying only the exception's message; the
        // exception and its message must both be non-null here.
        if (!task.isSuccessful) {
            val exception = task.exception
            com.google.android.gms.common.internal.c0_2.g(exception)
            val exceptionMessage = exception!!.message
            com.google.android.gms.common.internal.c0_2.g(exceptionMessage)
            return Tasks.forException<Any>(q9.j_2(exceptionMessage))
        }
        // A successful task must hold a zzahk; any other result type throws ClassCastException
        // here.
        val result = task.result as zzahk
        val siteKeyPath = result.zza()
        if (zzae.zzc(siteKeyPath)) {
            // A null target is formatted as "null".
            val formatted = java.lang.String.format(
                "No Recaptcha Enterprise siteKey configured for tenant/project %s",
                target as String?
            )
            return Tasks.forException<Any>(q9.j_2(formatted))
        } else {
            // The site key path must split on '/' into exactly four segments, and the last one is
            // the key. For "a/b/c/KEY" that gives "KEY", while "a/b/KEY" gives null and the
            // invalid-format error.
            val split =
                zzv.zza('/').zza(siteKeyPath as CharSequence)
            val size = split.size
            val siteKey = if (size != 4) null else split[3]
            if (TextUtils.isEmpty(siteKey)) {
                val formatted = java.lang.String.format("Invalid siteKey format %s", siteKeyPath)
                // Unlike the other two failures, this one is a plain Exception, not a q9.j_2.
                return Tasks.forException<Any>(java.lang.Exception(formatted))
            } else {
                // Level 4 is Log.INFO, so the success line is written only when INFO logging is
                // enabled for this tag.
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    val formatted = java.lang.String.format(
                        "Successfully obtained site key for tenant %s",
                        target as String?
                    )
                    Log.i("RecaptchaHandler", formatted)
                }
                val recaptchaTaskProvider = extra as ad.n
                val recaptchaProvider =
                    recaptchaTaskProvider.g as q9.p_2
                val firebaseApp = recaptchaTaskProvider.e as g9.h
                firebaseApp.a()
                val application = firebaseApp.a as Application
                val clientTask: Task<RecaptchaTasksClient> =
                    Recaptcha.fetchTaskClient(application, siteKey!!)
                val provider = extra as ad.n
                val tenant = target as String?
                synchronized(provider.b) {
                    provider.d_3 = result
                    (provider.c_3 as java.util.HashMap<Any?, Any?>).put(tenant, clientTask)
                    // The continuation yields the client task, not the token result.
                    return clientTask
                }
            }
        }
    }

    companion object {
        /**
         * Returns `null` if the class is instantiable. If the class is non-instantiable,
         * returns a non-null error message to indicate the reason.
         */
        @JvmStatic
        fun describeNonInstantiable(c1: Class<*>): String? {
            // Only the class's own modifiers are checked, so a concrete subclass of an abstract
            // class gets null.
            val modifiers = c1.getModifiers()
            // The interface test must come first: interfaces also report isAbstract, and would
            // otherwise get the abstract-class message.
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c1.getName()
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + c1.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }
    }
