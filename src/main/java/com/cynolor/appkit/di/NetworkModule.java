/*
 * Builds the network stack through a static Companion. It makes an Authenticator backed by its own
 * small OkHttp client, a general OkHttp client that uses that Authenticator, and a Retrofit
 * instance whose client also adds auth headers. The Authenticator is built first and passed into
 * the other two. Its own client therefore has neither an authenticator nor the auth header
 * interceptor. Every client is limited to HTTP/1.1 and logs full bodies through a Timber-backed
 * logger.
 */
package com.cynolor.appkit.di;

import android.content.Context;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.foundationkit.http.CallAdapterFactory;
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient;
import com.cynolor.subscriptionkit.authentication.TokenAuthenticator;
import com.cynolor.subscriptionkit.purchase.ReceiptModule;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.ArrayList;

import javax.inject.Singleton;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.UpdateMode;
import kotlinx.serialization.json.JsonConfiguration;

import com.jakewharton.retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

import retrofit2.Retrofit;

public abstract class NetworkModule {

    public static final NetworkProviders Companion = new NetworkProviders(null);

    public static final class NetworkProviders {

        private NetworkProviders() {}

        @Singleton
        public final Authenticator provideHttpAuthenticator(ApiSession authenticationStore, AppIdentifiers appIdentifiers) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new AppOkHttpLogger());
            // Level BODY records the headers and bodies of every call this client makes.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            // OkHttp requires the protocol list to contain HTTP_1_1 unless prior-knowledge HTTP/2
            // is used alone. A list holding only HTTP_1_1 keeps this client on HTTP/1.1.
            ArrayList<Protocol> protocols = new ArrayList<>();
            protocols.add(Protocol.HTTP_1_1);

            OkHttpClient.Builder  builder = new OkHttpClient.Builder();
            builder.protocols(protocols);
            builder.addInterceptor(loggingInterceptor);
            OkHttpClient  okHttpClient = builder.build();

            // The session reaches TokenAuthenticator twice: once inside the API client that makes
            // the token calls, and once directly.
            return new TokenAuthenticator(new AuthenticationApiClient(okHttpClient, authenticationStore, appIdentifiers), authenticationStore);
        }

        @Singleton
        public final OkHttpClient provideOkHttpClient(Context context, Authenticator httpAuthenticator) {
            // Response cache in the app cache directory, sized 1024 × 1024 = 1,048,576 bytes.
            Cache cache = new Cache(context.getCacheDir(), 1024L * 1024L);

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new ApiOkHttpLogger());
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            ArrayList<Protocol> protocols = new ArrayList<>();
            protocols.add(Protocol.HTTP_1_1);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // OkHttp consults this authenticator when a response challenges for credentials,
            // typically with a 401.
            builder.authenticator(httpAuthenticator);
            builder.protocols(protocols);
            builder.cache(cache);
            builder.addInterceptor(loggingInterceptor);
            return builder.build();
        }

        @Singleton
        public final Retrofit provideRetrofit(Context context, AppIdentifiers appIdentifiers, ApiSession authenticationStore, Authenticator httpAuthenticator) {
            Cache cache = new Cache(context.getCacheDir(), 1024L * 1024L);

            HuaweiLogger huaweiLogger = new HuaweiLogger();
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(huaweiLogger);
            loggingInterceptor.setLevel(level);

            ArrayList<Protocol> protocols = new ArrayList<>();
            protocols.add(Protocol.HTTP_1_1);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.protocols(protocols);
            builder.authenticator(httpAuthenticator);
            // Application interceptors run in the order they are added. The auth headers are
            // therefore already on the request when the logging interceptor records it.
            builder.addInterceptor(new AuthHeaderInterceptor(appIdentifiers, authenticationStore));
            builder.cache(cache);
            builder.addInterceptor(loggingInterceptor);

            OkHttpClient okHttpClient = builder.build();

            MediaType mediaType = MediaType.get("application/json");

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The setting api.base.url (system property) points the services at another server.
            retrofitBuilder.baseUrl(System.getProperty("api.base.url", "https://api.service.example"));
            // Retrofit checks call adapters from this factory for service method return types
            // before its built-in ones.
            retrofitBuilder.addCallAdapterFactory(CallAdapterFactory.Companion.create());
            // The converter encodes and decodes bodies with kotlinx.serialization, using the
            // serializers module from ReceiptModule and the application/json media type built
            // above.
            retrofitBuilder.addConverterFactory(KotlinSerializationConverterFactory.create(new Json(new JsonConfiguration(true, true, false, false, false, false, false, "    ", false, "type", UpdateMode.OVERWRITE), ReceiptModule.INSTANCE.getSerializersModule()), mediaType));
            retrofitBuilder.client(okHttpClient);
            Retrofit retrofit = retrofitBuilder.build();

           return retrofit;
        }

        /**
         * Marker constructor used only to create Companion.
         */
        public NetworkProviders(DefaultConstructorMarker marker) {
            this();
        }
    }
}
