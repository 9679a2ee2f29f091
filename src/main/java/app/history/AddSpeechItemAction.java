package app.history;

import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine body that adds a retried speech item to the local cache and reports success.
 */
public final class AddSpeechItemAction extends uk.i_2 implements cl.e_2 {
    public final SpeechTextResultItem item;
    public final SpeechTextViewModel viewModel;

    public AddSpeechItemAction(SpeechTextResultItem speechTextResultItem, SpeechTextViewModel speechTextViewModel, sk.d completion) {
        super(2, completion);
        this.item = speechTextResultItem;
        this.viewModel = speechTextViewModel;
    }

    @Override
    public final sk.d create(Object value, sk.d completion) {
        return new AddSpeechItemAction(this.item, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((AddSpeechItemAction) create((nl.c0_2) scope, (sk.d) completion)).invokeSuspend(nk.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        tk.a_2 coroutineSuspended = tk.a_2.COROUTINE_SUSPENDED;
        q8.a_2.C(result);
        this.item.setState(0);
        this.viewModel.cachedItems.add(this.item);
        List list = (List) this.viewModel.itemsLive.getValue();
        if (list == null) {
            list = new ArrayList();
        }
        // The list is set again, even when unchanged, so observers fire; null becomes an empty
        // list.
        this.viewModel.itemsLive.setValue(list);
        this.viewModel.messageLive.setValue(new RetryTaskOutcome(true, this.item, 0, 0, null));
        // reload runs last, after the cache holds the item.
        this.viewModel.reload();
        return nk.p_2.a;
    }
}
