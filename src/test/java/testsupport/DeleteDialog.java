package testsupport;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog2.DelAiDialog;

/** The delete confirmation (DelAiDialog) that a history page shows over itself. */
public final class DeleteDialog {

    private DeleteDialog() {
    }

    /** Waits for the page's delete confirmation to be shown and returns its view. */
    public static View of(Fragment page) {
        // A one-slot array, because the lambda can capture only effectively final locals.
        View[] view = new View[1];
        Idle.until(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                // Only a dialog whose view has been created counts; with several, the last one
                // found wins.
                if (f instanceof DelAiDialog && f.getView() != null) view[0] = f.getView();
            }
            return view[0] != null;
        }, 5000);
        return view[0];
    }
}
