/*
 * Holds one shared ApiClient instance and one JSON serializer, both as static fields.
 */
package app.api;

import net.rentarex.ApiRequest;

public final class ApiClient extends ApiRequest {

    //单例
    public static final ApiClient INSTANCE = new ApiClient();

    //JSON 序列化工具
    public static final json.JsonSerializer client = new json.JsonSerializer();

}
