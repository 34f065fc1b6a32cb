package com.brivirel.android.network;

import android.os.Build;

import i.h0;
import i.i_2;
import i.l_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TlsConnectionSpecs {

    public static final TlsConnectionSpecs INSTANCE = new TlsConnectionSpecs();

    private TlsConnectionSpecs(){}

    public List<l_2> getConnectionSpecs(){
        List<l_2> connectionSpecs = Arrays.asList(l_2.g, l_2.i_3);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            connectionSpecs = Collections.singletonList(new l_2.a(l_2.h)
                    .f(h0.TLS_1_2, h0.TLS_1_1, h0.TLS_1_0)
                    .c(i_2.m,
                            i_2.o,
                            i_2.n,
                            i_2.p_2,
                            i_2.r,
                            i_2.q,
                            i_2.k,
                            i_2.l,
                            i_2.g,
                            i_2.h,
                            i_2.e,
                            i_2.f,
                            i_2.d,
                            i_2.i_3,
                            i_2.j)
                    .a());
        }
        return connectionSpecs;
    }

}
