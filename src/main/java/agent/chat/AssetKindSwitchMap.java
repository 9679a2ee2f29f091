/*
 * Table from AssetKind ordinal to case number, with ROLE 1, SCENE 2, PROP 3 and every other kind
 * 0. A kind missing at run time is caught on its own and leaves just its slot 0.
 */
package agent.chat;

import com.melvovan.reccloud.http.data.assetlib.AssetKind;

public abstract class AssetKindSwitchMap {
    public static final int[] $SwitchMap$com$melvovan$reccloud$http$data$assetlib$AssetKind;

    static {
        int[] kinds = new int[AssetKind.values().length];
        try {
            kinds[AssetKind.ROLE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            kinds[AssetKind.SCENE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            kinds[AssetKind.PROP.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$melvovan$reccloud$http$data$assetlib$AssetKind = kinds;
    }
}
