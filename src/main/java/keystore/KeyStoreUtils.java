/*
 * Builds a BksSocketFactory from a trust store read out of the app's assets, turning any load
 * failure into an AssertionError.
 */
package keystore;

import android.content.Context;
import android.content.res.AssetManager;

import com.huawei.hms.framework.network.grs.GrsApp;

import hostcheck.HostVerifier;
import ssl.BksSocketFactory;
import ssl.BksTrustManager;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public abstract class KeyStoreUtils {
    public static final HostVerifier factory = new HostVerifier();

    public static BksSocketFactory loadKeyStore(Context context) {
        try {
            AssetManager assets = context.getAssets();
            // The asset path is whatever GrsApp returns from getBrand("/") followed by grs_sp.bks,
            // so the file must sit under that path in assets.
            InputStream in = assets.open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks");
            BksTrustManager trustManager = new BksTrustManager(
                    in
            );
            return new BksSocketFactory(trustManager);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException exc) {
            // AssertionError is an Error, so callers that catch only Exception never see these
            // I/O, algorithm or key management failures.
            throw new AssertionError(
                    exc
            );
        }
    }
}
