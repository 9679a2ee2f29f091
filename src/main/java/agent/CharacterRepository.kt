package agent

/**
 * The character image jobs (CharacterBatchJob, CharacterImageFanOut, CharacterImageTask) work
 * against the agent's image repository, ImageGenerationAgent (PpioAgent.getRepository()).
 */
typealias CharacterRepository = ImageGenerationAgent
