/*
 * Maps AssetKind ordinals to case numbers: ROLE 1, SCENE 2, PROP 3, and any other kind 0. Each
 * entry has its own try, so a kind absent at run time leaves only that slot at 0.
 */
package agent.chat;

import com.melvovan.reccloud.http.data.assetlib.AssetKind;

public abstract class AssetKindOrdinalMap {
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
