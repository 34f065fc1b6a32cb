/*
 * Keeps the app's view of the current user and drives the account operations around it. The
 * constructor subscribes to the purchase store, the user store and the session. It also wires
 * LiveData so that the published user, the merged purchase list, the plan and the account type
 * recompute when their inputs change. Login and registration are chains of callback objects:
 * refreshAccessToken ensures an install id, a sign-in stores tokens, the user id is read from the
 * refresh token, and fetchUser saves the user and downloads its avatar. Most asynchronous methods
 * report a kotlin Result to a callback, and some return early without calling it.
 */
package com.cynolor.subscriptionkit.user;

import timber.log.Timber;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.core.AppIdentifiers;
import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient;
import com.cynolor.subscriptionkit.authentication.TokenRequestData;
import com.cynolor.subscriptionkit.authentication.TokenResponse;
import com.cynolor.subscriptionkit.purchase.Receipt;
import com.cynolor.subscriptionkit.user.api.JwtToken;
import com.cynolor.subscriptionkit.user.api.UserApiClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Injected as a singleton: the LiveData here is shared state, and each instance registers its own
 * set of store listeners in the constructor.
 */
@Singleton
public final class UserManager implements PurchaseStore.PurchaseListener, UserStore.UserObserver, ApiSession.SessionListener {

    /**
     * Network client for user records, avatars, password reset, installation ids and user
     * creation; saveUser and onSessionChanged consult its isAuthenticated.
     */
    private final UserApiClient userApiClient;
    private final UserStore userStore;
    /**
     * Issues token requests for service and password sign-in; its isAuthenticated only seeds
     * authenticatedLiveData in the constructor.
     */
    private final AuthenticationApiClient authenticationApiClient;
    /**
     * Session store for tokens: validateCredentials saves a token pair, the login tasks read the
     * refresh token from it, and it notifies onSessionChanged.
     */
    private final ApiSession authenticationStore;
    /**
     * Avatar bytes keyed by user id; saveUserLocally reads from it so that the published user
     * carries the stored avatar.
     */
    private final AvatarStore userAvatarStore;
    /**
     * Source of the purchases pushed into purchasesSource; logOut asks it to refresh.
     */
    private final PurchaseStore userPurchaseStore;
    /**
     * Holds the backend install id, which refreshAccessToken checks and AccessTokenCallback
     * writes, plus the API key sent with installation and user-creation requests.
     */
    private final AppIdentifiers appIdentifiers;

    /**
     * Field validator: validate signals an invalid value by throwing, and each caller turns that
     * exception into a failure before any request is sent.
     */
    private final UserFieldValidator secureStore = new UserFieldValidator();

    /**
     * Merged purchase list: the store's purchases followed by the current user's purchases,
     * rebuilt whenever either input changes.
     */
    private final MediatorLiveData<List<UserPurchase>> purchasesLiveData = new MediatorLiveData<>();
    /**
     * Last list received from the purchase store, kept apart so the user's purchases can be
     * appended without touching it.
     */
    private final MutableLiveData<List<UserPurchase>> purchasesSource = new MutableLiveData<>();

    /**
     * Written only by saveUserLocally, so each published user has the avatar from userAvatarStore
     * merged in.
     */
    private final MutableLiveData<User> userLiveData = new MutableLiveData<>();

    /**
     * Whether the session is authenticated; together with the user, it decides the account type.
     */
    private final MutableLiveData<Boolean> authenticatedLiveData = new MutableLiveData<>();

    private final MediatorLiveData<User.AccountType> accountTypeLiveData = new MediatorLiveData<>();

    /**
     * Plan computed by PlanMapper from the merged purchases. Transformations.map only recomputes
     * while it has an observer, and the constructor supplies one.
     */
    private final LiveData<UserLicense> planLiveData = Transformations.map(purchasesLiveData, PlanMapper.INSTANCE::apply);

    /**
     * A single shared instance, so both purchase inputs run the same full rebuild.
     */
    private final Function0<Unit> refreshPurchasesAction = new RefreshPurchasesTask();

    @Inject
    public UserManager(AppIdentifiers appIdentifiers,
                       UserApiClient userApiClient,
                       UserStore userStore,
                       AuthenticationApiClient authenticationApiClient,
                       ApiSession authenticationStore,
                       AvatarStore userAvatarStore,
                       PurchaseStore userPurchaseStore) {

        Intrinsics.checkParameterIsNotNull(appIdentifiers, "appIdentifiers");
        Intrinsics.checkParameterIsNotNull(userApiClient, "userApiClient");
        Intrinsics.checkParameterIsNotNull(userStore, "userStore");
        Intrinsics.checkParameterIsNotNull(authenticationApiClient, "authenticationApiClient");
        Intrinsics.checkParameterIsNotNull(authenticationStore, "authenticationStore");
        Intrinsics.checkParameterIsNotNull(userAvatarStore, "userAvatarStore");
        Intrinsics.checkParameterIsNotNull(userPurchaseStore, "userPurchaseStore");

        this.appIdentifiers = appIdentifiers;
        this.userApiClient = userApiClient;
        this.userStore = userStore;
        this.authenticationApiClient = authenticationApiClient;
        this.authenticationStore = authenticationStore;
        this.userAvatarStore = userAvatarStore;
        this.userPurchaseStore = userPurchaseStore;

        // From here on, the stores call back into onPurchasesChanged, onUserChanged and
        // onSessionChanged.
        userPurchaseStore.addListener(this);
        userStore.addObserver(this);
        authenticationStore.addListener(this);

        // The user's own purchases are part of the merged list, so a new user value also triggers
        // a rebuild.
        purchasesLiveData.addSource(getUser(), new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                refreshPurchasesAction.invoke();
            }
        });

        purchasesLiveData.addSource(purchasesSource, new Observer<List<? extends UserPurchase>>() {
            @Override
            public final void onChanged(List<? extends UserPurchase> purchases) {
                refreshPurchasesAction.invoke();
            }
        });

        // The account type depends on both the user and the authentication flag, so a change to
        // either one reruns updateAccountType.
        accountTypeLiveData.addSource(getUser(), new Observer<User>() {
            @Override
            public final void onChanged(User user) {
                updateAccountType();
            }
        });

        accountTypeLiveData.addSource(authenticatedLiveData, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean aBoolean) {
                updateAccountType();
            }
        });

        // When no user is stored, saveUserLocally writes a new anonymous user to the store and
        // leaves userLiveData unset in this call.
        saveUserLocally(userStore.getUser());
        // setValue applies synchronously and LiveData requires it on the main thread, so
        // construction has to happen there.
        purchasesSource.setValue(userPurchaseStore.getPurchases());
        authenticatedLiveData.setValue(authenticationApiClient.isAuthenticated());
        // isPro reads the plan where no screen observes it (the keyboard service): keep it computed.
        planLiveData.observeForever(plan -> { });
    }

    /**
     * Rebuilds the merged purchase list from scratch. Example: store purchases [A] and user
     * purchases [B] give [A, B], and a purchase present in both appears twice. A null input counts
     * as empty, so no user and no store value give an empty list.
     */
    private final class RefreshPurchasesTask extends Lambda<Unit> implements Function0<Unit> {

        RefreshPurchasesTask() {
            super(0);
        }

        @Override
        public Unit invoke() {
            refreshPurchases();
            return Unit.INSTANCE;
        }

        public final void refreshPurchases() {

            List<UserPurchase> purchases = purchasesSource.getValue();

            // Copied into a new mutable list so that addAll never alters the list held by
            // purchasesSource.
            List<UserPurchase> mediatedPurchases = purchases != null ? CollectionsKt.toMutableList(purchases) : new ArrayList<UserPurchase>();

            User user = getUser().getValue();
            List<UserPurchase> userPurchases = user != null ? user.getPurchases() : null;
            if (userPurchases == null) userPurchases = CollectionsKt.emptyList();

            mediatedPurchases.addAll(userPurchases);
            // Setting the merged list is what recomputes planLiveData through PlanMapper.
            getPurchases().setValue(mediatedPurchases);
        }
    }

    // Gives callbacks outside this class access to saveUser
    public static final void runSaveUser(UserManager userManager, User user, Function1<? super Result<User>, Unit> callback) {
        userManager.saveUser(user, callback);
    }

    /**
     * Final step of the fetch, update and register chains. It refuses to store anything once the
     * API client reports no authentication, so a response arriving after a logout is not written
     * back. A false return from the store and any thrown exception also become failures, and
     * thrown exceptions are logged.
     */
    private final void saveUser(User user, Function1<? super Result<User>, Unit> callback) {

        try {
            if (!userApiClient.isAuthenticated()) {
                Result.Companion companion = Result.Companion;
                Object failure = ResultKt.createFailure(new Exception("User has logged out in the meantime"));
                callback.invoke(Results.box(failure));
                return;
            }
            // On success, the callback gets the same user object that was passed in, not a
            // reloaded one.
            boolean saved = userStore.saveUser(user);

            if (saved) {
                Result.Companion companion = Result.Companion;
                callback.invoke(Results.box(user));
            } else {
                Result.Companion companion = Result.Companion;
                Object failure = ResultKt.createFailure(new Exception("API result data could not be saved"));
                callback.invoke(Results.box(failure));
            }
        } catch (Exception error) {
            Timber.e(error);
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(error);
            callback.invoke(Results.box(failure));
        }
    }

    /**
     * Publishes a user with its stored avatar. A null user is replaced by a new anonymous user
     * written to the store, and userLiveData keeps its old value in that call.
     */
    private final void saveUserLocally(User user) {
        if (user != null) {
            // Mask 119 keeps every field except the avatar, which is taken from the avatar store
            User copyUser = UserKt.copy$default(user, null, null, null, userAvatarStore.getAvatar(user.getId()), null, null, null, 119, null);
            userLiveData.setValue(copyUser);
        } else {
            userStore.saveUser(User.Companion.createAnonymous());
        }
    }

    /**
     * Chooses the account type. A missing user counts as not anonymous and a missing flag counts
     * as not logged in. For example, a non-anonymous user with no authentication value yet becomes
     * Subscriber, while an anonymous user is Anonymous whatever the flag says.
     */
    private final void updateAccountType() {

        User u = getUser().getValue();
        boolean anonymous = u != null ? u.isAnonymous() : false;
        if (anonymous) {
            accountTypeLiveData.setValue(User.AccountType.Anonymous);
        } else {
            Boolean isLoggedIn = authenticatedLiveData.getValue();
            accountTypeLiveData.setValue(Intrinsics.areEqual(isLoggedIn, Boolean.TRUE) ? User.AccountType.Authenticated : User.AccountType.Subscriber);
        }
    }

    /**
     * Requests tokens for an external login service; TokenSaveCallback stores the returned pair
     * before the callback sees success.
     */
    private final void signInWithService(TokenRequestData.LoginService service, String token, List<? extends Receipt> receipts,
                                         Function1<? super Result<Unit>, Unit> callback) {

        authenticationApiClient.requestFacebookLogin(service, token, receipts, new TokenSaveCallback(callback));
    }

    /**
     * Requests tokens with a user name and password; CredentialSaveCallback stores them in the
     * same way.
     */
    private final void signInWithCredentials(String userName, String plainPassword, List<? extends Receipt> receipts,
                                             Function1<? super Result<Unit>, Unit> callback) {

        authenticationApiClient.requestUserPassword(userName, plainPassword, receipts, new CredentialSaveCallback(callback));
    }

    /**
     * Validates the email locally first. An invalid value goes to onFailure and no request is
     * made; otherwise the API client calls onSuccess or onFailure itself.
     */
    public final void requestPasswordReset(String email, Function0<Unit> onSuccess, Function1<? super Exception, Unit> onFailure) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        Intrinsics.checkParameterIsNotNull(onFailure, "onFailure");

        try {
            secureStore.validate(UserFieldValidator.UserField.Email, email);
        } catch (Exception error) {
            onFailure.invoke(error);
            return;
        }

        userApiClient.requestPasswordReset(email, onSuccess, onFailure);
    }

    /**
     * Refetches the current user by id. With no current user, or with an id of -1, nothing is
     * requested and onCompletion is not called.
     */
    public final void refreshCurrentUser(Function1<? super Result<User>, Unit> onCompletion) {
        Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");

        User user = getUser().getValue();
        if (user != null) {
            long userId = user.getId();
            if (userId != -1L) {
                fetchUser(userId, new ResultForwarder(onCompletion));
            }
        }
    }

    /**
     * UserFetchCallback saves the fetched user, downloads its avatar, and may force a logout on a
     * client error before onCompletion is called.
     */
    public final void fetchUser(long userId, Function1<? super Result<User>, Unit> onCompletion) {
        Intrinsics.checkParameterIsNotNull(onCompletion, "onCompletion");

        userApiClient.fetchUser(userId, new UserFetchCallback(this, onCompletion));
    }

    /**
     * Clears local account data. The id is read before the store is cleared because the avatar is
     * deleted by id afterwards. Session tokens are not touched here, so the return value is
     * whether the session still reports authentication. With no current user it returns false and
     * changes nothing.
     */
    public final boolean logOut() {

        User u = getUser().getValue();
        if (u != null) {

            long userId = u.getId();

            userPurchaseStore.refresh();

            // User store reset

            userStore.clearUser();

            // Avatar store reset

            userAvatarStore.deleteAvatar(userId);

            return authenticationStore.isAuthenticated();
        }
        return false;
    }

    /**
     * Ensures that a backend install id exists. When one is already stored, the callback succeeds
     * at once without a request; otherwise one is requested with the API key and
     * AccessTokenCallback stores it. Each login and registration chain starts here.
     */
    public final void refreshAccessToken(Function1<? super Result<Unit>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onCompletion");

        String accessToken = appIdentifiers.getBackendInstallId();
        if (accessToken != null) {

            Result.Companion companion = Result.Companion;
            Unit unit = Unit.INSTANCE;
            callback.invoke(Results.box(unit));

            return;
        }

        userApiClient.requestInstallationId(appIdentifiers.getApiKey(), new AccessTokenCallback(callback));
    }

    /**
     * Checks run in order. An unchanged profile succeeds at once with changedUser and sends
     * nothing. A negative id such as -1 fails with the invalid id error. Then the name and email
     * are validated. Only after all three checks does updateUser run, and UserChangeCallback saves
     * the server's copy locally.
     */
    public final void updateUserProfile(User existingUser, User changedUser, Function1<? super Result<User>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(existingUser, "existingUser");
        Intrinsics.checkParameterIsNotNull(changedUser, "changedUser");
        Intrinsics.checkParameterIsNotNull(callback, "onCompletion");

        if (UserKt.sameAs(existingUser, changedUser)) {
            Result.Companion companion = Result.Companion;
            callback.invoke(Results.box(changedUser));
            return;
        }

        if (changedUser.getId() < 0) {
            Exception e = new Exception("Invalid server id!");
            Timber.e(e);
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(e);
            callback.invoke(Results.box(failure));
            return;
        }

        try {
            secureStore.validate(UserFieldValidator.UserField.UserName, changedUser.getName());
            secureStore.validate(UserFieldValidator.UserField.Email, changedUser.getEmail());
        } catch (Exception error) {
            Timber.e(error);
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(error);
            callback.invoke(Results.box(failure));
            return;
        }

        userApiClient.updateUser(existingUser, changedUser, null, new UserChangeCallback(callback));
    }

    /**
     * On success, AvatarDownloadCallback stores the bytes and republishes the current user.
     */
    public final void downloadAvatar(long userId, Function1<? super Result<Unit>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "onCompletion");

        userApiClient.fetchAvatar(userId, new AvatarDownloadCallback(userId, callback));
    }

    /**
     * Uploads for the current user; with no current user nothing is sent and the callback is not
     * called. After the server accepts the upload, the same bytes are stored locally.
     */
    public final void uploadAvatar(byte[] avatar, Function1<? super Result<Unit>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(avatar, "avatar");
        Intrinsics.checkParameterIsNotNull(callback, "onCompletion");

        User user = getUser().getValue();
        if (user != null) {
            long userId = user.getId();
            userApiClient.uploadAvatar(userId, avatar, new AvatarUploadCallback(avatar, userId, callback));
        }
    }

    /**
     * postValue can be called from any thread and applies the list later on the main thread, so
     * purchasesSource may still hold the old list right after this returns.
     */
    @Override
    public void onPurchasesChanged(List<UserPurchase> userPurchases) {
        Intrinsics.checkParameterIsNotNull(userPurchases, "userPurchases");

        purchasesSource.postValue(userPurchases);
    }

    /**
     * Re-reads authentication from the API client rather than relying on the event itself, again
     * via postValue.
     */
    @Override
    public void onSessionChanged() {
        authenticatedLiveData.postValue(userApiClient.isAuthenticated());
    }

    /**
     * Routes store changes through saveUserLocally so that the avatar is merged; a null user makes
     * it store an anonymous user.
     */
    @Override
    public void onUserChanged(User user) {
        saveUserLocally(user);
    }

    public final MediatorLiveData<List<UserPurchase>> getPurchases() {
        return purchasesLiveData;
    }

    public final LiveData<UserLicense> getPlan() {
        return planLiveData;
    }

    public final LiveData<User> getUser() {
        return userLiveData;
    }

    public final MediatorLiveData<User.AccountType> getAccountType() {
        return accountTypeLiveData;
    }

    /**
     * Reads the plan synchronously; before the first plan is computed the value is null, and this
     * returns false.
     */
    public final boolean isPro() {
        UserLicense plan = planLiveData.getValue();
        return plan == UserLicense.PRO;
    }

    /**
     * Registers the current user. The steps are: validate name and email; copy the current user
     * with the entered values; refreshAccessToken; createUser; sign in with the password;
     * saveUser. A failure at any step goes to callback and ends the chain. With no current user,
     * nothing happens and callback is not called.
     */
    public final void registerUser(String name, String email, String plainPassword, boolean existingUser,
                                   List<? extends Receipt> receipts, Function1<? super Result<User>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(plainPassword, "plainPassword");
        Intrinsics.checkParameterIsNotNull(callback, "onCompletion");

        try {
            secureStore.validate(UserFieldValidator.UserField.UserName, name);
            secureStore.validate(UserFieldValidator.UserField.Email, email);
        } catch (Exception error) {
            Result.Companion companion = Result.Companion;
            Object failure = ResultKt.createFailure(error);
            callback.invoke(Results.box(failure));
            return;
        }

        User u = getUser().getValue();
        if (u != null) {

            User user = u;

            // Only the entered name, email and existingUser flag are passed in; the id and the
            // other fields come from the current user.
            user = UserKt.copy$default(user, name, email, existingUser, null, null, null, null, 120, null);

            if (user != null) {

                User finalUser = user;

                // Last link of the chain: it stores the signed-in user and reports the outcome to
                // callback.
                Function1<User, Unit> saveUserCallback = new SaveUserCallback(callback);

                final class RegisterUserCallback extends Lambda<Unit> implements Function1<User, Unit> {

                    RegisterUserCallback() {
                        super(1);
                    }

                    /**
                     * Runs with the user returned by createUser and signs in before saving, since
                     * saveUser refuses to store anything when the API client reports no
                     * authentication.
                     */
                    public final void onResult(User user) {
                        Intrinsics.checkParameterIsNotNull(user, "user");

                        final class SignInCallback extends Lambda<Unit> implements Function1<Result<? extends Unit>, Unit> {

                            SignInCallback() {
                                super(1);
                            }

                            public final void onResult(Object o) {

                                Throwable error = Results.exceptionOrNull(o);

                                Function1 cb;
                                Object value;

                                // On success, the created user itself, not a Result, goes to
                                // saveUserCallback; on failure, the error is rebuilt into a
                                // failure for callback.
                                if (error == null) {
                                    cb = saveUserCallback;
                                    value = user;
                                } else {
                                    cb = callback;
                                    Result.Companion companion = Result.Companion;
                                    Object failure = ResultKt.createFailure(error);
                                    value = Results.box(failure);
                                }

                                cb.invoke(value);
                            }

                            @Override
                            public Unit invoke(Result<? extends Unit> result) {
                                onResult(Results.unbox(result));
                                return Unit.INSTANCE;
                            }
                        }

                        // Uses the email the server returned, falling back to the entered one when
                        // it is null.
                        signInWithCredentials(user.getEmail() != null ? user.getEmail() : email, plainPassword, receipts, new SignInCallback());
                    }

                    @Override
                    public Unit invoke(User user) {
                        onResult(user);
                        return Unit.INSTANCE;
                    }
                }

                Function1<User, Unit> registerUserCallback = new RegisterUserCallback();

                final class RegisterTokenTask extends Lambda<Unit> implements Function0<Unit> {

                    RegisterTokenTask() {
                        super(0);
                    }

                    @Override
                    public Unit invoke() {
                        run();
                        return Unit.INSTANCE;
                    }

                    /**
                     * Sends the local copy with the password, API key and receipts;
                     * RegisterResultCallback hands the server's user on or reports the error.
                     */
                    public final void run() {

                        final class RegisterResultCallback extends Lambda<Unit> implements Function1<Result<? extends User>, Unit> {

                            RegisterResultCallback() {
                                super(1);
                            }

                            public final void onResult(Object o) {

                                Throwable error = Results.exceptionOrNull(o);
                                if (error == null) {

                                    User newUser = (User) o;
                                    registerUserCallback.invoke(newUser);

                                } else {

                                    Result.Companion companion = Result.Companion;
                                    Object failure = ResultKt.createFailure(error);
                                    callback.invoke(Results.box(failure));

                                }
                            }

                            @Override
                            public Unit invoke(Result<? extends User> result) {
                                onResult(Results.unbox(result));
                                return Unit.INSTANCE;
                            }
                        }

                        userApiClient.createUser(finalUser, plainPassword, appIdentifiers.getApiKey(), receipts, new RegisterResultCallback());
                    }
                }

                RegisterTokenTask runnable = new RegisterTokenTask();

                // RetryCallback runs the creation task only after refreshAccessToken succeeds; a
                // failure there reaches callback directly.
                refreshAccessToken(new RetryCallback(runnable, callback));
            }
        }
    }

    /**
     * The chain is: refreshAccessToken, then signInWithService stores tokens, then the user id is
     * read from the refresh token and the user is fetched. The caller gets Unit on success. The
     * fetched user is not passed on, but the fetch chain has already run saveUser on it by then.
     */
    public final void loginWithService(TokenRequestData.LoginService service,
                                       String token,
                                       List<? extends Receipt> receipts,
                                       Function1<? super Result<Unit>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(service, "service");
        Intrinsics.checkParameterIsNotNull(token, "token");
        Intrinsics.checkParameterIsNotNull(callback, "onCompletion");

        final class ServiceLoginTask extends Lambda<Unit> implements Function0<Unit> {

            ServiceLoginTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {

                // Read after sign-in has stored the new tokens, so the id comes from the new
                // session.
                String refreshToken = authenticationStore.getRefreshToken();
                Number id = null;

                // A missing refresh token reports one failure here; id then stays null, and both
                // branches below are skipped because refreshToken is null. A token without a
                // payload or a user id reaches the User id is null failure instead.
                if (refreshToken != null) {
                    JwtToken token = new JwtToken(refreshToken);
                    JwtToken.Payload payload = token.getPayload();
                    if (payload != null) {
                        id = payload.getUserId();
                    }
                } else {
                    Exception exception = new Exception("No valid access token found");
                    Result.Companion companion = Result.Companion;
                    Object failure = ResultKt.createFailure(exception);
                    callback.invoke(Results.box(failure));
                }

                if (id != null) {
                    long userId = id.longValue();

                    final class UserFetchResultCallback extends Lambda<Unit> implements Function1<Result<? extends User>, Unit> {

                        UserFetchResultCallback() {
                            super(1);
                        }

                        public final void onResult(Object o) {

                            Throwable error = Results.exceptionOrNull(o);
                            if (error == null) {

                                // The fetched user is dropped; the caller only learns that the
                                // login finished.
                                User user = (User) o;

                                Result.Companion companion = Result.Companion;
                                Unit unit = Unit.INSTANCE;
                                callback.invoke(Results.box(unit));

                            } else {

                                Result.Companion companion = Result.Companion;
                                Object failure = ResultKt.createFailure(error);
                                callback.invoke(Results.box(failure));

                            }
                        }

                        @Override
                        public Unit invoke(Result<? extends User> result) {
                            onResult(Results.unbox(result));
                            return Unit.INSTANCE;
                        }
                    }

                    fetchUser(userId, new UserFetchResultCallback());
                } else if (refreshToken != null) {
                    Exception exception = new Exception("User id is null");
                    Timber.e(exception);
                    Object failure = ResultKt.createFailure(exception);
                    callback.invoke(Results.box(failure));
                }
            }
        }

        // Built first so that the sign-in callback below can start it once tokens are stored.
        final ServiceLoginTask runnable = new ServiceLoginTask();

        final class ServiceLoginAuthTask extends Lambda<Unit> implements Function0<Unit> {

            ServiceLoginAuthTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {

                final class SignInResultCallback extends Lambda<Unit> implements Function1<Result<? extends Unit>, Unit> {

                    SignInResultCallback() {
                        super(1);
                    }

                    public final void onResult(Object o) {
                        Throwable error = Results.exceptionOrNull(o);
                        // Sign-in succeeded and the tokens are stored, so the user lookup task
                        // runs.
                        if (error == null) {
                            runnable.invoke();
                        } else {
                            // Passes the sign-in failure on unchanged.
                            callback.invoke(Results.box(o));
                        }
                    }

                    @Override
                    public Unit invoke(Result<? extends Unit> result) {
                        onResult(Results.unbox(result));
                        return Unit.INSTANCE;
                    }
                }

                Function1<Result<? extends Unit>, Unit> submitCallback = new SignInResultCallback();

                // Save credentials
                signInWithService(service, token, receipts, submitCallback);
            }
        }

        final ServiceLoginAuthTask runnable2 = new ServiceLoginAuthTask();

        // Refresh access token
        refreshAccessToken(new SubmitCallback(runnable2, callback));
    }

    /**
     * Same chain as loginWithService but with user name and password sign-in; here the
     * missing-token case is also logged. ActionCallback starts the sign-in only after
     * refreshAccessToken succeeds.
     */
    public final void loginWithCredentials(String username, String plainPassword, List<? extends Receipt> receipts,
                                           Function1<? super Result<Unit>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(username, "username");
        Intrinsics.checkParameterIsNotNull(plainPassword, "plainPassword");
        Intrinsics.checkParameterIsNotNull(callback, "onCompletion");

        final class CredentialLoginTask extends Lambda<Unit> implements Function0<Unit> {

            CredentialLoginTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {

                // Read after CredentialSaveCallback has stored the tokens from this sign-in.
                String refreshToken = authenticationStore.getRefreshToken();
                Number id = null;

                // As in loginWithService, a missing token reports one failure and skips both
                // branches below.
                if (refreshToken != null) {
                    JwtToken token = new JwtToken(refreshToken);
                    JwtToken.Payload payload = token.getPayload();
                    if (payload != null) {
                        id = payload.getUserId();
                    }
                } else {
                    Exception exception = new Exception("No valid access token found");
                    Timber.e(exception);
                    Result.Companion companion = Result.Companion;
                    Object failure = ResultKt.createFailure(exception);
                    callback.invoke(Results.box(failure));
                }

                if (id != null) {
                    long userId = id.longValue();

                    final class UserFetchResultCallback extends Lambda<Unit> implements Function1<Result<? extends User>, Unit> {

                        UserFetchResultCallback() {
                            super(1);
                        }

                        public final void onResult(Object o) {

                            Throwable error = Results.exceptionOrNull(o);
                            if (error == null) {

                                // Only completion is reported; the user has already gone through
                                // saveUser in the fetch chain.
                                User user = (User) o;

                                Result.Companion companion = Result.Companion;
                                Unit unit = Unit.INSTANCE;
                                callback.invoke(Results.box(unit));

                            } else {

                                Result.Companion companion = Result.Companion;
                                Object failure = ResultKt.createFailure(error);
                                callback.invoke(Results.box(failure));

                            }
                        }

                        @Override
                        public Unit invoke(Result<? extends User> result) {
                            onResult(Results.unbox(result));
                            return Unit.INSTANCE;
                        }
                    }

                    fetchUser(userId, new UserFetchResultCallback());

                } else if (refreshToken != null) {

                    Exception exception = new Exception("User id is null");
                    Timber.e(exception);
                    Result.Companion companion = Result.Companion;
                    Object failure = ResultKt.createFailure(exception);
                    callback.invoke(Results.box(failure));
                }
            }
        }

        final CredentialLoginTask runnable = new CredentialLoginTask();

        final class CredentialLoginAuthTask extends Lambda<Unit> implements Function0<Unit> {

            CredentialLoginAuthTask() {
                super(0);
            }

            @Override
            public Unit invoke() {
                run();
                return Unit.INSTANCE;
            }

            public final void run() {

                final class SignInResultCallback extends Lambda<Unit> implements Function1<Result<? extends Unit>, Unit> {

                    SignInResultCallback() {
                        super(1);
                    }

                    public final void onResult(Object o) {

                        Throwable error = Results.exceptionOrNull(o);
                        if (error == null) {
                            // Tokens are stored, so CredentialLoginTask looks up the id and
                            // fetches the user.
                            runnable.invoke();
                        } else {
                            callback.invoke(Results.box(o));
                        }
                    }

                    @Override
                    public Unit invoke(Result<? extends Unit> result) {
                        onResult(Results.unbox(result));
                        return Unit.INSTANCE;
                    }
                }

                Function1<Result<? extends Unit>, Unit> submitCallback = new SignInResultCallback();

                // Save credentials
                signInWithCredentials(username, plainPassword, receipts, submitCallback);
            }
        }

        final CredentialLoginAuthTask runnable2 = new CredentialLoginAuthTask();

        // Refresh access token
        refreshAccessToken(new ActionCallback(runnable2, callback));
    }

    /**
     * Variant of logOut that returns false instead of throwing when any step fails;
     * UserFetchCallback uses it for forced logouts.
     */
    public final boolean logOutSafely() {

        boolean loggedOut = false;
        try {
            loggedOut = logOut();
        } catch (Exception e) {
        }
        return loggedOut;
    }

    /**
     * Stores the token pair from a service sign-in. A false return from validateCredentials
     * becomes a Failed to save tokens failure, and a request error is rebuilt into a failure.
     */
    private final class TokenSaveCallback extends Lambda<Unit> implements Function1<Result<? extends TokenResponse>, Unit> {

        private final Function1<? super Result<Unit>, Unit> callback;

        TokenSaveCallback(Function1<? super Result<Unit>, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public final void onResult(Object o) {

            Throwable error = Results.exceptionOrNull(o);
            if (error == null) {

                TokenResponse tokenResponse = (TokenResponse) o;
                boolean success = authenticationStore.validateCredentials(tokenResponse.getAccessToken(), tokenResponse.getRefreshToken());

                if (success) {
                    Result.Companion companion = Result.Companion;
                    Unit unit = Unit.INSTANCE;
                    callback.invoke(Results.box(unit));
                } else {
                    Result.Companion companion = Result.Companion;
                    Object failure = ResultKt.createFailure(new Exception("Failed to save tokens"));
                    callback.invoke(Results.box(failure));
                }
            } else {
                Result.Companion companion = Result.Companion;
                Object failure = ResultKt.createFailure(error);
                callback.invoke(Results.box(failure));
            }
        }

        @Override
        public Unit invoke(Result<? extends TokenResponse> result) {
            onResult(Results.unbox(result));
            return Unit.INSTANCE;
        }
    }

    /**
     * Same handling as TokenSaveCallback, applied to the password sign-in response.
     */
    private final class CredentialSaveCallback extends Lambda<Unit> implements Function1<Result<? extends TokenResponse>, Unit> {

        private final Function1<? super Result<Unit>, Unit> callback;

        CredentialSaveCallback(Function1<? super Result<Unit>, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public final void onResult(Object o) {

            Throwable error = Results.exceptionOrNull(o);
            if (error == null) {

                TokenResponse tokenResponse = (TokenResponse) o;
                boolean success = authenticationStore.validateCredentials(tokenResponse.getAccessToken(), tokenResponse.getRefreshToken());
                if (success) {

                    Result.Companion companion = Result.Companion;
                    Unit unit = Unit.INSTANCE;
                    callback.invoke(Results.box(unit));
                } else {
                    Result.Companion companion = Result.Companion;
                    Object failure = ResultKt.createFailure(new Exception("Failed to save tokens"));
                    callback.invoke(Results.box(failure));
                }
            } else {
                Result.Companion companion = Result.Companion;
                Object failure = ResultKt.createFailure(error);
                callback.invoke(Results.box(failure));
            }
        }

        @Override
        public Unit invoke(Result<? extends TokenResponse> result) {
            onResult(Results.unbox(result));
            return Unit.INSTANCE;
        }
    }

    /**
     * Adapts a plain User callback to saveUser, so the registration chain can end by storing the
     * user and reporting the Result.
     */
    private final class SaveUserCallback extends Lambda<Unit> implements Function1<User, Unit> {

        private final Function1<? super Result<User>, Unit> callback;

        SaveUserCallback(Function1<? super Result<User>, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public void onResult(User user) {

            User it = user;
            Intrinsics.checkParameterIsNotNull(it, "it");
            saveUser(it, callback);
        }

        @Override
        public Unit invoke(User user) {
            onResult(user);
            return Unit.INSTANCE;
        }
    }

    /**
     * Stores the install id returned by the API so that later refreshAccessToken calls skip the
     * request, then reports success without passing the id on.
     */
    private final class AccessTokenCallback extends Lambda<Unit> implements Function1<Result<? extends String>, Unit> {

        private final Function1<? super Result<Unit>, Unit> callback;

        AccessTokenCallback(Function1<? super Result<Unit>, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public final void onResult(Object o) {

            Throwable error = Results.exceptionOrNull(o);
            if (error == null) {

                String accessToken = (String) o;
                appIdentifiers.setBackendInstallId(accessToken);

                Result.Companion companion = Result.Companion;
                Unit unit = Unit.INSTANCE;
                callback.invoke(Results.box(unit));
            } else {
                Result.Companion companion = Result.Companion;
                Object failure = ResultKt.createFailure(error);
                callback.invoke(Results.box(failure));
            }
        }

        @Override
        public Unit invoke(Result<? extends String> result) {
            onResult(Results.unbox(result));
            return Unit.INSTANCE;
        }
    }

    /**
     * Saves the downloaded bytes under userId and republishes the current user so its avatar is
     * merged in. The merge picks up these bytes only if the current user's id equals userId.
     */
    private final class AvatarDownloadCallback extends Lambda<Unit> implements Function1<Result<? extends byte[]>, Unit> {

        private final long userId;
        private final Function1<? super Result<Unit>, Unit> callback;

        AvatarDownloadCallback(long userId, Function1<? super Result<Unit>, Unit> callback) {
            super(1);
            this.userId = userId;
            this.callback = callback;
        }

        public final void onResult(Object o) {

            Throwable error = Results.exceptionOrNull(o);
            if (error == null) {

                byte[] bytes = (byte[]) o;
                userAvatarStore.saveAvatar(bytes, userId);
                // Re-merges the avatar into userLiveData; a null current user makes
                // saveUserLocally store an anonymous one instead.
                saveUserLocally(getUser().getValue());

                Result.Companion companion = Result.Companion;
                Unit unit = Unit.INSTANCE;
                callback.invoke(Results.box(unit));

            } else {

                Result.Companion companion = Result.Companion;
                Object failure = ResultKt.createFailure(error);
                callback.invoke(Results.box(failure));
            }
        }

        @Override
        public Unit invoke(Result<? extends byte[]> result) {
            onResult(Results.unbox(result));
            return Unit.INSTANCE;
        }
    }

    /**
     * After a successful upload, the same bytes are written locally under userId, so no download
     * is needed to show them.
     */
    private final class AvatarUploadCallback extends Lambda<Unit> implements Function1<Result<? extends Unit>, Unit> {

        private final byte[] avatar;
        private final long userId;
        private final Function1<? super Result<Unit>, Unit> callback;

        AvatarUploadCallback(byte[] avatar, long userId, Function1<? super Result<Unit>, Unit> callback) {
            super(1);
            this.avatar = avatar;
            this.userId = userId;
            this.callback = callback;
        }

        public final void onResult(Object o) {

            Throwable error = Results.exceptionOrNull(o);
            if (error == null) {
                Unit result = (Unit) o;

                userAvatarStore.saveAvatar(avatar, userId);
                saveUserLocally(getUser().getValue());

                Result.Companion companion = Result.Companion;
                Unit unit = Unit.INSTANCE;
                callback.invoke(Results.box(unit));

            } else {

                Result.Companion companion = Result.Companion;
                Object failure = ResultKt.createFailure(error);
                callback.invoke(Results.box(failure));
            }
        }

        @Override
        public Unit invoke(Result<? extends Unit> result) {
            onResult(Results.unbox(result));
            return Unit.INSTANCE;
        }
    }

    /**
     * Saves the server's copy of the updated user through runSaveUser, which reports to callback;
     * a request failure is forwarded unchanged.
     */
    private final class UserChangeCallback extends Lambda<Unit> implements Function1<Result<? extends User>, Unit> {

        private final Function1<? super Result<User>, Unit> callback;

        UserChangeCallback(Function1<? super Result<User>, Unit> callback) {
            super(1);
            this.callback = callback;
        }

        public final void onResult(Object o) {

            Throwable error = Results.exceptionOrNull(o);
            if (error == null) {

                User user = (User) o;

                // Save the changed user in the local store

                runSaveUser(UserManager.this, user, callback);

            } else {
                callback.invoke(Results.box(o));
            }
        }

        @Override
        public Unit invoke(Result<? extends User> result) {
            onResult(Results.unbox(result));
            return Unit.INSTANCE;
        }
    }
}
