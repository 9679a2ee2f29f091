/*
 * Maps an integer kind to one of several handleResponse targets, forwards a Response and a String
 * to it, and returns that handler's result. The kind is fixed at construction, so one instance
 * always reaches the same target. The targets are the UserApi singleton and static fields on
 * ProductConstants and UserTokenMigrator.
 */
package app.api;

import app.registry.UserTokenMigrator;
import kotlin.jvm.functions.Function2;
import app.billing.ProductConstants;
import okhttp3.Response;

public final class ResponseHandlerFunction implements Function2 {

    /**
     * Selects the target: 0 to 6 go to UserApi, 7 to textCounter, 8 to 10 to tokenRequestB, 11 and
     * 12 to sessionRequest, 13 to deviceRequest, 14 to settingsRequest, 15 to sessionRequestH, and
     * anything else to tokenRequestI.
     */
    public final /* synthetic */ int kind;

    public /* synthetic */ ResponseHandlerFunction(int kind) {
        this.kind = kind;
    }

    @Override // cl.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the call in every branch, so wrong argument types fail
        // with ClassCastException whatever the kind.
        switch (this.kind) {
            // Kinds 0 through 6 all make the same call on UserApi.INSTANCE.
            case 0:
                Response it = (Response) obj;
                String it2 = (String) obj2;
                return UserApi.INSTANCE.handleResponse(it, it2);
            case 1:
                Response it3 = (Response) obj;
                String it4 = (String) obj2;
                return UserApi.INSTANCE.handleResponse(it3, it4);
            case 2:
                Response it5 = (Response) obj;
                String it6 = (String) obj2;
                return UserApi.INSTANCE.handleResponse(it5, it6);
            case 3:
                Response it7 = (Response) obj;
                String it8 = (String) obj2;
                return UserApi.INSTANCE.handleResponse(it7, it8);
            case 4:
                Response it9 = (Response) obj;
                String it10 = (String) obj2;
                return UserApi.INSTANCE.handleResponse(it9, it10);
            case 5:
                Response it11 = (Response) obj;
                String it12 = (String) obj2;
                return UserApi.INSTANCE.handleResponse(it11, it12);
            case 6:
                Response it13 = (Response) obj;
                String it14 = (String) obj2;
                return UserApi.INSTANCE.handleResponse(it13, it14);
            // The static field is read when invoke runs, not at construction, so if the field is
            // reassigned, the new value is used.
            case 7:
                Response it15 = (Response) obj;
                String it16 = (String) obj2;
                return ProductConstants.textCounter.handleResponse(it15, it16);
            // Kinds 8, 9 and 10 share tokenRequestB, and kinds 11 and 12 below share
            // sessionRequest.
            case 8:
                Response it17 = (Response) obj;
                String it18 = (String) obj2;
                return UserTokenMigrator.tokenRequestB.handleResponse(it17, it18);
            case 9:
                Response it19 = (Response) obj;
                String it20 = (String) obj2;
                return UserTokenMigrator.tokenRequestB.handleResponse(it19, it20);
            case 10:
                Response it21 = (Response) obj;
                String it22 = (String) obj2;
                return UserTokenMigrator.tokenRequestB.handleResponse(it21, it22);
            case 11:
                Response it23 = (Response) obj;
                String it24 = (String) obj2;
                return UserTokenMigrator.sessionRequest.handleResponse(it23, it24);
            case 12:
                Response it25 = (Response) obj;
                String it26 = (String) obj2;
                return UserTokenMigrator.sessionRequest.handleResponse(it25, it26);
            case 13:
                Response it27 = (Response) obj;
                String it28 = (String) obj2;
                return UserTokenMigrator.deviceRequest.handleResponse(it27, it28);
            case 14:
                Response it29 = (Response) obj;
                String it30 = (String) obj2;
                return UserTokenMigrator.settingsRequest.handleResponse(it29, it30);
            case 15:
                Response it31 = (Response) obj;
                String it32 = (String) obj2;
                return UserTokenMigrator.sessionRequestH.handleResponse(it31, it32);
            // Catches every other value, including 16 and above and any negative kind, and sends
            // it to tokenRequestI.
            default:
                Response it33 = (Response) obj;
                String it34 = (String) obj2;
                return UserTokenMigrator.tokenRequestI.handleResponse(it33, it34);
        }
    }
}
