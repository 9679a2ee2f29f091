/*
 * Captures the generic type List of LanguageType, giving Gson the full element type when it
 * deserializes a JSON array.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.melvovan.reccloud.http.data.captions.LanguageType;

import java.util.List;

public final class LanguageTypeListToken extends TypeToken<List<? extends LanguageType>> {
   public LanguageTypeListToken() {
   }
}
