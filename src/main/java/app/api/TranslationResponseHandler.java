/*
 * Wraps a QuaveNiaApi and a kind number as a two-argument function used for response parsing.
 * Every branch of the switch, cases 0 to 24 and the default, casts the arguments and calls
 * handleResponse on the same api. So an instance's result depends only on its api and the
 * arguments, never on kind. CreateVideoTranslationTask builds one with kind 13.
 */
package app.api;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

/**
 * Routes a (Response, String) pair to the handleResponse method of the QuaveNiaApi it holds.
 */
public final class TranslationResponseHandler implements Function2 {

    /**
     * Used only by the switch. Any int is accepted, and values outside 0 to 24, negatives
     * included, fall to the default, which makes the same call.
     */
    public final /* synthetic */ int kind;
    /**
     * The api that receives every call; it is set once, in the constructor.
     */
    public final /* synthetic */ QuaveNiaApi api;

    /**
     * Stores kind and api without checking either, so a null api fails only when invoke runs.
     */
    public /* synthetic */ TranslationResponseHandler(QuaveNiaApi quaveNiaApi, int kind) {
        this.kind = kind;
        this.api = quaveNiaApi;
    }

    @Override // cl.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Response and the second to String before any call, so a
        // wrong type raises ClassCastException. Null values pass the casts and reach
        // handleResponse as null.
        switch (this.kind) {
            case 0:
                Response it = (Response) obj;
                String it2 = (String) obj2;
                return this.api.handleResponse(it, it2);
            case 1:
                Response it3 = (Response) obj;
                String it4 = (String) obj2;
                return this.api.handleResponse(it3, it4);
            case 2:
                Response it5 = (Response) obj;
                String it6 = (String) obj2;
                return this.api.handleResponse(it5, it6);
            case 3:
                Response it7 = (Response) obj;
                String it8 = (String) obj2;
                return this.api.handleResponse(it7, it8);
            case 4:
                Response it9 = (Response) obj;
                String it10 = (String) obj2;
                return this.api.handleResponse(it9, it10);
            case 5:
                Response it11 = (Response) obj;
                String it12 = (String) obj2;
                return this.api.handleResponse(it11, it12);
            case 6:
                Response it13 = (Response) obj;
                String it14 = (String) obj2;
                return this.api.handleResponse(it13, it14);
            case 7:
                Response it15 = (Response) obj;
                String it16 = (String) obj2;
                return this.api.handleResponse(it15, it16);
            case 8:
                Response it17 = (Response) obj;
                String it18 = (String) obj2;
                return this.api.handleResponse(it17, it18);
            case 9:
                Response it19 = (Response) obj;
                String it20 = (String) obj2;
                return this.api.handleResponse(it19, it20);
            case 10:
                Response it21 = (Response) obj;
                String it22 = (String) obj2;
                return this.api.handleResponse(it21, it22);
            case 11:
                Response it23 = (Response) obj;
                String it24 = (String) obj2;
                return this.api.handleResponse(it23, it24);
            case 12:
                Response it25 = (Response) obj;
                String it26 = (String) obj2;
                return this.api.handleResponse(it25, it26);
            // Kind 13, the value CreateVideoTranslationTask passes, takes this branch and behaves
            // like all the others.
            case 13:
                Response it27 = (Response) obj;
                String it28 = (String) obj2;
                return this.api.handleResponse(it27, it28);
            case 14:
                Response it29 = (Response) obj;
                String it30 = (String) obj2;
                return this.api.handleResponse(it29, it30);
            case 15:
                Response it31 = (Response) obj;
                String it32 = (String) obj2;
                return this.api.handleResponse(it31, it32);
            case 16:
                Response it33 = (Response) obj;
                String it34 = (String) obj2;
                return this.api.handleResponse(it33, it34);
            case 17:
                Response it35 = (Response) obj;
                String it36 = (String) obj2;
                return this.api.handleResponse(it35, it36);
            case 18:
                Response it37 = (Response) obj;
                String it38 = (String) obj2;
                return this.api.handleResponse(it37, it38);
            case 19:
                Response it39 = (Response) obj;
                String it40 = (String) obj2;
                return this.api.handleResponse(it39, it40);
            case 20:
                Response it41 = (Response) obj;
                String it42 = (String) obj2;
                return this.api.handleResponse(it41, it42);
            case 21:
                Response it43 = (Response) obj;
                String it44 = (String) obj2;
                return this.api.handleResponse(it43, it44);
            case 22:
                Response it45 = (Response) obj;
                String it46 = (String) obj2;
                return this.api.handleResponse(it45, it46);
            case 23:
                Response it47 = (Response) obj;
                String it48 = (String) obj2;
                return this.api.handleResponse(it47, it48);
            case 24:
                Response it49 = (Response) obj;
                String it50 = (String) obj2;
                return this.api.handleResponse(it49, it50);
            // The default branch handles kind 25 and above and every negative kind, again through
            // api.handleResponse.
            default:
                Response it51 = (Response) obj;
                String it52 = (String) obj2;
                return this.api.handleResponse(it51, it52);
        }
    }
}
