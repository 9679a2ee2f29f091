/*
 * Declares no members, so it behaves exactly as TaskQueue under its own type name.
 */
package dispatchers;

import support.TaskQueue;

public final class UnconfinedDispatcher extends TaskQueue {}
