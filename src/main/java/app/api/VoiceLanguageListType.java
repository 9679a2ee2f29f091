/*
 * Gson TypeToken keeping the element type, so a JSON array parses into List<? extends
 * ResponseVoiceLanguage>.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage;

import java.util.List;

public final class VoiceLanguageListType extends TypeToken<List<? extends ResponseVoiceLanguage>> {
}
