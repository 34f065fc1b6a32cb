package com.cynolor.appkit.di;

import kotlin.v.d.p;

import org.jetbrains.annotations.NotNull;

public final class AppOkHttpLogger implements i.j0.a.b {
    AppOkHttpLogger() {}

    @Override
    public void a(@NotNull String message) {
        p.c(message, "message");
        l.a.b.j("-- OkHttp").a(message);
    }
}
