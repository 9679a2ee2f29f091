// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// The onClick branches of CharacterDialogClickListener moved verbatim (types 0-11 and else). No
// file constructs this listener: CharacterPortraitDialog wires its buttons with its own lambdas.
// The branches call dialog and view-model members that exist nowhere (sendCommand, keyword,
// submitCharacterIngredient, resolveImageFile as a public member, saveImageToGallery, editable,
// uploadCharacterImages, generateCharacter(regenerate = ...)).
// Imports removed with these branches:
//   import android.os.Bundle
//   import androidx.core.os.bundleOf
//   import androidx.lifecycle.lifecycleScope
//   import app.util3.hasImageUrl
//   import app.dialog2.SceneContentEditDialog
//   import app.dialogs.ConversationDialogFragment
//   import app.util.ToastUtils
//   import com.melvovan.reccloud.R
//   import java.util.Collections
//   import kotlinx.coroutines.Dispatchers
//   import kotlinx.coroutines.launch
package app.agent

        when (type) {
            0 -> {
                dialog.openAiInput()
            }

            1 -> {
                // Ignored when the prompt is blank, when the current result is missing, or when it
                // is still loading.
                val prompt = dialog.binding.etCharacterAi.text?.toString()?.trim().orEmpty()
                if (prompt.isNotEmpty()) {
                    // Checked before the result, so a non-editable dialog shows its toast even
                    // when no result exists.
                    if (!dialog.canEdit()) {
                        dialog.showNotSupportedToast()
                    } else {
                        // getOrNull keeps an out-of-range selectedIndex from throwing and treats
                        // it as a missing result.
                        val result = dialog.characterResults.getOrNull(dialog.selectedIndex)
                        if (result != null && !result.isLoading) {
                            dialog.viewModel.sendCommand(dialog.selectedIndex, prompt)
                            // The input is cleared and closed only after the command is sent.
                            dialog.binding.etCharacterAi.setText("")
                            dialog.closeAiInput()
                            dialog.refreshAiInputState()
                        }
                    }
                }
            }

            2 -> {
                dialog.dismissAiInput()
                val bundle = Bundle().apply {
                    putString("task_id", "")
                    // The conversation id comes from keyword. It is empty when keyword is null.
                    putString("conversation_id", dialog.viewModel.keyword.value.orEmpty())
                }
                // Shown on the activity's manager rather than this dialog's child manager, so the
                // conversation dialog is not removed along with this one.
                val supportFragmentManager = dialog.requireActivity().supportFragmentManager
                ConversationDialogFragment().apply {
                    arguments = bundle
                    show(supportFragmentManager, "")
                }
            }

            3 -> {
                dialog.dismissAiInput()
            }

            4 -> {
                dialog.dismissAiInput()
            }

            5 -> {
                // Dismissed even when no result exists or editing is refused.
                dialog.dismissAiInput()

                val characterImageResult = dialog.characterResults.getOrNull(dialog.selectedIndex)

                if (characterImageResult != null) {
                    if (!dialog.canEdit()) {
                        dialog.showNotSupportedToast()
                        // A missing result does nothing. A non-editable one shows a toast and
                        // exits onClick.
                        return
                    }

                    // A result that is still loading is ignored silently, with no toast.
                    if (!characterImageResult.isLoading) {
                        val prompt = characterImageResult.prompt

                        val bundle = bundleOf("content" to prompt, "content" to prompt).apply {
                            // The editor opens in English with no input length limit.
                            putString("language", "en")
                            putBoolean("unlimitedInput", true)
                        }

                        SceneContentEditDialog().apply {
                            this.arguments = bundle
                            onTextSubmitted =
                                { t ->
                                    this@CharacterDialogClickListener.dialog.viewModel.submitCharacterIngredient(
                                        t,
                                        -1
                                    )
                                }

                        }.show(
                            dialog.childFragmentManager,
                            "SceneContentEditDialog"
                        )
                    }
                }
            }

            6 -> {
                // Closes the whole dialog. Unlike most branches, it does not call dismissAiInput
                // first.
                dialog.dismiss()
            }

            7 -> {
                dialog.dismissAiInput()
                // The bounds check stops the pager at either end, so it never wraps. The jump is
                // not animated.
                val targetIndex = dialog.selectedIndex - 1
                // With selectedIndex 0 the target is -1, so nothing moves.
                if (targetIndex >= 0 && targetIndex < dialog.characterResults.size) {
                    dialog.binding.vpCharacter.setCurrentItem(targetIndex, false)
                }
            }

            8 -> {
                dialog.dismissAiInput()
                val targetIndex = dialog.selectedIndex + 1
                // On the last page, for example index 4 of 5, the target 5 fails the bound.
                if (targetIndex >= 0 && targetIndex < dialog.characterResults.size) {
                    dialog.binding.vpCharacter.setCurrentItem(targetIndex, false)
                }
            }

            9 -> {
                // Unlike most branches, the AI input stays open here.
                val characterImageResult = dialog.characterResults.getOrNull(dialog.selectedIndex)

                if (characterImageResult != null && !characterImageResult.isLoading) {

                    val error = characterImageResult.error

                    // Results with an error are skipped without a toast.
                    if (!error.isNullOrBlank()) {
                        return
                    }

                    val file = CharacterPortraitDialog.resolveImageFile(characterImageResult)

                    // A missing path, or a path that is not a regular file, shows the
                    // download-failed toast.
                    if (file == null || !file.exists() || !file.isFile) {
                        ToastUtils.showOnMainThread(
                            dialog.requireContext(),
                            dialog.getString(R.string.key_videoagent_video_download_failed),
                            false
                        )
                    } else {
                        // The context is taken on the main thread before launch, because
                        // requireContext throws once the dialog is detached. The job is cancelled
                        // when the view is destroyed.
                        val applicationContext = dialog.requireContext().applicationContext
                        // Saving runs on Dispatchers.IO, off the main thread.
                        dialog.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            dialog.saveImageToGallery(applicationContext, file)
                        }
                    }
                }
            }

            10 -> {
                val imageResult = dialog.characterResults.getOrNull(dialog.selectedIndex)

                // Only an explicit false blocks the upload. A null editable value allows it.
                if (imageResult != null && dialog.viewModel.editable.value != false) {
                    if (!imageResult.isLoading) {
                        val error = imageResult.error
                        // Uploads only error-free results that have an image and are not yet
                        // saved. A copy of the list is passed, with only the selected index
                        // marked.
                        if (error.isNullOrBlank() && imageResult.hasImageUrl() && !imageResult.isSavedToAssetLibrary) {
                            // Read once, so the list, the marked set and the last argument all
                            // refer to the same index.
                            val selectedIndex = dialog.selectedIndex
                            dialog.viewModel.uploadCharacterImages(
                                dialog.requireContext().applicationContext,
                                dialog.characterResults.toList(),
                                Collections.singleton(selectedIndex),
                                selectedIndex
                            )
                        }
                    }

                }
            }

            11 -> {
                dialog.dismissAiInput()
                // Code 11 generates. Every other unlisted code regenerates.
                dialog.generateCharacter(regenerate = false)
            }

            else -> {
                dialog.dismissAiInput()
                dialog.generateCharacter(regenerate = true)
            }
        }
