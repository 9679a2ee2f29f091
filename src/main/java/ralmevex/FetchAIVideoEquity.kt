/*
 * Calls getEquityConversations when logged in, otherwise fetchEquityConversations.
 */
package ralmevex

internal suspend fun fetchAIVideoEquity(viewModel: AIVideoViewModel, loggedIn: Boolean) =
    viewModel.repository.run {
        if (loggedIn) getEquityConversations() else fetchEquityConversations()
    }
