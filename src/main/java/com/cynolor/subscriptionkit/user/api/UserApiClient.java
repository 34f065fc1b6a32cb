/*
 * Sends account requests to the /accounts/v4 service through the inherited ApiClient verbs (get,
 * post, put and postFile). Most methods report their outcome as a Kotlin Result passed to a
 * completion callback; requestPasswordReset instead takes separate success and failure callbacks.
 * Request bodies are built as JSON strings by the payload helpers, and response bodies go through
 * parseUser or parseInstallationId, which box either the parsed value or a failure. Avatar uploads
 * pass through a cache-directory file that is written before the upload and deleted when it ends.
 * Fetching users or avatars and uploading avatars fail early unless isAuthenticated returns true.
 */
package com.cynolor.subscriptionkit.user.api;

import com.cynolor.subscriptionkit.user.Results;
import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.foundationkit.http.JsonObjectExtensionsKt;
import com.cynolor.subscriptionkit.purchase.Receipt;
import com.cynolor.subscriptionkit.purchase.ReceiptParser;
import com.cynolor.subscriptionkit.user.User;
import com.cynolor.subscriptionkit.user.UserFieldValidator;
import com.cynolor.subscriptionkit.user.UserParser;

import app.core.AppIdentifiers;
import crypto.hash.Sha512Hasher;
import okhttp3.OkHttpClient;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public class UserApiClient extends ApiClient {

    /**
     * Checks field values before a request is built. requestPasswordReset relies on validate
     * throwing for an unacceptable email, so that its catch reports the problem through onFailure
     * without sending anything.
     */
    private final UserFieldValidator credentialStore;
    private final String apiBasePath;
    private final String usersPath;
    private final String setupPath;
    /**
     * Host returned by getDefaultHost. It is set to ApiHost.SECURE in the constructor and is not
     * reassigned anywhere else in this class.
     */
    private ApiHost apiHost;

    /**
     * Lazy holder for the avatar cache file. AvatarFileProvider runs on the first getAvatarFile
     * call, so the Context's cache directory is read only then, and the same File is reused
     * afterwards.
     */
    private final Lazy avatarFile;

    private final File getAvatarFile() {
        return (File) this.avatarFile.getValue();
    }

    /**
     * Writes the upload bytes to the cache file, replacing any earlier content. createNewFile
     * returns false instead of failing when the file already exists, so the exists check makes the
     * decision. An existing file passes and is overwritten, while a file that is still missing
     * raises the exception that uploadAvatar turns into a failure Result.
     */
    private final void writeAvatarFile(byte[] data) throws Exception {
        this.getAvatarFile().createNewFile();
        if (!this.getAvatarFile().exists()) {
            throw new Exception("file not created");
        }
        FilesKt.writeBytes(this.getAvatarFile(), data);
    }

    /**
     * Removes the cache file after an upload attempt. Any exception is swallowed so that
     * uploadAvatar still reaches the completion callback that follows.
     */
    private final void deleteAvatarCache() {
        try {
            this.getAvatarFile().delete();
        } catch (Exception ignored) {
        }

    }

    /**
     * Registers a new account by posting the JSON from createPayloadJson to usersPath. A success
     * body is parsed into a User by parseUser, and a request error reaches onCompletion through
     * CreateErrorCallback. No authentication check is made here.
     */
    public void createUser(User user, String plainPassword, String clientId, List<? extends Receipt> receipts, final Function1<? super Result<User>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(plainPassword, "plainPassword");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        Function1<byte[], Unit> responseHandler = new Function1<byte[], Unit>() {
            @Override
            public Unit invoke(byte[] it) {
                Intrinsics.checkNotNullParameter(it, "it");
                UserApiClient.this.parseUser(it, onCompletion);
                return Unit.INSTANCE;
            }
        };

        try {
            // Exceptions thrown while building the payload or starting the request are caught here
            // and delivered as a failure Result, instead of propagating to the caller.
            post(this.usersPath, this.createPayloadJson(user, plainPassword, clientId, receipts), MapsKt.emptyMap(), responseHandler, (Function1) (new CreateErrorCallback(onCompletion)));
        } catch (Exception error) {
            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) error)));
        }

    }

    /**
     * Downloads the avatar image for userId as raw bytes. The body is not decoded;
     * BytesSuccessCallback passes it through as the success value.
     */
    public void fetchAvatar(long userId, final Function1<? super Result<byte[]>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        if (!this.isAuthenticated()) {
            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) (new UserApiClient.UserAuthenticationRequiredException()))));
        } else {
            // For userId 42, the path joins usersPath, which is /accounts/v4/users, with 42.png.
            String path = joinPath(this.usersPath, "" + userId + ".png");
            get(path, MapsKt.emptyMap(), (Function1) (new BytesSuccessCallback(onCompletion)), (Function1) (new AvatarFetchFailureCallback(onCompletion)));
        }

    }

    /**
     * Loads one user's record as JSON from the userId.json resource under usersPath and turns the
     * body into a User with parseUser. Request errors and exceptions raised while starting the
     * request both arrive at onCompletion as failures.
     */
    public void fetchUser(long userId, final Function1<? super Result<User>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        if (!this.isAuthenticated()) {
            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) (new UserApiClient.UserAuthenticationRequiredException()))));
        } else {
            Function1<byte[], Unit> fetchHandler = new Function1<byte[], Unit>() {
                @Override
                public Unit invoke(byte[] it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    UserApiClient.this.parseUser(it, onCompletion);
                    return Unit.INSTANCE;
                }
            };

            try {
                get(this.joinPath(this.usersPath, "" + userId + ".json"), MapsKt.emptyMap(), fetchHandler, (Function1) (new FetchFailureCallback(onCompletion)));
            } catch (Exception error) {
                ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) error)));
            }

        }
    }

    /**
     * Uploads the avatar bytes for userId by first staging them in the cache file, because
     * postFile sends a File rather than a byte array. The success and error handlers both delete
     * the cache file before calling onCompletion. A success yields Unit without reading the
     * response body.
     */
    public void uploadAvatar(long userId, final byte[] avatar, final Function1<? super Result<Unit>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        if (!this.isAuthenticated()) {
            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) (new UserApiClient.UserAuthenticationRequiredException()))));
        } else {
            try {
                // Must run before postFile. If writing fails, the catch below reports the failure
                // and no request is made.
                this.writeAvatarFile(avatar);
                Function1<byte[], Unit> avatarSuccessHandler = new Function1<byte[], Unit>() {
                    @Override
                    public Unit invoke(byte[] it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        UserApiClient.this.deleteAvatarCache();
                        ((Function1) onCompletion).invoke(Results.box(Unit.INSTANCE));
                        return Unit.INSTANCE;
                    }
                };
                Function1<Exception, Unit> avatarErrorHandler = new Function1<Exception, Unit>() {
                    @Override
                    public Unit invoke(Exception it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        UserApiClient.this.deleteAvatarCache();
                        ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) it)));
                        return Unit.INSTANCE;
                    }
                };
                // The file is sent as MediaType.JPEG to the same userId.png path that fetchAvatar
                // reads.
                postFile(this.getAvatarFile(), MediaType.JPEG, this.joinPath(this.usersPath, "" + userId + ".png"), MapsKt.emptyMap(), avatarSuccessHandler, avatarErrorHandler);
            } catch (Exception error) {
                ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) error)));
            }

        }
    }

    /**
     * Updates an existing account in two steps. First, buildUpdateJson computes a payload of only
     * the changed fields and calls updateHandler synchronously. Second, updateHandler sends that
     * payload with put. A no-changes result or a put error reaches onCompletion as a failure; a
     * successful response is parsed by parseUser.
     */
    public void updateUser(final User existingUser, User updatedUser, String plainTextPassword, final Function1<? super Result<User>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(existingUser, "existingUser");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        final Function1<byte[], Unit> userHandler = new Function1<byte[], Unit>() {
            @Override
            public Unit invoke(byte[] it) {
                Intrinsics.checkNotNullParameter(it, "it");
                UserApiClient.this.parseUser(it, onCompletion);
                return Unit.INSTANCE;
            }
        };
        Function1<Result<String>, Unit> updateHandler = new Function1<Result<String>, Unit>() {
            @Override
            public Unit invoke(Result<String> jsonResult) {
                // unwrap the Result to get either the JSON payload or its failure
                Object jsonPayload = Results.unbox(jsonResult);
                Throwable error = Results.exceptionOrNull(jsonPayload);
                if (error == null) {
                    String jsonPayloadStr = (String) jsonPayload;
                    // The target path is usersPath joined with the existing user's id, without the
                    // .json suffix that fetchUser uses. The id always comes from existingUser,
                    // never from updatedUser.
                    put(UserApiClient.this.joinPath(UserApiClient.this.usersPath, String.valueOf(existingUser.getId())), jsonPayloadStr, MapsKt.emptyMap(), (Function1) userHandler, (Function1) (new Function1<Exception, Unit>() {
                        @Override
                        public Unit invoke(Exception it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) it)));
                            return Unit.INSTANCE;
                        }
                    }));
                } else {
                    ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) error)));
                }
                return Unit.INSTANCE;
            }
        };
        // Starts the chain. Nothing is sent if buildUpdateJson reports that no values changed.
        this.buildUpdateJson(existingUser, updatedUser, plainTextPassword, updateHandler);
    }

    /**
     * Asks the server to start a password reset for email. A validation or payload exception goes
     * to onFailure synchronously, and request errors go to onFailure directly. A successful
     * response only triggers onSuccess.
     */
    public void requestPasswordReset(String email, final Function0<Unit> onSuccess, final Function1<? super Exception, Unit> onFailure) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onFailure, "onFailure");
        ResetSuccessCallback resetHandler = new ResetSuccessCallback(onSuccess);

        try {
            // Validation comes first, so an invalid address never produces a request.
            this.credentialStore.validate(UserFieldValidator.UserField.Email, email);
            post(this.joinPath(this.usersPath, "reset_password"), this.recoverPayloadJson(email), MapsKt.emptyMap(), (Function1) resetHandler, onFailure);
        } catch (Exception error) {
            onFailure.invoke(error);
        }

    }

    /**
     * Obtains an installation id for clientId by posting a client_id body to setupPath, and
     * parseInstallationId reads the response. Errors arrive as failure Results, whether they are
     * thrown while starting the request or returned by it.
     */
    public final void requestInstallationId(String clientId, final Function1<? super Result<String>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        Function1<byte[], Unit> installationHandler = new Function1<byte[], Unit>() {
            @Override
            public Unit invoke(byte[] it) {
                Intrinsics.checkNotNullParameter(it, "it");
                UserApiClient.this.parseInstallationId(it, onCompletion);
                return Unit.INSTANCE;
            }
        };

        try {
            post(this.setupPath, this.installationPayloadJson(clientId), MapsKt.emptyMap(), (Function1) installationHandler, (Function1) (new InstallationFailureCallback(onCompletion)));
        } catch (Exception error) {
            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) error)));
        }

    }

    /**
     * Builds the account-creation body through UserCreatePayload, which hashes the password and
     * fills a missing email or name with an empty string.
     */
    public final String createPayloadJson(User user, String plainPassword, String clientId, List<? extends Receipt> receipts) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(plainPassword, "plainPassword");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        return (new UserCreatePayload(user, plainPassword, clientId, receipts)).toJsonString();
    }

    /**
     * For clientId abc this produces {"client_id":"abc"}. serializeNulls makes Gson write null
     * members too, instead of skipping them.
     */
    public final String installationPayloadJson(String clientId) {
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client_id", clientId);
        Gson gson = (new GsonBuilder()).serializeNulls().create();
        String payload = gson.toJson(jsonObject);
        Intrinsics.checkNotNullExpressionValue(payload, "GsonBuilder().serializeN\u2026eate().toJson(jsonObject)");
        return payload;
    }

    public final String recoverPayloadJson(String recoverEmail) {
        Intrinsics.checkNotNullParameter(recoverEmail, "recoverEmail");
        JsonObject emailJson = new JsonObject();
        emailJson.addProperty("email", recoverEmail);
        Gson gson = (new GsonBuilder()).create();
        String payload = gson.toJson(emailJson);
        Intrinsics.checkNotNullExpressionValue(payload, "GsonBuilder().create().toJson(emailJson)");
        return payload;
    }

    /**
     * Reports its result through onCompletion rather than a return value: either a JSON string
     * holding only the fields that differ from existingUser, or a failure when nothing changed.
     * The password is not compared with existingUser, so it is sent whenever it is given and
     * non-blank.
     */
    public final void buildUpdateJson(User existingUser, User updatedUser, String plainTextPassword, Function1<? super Result<String>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(existingUser, "existingUser");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        JsonObject requestPayload = new JsonObject();
        // A field is kept only when updatedUser is non-null and its value differs from
        // existingUser's. Example: existing email a@x with updated email a@x gives null, so email
        // is omitted; updated email b@x gives b@x. A null updatedUser yields null for both fields.
        String email = Intrinsics.areEqual(updatedUser != null ? updatedUser.getEmail() : null, existingUser.getEmail()) ^ true && updatedUser != null ? updatedUser.getEmail() : null;
        String name = Intrinsics.areEqual(updatedUser != null ? updatedUser.getName() : null, existingUser.getName()) ^ true && updatedUser != null ? updatedUser.getName() : null;
        // Blank values are dropped even when they differ, so an update cannot clear email or name.
        if (email != null && !StringsKt.isBlank(email)) {
            requestPayload.addProperty("email", email);
        }

        if (name != null && !StringsKt.isBlank(name)) {
            requestPayload.addProperty("name", name);
        }

        // The plain password is replaced by the output of Sha512Hasher.hashToHex, so the server
        // receives only the hex string.
        if (plainTextPassword != null && !StringsKt.isBlank(plainTextPassword)) {
            requestPayload.addProperty("password", Sha512Hasher.INSTANCE.hashToHex(plainTextPassword));
        }

        // Example: an updatedUser equal to existingUser plus a null password leaves the object
        // empty, which produces the failure below instead of an empty PUT.
        boolean noUpdatesToMake = requestPayload.keySet().size() == 0 && (plainTextPassword == null || StringsKt.isBlank(plainTextPassword));
        if (noUpdatesToMake) {
            ((Function1) onCompletion).invoke(Results.box(ResultKt.createFailure((Throwable) (new RuntimeException("There are no changed user values")))));
        } else {
            String jsonStr = (new Gson()).toJson(requestPayload);
            ((Function1) onCompletion).invoke(Results.box(jsonStr));
        }

    }

    /**
     * Reads the installation_id string from a JSON response. On success, result ends up holding
     * that id. A body that is not JSON, that parses to null, or that lacks a non-empty
     * installation_id produces a failure Result. In every case onCompletion is called exactly
     * once.
     */
    public final void parseInstallationId(byte[] response, Function1<? super Result<String>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        Object result;
        try {
            String str = new String(response, Charsets.UTF_8);
            JsonObject jsonObject = (new Gson()).fromJson(str, JsonObject.class);
            // Gson returns null for an empty body, so an empty response also takes this branch.
            // The thrown JsonParseException is caught just below and becomes the failure.
            if (jsonObject == null || (result = JsonObjectExtensionsKt.getStringNotEmptyOrNull(jsonObject, "installation_id")) == null) {
                throw new JsonParseException("Could not parse response string into ClientCredentials");
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }

        ((Function1) onCompletion).invoke(Results.box(result));
    }

    /**
     * Decodes the body as UTF-8 and maps it to a User with the Gson instance from
     * UserParser.Companion. Any parse error, or a null result, becomes a failure Result.
     */
    public final void parseUser(byte[] response, Function1<? super Result<User>, Unit> onCompletion) {
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        String str = new String(response, Charsets.UTF_8);
        Object result;
        try {
            User parsedUser = (User) UserParser.Companion.getGson().fromJson(str, User.class);
            // Gson yields null for empty input, and throwing here routes that case into the
            // failure branch.
            if (parsedUser == null) {
                throw new Exception();
            }
            result = parsedUser;
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }

        // the callback receives the value or the failure wrapped in a Result
        ((Function1) onCompletion).invoke(Results.box(result));
    }

    /**
     * Sets up the inherited ApiClient and fixes the request paths. The avatar file is only
     * described lazily here, so constructing the client does not touch the file system.
     */
    public UserApiClient(Context context, OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers, Handler callbackHandler) {
        super(httpClient, authenticationStore, appIdentifiers, callbackHandler);
        this.credentialStore = new UserFieldValidator();
        this.apiBasePath = "/accounts/v4";
        // usersPath is /accounts/v4/users and setupPath is /accounts/v4/setup. Every request in
        // this class uses one of the two, so changing apiBasePath moves all of them.
        this.usersPath = this.apiBasePath + "/users";
        this.setupPath = this.apiBasePath + "/setup";
        this.apiHost = ApiHost.SECURE;
        this.avatarFile = LazyKt.lazy((Function0) (new AvatarFileProvider(context)));
    }

    /**
     * Injection entry point. It supplies a Handler made with the no-argument constructor, which
     * binds to the Looper of the constructing thread, so this constructor must run on a thread
     * that has one.
     */
    @Inject
    public UserApiClient(Context context, OkHttpClient httpClient, ApiSession authenticationStore, AppIdentifiers appIdentifiers) {
        this(context, httpClient, authenticationStore, appIdentifiers, new Handler());
    }

    /**
     * Gives ApiClient the host for requests, which is always SECURE for this client.
     */
    @Override
    public ApiHost getDefaultHost() {
        return this.apiHost;
    }

    /**
     * Gson-serialized body for account creation. Gson writes its instance fields: client_id,
     * receipts, email, name and the hashed password. The static Companion is skipped because Gson
     * excludes static fields by default.
     */
    private static final class UserCreatePayload {
        public static final UserApiClient.UserCreatePayload.GsonHolder Companion = new UserApiClient.UserCreatePayload.GsonHolder((DefaultConstructorMarker) null);
        /**
         * Renames this field to client_id in the JSON; the other fields keep their Java names.
         */
        @SerializedName(
                value = "client_id"
        )
        private final String clientId;
        /**
         * May be null. The Gson from getGsonParser does not serialize nulls, so a null list leaves
         * receipts out of the body.
         */
        private final List<Receipt> receipts;
        private final String email;
        private final String name;
        private final String password;

        public UserCreatePayload(User user, String plainTextPassword, String clientId, List<? extends Receipt> receipts) {
            Intrinsics.checkNotNullParameter(user, "user");
            Intrinsics.checkNotNullParameter(plainTextPassword, "plainTextPassword");
            Intrinsics.checkNotNullParameter(clientId, "clientId");
            this.clientId = clientId;
            this.receipts = (List<Receipt>) receipts;
            String userEmail = user.getEmail();
            // A missing email or name is sent as an empty string rather than omitted.
            email = userEmail != null ? userEmail : "";

            String userName = user.getName();
            name = userName != null ? userName : "";


            // Only the hex hash is kept, so the plain password never enters the JSON.
            password = Sha512Hasher.INSTANCE.hashToHex(plainTextPassword);
        }

        public final String getClientId() {
            return this.clientId;
        }

        public final String getEmail() {
            return this.email;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPassword() {
            return this.password;
        }

        public final List<Receipt> getReceipts() {
            return this.receipts;
        }

        public final String toJsonString() {
            String jsonString = (Companion.getGsonParser()).toJson(this);
            Intrinsics.checkNotNullExpressionValue(jsonString, "getGsonParser().toJson(this)");
            return jsonString;
        }

        public static final class GsonHolder {
            public final Gson getGsonParser() {
                // A new Gson is built on every call, with ReceiptParser.ReceiptTypeAdapter
                // registered so that Receipt values are written by that adapter rather than by
                // reflection.
                Gson gson = (new GsonBuilder()).registerTypeAdapter(Receipt.class, new ReceiptParser.ReceiptTypeAdapter()).create();
                Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n          \u2026                .create()");
                return gson;
            }

            private GsonHolder() {
            }

            public GsonHolder(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Failure delivered by fetchAvatar, fetchUser and uploadAvatar when isAuthenticated is false.
     * No request is sent in that case.
     */
    public static final class UserAuthenticationRequiredException extends Exception {
        public UserAuthenticationRequiredException() {
            super("User authentication required");
        }
    }
}
