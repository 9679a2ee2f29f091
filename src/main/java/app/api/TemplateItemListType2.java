/*
 * Gson type token that keeps the TemplateItem list element type at runtime.
 */
package app.api;

import com.melvovan.reccloud.http.data.speechtext.TemplateItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class TemplateItemListType2 extends TypeToken<List<? extends TemplateItem>> {
}
