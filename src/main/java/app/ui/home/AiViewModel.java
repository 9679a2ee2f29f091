/*
 * ViewModel subclass that adds no state or behaviour of its own.
 */
package app.ui.home;

import androidx.lifecycle.ViewModel;

public final class AiViewModel extends ViewModel {
}
