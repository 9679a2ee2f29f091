/*
 * Captures the generic type List of BaseMusicItem so Gson can turn a JSON array into that list.
 */
package app.api;

import com.google.gson.reflect.TypeToken;
import com.melvovan.reccloud.http.data.textspeech.BaseMusicItem;

import java.util.List;

public final class BaseMusicItemListToken extends TypeToken<List<? extends BaseMusicItem>> {
   public BaseMusicItemListToken() {
   }
}
