/*
 * Gson TypeToken that keeps the generic type List<? extends AgentChatPromptItem>, so a JSON array
 * can be parsed into it.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.melvovan.reccloud.http.data.agent.AgentChatPromptItem;

import java.util.List;

public final class AgentChatPromptListType extends TypeToken<List<? extends AgentChatPromptItem>> {
}
