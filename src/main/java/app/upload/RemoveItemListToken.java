/*
 * Gson type token that keeps the generic type List<? extends SubtitleRemoverRemoveItem> available
 * at runtime for deserialization.
 */
package app.upload;

import com.melvovan.reccloud.http.data.subtitleremover.SubtitleRemoverRemoveItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class RemoveItemListToken extends TypeToken<List<? extends SubtitleRemoverRemoveItem>> {
}
