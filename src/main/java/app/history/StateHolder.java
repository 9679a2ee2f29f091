/*
 * Holds a single HistoryFragment, fixed at construction, in the field viewModel.
 */
package app.history;

public final class StateHolder {
    public final HistoryFragment viewModel;

    public StateHolder(HistoryFragment historyFragment) {
        this.viewModel = historyFragment;
    }
}
