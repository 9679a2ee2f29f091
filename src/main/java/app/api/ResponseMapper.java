/*
 * Wraps SpeechTextRepository.handleResponse as a Kotlin two-argument function over a Response and
 * a String, and returns its result as Object. The constructor fixes a repository and a caseId.
 * invoke switches on caseId, but cases 0 to 28 and the default all perform the same casts and the
 * same call. Every instance therefore forwards its arguments unchanged, whatever its caseId.
 */
package app.api;

import okhttp3.Response;

/**
 * Raw Function2, so arguments arrive as Object and are cast inside each branch.
 */
public final class ResponseMapper implements kotlin.jvm.functions.Function2 {
    /**
     * Chooses the branch; values of 29 and above, and any negative value, reach default.
     */
    public final int caseId;
    /**
     * Repository that receives every call; it is kept for the life of the instance.
     */
    public final SpeechTextRepository repository;

    /**
     * The repository is stored without a check; a null one fails with NullPointerException only
     * when invoke runs.
     */
    public ResponseMapper(SpeechTextRepository speechTextRepository, int caseId) {
        this.caseId = caseId;
        this.repository = speechTextRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: new ResponseMapper(repo, 7).invoke(resp, "x") runs case 7 and returns
        // repo.handleResponse(resp, "x"), exactly as case 0 would.
        switch (this.caseId) {
            case 0:
                // Throws ClassCastException if obj is not a Response; a null obj is passed on as
                // null.
                Response response = (Response) obj;
                // A second argument that is not a String fails here, while null again passes
                // through to handleResponse.
                String str = (String) obj2;
                // Whatever handleResponse returns, including null, is returned unchanged.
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
            case 4:
                Response response5 = (Response) obj;
                String str5 = (String) obj2;
                return this.repository.handleResponse(response5, str5);
            case 5:
                Response response6 = (Response) obj;
                String str6 = (String) obj2;
                return this.repository.handleResponse(response6, str6);
            case 6:
                Response response7 = (Response) obj;
                String str7 = (String) obj2;
                return this.repository.handleResponse(response7, str7);
            case 7:
                Response response8 = (Response) obj;
                String str8 = (String) obj2;
                return this.repository.handleResponse(response8, str8);
            case 8:
                Response response9 = (Response) obj;
                String str9 = (String) obj2;
                return this.repository.handleResponse(response9, str9);
            case 9:
                Response response10 = (Response) obj;
                String str10 = (String) obj2;
                return this.repository.handleResponse(response10, str10);
            case 10:
                Response response11 = (Response) obj;
                String str11 = (String) obj2;
                return this.repository.handleResponse(response11, str11);
            // Like every other branch, case 11 keeps no state between calls, so the same instance
            // can be invoked any number of times.
            case 11:
                Response response12 = (Response) obj;
                String str12 = (String) obj2;
                return this.repository.handleResponse(response12, str12);
            case 12:
                Response response13 = (Response) obj;
                String str13 = (String) obj2;
                return this.repository.handleResponse(response13, str13);
            case 13:
                Response response14 = (Response) obj;
                String str14 = (String) obj2;
                return this.repository.handleResponse(response14, str14);
            case 14:
                Response response15 = (Response) obj;
                String str15 = (String) obj2;
                return this.repository.handleResponse(response15, str15);
            case 15:
                Response response16 = (Response) obj;
                String str16 = (String) obj2;
                return this.repository.handleResponse(response16, str16);
            case 16:
                Response response17 = (Response) obj;
                String str17 = (String) obj2;
                return this.repository.handleResponse(response17, str17);
            case 17:
                Response response18 = (Response) obj;
                String str18 = (String) obj2;
                return this.repository.handleResponse(response18, str18);
            case 18:
                Response response19 = (Response) obj;
                String str19 = (String) obj2;
                return this.repository.handleResponse(response19, str19);
            // Case 19 is no different: the caseId value itself never reaches the repository.
            case 19:
                Response response20 = (Response) obj;
                String str20 = (String) obj2;
                return this.repository.handleResponse(response20, str20);
            case 20:
                Response response21 = (Response) obj;
                String str21 = (String) obj2;
                return this.repository.handleResponse(response21, str21);
            case 21:
                Response response22 = (Response) obj;
                String str22 = (String) obj2;
                return this.repository.handleResponse(response22, str22);
            case 22:
                Response response23 = (Response) obj;
                String str23 = (String) obj2;
                return this.repository.handleResponse(response23, str23);
            case 23:
                Response response24 = (Response) obj;
                String str24 = (String) obj2;
                return this.repository.handleResponse(response24, str24);
            case 24:
                Response response25 = (Response) obj;
                String str25 = (String) obj2;
                return this.repository.handleResponse(response25, str25);
            case 25:
                Response response26 = (Response) obj;
                String str26 = (String) obj2;
                return this.repository.handleResponse(response26, str26);
            case 26:
                Response response27 = (Response) obj;
                String str27 = (String) obj2;
                return this.repository.handleResponse(response27, str27);
            case 27:
                Response response28 = (Response) obj;
                String str28 = (String) obj2;
                return this.repository.handleResponse(response28, str28);
            case 28:
                Response response29 = (Response) obj;
                String str29 = (String) obj2;
                return this.repository.handleResponse(response29, str29);
            // Catches every caseId without its own case, such as 29, 100 or -1, and makes the same
            // call.
            default:
                Response response30 = (Response) obj;
                String str30 = (String) obj2;
                return this.repository.handleResponse(response30, str30);
        }
    }
}
