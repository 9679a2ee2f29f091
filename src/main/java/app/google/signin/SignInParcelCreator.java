/*
 * Parcelable creator that rebuilds one of three sign-in types from a Parcel, chosen by
 * creatorType: 0 gives GoogleSignInAccount, 1 gives GoogleSignInOptions and any other value gives
 * SignInAccount. Each case reads an object header that yields the end position. It then loops over
 * fields whose header's low 16 bits carry the field id, reads each known id with the matching
 * MathUtils reader and skips unknown ids. Finally it finishes the header and calls the
 * constructor. newArray follows the same type choice for its typed arrays.
 */
package app.google.signin;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

import s6.MathUtils;

public final class SignInParcelCreator implements Parcelable.Creator {
   /**
    * Fixed per instance; it selects both the decoded type and the array type.
    */
   public final int creatorType;

   public SignInParcelCreator(int creatorType) {
      this.creatorType = creatorType;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      switch (this.creatorType) {
         case 0: {
            // readHeader gives the parcel position where this object's fields end, and the loop
            // below stops there.
            int end = MathUtils.readHeader(parcel);
            // Every field starts as null or 0, so any id absent from the parcel reaches the
            // constructor with that default.
            String id = null;
            String idToken = null;
            String email = null;
            String displayName = null;
            Uri photoUrl = null;
            String serverAuthCode = null;
            String obfuscatedId = null;
            ArrayList grantedScopes = null;
            String givenName = null;
            String familyName = null;
            long expirationTime = 0L;
            int versionCode = 0;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               // The char cast keeps the low 16 bits as the field id. For example, a header of
               // 0x00040003 becomes id 3 and fills idToken.
               switch ((char)header) {
                  case 1:
                     // Each reader receives the full header, not only the id.
                     versionCode = MathUtils.readIntValue(header, parcel);
                     break;
                  case 2:
                     id = MathUtils.readStringValue(header, parcel);
                     break;
                  case 3:
                     idToken = MathUtils.readStringValue(header, parcel);
                     break;
                  case 4:
                     email = MathUtils.readStringValue(header, parcel);
                     break;
                  case 5:
                     displayName = MathUtils.readStringValue(header, parcel);
                     break;
                  case 6:
                     photoUrl = (Uri)MathUtils.readParcelableValue(parcel, header, Uri.CREATOR);
                     break;
                  case 7:
                     serverAuthCode = MathUtils.readStringValue(header, parcel);
                     break;
                  case 8:
                     expirationTime = MathUtils.readLongValue(header, parcel);
                     break;
                  case 9:
                     obfuscatedId = MathUtils.readStringValue(header, parcel);
                     break;
                  case 10:
                     grantedScopes = MathUtils.readTypedListValue(parcel, header, Scope.CREATOR);
                     break;
                  case 11:
                     givenName = MathUtils.readStringValue(header, parcel);
                     break;
                  case 12:
                     familyName = MathUtils.readStringValue(header, parcel);
                     break;
                  default:
                     // Unknown ids are skipped rather than rejected, so parcels that carry extra
                     // fields still decode.
                     MathUtils.skipUnknownField(header, parcel);
                     break;
               }
            }

            // Called after the loop, with the same end position the loop used.
            MathUtils.finishHeader(end, parcel);
            // Constructor arguments follow field ids 1 through 12 in order.
            return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTime, obfuscatedId, grantedScopes, givenName, familyName);
         }
         case 1: {
            int end = MathUtils.readHeader(parcel);
            ArrayList extensions = null;
            ArrayList scopes = null;
            Account account = null;
            String serverClientId = null;
            String hostedDomain = null;
            String logSessionId = null;
            int versionCode = 0;
            // Boolean flags stay false when their ids are absent.
            boolean forceCodeForRefreshToken = false;
            boolean idTokenRequested = false;
            boolean serverAuthRequested = false;

            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case 1:
                     versionCode = MathUtils.readIntValue(header, parcel);
                     break;
                  case 2:
                     scopes = MathUtils.readTypedListValue(parcel, header, Scope.CREATOR);
                     break;
                  case 3:
                     account = (Account)MathUtils.readParcelableValue(parcel, header, Account.CREATOR);
                     break;
                  case 4:
                     forceCodeForRefreshToken = MathUtils.readBooleanValue(header, parcel);
                     break;
                  case 5:
                     idTokenRequested = MathUtils.readBooleanValue(header, parcel);
                     break;
                  case 6:
                     serverAuthRequested = MathUtils.readBooleanValue(header, parcel);
                     break;
                  case 7:
                     serverClientId = MathUtils.readStringValue(header, parcel);
                     break;
                  case 8:
                     hostedDomain = MathUtils.readStringValue(header, parcel);
                     break;
                  case 9:
                     // Extensions arrive as a typed list and are converted only when the object is
                     // built.
                     extensions = MathUtils.readTypedListValue(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
                     break;
                  case 10:
                     logSessionId = MathUtils.readStringValue(header, parcel);
                     break;
                  default:
                     MathUtils.skipUnknownField(header, parcel);
                     break;
               }
            }

            MathUtils.finishHeader(end, parcel);
            // Arguments follow ids 1 through 10, with the extension list first passed through
            // GoogleSignInOptions.j0.
            return new GoogleSignInOptions(versionCode, scopes, account, forceCodeForRefreshToken, idTokenRequested, serverAuthRequested, serverClientId, hostedDomain, GoogleSignInOptions.j0(extensions), logSessionId);
         }
         default: {
            int end = MathUtils.readHeader(parcel);
            // Unlike the two cases above, these two strings start as empty strings instead of
            // null.
            String email = "";
            String userId = "";
            GoogleSignInAccount googleAccount = null;

            // Only ids 4, 7 and 8 are read, and every other id, including 1, is skipped.
            while (parcel.dataPosition() < end) {
               int header = parcel.readInt();
               switch ((char)header) {
                  case 4:
                     email = MathUtils.readStringValue(header, parcel);
                     break;
                  case 7:
                     // The nested account is decoded through GoogleSignInAccount.CREATOR, which
                     // brings it back into case 0 of a creator.
                     googleAccount = (GoogleSignInAccount)MathUtils.readParcelableValue(parcel, header, GoogleSignInAccount.CREATOR);
                     break;
                  case 8:
                     userId = MathUtils.readStringValue(header, parcel);
                     break;
                  default:
                     MathUtils.skipUnknownField(header, parcel);
               }
            }

            MathUtils.finishHeader(end, parcel);
            return new SignInAccount(email, googleAccount, userId);
         }
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.creatorType) {
         case 0:
            return new GoogleSignInAccount[size];
         case 1:
            return new GoogleSignInOptions[size];
         default:
            return new SignInAccount[size];
      }
   }
}
