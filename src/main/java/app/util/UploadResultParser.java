/*
 * Turns an upload ResultData into an UploadResult of uri, uniqid, resource id and storage object
 * key. Each field is read separately. A null resultData yields "" for uri and null for the other
 * three.
 */
package app.util;

import com.pelnemex.common.oss.data.ResultData;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class UploadResultParser {
    // Reads the upload result, trying each known spelling of the resource id and object keys
    public static final UploadResult parseResult(ResultData resultData) {
        JsonObject dataJson = resultData != null ? resultData.getDataJson() : null;
        String uri = resultData != null ? resultData.getElement("uri") : null;
        // uri is never null in the result; a missing element becomes the empty string.
        if (uri == null) {
            uri = "";
        }
        String uniqid;
        if (resultData != null) {
            uniqid = resultData.getElement("uniqid");
        } else {
            uniqid = null;
        }
        JsonElement element;
        String resourceId = null;
        // Keys are tried in the order resourceid, resource_id, resourceId, and the first one that
        // is present and not JSON null wins. getAsString throws for an object or array value.
        if (dataJson != null && (element = dataJson.get("resourceid")) != null && !element.isJsonNull()) {
            resourceId = element.getAsString();
        }
        if (resourceId == null && dataJson != null && (element = dataJson.get("resource_id")) != null && !element.isJsonNull()) {
            resourceId = element.getAsString();
        }
        if (resourceId == null && dataJson != null && (element = dataJson.get("resourceId")) != null && !element.isJsonNull()) {
            resourceId = element.getAsString();
        }
        // If none of those keys is present, the resource id falls back to the uniqid element, so
        // it can equal uniqid.
        if (resourceId == null && resultData != null) {
            resourceId = resultData.getElement("uniqid");
        }
        String ossObject = null;
        // The object key is tried as object, oss_object, then ossObject; for {"object": null,
        // "ossObject": "a/b.mp3"} the result is "a/b.mp3", and with none of them it stays null.
        if (dataJson != null && (element = dataJson.get("object")) != null && !element.isJsonNull()) {
            ossObject = element.getAsString();
        }
        if (ossObject == null && dataJson != null && (element = dataJson.get("oss_object")) != null && !element.isJsonNull()) {
            ossObject = element.getAsString();
        }
        if (ossObject == null && dataJson != null && (element = dataJson.get("ossObject")) != null && !element.isJsonNull()) {
            ossObject = element.getAsString();
        }
        return new UploadResult(uri, uniqid, resourceId, ossObject);
    }
}
