/*
 * Exposes one shared instance whose methods are all native, bound to a library that the static
 * block loads when the class is first initialized, so that library must load before any method
 * here can run.
 */
package com.pelnemex.data.cipher;

import android.content.Context;
import android.content.res.AssetManager;

import org.jetbrains.annotations.NotNull;

public final class CipherLib {

    @NotNull
    public static final CipherLib INSTANCE = new CipherLib();

    /**
     * Private so INSTANCE stays the only instance.
     */
    private CipherLib() {}

    static {
        // Runs once at class initialization; if the library cannot be found, this throws
        // UnsatisfiedLinkError and the class fails to initialize.
        System.loadLibrary("wxcipher");
    }


    public final native boolean checkSignature(@NotNull Context cxt);

    /**
     * 解密
     * @param str decryptValue
     * @return str
     */
    @NotNull
    public final native String decrypt(@NotNull String str);

    @NotNull
    public final native String encrypt(@NotNull String str);

    public final native boolean initKeyFromAssets(@NotNull Context cxt, @NotNull AssetManager am);

    public final native void initFlag1(int index, @NotNull String str );

    public final native boolean init( @NotNull Context cxt);

    public final native boolean initKeyBySetting(@NotNull Context cxt, @NotNull String key, @NotNull String formalKey);

    @NotNull
    public final native String signature(@NotNull String key, @NotNull String timestamp,@NotNull String nonce, @NotNull String data);
}
