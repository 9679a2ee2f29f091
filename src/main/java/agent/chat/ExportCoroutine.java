/*
 * Resume state for ChatViewModel.saveCharacterMaterials, which keeps six values across
 * suspensions: a Context, a List, a CharacterSaveItem, a String, a CharacterSaveStep and a Pair.
 * invokeSuspend stores the incoming result, flags the label and re-enters the static
 * saveCharacterMaterials with this object.
 */
package agent.chat;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Pair;

public final class ExportCoroutine extends ContinuationImpl {
    public Context L$0;
    public List L$1;
    public CharacterSaveItem L$2;
    public String L$3;
    public CharacterSaveStep L$4;
    public Pair L$5;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public ExportCoroutine(ChatViewModel chatViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatViewModel.saveCharacterMaterials(this.viewModel, null, null, this);
    }
}
