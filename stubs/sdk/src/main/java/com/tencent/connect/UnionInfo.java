// Stand-in for the QQ open SDK union-id request (com.tencent.connect.UnionInfo), which is not part
// of this build. Without the SDK no request can be made, so the listener always gets an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {
    public UnionInfo(Context context, QQToken token) {
    }

    public void getUnionId(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ SDK not available", null));
        }
    }
}
