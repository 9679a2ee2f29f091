/*
 * Broadcasts CountryArea values to observers. setChanged must come before notifyObservers,
 * otherwise nothing is sent.
 */
package login

import account.analytics.CountryArea

import java.util.Observable

object LoginStateNotifier : Observable() {
    fun publish(model: CountryArea) {
        setChanged()
        notifyObservers(model)
    }
}
