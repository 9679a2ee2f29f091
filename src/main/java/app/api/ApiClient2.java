/*
 * Extends ApiRequest with one JsonSerializer that callers use to encode request fields.
 */
package app.api;

import net.rentarex.ApiRequest;
import json.JsonSerializer;

public final class ApiClient2 extends ApiRequest {

    public final JsonSerializer helper = new JsonSerializer();
}
