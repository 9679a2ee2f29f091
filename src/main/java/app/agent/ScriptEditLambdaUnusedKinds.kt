// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of ScriptEditLambda.invoke moved verbatim. The only construction in the tree is
// ScriptEditLambda(this, 3) in ScriptEditDialog (the adapter's focus listener, handled by the else
// branch); kinds 0-2 are built by no file and use types and members that exist nowhere
// (VideoAgentScene, CharacterInfo, scenesLoaded, charactersLoaded, locale).
package app.agent

// --- kind 0 ---
            0 -> {
                // An unchecked cast, so a value of another type fails only when an element is
                // read.
                val scenes = p1 as List<VideoAgentScene>
                // Only the first delivery fills the list; later emissions are ignored once
                // scenesLoaded is set.
                if (!owner.scenesLoaded) {
                    val sceneAdapter = owner.adapter
                    // Clearing first makes the list match the delivery exactly, with no leftover
                    // items.
                    sceneAdapter.items.clear()
                    sceneAdapter.items.addAll(scenes)
                    sceneAdapter.notifyDataSetChanged()
                    owner.scenesLoaded = true
                    (owner.binding as DialogScriptEditBinding).tvScriptScenes.text =
                        "${owner.getString(R.string.key_videoagent_script_scenes)}(${scenes.size})"
                }
                // Each branch ends in Unit because invoke returns a value.
                Unit
            }
// --- kind 1 ---
            1 -> {
                // An unchecked cast, as in kind 0.
                val characters = p1 as List<CharacterInfo>
                if (!owner.charactersLoaded) {
                    val characterAdapter = owner.characterAdapter
                    characterAdapter.items.clear()
                    characterAdapter.items.addAll(characters)
                    characterAdapter.notifyDataSetChanged()
                    (owner.binding as DialogScriptEditBinding).llCharacters.setVisibility(if (characters.isEmpty()) 8 else 0)
                    owner.charactersLoaded = true
                    (owner.binding as DialogScriptEditBinding).tvScriptCharacter.text =
                        "${owner.getString(R.string.key_videoagent_script_character)}(${characters.size})"
                }
                Unit
            }
// --- kind 2 ---
            2 -> {
                val language = p1 as String?
                val sceneAdapter = owner.adapter
                // Reduce a tag like "en_US" to its language part, falling back to "zh"
                val code = if (language != null) {
                    // A tag like "en_US" becomes "en-us" and then "en"; "fr" with no separator
                    // stays "fr".
                    val normalized = language.replace("_", "-", false)
                    // When there is no "-", substringBefore returns the whole normalized string.
                    normalized.substringBefore("-", normalized).lowercase()
                } else {
                    "zh"
                }
                // An input such as "-US" yields an empty code, which also falls back to "zh".
                val locale = if (code.isBlank()) "zh" else code
                // Rebinding happens only on a real change, so repeated identical calls cost
                // nothing.
                if (sceneAdapter.locale != locale) {
                    sceneAdapter.locale = locale
                    sceneAdapter.notifyDataSetChanged()
                }
                Unit
            }
