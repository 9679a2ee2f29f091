// Stand-in for a recognition result of the Alibaba NUI speech SDK (see NativeNui).
package com.alibaba.idst.nui;

public class AsrResult {
    public String allResponse;
}
