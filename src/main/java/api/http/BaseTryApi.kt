/*
 * Wraps each request helper inherited from BaseHttpApi, and any block of work, in one shared retry
 * loop. On each attempt it makes the call, and on any Exception it records the exception, counts
 * the failure, sleeps and calls again. The loop runs while the failure count is at most
 * maxTryTime, so a call makes up to maxTryTime + 1 attempts. The first successful result is
 * returned at once, and when every attempt fails the last exception is rethrown unchanged. The
 * request methods are inline with reified T so the element type reaches the wrapped call, while
 * tryAgain, tryAgainList and tryAgainPage take the work as a lambda; all of them block the calling
 * thread while waiting between attempts.
 */
package api.http

import androidx.annotation.WorkerThread
import com.zhy.http.okhttp.model.CommonPage

/**
 * Function: 增加重试机制的网络请求类
 *
 */
abstract class BaseTryApi : BaseHttpApi() {

    /**
     * Number of retries after the first attempt, used as the default maxTryTime of every inline
     * request method. It is open and read when the default argument is evaluated, so a subclass
     * override changes the default for all of them. With 3, a failing call is tried 4 times.
     */
    open val defaultMaxTryTime = 3
    /**
     * Pause in milliseconds after each failed attempt. It is applied after the last failure too,
     * so with the defaults a call that never succeeds sleeps 4 × 300 = 1200 ms in total before it
     * throws.
     */
    open val defaultRetryWaitingTime = 300L


    /**
     * 增加重试机制的get请求，返回T类型 [maxTryTime]最大重试次数,[retryWaitingTime]重试间隔
     */
    @WorkerThread
    inline fun <reified T> httpGetDataTry(
        apiPath: String,
        map: Map<String, String>? = null,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): T {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        // Using <= rather than < is what keeps the first attempt from counting as a retry. With
        // maxTryTime 2 the count takes the values 0, 1 and 2, all of which enter the loop, giving
        // three attempts. A negative maxTryTime skips the loop entirely, so no request is sent.
        while (currentTime <= maxTryTime) {
            try {
                // A successful return leaves the loop and the method at once. Only exceptions
                // reach the catch; Error subclasses are not Exception, so they propagate out
                // without a retry.
                return httpGetDataT(apiPath, map)
            } catch (ex: Exception) {
                // Only the most recent failure is kept and earlier exceptions are dropped, so the
                // caller sees the cause of the final attempt.
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                // This call sits inside the catch block, so an InterruptedException thrown here is
                // not caught by this try. It ends the retries immediately by leaving the method.
                Thread.sleep(retryWaitingTime)
            }
        }
        // This is non-null whenever the loop ran at least once, because the loop only exits by
        // returning or after a failure has set this value.
        if (lastException != null) {
            throw lastException
        } else {
            // Reached only when maxTryTime is negative. For example, with -1 the loop body never
            // runs, lastException stays null, and this ApiException is thrown without any request
            // being made.
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的post请求，返回T类型
     * [maxTryTime]最大重试次数,[retryWaitingTime]重试间隔
     */
    @WorkerThread
    inline fun <reified T> httpPostDataTry(
        apiPath: String,
        map: Map<String, String>? = null,
        listName: String? = null,
        values: List<String>? = null,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): T {
        // Same counting as the GET variant: with the defaults the POST is sent up to 4 times. An
        // attempt that fails after the server has handled it is still sent again.
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // map, listName and values are passed unchanged on every attempt, so each retry
                // sends the same parameters.
                return httpPostDataT(apiPath, map, listName, values)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的post请求，返回T类型
     * 适合表单提交 由一个个键值对分开单独传递
     *
     * @param apiPath api路径
     * @param list 存放要传递的属性名和属性值
     * @param maxTryTime 默认最大重试次数
     * @param retryWaitingTime 默认的重试间隔
     * @return 返回T对象
     */
    @WorkerThread
    inline fun <reified T> httpPostFromTry(
        apiPath: String,
        list: MutableList<Pair<String, String>>,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): T {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // The same list instance is handed to every attempt. Because it is a MutableList,
                // any change made to it during one attempt is seen by the next.
                return httpPostListNameT(apiPath, list)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的put请求，返回T类型
     * [maxTryTime]最大重试次数,[retryWaitingTime]重试间隔
     */
    @WorkerThread
    inline fun <reified T> httpPutDataTry(
        apiPath: String,
        map: Map<String, String>? = null,
        encode: Boolean = true,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): T {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // encode is forwarded as given on each attempt; the retry logic does not depend on
                // it.
                return httpPutDataT(apiPath, map, encode)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的delete请求，返回T类型
     * [maxTryTime]最大重试次数,[retryWaitingTime]重试间隔
     */
    @WorkerThread
    inline fun <reified T> httpDeleteDataTry(
        apiPath: String,
        map: Map<String, String>? = null,
        encode: Boolean = true,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): T {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // DELETE retries follow the same rule: up to maxTryTime + 1 calls, with a sleep
                // after each failure including the last.
                return httpDeleteDataT(apiPath, map, encode)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 将参数以JSON放置在body中传输,增加重试机制
     *
     */
    @WorkerThread
    inline fun <reified T> httpPostBodyTry(
        apiPath: String,
        body: String,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): T {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // body is an already built string, so each retry resends identical content.
                return httpPostBodyT(apiPath, body)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的get请求，返回List<T>
     */
    @WorkerThread
    inline fun <reified T> httpGetListDataTry(
        apiPath: String,
        map: Map<String, String>? = null,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): List<T> {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // Only failures that surface as exceptions are retried. An empty list returned
                // normally counts as success and is passed back without another attempt.
                return httpGetListDataT(apiPath, map)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的post请求，返回List<T>
     */
    inline fun <reified T> httpPostListDataTry(
        apiPath: String,
        map: Map<String, String>? = null,
        listName: String? = null,
        values: List<String>? = null,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): List<T> {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // This method carries no @WorkerThread annotation, but it sleeps between attempts
                // just the same, so it still blocks its caller.
                return httpPostListDataT(apiPath, map, listName, values)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的分页get请求，[page]页码,[perPage]每页条数
     */
    @WorkerThread
    inline fun <reified T> httpGetPageTry(
        apiPath: String,
        page: Int = 1,
        perPage: Int = 10,
        map: Map<String, String>? = null,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): CommonPage<T> {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // page and perPage stay fixed across attempts, so a retry fetches the same page,
                // for example page 1 with 10 items by default.
                return httpGetPageT(apiPath, page, perPage, map)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 增加重试机制的分页post请求，[page]页码,[perPage]每页条数
     */
    @WorkerThread
    inline fun <reified T> httpPostPageTry(
        apiPath: String,
        page: Int = 1,
        perPage: Int = 10,
        map: Map<String, String>? = null,
        maxTryTime: Int = defaultMaxTryTime,
        retryWaitingTime: Long = defaultRetryWaitingTime
    ): CommonPage<T> {
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // As in the GET page variant, page, perPage and map are sent unchanged on every
                // attempt.
                return httpPostPageT(apiPath, page, perPage, map)
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 对任意[block]增加重试机制
     */
    fun <T> tryAgain(maxTryTime: Int, retryWaitingTime: Long, block: () -> T): T {
        // There are no defaults here, so callers choose maxTryTime and retryWaitingTime. With
        // maxTryTime 0, block runs once and, if it throws, the method sleeps once and then
        // rethrows.
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                // block is invoked afresh on each attempt, so any side effects it has before
                // throwing happen again on every retry.
                return block()
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 对返回列表的[block]增加重试机制
     */
    fun <T> tryAgainList(maxTryTime: Int, retryWaitingTime: Long, block: () -> List<T>): List<T> {
        // Same loop as tryAgain, typed for a block that returns a list.
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                return block()
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }

    /**
     * 对返回分页数据的[block]增加重试机制
     */
    fun <T> tryAgainPage(maxTryTime: Int, retryWaitingTime: Long, block: () -> CommonPage<T>): CommonPage<T> {
        // Same loop as tryAgain, typed for a block that returns a CommonPage.
        var currentTime = 0 //当前请求次数 第一次不算重试 从0开始
        var lastException: Exception? = null
        while (currentTime <= maxTryTime) {
            try {
                return block()
            } catch (ex: Exception) {
                lastException = ex
                currentTime++
                TestLog.e("retry currentTime:$currentTime")
                Thread.sleep(retryWaitingTime)
            }
        }
        if (lastException != null) {
            throw lastException
        } else {
            throw ApiException(65399, 404, "BaseTryApi lastException is null,oh my god!so crazy!", null)
        }
    }
}
