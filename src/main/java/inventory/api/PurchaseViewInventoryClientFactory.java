/*
 * Dagger factory for PurchaseViewInventoryClient. It keeps one provider per constructor argument
 * and, on each get, pulls fresh values from them and builds a client through newInstance. create
 * builds the factory, and newInstance serves callers that already hold the dependencies.
 */
package inventory.api;

import android.content.Context;

import app.core.AppIdentifiers;

import com.cynolor.foundationkit.http.ApiSession;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class PurchaseViewInventoryClientFactory implements Factory<PurchaseViewInventoryClient> {

  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> httpClientProvider;
  private final Provider<ApiSession> authenticationStoreProvider;
  private final Provider<AppIdentifiers> appIdentifiersProvider;

  public PurchaseViewInventoryClientFactory(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ApiSession> authenticationStoreProvider,
      Provider<AppIdentifiers> appIdentifiersProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
    this.authenticationStoreProvider = authenticationStoreProvider;
    this.appIdentifiersProvider = appIdentifiersProvider;
  }

  @Override
  public PurchaseViewInventoryClient get() {
    return newInstance(
        contextProvider.get(),
        httpClientProvider.get(),
        authenticationStoreProvider.get(),
        appIdentifiersProvider.get());
  }

  public static PurchaseViewInventoryClientFactory create(
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<ApiSession> authenticationStoreProvider,
      Provider<AppIdentifiers> appIdentifiersProvider) {
    return new PurchaseViewInventoryClientFactory(
        contextProvider, httpClientProvider, authenticationStoreProvider, appIdentifiersProvider);
  }

  /**
   * Goes through the four-argument constructor, which creates a Handler on the calling thread, so
   * this must be called on a thread with a Looper.
   */
  public static PurchaseViewInventoryClient newInstance(
      Context context,
      OkHttpClient httpClient,
      ApiSession authenticationStore,
      AppIdentifiers appIdentifiers) {
    return new PurchaseViewInventoryClient(
        context, httpClient, authenticationStore, appIdentifiers);
  }
}
