/*
 * Subclass of ApiRequest with one shared instance, reachable through INSTANCE.
 */
package app.api;

import net.rentarex.ApiRequest;

public final class DefaultRepository extends ApiRequest {
    public static final DefaultRepository INSTANCE = new DefaultRepository();
}
