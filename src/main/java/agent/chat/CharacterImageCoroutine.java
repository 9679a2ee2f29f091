/*
 * Carries the state of a suspended prepareCharacterImage call on ChatViewModel between
 * resumptions: a Context, a CharacterImageResult, two Strings, the latest result and the label. On
 * resume, invokeSuspend stores the incoming result, flags the label and calls
 * prepareCharacterImage again with this object.
 */
package agent.chat;

import android.content.Context;

import com.melvovan.reccloud.http.data.agent.CharacterImageResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CharacterImageCoroutine extends ContinuationImpl {
    public Context L$0;
    public CharacterImageResult L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public int label;
    public final ChatViewModel viewModel;

    public CharacterImageCoroutine(ChatViewModel chatViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.prepareCharacterImage(null, null, this);
    }
}
