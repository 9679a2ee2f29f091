package com.pelnemex.data.cipher;

public final class R {
    private R() {}
}
