/*
 * Subclasses ApplicationViewModel and passes the Application straight through, adding no members.
 */
package app.viewmodel2

import android.app.Application
import app.viewmodel.ApplicationViewModel

class ViewModelFactory(app: Application) : ApplicationViewModel(app)
