package com.obbefen.logger;

public final class R {
    private R() {
    }
}
