package agent.chat

/**
 * The chat screen's view model is AgentMaterialViewModel (material library, character materials,
 * video config); the material jobs and their coroutines name it ChatViewModel.
 */
typealias ChatViewModel = AgentMaterialViewModel
