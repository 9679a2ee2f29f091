package app.params

import api.http.BaseHttpApi
import app.agent.util.AgentUtils

/**
 * Request parameters of UpdateChecker's version query: the caller's update data combined through
 * [BaseHttpApi.combineParams], which adds no defaults here. Its host is the support host the
 * query is sent to.
 */
class ParamsCombiner : BaseHttpApi() {
    /**
     * A getter body, so the support host is read from AgentUtils on every call.
     */
    override fun getHostUrl(): String = AgentUtils.getAgentBaseUrl()
}
