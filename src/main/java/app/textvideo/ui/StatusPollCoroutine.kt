package app.textvideo.ui

import kotlinx.coroutines.delay

// Moves the waiting dialog from step 1 to 2 and then to 3, three seconds apart, while it is still shown.
suspend fun statusPollCoroutine(fragment: TextLongVideoWaitingDialog) {
    delay(3000L)
    // Each step only advances if the dialog is still attached and no other path has already moved
    // it past step 1.
    if (fragment.isAdded && !fragment.isDetached && fragment.step == 1) {
        fragment.step = 2
        fragment.updateStepViews(2)
        fragment.setStep(2)
    }

    delay(3000L)
    // Checking for step 2 again means a step changed elsewhere during the delay is not
    // overwritten.
    if (fragment.isAdded && !fragment.isDetached && fragment.step == 2) {
        fragment.step = 3
        fragment.updateStepViews(3)
        fragment.setStep(3)
    }
}
