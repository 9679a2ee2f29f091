package app.api;

import net.rentarex.ApiRequest;

public final class ApiClient extends ApiRequest {

    //单例
    public static final ApiClient INSTANCE = new ApiClient();

    //JSON 序列化工具
    public static final mb.m_2 client = new mb.m_2();

}
