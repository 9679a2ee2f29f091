// Stand-in for a keyword-spotting result of the Alibaba NUI speech SDK (see NativeNui).
package com.alibaba.idst.nui;

public class KwsResult {
}
