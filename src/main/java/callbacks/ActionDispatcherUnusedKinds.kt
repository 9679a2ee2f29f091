// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of callbacks.ActionDispatcher moved here verbatim. No file of the app builds these
// kinds: callers (files importing callbacks.ActionDispatcher) construct kinds 5, 7 (DispatchTask),
// 6 (UploadTaskCallback), 13 (GrsInitTask) and 14 (markdown.ImageLoaderBuilder) only, and none sets
// an ActionDispatcher as a dialog choice callback except HostFragment (kind 11, restored in
// ActionDispatcher.kt; the else branch below stays here). Kind 10 is only
// built by the constructor(SubtitleHistoryFragment?, Ref.IntRef?, String?, ArrayList<*>?), which no
// file calls. Imports the moved bodies used (no longer needed by ActionDispatcher.kt):
//   import com.melvovan.reccloud.bean.LocalFileBean
//   import com.melvovan.reccloud.http.data.quavenia.VTItem
//   import app.dialog2.CommunalDialog2
//   import app.dialog2.DelAiDialog
//   import pages.VideoTranslateFragment
//   import taskcallbacks.FileRemovalCallback
//   import tasks.RequestTask
//   import cloudfiles.FileChangeListener
//   import app.callbacks2.SpaceFragment
//   import uihelpers.SubtitleFileWriter
//   import com.melvovan.reccloud.http.data.CaptionsMul
//   import com.melvovan.reccloud.http.data.ResponseSaveCaptions
package callbacks

// --- onBatchResult (kinds 11 and else), from callbacks/ActionDispatcher.kt ---
        when (this.type) {
            11 -> {
                (this.owner as CommunalDialog2).dismiss()

                // 解析参数
                val cancelUpload = data as? Boolean ?: false
                // For kind 11, helper, extra and source must hold a LocalFileBean, a VTItem or
                // null, and a VideoTranslateFragment. Data that is not a Boolean counts as false.
                val fileBean = this.helper as LocalFileBean
                val item = this.extra as VTItem?
                val fragment = this.source as VideoTranslateFragment

                // 处理文件上传状态
                val isUploading = fileBean.uploadStatus >= 0
                // A started upload (status 0 or more) is removed from the cloud first, unless the
                // dialog's choice was true.
                val shouldDeleteRemote = isUploading && !cancelUpload
                // Without a remote id the local path below is taken, even for a started upload.
                val taskId = if (shouldDeleteRemote) fileBean.aliUniqidTemp else null

                if (shouldDeleteRemote && taskId != null) {
                    // 删除已上传的文件
                    val callback = FileRemovalCallback(fileBean, fragment, 8, item)
                    UploadHelper.deleteRemoteFile(taskId, callback, fragment)
                } else {
                    // 移除本地任务和列表项
                    FileUploadTaskManager.removeTask(fileBean.id)

                    fragment.let {
                        val position = it.items.indexOf(item)
                        it.items.removeAt(position)
                        it.adapter?.notifyItemRemoved(position)
                        ToastUtils.showToast(it.requireContext(), it.getString(R.string.respuest_file_tips_common_yes), false)
                    }
                }
            }
            else -> {
                (this.owner as DelAiDialog).dismiss()

                // Every other kind expects a FileBean in helper and a SpaceFragment in source. The
                // deletion reports to a RequestTask of kind 9.
                val fileBean = this.helper as FileBean
                val uuid = fileBean.uniqid
                val fragment = this.source as SpaceFragment
                val callback = RequestTask(fileBean, fragment, 9, this.extra as FileChangeListener?)
                val activity = fragment.requireActivity()
                UploadHelper.deleteRemoteFile(uuid, callback, activity)
            }
        }
// --- onRetryError kind 10 ---
            10 -> {
                // The loading dialog is hidden before the error toast, as it is on success.
                val fragment = this.owner as SubtitleHistoryFragment
                fragment.hideLoadingDialog()
                ToastUtils.showErrorCode(fragment.requireActivity(), code, subCode)
                return
            }
// --- onSuccess kind 10 ---
            10 -> {
                // result must be a List of ResponseSaveCaptions.
                val list = result as List<*>
                val fragment = this.owner as SubtitleHistoryFragment
                fragment.hideLoadingDialog()
                if (!list.isEmpty()) {
                    // Starts as "origin". Each state-1 caption in another language overwrites it,
                    // so the last such caption wins.
                    var lang: String? = "origin"
                    val counter = this.helper as Ref.IntRef
                    for (item in list) {
                        val captions = item as ResponseSaveCaptions
                        if (captions.state == 1) {
                            if (captions.lang != "origin") {
                                lang = captions.lang
                            }
                            // Counts state-1 captions, origin included. The ref is never reset
                            // here, so a reused ref adds to its old count.
                            counter.element++
                        }
                    }
                    // With no state-1 caption nothing is exported and the no-subtitles toast
                    // shows.
                    if (counter.element > 0) {
                        val allCaptions = this.source as ArrayList<ResponseSaveCaptions>
                        for (item in list) {
                            // Every caption of the list is added, not only those at state 1.
                            allCaptions.add(item as ResponseSaveCaptions)
                        }
                        // One state-1 caption exports that language alone. E.g. origin plus one
                        // other language at state 1 gives counter 2, and selected holds origin
                        // first, then that language.
                        val isSingle = counter.element == 1
                        val captionsList = ArrayList<CaptionsMul>()
                        val selected = ArrayList<ResponseSaveCaptions>()
                        if (isSingle) {
                            selected.addAll(allCaptions.filter { it.lang == lang })
                        } else {
                            selected.addAll(allCaptions.filter { it.lang == "origin" })
                            selected.addAll(allCaptions.filter { it.lang == lang })
                        }
                        if (selected.size > 0) {
                            val isBilingual = !isSingle && selected.size > 1
                            Log.d(fragment.TAG, isBilingual.toString())
                            // Rows follow the first selected language. Second-language text is
                            // matched by equal start time, and is null when no line starts at the
                            // same moment.
                            selected[0].subtitles.forEachIndexed { index, subtitle ->
                                val firstLang = selected[0].lang
                                val start = subtitle.start
                                val end = subtitle.end
                                val text = subtitle.text
                                val secondText: String? = if (isBilingual) {
                                    if (selected.size > 1) {
                                        val subtitles = selected[1].subtitles
                                        val tag = fragment.TAG
                                        val builder = StringBuilder("getMulInfo：").append(index).append(',')
                                        val logged = subtitles.firstOrNull { it.start == subtitle.start }
                                        Log.d(tag, builder.append(logged?.text).toString())
                                        val matched = subtitles.firstOrNull { it.start == subtitle.start }
                                        matched?.text
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                                val secondLang = if (isBilingual) selected[1].lang else null
                                val uuid = subtitle.uuid
                                val secondUuid: String? = if (!isBilingual) {
                                    ""
                                } else if (selected.size > 1) {
                                    val subtitles = selected[1].subtitles
                                    val tag = fragment.TAG
                                    val builder = StringBuilder("getMulInfo：").append(index).append(',')
                                    val logged = subtitles.firstOrNull { it.start == subtitle.start }
                                    Log.d(tag, builder.append(logged?.uuid).toString())
                                    val matched = subtitles.firstOrNull { it.start == subtitle.start }
                                    matched?.uuid
                                } else {
                                    null
                                }
                                captionsList.add(
                                    CaptionsMul(
                                        firstLang, start, end, text, secondText, secondLang,
                                        uuid = uuid, mulUuid = secondUuid
                                    )
                                )
                            }
                            if (captionsList.size > 0) {
                                val activity = fragment.requireActivity()
                                // A null file name falls back to rec_subtitle_file.
                                val fileName = this.extra as String?
                                val exported = SubtitleFileWriter.writeSubtitles(
                                    activity,
                                    fileName ?: "rec_subtitle_file",
                                    captionsList,
                                    isSingle
                                )
                                val uri = exported.first as Uri?
                                val name = exported.second as String?
                                fragment.requireActivity().window.clearFlags(128)
                                fragment.shareFile(uri, name, "text/plain")
                                return
                            }
                            fragment.requireActivity().window.clearFlags(128)
                            ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.vt_import_no_sub_tips), false)
                        }
                        return
                    }
                    ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.vt_import_no_sub_tips), false)
                    return
                }
                // An empty list ends here with the same toast as a list without state-1 captions.
                ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.vt_import_no_sub_tips), false)
                return
            }
// --- constructor (kind 17), called by no file (it needed handlers.CallbackHandler, absent) ---
    constructor(activity: Activity?, extra: String?) {
        this.type = 17
        // The handler is bound to the main looper, so its messages run on the UI thread.
        this.source = CallbackHandler(this, Looper.getMainLooper(), 14)
        this.helper = activity
        this.extra = extra as Any?
    }
