/*
 * Kotlin suspend lambda that edits MutablePreferences: it sets the captured key to the captured
 * value, or removes the key when the value is null, then passes the edited preferences to
 * EditStoryboardAction.applyPreferences for the owner. invoke makes a fresh copy through create,
 * bound to the preferences object, and runs its body at once; it never suspends.
 */
package app.session;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PreferenceWriter extends SuspendLambda implements Function2 {
    public Object preferences;
    public final EditStoryboardAction owner;
    public final Preferences.Key key;
    public final Object value;

    public PreferenceWriter(Object obj, Preferences.Key key, EditStoryboardAction editStoryboardAction, Continuation continuation) {
        super(2, continuation);
        this.value = obj;
        this.key = key;
        this.owner = editStoryboardAction;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Preferences.Key key = this.key;
        EditStoryboardAction editStoryboardAction = this.owner;
        PreferenceWriter preferenceWriter = new PreferenceWriter(this.value, key, editStoryboardAction, continuation);
        // The preferences to edit arrive as the lambda's first argument, so each invocation edits
        // the instance it was given.
        preferenceWriter.preferences = obj;
        return preferenceWriter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PreferenceWriter preferenceWriter = (PreferenceWriter) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        preferenceWriter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Preferences.Key key = this.key;
        Object obj2 = this.value;
        // A null value clears the entry rather than storing null; for example, passing null for a
        // key already set leaves no entry for it.
        if (obj2 == null) {
            mutablePreferences.remove(key);
        } else {
            mutablePreferences.set(key, obj2);
        }
        // Runs after the edit, so applyPreferences sees the new value.
        EditStoryboardAction.applyPreferences(this.owner, mutablePreferences);
        return Unit.INSTANCE;
    }
}
