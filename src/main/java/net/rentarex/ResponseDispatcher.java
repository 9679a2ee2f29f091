/*
 * Adapts a SubtitleRemoverManager response handler to a two-argument Kotlin function that receives
 * an OkHttp Response and a body string.
 */
package net.rentarex;

import kotlin.jvm.functions.Function2;

import app.api.SubtitleRemoverManager;

import okhttp3.Response;

public final class ResponseDispatcher implements Function2 {
    /**
     * caseId is stored at construction, but every branch, default included, makes the same
     * handleResponse call, so any id gives the same result.
     */
    public final int caseId;
    public final SubtitleRemoverManager manager;

    public ResponseDispatcher(SubtitleRemoverManager subtitleRemoverManager, int caseId) {
        this.caseId = caseId;
        this.manager = subtitleRemoverManager;
    }

    @Override
    public final Object invoke(Object response, Object body) {
        // Both arguments are cast without checks. A non-Response first argument or non-String
        // second argument throws ClassCastException, while null passes both casts.
        switch (this.caseId) {
            case 0:
                return this.manager.handleResponse((Response) response, (String) body);
            case 1:
                return this.manager.handleResponse((Response) response, (String) body);
            case 2:
                return this.manager.handleResponse((Response) response, (String) body);
            case 3:
                return this.manager.handleResponse((Response) response, (String) body);
            case 4:
                return this.manager.handleResponse((Response) response, (String) body);
            case 5:
                return this.manager.handleResponse((Response) response, (String) body);
            case 6:
                return this.manager.handleResponse((Response) response, (String) body);
            default:
                return this.manager.handleResponse((Response) response, (String) body);
        }
    }
}
