/*
 * Carries one required taskId string in a mutable data class.
 */
package com.melvovan.reccloud.http.data.captions

data class RequestCaptionsMergeJob(var taskId: String)
