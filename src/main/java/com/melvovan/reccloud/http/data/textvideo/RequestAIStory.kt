/*
 * Carries the language and subject for an AI story request; both are required.
 */
package com.melvovan.reccloud.http.data.textvideo

data class RequestAIStory(
    var language: String, var subject: String
)
