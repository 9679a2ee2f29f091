package api.http;

import java.lang.reflect.Type;

import kotlin.jvm.functions.Function2;
import okhttp3.Response;

/**
 * Response parsing shared by the HTTP APIs (BaseHttpApi's companion): checks the status of the
 * standard {status, message, data} answer and returns its data, throwing ApiException otherwise.
 * The body passes through [next] first (decryption and similar hooks).
 */
public class BaseHttpApiCompanion {

    /**
     * Used when no hook is given, so a null next leaves the body unchanged.
     */
    private static final Function2<Response, String, String> PASS_THROUGH = (response, body) -> body;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Function2<Response, String, String> orPassThrough(Function2 next) {
        // Unchecked cast: a hook with other parameter types is accepted here and fails only when
        // it is invoked.
        return next == null ? PASS_THROUGH : (Function2<Response, String, String>) next;
    }

    public static Object parseResponse(Response response, Class<?> type, Function2 next) {
        return ResponseParser.parseResponse(response, type, orPassThrough(next));
    }

    /**
     * Instance form that takes a Type, such as a ParameterizedTypeHolder. The static form takes
     * only a Class.
     */
    public final Object parseResponse(Response response, Type type, Function2 next) {
        return ResponseParser.parseResponse(response, type, orPassThrough(next));
    }
}
