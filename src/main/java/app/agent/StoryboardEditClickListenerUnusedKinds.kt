// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branch of StoryboardEditClickListener.onClick moved verbatim. The tree constructs this listener
// with types 2, 3, 5 and 10 only (StoryboardEditDialog2); type 4 is built by no file and calls
// members that exist nowhere (speakerLanguage, selectedTimbre, speakerCategory, getCachedTimbres,
// setTimbreData, SpeakerLoadTask).
package app.agent

// --- kind 4 ---
            4 -> {
                // The keyboard is hidden even when AI is disabled and nothing else happens.
                dialog.hideKeyboard()
                if (dialog.isAiEnabled()) {
                    // Without a stored speaker language, the timbres for "en" are looked up.
                    val language = dialog.getViewModel().speakerLanguage.value ?: "en"
                    val voice = dialog.getViewModel().selectedTimbre.value?.voice
                    Log.e("StoryboardEditDialog", "showSpeakerDialog selectedVoiceId:$voice")
                    // A null or blank category falls back to a fixed default category.
                    val category = dialog.getViewModel().speakerCategory.value
                        ?.takeUnless { it.isBlank() } ?: "\u5168\u3066"
                    val cached = dialog.getViewModel().getCachedTimbres(language, category)
                    // A cache hit opens the picker at once; on a miss the timbres are loaded
                    // asynchronously first.
                    if (cached != null) {
                        // The cached pair supplies the last two arguments.
                        dialog.getViewModel().setTimbreData(language, category, voice, cached.first, cached.second)
                        dialog.showVoiceChooser()
                    } else {
                        dialog.lifecycleScope.launch {
                            SpeakerLoadTask(dialog, language, category, voice).run()
                        }
                    }
                }
            }
