/*
 * Each call returns a new cached pool that creates threads as tasks need them.
 */
package app.threading

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolFactory : () -> ExecutorService {
    override fun invoke(): ExecutorService = Executors.newCachedThreadPool()
}
