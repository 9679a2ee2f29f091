/*
 * Carries the List of CaptionItem type for Gson, which erasure would otherwise lose.
 */
package app.api;

import com.melvovan.reccloud.http.data.captions.CaptionItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class CaptionListTypeToken extends TypeToken<List<? extends CaptionItem>> {
}
