/*
 * Coroutine body that uploads a batch of recognised segments for the view model's task, records
 * the outcome on the view model, and then submits the given files. The steps run in order in a
 * single pass without suspending, and create rebuilds the instance from the same three captured
 * values for each launch.
 */
package app.observers;

import com.melvovan.reccloud.http.data.speechtext.RealtimeSegmentsSaveReq;
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments;

import app.api.RealtimeSttApi;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

public final class SaveSegmentsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<RealtimeTextSegments> spSegments;
    public final RealTimeSttViewModel viewModel;
    public final ArrayList files;

    public SaveSegmentsCoroutine(ArrayList<RealtimeTextSegments> arrayList, RealTimeSttViewModel realTimeSttViewModel, ArrayList arrayList2, Continuation continuation2) {
        super(2, continuation2);
        this.spSegments = arrayList;
        this.viewModel = realTimeSttViewModel;
        this.files = arrayList2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SaveSegmentsCoroutine(this.spSegments, this.viewModel, this.files, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveSegmentsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            ArrayList<RealtimeTextSegments> arrayList = this.spSegments;
            RealTimeSttViewModel realTimeSttViewModel = this.viewModel;
            // An empty batch skips the request and leaves the counters untouched.
            if (!arrayList.isEmpty()) {
                RealtimeSegmentsSaveReq realtimeSegmentsSaveReq = new RealtimeSegmentsSaveReq(realTimeSttViewModel.taskId, arrayList);
                // Only a save that returns true moves the counters: retryCount rises by one and
                // its new value is posted to pageIndexLiveData, and selectedIndex advances by the
                // batch size, so 3 segments move it from 5 to 8.
                if (RealtimeSttApi.INSTANCE.saveSegments(realtimeSegmentsSaveReq)) {
                    realTimeSttViewModel.retryCount++;
                    realTimeSttViewModel.pageIndexLiveData.postValue(new Integer(realTimeSttViewModel.retryCount));
                    realTimeSttViewModel.selectedIndex += arrayList.size();
                }
            }
        } catch (Exception e) {
            // Exceptions from building or sending the request are printed and not rethrown.
            e.printStackTrace();
        }
        // Runs whether or not the save succeeded, and clears isActive only after submitFiles
        // returns.
        this.viewModel.submitFiles(this.files);
        this.viewModel.setActive(false);
        return Unit.INSTANCE;
    }
}
