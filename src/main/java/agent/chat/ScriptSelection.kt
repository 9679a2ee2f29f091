package agent.chat

import com.melvovan.reccloud.http.data.agent.AgentCharacter
import com.melvovan.reccloud.http.data.agent.AgentScene

/** The scenes and main characters the user confirmed in the script editor. */
data class ScriptSelection(
    val scenes: List<AgentScene>,
    val characters: List<AgentCharacter>,
)
