// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Members of app.callback4.CallbackDispatcher moved here verbatim: FileExportFragment's download
// start (showDownloadDialog, open). No interface of the class declares them ("overrides
// nothing"), and FileExportFragment now downloads through PermissionRequester, so no file builds a
// CallbackDispatcher with a FileExportFragment target (grep `CallbackDispatcher(` and the alias
// DialogCallbackDispatcher). They also need FileExportFragment.downloadTask (private) and
// fileObserver (exists nowhere).
package app.callback4

    override fun showDownloadDialog() {
        val fragment = target as FileExportFragment
        val string = fragment.getString(R.string.key_downloading)
        val bundle = Bundle()
        // The tip text goes into the arguments before show, so the dialog has it when it is
        // created.
        bundle.putString("tipsText", string)
        val mergeTipsDialog2 = MergeTipsDialog2()
        mergeTipsDialog2.arguments = bundle
        fragment.downloadTask = mergeTipsDialog2
        val childFragmentManager = fragment.childFragmentManager
        // The child fragment manager ties the dialog to this fragment rather than to its activity.
        mergeTipsDialog2.show(childFragmentManager, "DownloadFragmentDialog")
        // The download is started right after the progress dialog is shown. The dialog is kept in
        // downloadTask, so it can be closed later.
        val title = (param as RealtimeTaskDetail).title
        // slot must be a String and param a RealtimeTaskDetail, or the casts throw before the
        // download starts, with the dialog already showing.
        FileTaskUtils.downloadFile((slot as String), title, fragment.fileObserver, false)
    }

    override fun open() {
    }


// handlePreResult's `when (requestType)` branch 4, moved here verbatim: PhoneInfoTask is built only
// by AuthController.getPhoneInfo, and every caller of getPhoneInfo passes requestType 3, so no
// pre-fetch result arrives with requestType 4. It also needs app.textvideo.MultiCallback.getInstance()
// .notifyPreLogin, which exists nowhere.
            4 -> run {
                val accessCode: String
                val gwAuth: String
                // The constant comes first, so a null operatorName takes the else branch instead
                // of throwing.
                if ("CTCC" == operatorName) {
                    // Only the CTCC branch has a gwAuth value. For any other operator it is passed
                    // as an empty string.
                    accessCode = SdkUtils.getString(authController.context, "ctcc_accessCode", "")
                    gwAuth = SdkUtils.getString(authController.context, "ctcc_gwAuth", "")
                } else {
                    accessCode = SdkUtils.getString(authController.context, "cucc_accessCode", "")
                    gwAuth = ""
                }
                DialogClickListener.getInstance().report(1022, operatorName, requestType, "2", "1",
                    preDataJson, RecCloudUtils.concat(timestamp, ""), costTime, elapsed, "1022", resultCode,
                    false, isEnd)

                // loginOperator, not operatorName, is the operator passed on here.
                MultiCallback.getInstance().notifyPreLogin(loginOperator, accessCode, gwAuth,
                    authController.initialized, startTime, timestamp)
            }
