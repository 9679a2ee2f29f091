// Members of app.callbacks2.MultiCallback moved here verbatim (the app's own, no kind of it): they implement interfaces that exist
// nowhere in the tree (ChooseCallback/ChooseDialog, ProgressCallback/AIVideoCallback,
// SelectionCallback/Transformer/CharSequenceIterator/IndexedImageRequest, AudioRecordViewModel, a
// BuyDialog dismissDialog()), so no file of the app can call them. This file stays out of the build.
package app.callbacks2

/*
    override fun showDialogMessage(message: String?) {
        val cdTargetobj = (target as ChooseDialog)
        cdTargetobj.show()
        cdTargetobj.updateMessage(message)
    }

    override fun transform(first: Any?, second: Any?): Any? {
        val targetObj = (target as Transformer)
        // Only the second argument is passed on. The first is ignored.
        return targetObj.apply(second)
    }

    override fun dismiss() {
        val diaTargetObj = (target as ChooseDialog)
        diaTargetObj.show()
    }

    override fun onChanged(callback: AIVideoCallback?) {

    }

    override fun createIterator(request: IndexedImageRequest?, sequence: CharSequence?): Iterator<*> {
        // The iterator starts at index 0 of the sequence.
        return CharSequenceIterator(this, request, sequence, 0)
    }

    override fun onNext(value: Any?) {

    }

    override fun dismissDialog() {
        val diaTargetObj = (target as BuyDialog)
        diaTargetObj.dismiss()
    }
*/
