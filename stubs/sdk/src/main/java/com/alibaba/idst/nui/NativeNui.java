// Stand-in for the speech recognition engine of the Alibaba NUI SDK (native library and its
// cloud service), which the registry does not serve and which is not rebuilt here. No engine is
// present: starting a dialog fails with ENGINE_ABSENT, which the app reports as a start failure.
package com.alibaba.idst.nui;

public class NativeNui {
    public static final int ENGINE_ABSENT = 240001;

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        return ENGINE_ABSENT;
    }

    public int stopDialog() {
        return 0;
    }
}
