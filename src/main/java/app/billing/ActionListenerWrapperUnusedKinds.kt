// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of app.billing.ActionListenerWrapper.invoke moved verbatim. No file of the app builds
// these kinds (app.common.VipManager.fetchVipInfo builds kind 4, whose body builds 6 and 7), and
// they name classes and members that exist nowhere in the tree (obfuscated library helpers ll.n,
// sk/nl, s4/ok/o4, com.blankj.utilcode.util.h; ralmevex.GenerationItem;
// AgentVideoExportRuntimeCenter.describeVideo/toHexByte; Logger2.reportError). Each is left in
// ActionListenerWrapper.kt as a pointer branch that returns Unit. Each block is headed by its
// original line number and its kind. Import removed with them: import ralmevex.GenerationItem
package app.billing

// --- from line 50 (kind 2) ---
            2 -> ll.n.s0('.', p1 as String, "").lowercase(Locale.ROOT)
// --- from line 51 (kind 3) ---
            3 -> {
                // A null info, or one equal to the current info, leaves both the cache and memory
                // untouched.
                val info = p1 as UserRecCloudInfo?
                if (info != null && info != VipManager.userRecCloudInfo) {
                    try {
                        val str = VipManager.repository.i(info)
                        // This is the same key as VipCallbacks.USER_INFO_CACHE_KEY.
                        com.blankj.utilcode.util.h.b("").d("UserRecCloudInfo_Cache", str)
                        // Memory is updated only after the cache write succeeds; on an exception
                        // both stay at the previous value.
                        VipManager.userRecCloudInfo = info
                        // The logged points are permanent plus bonus, e.g. 100 and 20 log
                        // points=120.
                        Log.d(
                            "VipManager",
                            "Saved UserRecCloudInfo to cache: points=${info.getPoints().getPermanent() + info.getPoints().getBonus()}"
                        )
                    } catch (exception: Exception) {
                        // Failures are logged and swallowed so a cache error never reaches the
                        // caller.
                        Log.e("VipManager", "Failed to save UserRecCloudInfo to cache", exception)
                    }
                }
                Unit
            }
// --- from line 151 (kind 8) ---
            8 -> AgentVideoExportRuntimeCenter.describeVideo(p1 as VideoTaskResult)
// --- from line 152 (kind 9) ---
            9 -> AgentVideoExportRuntimeCenter.toHexByte(p1 as Byte)
            // Null check used as a predicate.
// --- from line 163 (kind 13) ---
            // Resets an item for a new generation attempt: progress back to 0 and any previous
            // error or video URL cleared.
            13 -> (p1 as GenerationItem).copy(
                status = AnalyticsStatus.CREATING,
                progress = 0,
                errorMessage = null,
                videoUrl = null
            )
// --- from line 170 (kind 14) ---
            14 -> (p1 as GenerationItem).copy(isDownloading = true)
// --- from line 171 (kind 15) ---
            15 -> (p1 as GenerationItem).copy(isDownloading = false)
// --- from line 172 (kind 16) ---
            16 -> (p1 as sk.g?) as? nl.z_2
// --- from line 195 (kind 22) ---
            22 -> {
                val entry = p1 as s4.k
                val items = entry.b
                // Both halves of the packed coordinate plus one form the size used in the key
                val packed = (ok.s_2.c0(items) as s4.q_2).a
                // Each half of the packed value plus one, e.g. halves 3 and 5 give sizes 4 and 6.
                val size = o4.b_2.a((packed shr 32).toInt() + 1, (packed and 0xffffffffL).toInt() + 1)
                "${entry.a}:${items.size}:${o4.b_2.x(size)}"
            }
// --- from line 205 (kind 23) ---
            23 -> {
                val rect = (p1 as s4.q_2).b
                "(${rect.a}x${rect.b},${rect.c}x${rect.d})"
            }
// --- from line 239 (kind else) ---
            else -> {
                // A null or non-error state is ignored; only State.Error is reported.
                val status = p1 as State?
                if (status is State.Error) {
                    // Reported under page tag securityPage, with the status as text and the
                    // server's message.
                    Logger2.reportError("p5", status.getStatus().toString(), status.getErrorMessage(), "securityPage")
                }
                Unit
            }
