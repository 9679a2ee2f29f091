/*
 * Adapts SpeechTextRepository.handleResponse to a two-argument Kotlin function that takes a
 * Response and a String. caseId selects a switch branch, but all five branches do the same casts
 * and make the same call. The result is therefore the same for any caseId.
 */
package app.api;

import okhttp3.Response;

public final class ResponseForwarder implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed at construction; any value other than 0 to 3 takes the default branch.
     */
    public final int caseId;
    public final SpeechTextRepository repository;

    public ResponseForwarder(SpeechTextRepository speechTextRepository, int caseId) {
        this.caseId = caseId;
        this.repository = speechTextRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                // A first argument that is not a Response throws ClassCastException, while null
                // passes both casts.
                Response response = (Response) obj;
                String str = (String) obj2;
                return this.repository.handleResponse(response, str);
            case 1:
                Response response2 = (Response) obj;
                String str2 = (String) obj2;
                return this.repository.handleResponse(response2, str2);
            case 2:
                Response response3 = (Response) obj;
                String str3 = (String) obj2;
                return this.repository.handleResponse(response3, str3);
            case 3:
                Response response4 = (Response) obj;
                String str4 = (String) obj2;
                return this.repository.handleResponse(response4, str4);
            default:
                Response response5 = (Response) obj;
                String str5 = (String) obj2;
                return this.repository.handleResponse(response5, str5);
        }
    }
}
