package com.cynolor.appkit.di;

import android.content.Context;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.foundationkit.http.CallAdapterFactory;
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient;
import com.cynolor.subscriptionkit.authentication.TokenAuthenticator;
import com.cynolor.subscriptionkit.purchase.ReceiptModule;

import i.a0;
import i.b0;
import i.y;

import java.util.ArrayList;

import javax.inject.Singleton;

import kotlin.v.d.j_2;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonConfiguration;

import retrofit2.t;

public abstract class NetworkModule {

    public static final NetworkProviders Companion = new NetworkProviders(null);

    public static final class NetworkProviders {

        private NetworkProviders() {}

        @Singleton
        public final i.c provideHttpAuthenticator(ApiSession authenticationStore, AppIdentifiers appIdentifiers) {
            i.j0.a loggingInterceptor = new i.j0.a(new AppOkHttpLogger());
            loggingInterceptor.c(i.j0.a.a_2.BODY);

            ArrayList<b0> protocols = new ArrayList<>();
            protocols.add(b0.HTTP_1_1);

            a0.a  builder = new a0.a();
            builder.K(protocols);
            builder.a(loggingInterceptor);
            a0  okHttpClient = builder.d();

            return new TokenAuthenticator(new AuthenticationApiClient(okHttpClient, authenticationStore, appIdentifiers), authenticationStore);
        }

        @Singleton
        public final a0 provideOkHttpClient(Context context, i.c httpAuthenticator) {
            i.d_2 cache = new i.d_2(context.getCacheDir(), 1024L * 1024L);

            i.j0.a loggingInterceptor = new i.j0.a(new ApiOkHttpLogger());
            loggingInterceptor.c(i.j0.a.a_2.BODY);

            ArrayList<b0> protocols = new ArrayList<>();
            protocols.add(b0.HTTP_1_1);

            a0.a builder = new a0.a();
            builder.c(httpAuthenticator);
            builder.K(protocols);
            builder.e(cache);
            builder.a(loggingInterceptor);
            return builder.d();
        }

        @Singleton
        public final t provideRetrofit(Context context, AppIdentifiers appIdentifiers, ApiSession authenticationStore, i.c httpAuthenticator) {
            i.d_2 cache = new i.d_2(context.getCacheDir(), 1024L * 1024L);

            HuaweiLogger huaweiLogger = new HuaweiLogger();
            i.j0.a.a_2 level = i.j0.a.a_2.BODY;
            i.j0.a loggingInterceptor = new i.j0.a(huaweiLogger);
            loggingInterceptor.c(level);

            ArrayList<b0> protocols = new ArrayList<>();
            protocols.add(b0.HTTP_1_1);

            a0.a builder = new a0.a();

            builder.K(protocols);
            builder.c(httpAuthenticator);
            builder.a(new AuthHeaderInterceptor(appIdentifiers, authenticationStore));
            builder.e(cache);
            builder.a(loggingInterceptor);

            a0 okHttpClient = builder.d();

            y mediaType = y.f.a("application/json");

            t.b retrofitBuilder = new t.b();
            retrofitBuilder.c("https://api.service.example");
            retrofitBuilder.a(CallAdapterFactory.Companion.create());
            retrofitBuilder.b(e.f.a.a.a.a.c.a(new Json(new JsonConfiguration(false, true, false, false, false, false, false, null, false, null, null, 2045, null), ReceiptModule.Companion.getModule()), mediaType));
            retrofitBuilder.g(okHttpClient);
            t retrofit = retrofitBuilder.e();

           return retrofit;
        }

        public NetworkProviders(j_2 marker) {
            this();
        }
    }
}
