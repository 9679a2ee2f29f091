package app.api;

import com.google.gson.reflect.TypeToken;
import com.melvovan.reccloud.http.data.speechtext.TemplateItem;

import java.util.List;

/**
 * Gson type token for decoding the summary templates JSON array into a list of TemplateItem.
 */
public final class RealtimeSttListType extends TypeToken<List<? extends TemplateItem>> {
}
