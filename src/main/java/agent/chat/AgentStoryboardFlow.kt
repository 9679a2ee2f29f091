package agent.chat

/**
 * The storyboard flow of the agent chat is AgentStoryboardController; TaskResultHandler (kinds
 * 5-7), GenerateStoryboardsFlow and StoryboardImageEditor name it AgentStoryboardFlow, while
 * StoryboardRetryFlow2 hands the controller itself to TaskResultHandler kind 7.
 */
typealias AgentStoryboardFlow = AgentStoryboardController
