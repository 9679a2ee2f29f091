/*
 * Raw Callable subtype that declares nothing further.
 */
package queue;

import java.util.concurrent.Callable;

public interface Task2 extends Callable
{
}
