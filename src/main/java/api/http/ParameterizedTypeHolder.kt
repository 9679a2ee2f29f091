package api.http

import com.zhy.http.okhttp.model.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** The type ApiResponse<args...>, for parsing a standard answer whose data has the given type. */
class ParameterizedTypeHolder(private val args: Array<Type>) : ParameterizedType {
    /**
     * Cloned so callers cannot change the held arguments.
     */
    override fun getActualTypeArguments(): Array<Type> = args.clone()

    override fun getRawType(): Type = ApiResponse::class.java

    override fun getOwnerType(): Type? = null

    /**
     * Matches any ParameterizedType with the same raw type, no owner and equal arguments,
     * including the JDK's own implementation.
     */
    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.rawType == rawType && other.ownerType == null &&
            args.contentEquals(other.actualTypeArguments)

    /**
     * Args xor owner (null, so 0) xor raw, so instances equal to this hash alike.
     */
    override fun hashCode(): Int = args.contentHashCode() xor rawType.hashCode()

    override fun toString(): String = "${ApiResponse::class.java.name}<${args.joinToString { it.typeName }}>"
}
