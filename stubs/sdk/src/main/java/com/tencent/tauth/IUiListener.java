// Stand-in for the QQ open SDK listener (com.tencent.tauth.IUiListener), which is not part of this
// build. Same shape as the SDK interface: a finished request, an error or a cancel.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
