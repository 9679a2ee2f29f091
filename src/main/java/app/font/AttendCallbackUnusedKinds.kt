// Members of app.font.AttendCallback moved here verbatim. No file of the app calls
// them or constructs AttendCallback for them: the permission callbacks (kind 13 ShareFileDialog,
// otherwise MainActivity; no caller passes either), the Alipay AuthTask cancelAuth() and the
// crash-reporter onEvent(CrashEvent) (SDK interfaces that exist nowhere in the tree), the
// ToolsChatDemoActivity storyboard helpers (called by no file) and onResult(value) (no interface
// declares it; nothing calls it). This file stays out of the build.
package app.font

/*
    override fun onPermissionDenied() {
        // Kind 13 targets a ShareFileDialog; every other kind assumes MainActivity. The same split
        // applies to the other permission callbacks.
        when (kind) {
            13 -> {
                val context = (target as ShareFileDialog).context
                ToastUtils.showToast(context, context.getString(R.string.question_no), false)
            }
            else -> {
                val activity = target as MainActivity
                ToastUtils.showToast(activity, activity.getString(R.string.question_no), false)
            }
        }
    }

    override fun onPermissionDeniedAgain() {
        when (kind) {
            13 -> {
                val context = (target as ShareFileDialog).context
                ToastUtils.showToast(context, context.getString(R.string.permiss_confuse_again_save), false)
            }
            else -> {
                val activity = target as MainActivity
                ToastUtils.showToast(activity, activity.getString(R.string.permiss_confuse_again_save), false)
            }
        }
    }


    override fun cancelAuth() {
        (target as AuthTask).d()
    }

    override fun onEvent(event: CrashEvent) {
    }


    override fun onPermissionGranted() {
        when (kind) {
            13 -> {
                val dialog = target as ShareFileDialog
                // Example: title "a" gives "filea.png". Saving runs on the short pool, off the
                // calling thread.
                val fileName = "file" + dialog.fileInfo.title + ".png"
                ThreadManager.getShortPool().execute(MultiRunnable(dialog, fileName, 6))
            }
            else -> {
                val activity = target as MainActivity
                // The setting chooses between the guide page and the start page; both receive the
                // same pageFrom extra.
                if (SettingManager.showRecGuide) {
                    val intent = Intent(activity, RecGuidePageActivity::class.java)
                    intent.putExtra("pageFrom", "MainActivity")
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, RecStartPageActivity::class.java)
                    intent.putExtra("pageFrom", "MainActivity")
                    activity.startActivity(intent)
                }
            }
        }
    }


    fun onStoryboardImagesResult(trackKey: String, results: List<StoryboardImageResult>) {
        val tracker = (target as ToolsChatDemoActivity).storyboardTracker()
        val size = results.size
        // A result counts as generated when it finished without error and has any image source
        val successCount = results.count { result ->
            val hasImage = !result.imageURL.isNullOrBlank() ||
                    !result.remoteImageURL.isNullOrBlank() ||
                    !result.imageOssObject.isNullOrBlank()
            !result.isLoading && result.error.isNullOrBlank() && hasImage
        }
        // Success needs a non-empty list with every item generated. Otherwise zero successes gives
        // code 29002 and some successes gives 29001. An empty list is reported as a total failure,
        // "0/0".
        if (size > 0 && successCount == size) {
            tracker.trackSuccess("storyboard", trackKey, null)
            return
        }
        val code = if (successCount == 0) "29002" else "29001"
        tracker.trackFailure(
            "storyboard", trackKey,
            if (successCount == 0) "分镜生成全部失败，成功$successCount/$size"
            else "分镜生成部分失败，成功$successCount/$size",
            code
        )
    }

    fun onStoryboardError(trackKey: String, error: Exception) {
        ToolsChatDemoActivity.trackException(target as ToolsChatDemoActivity, "storyboard", trackKey, error)
    }

    fun onStoryboardRefresh() {
        ToolsChatDemoActivity.refreshStoryboard(target as ToolsChatDemoActivity)
    }

    fun createStoryboardTrackKey(): String {
        return ToolsChatDemoActivity.createTrackKey(target as ToolsChatDemoActivity, "storyboard")
    }

    fun onStoryboardStart() {
        ToolsChatDemoActivity.handleStoryboardStart(target as ToolsChatDemoActivity)
    }

    fun onStoryboardStop() {
        ToolsChatDemoActivity.handleStoryboardStop(target as ToolsChatDemoActivity)
    }

    fun onStoryboardImagesChecked(results: List<StoryboardImageResult>) {
        val activity = target as ToolsChatDemoActivity
        // Switches to the scenes tab if any single result's error qualifies.
        if (results.any { ToolsChatDemoActivity.shouldShowScenes(it.error) }) {
            activity.switchTab("scenes")
        }
    }

    fun onStoryboardFailed(error: Exception) {
        ToolsChatDemoActivity.handleStoryboardFailure(target as ToolsChatDemoActivity, error)
    }

    override fun onResult(value: Any?) {
        when (kind) {
            // Kind 6 ignores the result.
            6 -> {}
            else -> {
                // Settings are refreshed first. A logged-out user gets a session request, a
                // logged-in user a user-info fetch.
                SettingManager.refresh()
                val activity = target as NewMainActivity
                if (!VipManager.isLoggedIn()) {
                    UserApi.requestUserSession(MultiTypeHandler(activity, 14), activity)
                } else {
                    activity.reqUserInfo()
                }
            }
        }
    }

*/
