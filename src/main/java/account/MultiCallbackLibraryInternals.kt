// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Parts of account.MultiCallback moved here verbatim: library code that R8 merged into the class
// (an RxJava-style two-argument function adapter, the Firebase installations token-refresh back-off
// OnFailureListener, and the Crashlytics "send cached reports" SuccessContinuation). They name the
// libraries' obfuscated internals (sj, g9, q9, nl, t2, x9), and no file in the tree hands an
// account.MultiCallback to an API taking sj.c, OnFailureListener or SuccessContinuation, so the
// supertypes `sj.c<Any, Any>`, `OnFailureListener` and `SuccessContinuation<Any?, Any?>` were
// dropped from the class with these members. Each block is headed by its original line number.
package account

// --- from line 138 ---
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any {
        // The argument must be an array of exactly two elements. Any other size throws
        // IllegalArgumentException before target is used.
        val args = o as Array<Any?>
        if (args.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
        }
        // The two elements are passed on in array order, so args[0] is always the first argument.
        return (target as sj.a_2<Any?, Any?, Any>).apply(args[0], args[1])
    }

// --- from line 465 ---
    override fun onFailure(e: Exception) {
        // Only exceptions of this one type reschedule a refresh. Every other failure is ignored
        // here, and nothing is posted.
        if (e is g9.k) {
            q9.d.e.e("Failure to refresh token; scheduling refresh after failure")
            val tokenHolder: nl.a2_2 = target as nl.a2_2
            // Both casts run before the delay is touched, so a wrong target type throws with the
            // stored delay unchanged.
            val tokenRefresher = tokenHolder.c_3 as q9.d
            // The delay doubles on each failure, 30 → 60 → 120 → 240 → 480 → 960 seconds, and then
            // stays at 960. Any stored value outside this ladder, including zero on the first
            // failure, restarts it at 30. The match is on toInt(), so only these exact whole
            // values move up the ladder.
            val delaySeconds = when (tokenRefresher.b.toInt()) {
                // 指数退避，最长 960 秒
                30 -> 60
                60 -> 120
                120 -> 240
                240 -> 480
                480 -> 960
                960 -> 960 // 保持不变
                else -> 30 // 对于任何意外的情况重新开始
            }
            // The new delay is written back before it is used, so the next failure reads it and
            // takes the following step. For example, a stored 120 becomes 240 here, and the next
            // refresh runs 240 000 ms from now.
            tokenRefresher.b = delaySeconds.toLong()
            val nextRefreshTimeMs = System.currentTimeMillis() + tokenRefresher.b * 1000
            tokenRefresher.a = nextRefreshTimeMs
            q9.d.e.e("Scheduling refresh for " + nextRefreshTimeMs)
            // The post uses the same b * 1000 that was added to the time stored in a, so a records
            // when this run is due. For example, with b at 480 the runnable d runs 480 000 ms
            // later.
            tokenRefresher.c.postDelayed(tokenRefresher.d, tokenRefresher.b * 1000)
        }
    }

// --- from line 566 ---
    override fun then(appSettings: Any?): Task<Any?> {
        // A null settings value skips the work below, but the task still completes with a null
        // result so the chain continues.
        if (appSettings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult<Any?>(null)
        } else {
            val holder = target as t2.c
            x9.k.a(holder.c as x9.k)
            val controller = holder.c as x9.k
            controller.m.h(controller.e.a, null)
            controller.q.trySetResult(null)
            // This branch also returns a task already completed with null, and the calls above
            // finish before it returns.
            return Tasks.forResult<Any?>(null)
        }
    }
