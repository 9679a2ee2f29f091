package app.api;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

/**
 * Forwards to handleResponse on the UserApi it holds; both ids behave the same.
 */
public final class ResponseHandlerAdapter2 implements Function2 {

    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UserApi this$0;

    public /* synthetic */ ResponseHandlerAdapter2(UserApi userApi, int i) {
        this.$r8$classId = i;
        this.this$0 = userApi;
    }

    @Override // cl.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any id other than 0 takes the default branch, which does the same work.
        switch (this.$r8$classId) {
            case 0:
                Response it = (Response) obj;
                String it2 = (String) obj2;
                return this.this$0.handleResponse(it, it2);
            default:
                Response it3 = (Response) obj;
                String it4 = (String) obj2;
                return this.this$0.handleResponse(it3, it4);
        }
    }
}
