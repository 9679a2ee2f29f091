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
        bundle.putString("tipsText", string)
        val mergeTipsDialog2 = MergeTipsDialog2()
        mergeTipsDialog2.arguments = bundle
        fragment.downloadTask = mergeTipsDialog2
        val childFragmentManager = fragment.childFragmentManager
        mergeTipsDialog2.show(childFragmentManager, "DownloadFragmentDialog")
        // The download is started right after the progress dialog is shown. The dialog is kept in
        // downloadTask, so it can be closed later.
        val title = (param as RealtimeTaskDetail).title
        FileTaskUtils.downloadFile((slot as String), title, fragment.fileObserver, false)
    }

    override fun open() {
    }
