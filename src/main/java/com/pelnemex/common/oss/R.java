package com.pelnemex.common.oss;

public final class R {
    private R() {
    }
}
