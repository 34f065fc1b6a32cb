package com.cynolor.appkit.di;

import kotlin.v.d.p;

import org.jetbrains.annotations.NotNull;

public final class ApiOkHttpLogger implements i.j0.a.b {
    ApiOkHttpLogger() {}

    @Override
    public void a(@NotNull String message) {
        p.c(message, "message");
        l.a.b.j("-- OkHttp").a(message);
    }
}
