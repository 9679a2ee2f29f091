package app.api;

import okhttp3.Response;

/**
 * Response callback keyed by a case id; every case, including unknown ids, goes to the same
 * handleResponse.
 */
public final class ResponseRouter implements kotlin.jvm.functions.Function2<Response, String, String> {
    public final int caseId;
    public final VideoGenerationApi videoGenerationApi;

    public ResponseRouter(VideoGenerationApi videoGenerationApi, int caseId) {
        this.caseId = caseId;
        this.videoGenerationApi = videoGenerationApi;
    }

    @Override
    public final String invoke(Response obj, String obj2) {
        // The case id does not change behaviour: all branches make the identical call, so any int,
        // negative or above 18, works.
        switch (this.caseId) {
            case 0:
                // The casts require a Response and a String; other argument types throw
                // ClassCastException.
                Response response = (Response) obj;
                String str = (String) obj2;
                return this.videoGenerationApi.handleResponse(response, str);
            case 1:
                Response response2 = (Response) obj;
                String str2 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response2, str2);
            case 2:
                Response response3 = (Response) obj;
                String str3 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response3, str3);
            case 3:
                Response response4 = (Response) obj;
                String str4 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response4, str4);
            case 4:
                Response response5 = (Response) obj;
                String str5 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response5, str5);
            case 5:
                Response response6 = (Response) obj;
                String str6 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response6, str6);
            case 6:
                Response response7 = (Response) obj;
                String str7 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response7, str7);
            case 7:
                Response response8 = (Response) obj;
                String str8 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response8, str8);
            case 8:
                Response response9 = (Response) obj;
                String str9 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response9, str9);
            case 9:
                Response response10 = (Response) obj;
                String str10 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response10, str10);
            case 10:
                Response response11 = (Response) obj;
                String str11 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response11, str11);
            case 11:
                Response response12 = (Response) obj;
                String str12 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response12, str12);
            case 12:
                Response response13 = (Response) obj;
                String str13 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response13, str13);
            case 13:
                Response response14 = (Response) obj;
                String str14 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response14, str14);
            case 14:
                Response response15 = (Response) obj;
                String str15 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response15, str15);
            case 15:
                Response response16 = (Response) obj;
                String str16 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response16, str16);
            case 16:
                Response response17 = (Response) obj;
                String str17 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response17, str17);
            case 17:
                Response response18 = (Response) obj;
                String str18 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response18, str18);
            case 18:
                Response response19 = (Response) obj;
                String str19 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response19, str19);
            default:
                Response response20 = (Response) obj;
                String str20 = (String) obj2;
                return this.videoGenerationApi.handleResponse(response20, str20);
        }
    }
}
