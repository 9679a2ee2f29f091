/*
 * Finishes a rename as a coroutine body. It writes the new title onto the SpeechTextResultItem,
 * re-publishes the view model's current item list, and posts a successful RenameTaskOutcome for
 * that item to errorLive. The item, title and view model are captured at construction and copied
 * by create into each new instance.
 */
package app.history;

import kotlin.jvm.functions.Function2;
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ApplyTitleAndList extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SpeechTextResultItem item;
    public final SpeechTextViewModel viewModel;
    public final String title;

    public ApplyTitleAndList(SpeechTextResultItem speechTextResultItem, String title, SpeechTextViewModel speechTextViewModel, Continuation continuation) {
        super(2, continuation);
        this.item = speechTextResultItem;
        this.title = title;
        this.viewModel = speechTextViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyTitleAndList(this.item, this.title, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyTitleAndList) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The title is changed on the item object itself, so any list in itemsLive that holds this
        // item already shows the new title.
        this.item.setTitle(this.title);
        SpeechTextViewModel speechTextViewModel = this.viewModel;
        List value = (List) speechTextViewModel.itemsLive.getValue();
        // A missing list becomes an empty ArrayList, so observers receive a non-null list.
        if (value == null) {
            value = new ArrayList();
        }
        // Setting the same list again makes LiveData dispatch it to its observers, so rows can
        // redraw with the new title.
        speechTextViewModel.itemsLive.setValue(value);
        // true plus the renamed item mark success; the remaining arguments are 0, 0 and null.
        speechTextViewModel.errorLive.setValue(new RenameTaskOutcome(true, item, 0, 0, null));
        return Unit.INSTANCE;
    }
}
