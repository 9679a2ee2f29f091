/*
 * A Gson TypeToken subclass whose generic superclass records List<? extends TemplateItem>. This
 * lets Gson deserialize a JSON array into that element type, even though Java erases generic types
 * at runtime.
 */
package app.api;

import com.melvovan.reccloud.http.data.speechtext.TemplateItem;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class TemplateItemListType extends TypeToken<List<? extends TemplateItem>> {}
