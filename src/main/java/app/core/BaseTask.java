/*
 * Abstract base that joins AbstractTask's implementation with the Task interface, adding no
 * members.
 */
package app.core;

import tasks.AbstractTask;
import tasks.Task;

public abstract class BaseTask extends AbstractTask implements Task {
}
