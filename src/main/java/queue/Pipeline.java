/*
 * Joins the IntQueue and Cancellable contracts into one type without new members.
 */
package queue;

import control.Cancellable;

public interface Pipeline extends IntQueue, Cancellable {

}
