/*
 * Fetches purchase-view inventory from the server. requestInventory builds a JSON body from the
 * app version name and the trigger's trackable name, posts it to the inventory path through the
 * inherited post, and routes the raw reply to handleResponse and any error to ErrorCallback.
 * Either way the caller's onCompletion receives a Result: success holds the parsed
 * PurchaseViewInventoryResponse and failure holds the exception. loadInventory makes the same
 * request with the default timeout.
 */
package inventory.api;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.foundationkit.tracking.ShareTrackable;

import app.core.AppIdentifiers;

import okhttp3.OkHttpClient;

import javax.inject.Inject;

import com.cynolor.subscriptionkit.user.Results;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;

public class PurchaseViewInventoryClient extends ApiClient {

  /**
   * Built with default GsonBuilder settings and shared by request serialization and response
   * parsing.
   */
  private final Gson gson;
  private final long defaultTimeout;
  private final String inventoryPath;
  private final AppIdentifiers appIdentifiers;

  public PurchaseViewInventoryClient(
      Context context,
      OkHttpClient httpClient,
      ApiSession authenticationStore,
      AppIdentifiers appIdentifiers,
      Handler callbackHandler) {
    super(httpClient, authenticationStore, appIdentifiers, callbackHandler);

    this.appIdentifiers = appIdentifiers;

    GsonBuilder gsonBuilder = new GsonBuilder();
    gson = gsonBuilder.create();

    inventoryPath = "/v3/onboarding_inventory";
    // Used only by loadInventory, which passes it unchanged to post.
    defaultTimeout = 1000L;
  }

  @Inject
  public PurchaseViewInventoryClient(
      Context context,
      OkHttpClient httpClient,
      ApiSession authenticationStore,
      AppIdentifiers appIdentifiers) {
    // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
    // that has one.
    this(context, httpClient, authenticationStore, appIdentifiers, new Handler());
  }

  /**
   * Decodes the bytes as UTF-8 JSON. Gson returns null for empty input, and that case becomes a
   * failure carrying the raw body text.
   */
  public final void handleResponse(
      byte[] response, Function1<? super Result<PurchaseViewInventoryResponse>, Unit> onCompletion) {
    try {
      PurchaseViewInventoryResponse inventoryResponse =
          gson.fromJson(new String(response, Charsets.UTF_8), PurchaseViewInventoryResponse.class);
      if (inventoryResponse != null) {
        ((Function1) onCompletion).invoke(Results.box(inventoryResponse));
      } else {
        Object failure =
            ResultKt.createFailure(
                new Exception(
                    "Creating PurchaseViewInventoryResponse from JSON failed. Response: "
                        + new String(response, Charsets.UTF_8)));
        ((Function1) onCompletion).invoke(Results.box(failure));
      }
    } catch (Exception e) {
      // Malformed JSON makes Gson throw, and that exception is turned into a failure Result here.
      Object failure = ResultKt.createFailure(e);
      ((Function1) onCompletion).invoke(Results.box(failure));
    }
  }

  public final void loadInventory(
          ShareTrackable trigger,
          Function1<? super Result<PurchaseViewInventoryResponse>, Unit> onCompletion) {
    requestInventory(trigger, defaultTimeout, onCompletion);
  }

  public void requestInventory(
          ShareTrackable trigger,
          Long timeout,
          Function1<? super Result<PurchaseViewInventoryResponse>, Unit> onCompletion) {
    // A local class, so it can capture onCompletion; each received body is handed to
    // handleResponse.
    final class ResponseCallback extends Lambda implements Function1 {
      public final void onResponse(byte[] it) {
        PurchaseViewInventoryClient.this.handleResponse(it, onCompletion);
      }

      @Override
      public Object invoke(Object value) {
        onResponse((byte[]) value);
        return Unit.INSTANCE;
      }

      ResponseCallback() {
        super(1);
      }
    }

    // Both callbacks are built before the try so that the catch can report through errorCallback.
    Function1<byte[], Unit> responseCallback = new ResponseCallback();

    Function1<Exception, Unit> errorCallback = new ErrorCallback(onCompletion);

    // Payload building runs inside the try, so a null trigger or a synchronous post error
    // still reaches onCompletion as a failure.
    try {
      String body = serializePayload(appIdentifiers.getVersionName(), trigger);
      post(inventoryPath, body, MapsKt.emptyMap(), responseCallback, errorCallback, timeout);
    } catch (Exception e) {
      errorCallback.invoke(e);
    }
  }

  private String serializePayload(String version, ShareTrackable trigger) {
    // The payload's position field takes the trigger's trackable name.
    PurchaseViewInventoryPayload payload = new PurchaseViewInventoryPayload(version, trigger.getTrackableName());
    String json = gson.toJson(payload);
    return json;
  }
}
