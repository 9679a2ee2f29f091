/*
 * Gives Gson the full List of ResponseSaveCaptions type for parsing a JSON array.
 */
package app.api;

import com.melvovan.reccloud.http.data.ResponseSaveCaptions;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class SaveCaptionsListTypeToken extends TypeToken<List<? extends ResponseSaveCaptions>> {
}
