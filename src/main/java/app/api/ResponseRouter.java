/*
 * Adapts VideoGenerationApi.handleResponse to a typed Kotlin function from a Response and a String
 * to a String. caseId picks one of 20 switch branches: cases 0 to 18 plus default. Each branch
 * passes both arguments straight to the same method, so the returned String does not depend on
 * caseId.
 */
package app.api;

import okhttp3.Response;

/**
 * The generic types let callers get a String back without a cast, and invoke needs no argument
 * casts.
 */
public final class ResponseRouter implements kotlin.jvm.functions.Function2<Response, String, String> {
    /**
     * Any int is accepted; values of 19 and above, and negatives, use default.
     */
    public final int caseId;
    /**
     * Target object that every branch calls.
     */
    public final VideoGenerationApi videoGenerationApi;

    public ResponseRouter(VideoGenerationApi videoGenerationApi, int caseId) {
        this.caseId = caseId;
        this.videoGenerationApi = videoGenerationApi;
    }

    @Override
    public final String invoke(Response obj, String obj2) {
        // Example: caseId 3 with (resp, "body") returns videoGenerationApi.handleResponse(resp,
        // "body"); caseId 25 takes default and returns the same value.
        switch (this.caseId) {
            case 0:
                Response response = obj;
                String str = obj2;
                // A null Response or String is forwarded unchanged, and handleResponse decides
                // what to do with it.
                return this.videoGenerationApi.handleResponse(response, str);
            case 1:
                Response response2 = obj;
                String str2 = obj2;
                return this.videoGenerationApi.handleResponse(response2, str2);
            case 2:
                Response response3 = obj;
                String str3 = obj2;
                return this.videoGenerationApi.handleResponse(response3, str3);
            case 3:
                Response response4 = obj;
                String str4 = obj2;
                return this.videoGenerationApi.handleResponse(response4, str4);
            case 4:
                Response response5 = obj;
                String str5 = obj2;
                return this.videoGenerationApi.handleResponse(response5, str5);
            case 5:
                Response response6 = obj;
                String str6 = obj2;
                return this.videoGenerationApi.handleResponse(response6, str6);
            case 6:
                Response response7 = obj;
                String str7 = obj2;
                return this.videoGenerationApi.handleResponse(response7, str7);
            case 7:
                Response response8 = obj;
                String str8 = obj2;
                return this.videoGenerationApi.handleResponse(response8, str8);
            case 8:
                Response response9 = obj;
                String str9 = obj2;
                return this.videoGenerationApi.handleResponse(response9, str9);
            case 9:
                Response response10 = obj;
                String str10 = obj2;
                return this.videoGenerationApi.handleResponse(response10, str10);
            case 10:
                Response response11 = obj;
                String str11 = obj2;
                return this.videoGenerationApi.handleResponse(response11, str11);
            case 11:
                Response response12 = obj;
                String str12 = obj2;
                return this.videoGenerationApi.handleResponse(response12, str12);
            case 12:
                Response response13 = obj;
                String str13 = obj2;
                return this.videoGenerationApi.handleResponse(response13, str13);
            case 13:
                Response response14 = obj;
                String str14 = obj2;
                return this.videoGenerationApi.handleResponse(response14, str14);
            // Case 14, like its neighbours, adds nothing beyond the forwarded call; the switch
            // only chooses among identical calls.
            case 14:
                Response response15 = obj;
                String str15 = obj2;
                return this.videoGenerationApi.handleResponse(response15, str15);
            case 15:
                Response response16 = obj;
                String str16 = obj2;
                return this.videoGenerationApi.handleResponse(response16, str16);
            case 16:
                Response response17 = obj;
                String str17 = obj2;
                return this.videoGenerationApi.handleResponse(response17, str17);
            case 17:
                Response response18 = obj;
                String str18 = obj2;
                return this.videoGenerationApi.handleResponse(response18, str18);
            case 18:
                Response response19 = obj;
                String str19 = obj2;
                return this.videoGenerationApi.handleResponse(response19, str19);
            // Default also covers caseId values that no case lists, so no caseId makes invoke
            // throw by itself.
            default:
                Response response20 = obj;
                String str20 = obj2;
                return this.videoGenerationApi.handleResponse(response20, str20);
        }
    }
}
