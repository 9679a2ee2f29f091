/*
 * Holds a telephone number and email address, both null until assigned.
 */
package app.account2

import android.app.Application
import app.viewmodel.ApplicationViewModel

class ContactViewModel(application: Application) : ApplicationViewModel(application) {

    var telephone: String? = null
    var email: String? = null

}
