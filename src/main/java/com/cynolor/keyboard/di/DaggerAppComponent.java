package com.cynolor.keyboard.di;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import androidx.lifecycle.ViewModel;

import com.cynolor.accountsuikit.activity.AccountActivity;
import com.cynolor.accountsuikit.activity.AccountActivityAccessors;
import com.cynolor.accountsuikit.activity.CreateAccountActivity;
import com.cynolor.accountsuikit.activity.CreateAccountActivityInjector;
import com.cynolor.accountsuikit.activity.ForgotPasswordActivity;
import com.cynolor.accountsuikit.activity.ForgotPasswordActivityInjector;
import com.cynolor.accountsuikit.activity.NoAccountActivity;
import com.cynolor.accountsuikit.activity.NoAccountActivityInjector;
import com.cynolor.accountsuikit.activity.RestorePurchaseWithAccountActivity;
import com.cynolor.accountsuikit.activity.RestorePurchaseWithAccountActivityInjector;
import com.cynolor.accountsuikit.activity.SignInActivity;
import com.cynolor.accountsuikit.activity.SignInActivityInjector;
import com.cynolor.accountsuikit.activity.YourProfileActivity;
import com.cynolor.accountsuikit.activity.YourProfileActivityInjector;
import com.cynolor.accountsuikit.util.AccountAwareNavigator;
import com.cynolor.accountsuikit.util.AccountAwareNavigatorFactory;
import com.cynolor.appkit.ActionDialog;
import com.cynolor.appkit.AppDatabase;
import com.cynolor.appkit.DialectSettings;
import com.cynolor.appkit.DialectSettingsFactory;
import com.cynolor.appkit.InstallTimeReader;
import com.cynolor.appkit.InstallTimeReaderFactory;
import com.cynolor.appkit.LocaleReader;
import com.cynolor.appkit.LocaleReaderFactory;
import com.cynolor.appkit.ConfirmDialog;
import com.cynolor.appkit.tracking.events.AdjustEventProvider;
import com.cynolor.appkit.tracking.sinks.AdjustTracker;
import com.cynolor.appkit.tracking.sinks.BackendTracker;
import com.cynolor.appkit.tracking.sinks.BackendTrackerFactory;
import com.cynolor.appkit.connectivity.ConnectivityMonitor;
import com.cynolor.appkit.connectivity.ConnectivityMonitorFactory;
import com.cynolor.appkit.di.AppDatabaseFactory;
import com.cynolor.appkit.di.HttpAuthenticatorFactory;
import com.cynolor.appkit.di.OkHttpClientFactory;
import com.cynolor.appkit.di.RetrofitFactory;
import com.cynolor.appkit.di.TrackingDaoFactory;
import com.cynolor.appkit.di.ViewModelFactory;
import com.cynolor.appkit.di.ViewModelFactoryProvider;
import com.cynolor.appkit.settings.ThemeSettings;
import com.cynolor.appkit.storage.AesStringCipherFactory;
import com.cynolor.appkit.tracking.backend.EventsRepositoryFactory;
import com.cynolor.appkit.tracking.backend.EventsRepository;
import com.cynolor.appkit.tracking.backend.RecordedEventDao;
import com.cynolor.appkit.tracking.backend.TrackingApiClient;
import com.cynolor.appkit.tracking.backend.TrackingApiClientFactory;
import com.cynolor.foundationkit.http.ApiSession;
import com.cynolor.keyboard.AppStartup;
import com.cynolor.keyboard.PurchaseRestorer;
import com.cynolor.keyboard.MainApplication;
import com.cynolor.keyboard.MainApplicationInjector;
import com.cynolor.keyboard.dialog.GooglePlayDialogConfigFactory;
import com.cynolor.keyboard.dialog.OkDialogConfig;
import com.cynolor.keyboard.dialog.OkDialogConfigFactory;
import com.cynolor.keyboard.purchase.KeyboardProductFactory;
import com.cynolor.keyboard.purchase.ui.InAppPurchaseFragment;
import com.cynolor.keyboard.purchase.ui.PopPurchaseFragment;
import com.cynolor.keyboard.purchase.ui.PurchaseScreenResolver;
import com.cynolor.keyboard.purchase.ui.PurchaseScreenResolverFactory;
import com.cynolor.keyboard.ui.MainActivity;
import com.cynolor.keyboard.ui.MainActivityInjector;
import com.cynolor.keyboard.ui.oboarding.OnboardingFragment;
import com.cynolor.keyboard.ui.oboarding.OnboardingFragmentInjector;
import com.cynolor.keyboard.ui.oboarding.OnboardingViewModel;
import com.cynolor.keyboard.ui.oboarding.OnboardingViewModelFactory;
import com.cynolor.keyboard.ui.oboarding.TryActivity;
import com.cynolor.keyboard.ui.settings.AdvancedSettingsActivity;
import com.cynolor.keyboard.ui.settings.SettingsActivity;
import com.cynolor.keyboard.ui.settings.SettingsActivityMembersInjector;
import com.cynolor.keyboard.ui.settings.SettingsViewModel;
import com.cynolor.keyboard.ui.settings.SettingsViewModelFactory;
import com.cynolor.keyboard.ui.tutorial.TutorialActivity;
import com.cynolor.keyboard.ui.tutorial.TutorialActivityInjector;
import com.cynolor.keyboard.ui.tutorial.TutorialViewModel;
import com.cynolor.keyboard.ui.tutorial.TutorialViewModel_Factory;
import com.cynolor.keyboard.utils.ManageSubscriptionsYearlyOffer;
import com.cynolor.keyboard.utils.ManageSubscriptionsYearlyOfferFactory;
import com.cynolor.keyboard.utils.UserSettings;
import com.cynolor.keyboardkit.InputMethodServiceInjector;
import com.cynolor.keyboardkit.KeyboardViewModel;
import com.cynolor.keyboardkit.KeyboardViewModelFactory;
import com.cynolor.keyboardkit.TranslateInputMethodService;
import com.cynolor.keyboardkit.events.EventBus;
import com.cynolor.keyboardkit.events.TextSender;
import com.cynolor.keyboardkit.haptics.VibrationHelper;
import com.cynolor.keyboardkit.injection.ApplicationDependencyFactory;
import com.cynolor.keyboardkit.injection.EventBusFactory;
import com.cynolor.keyboardkit.injection.KeyboardDependencyFactory;
import com.cynolor.keyboardkit.injection.ServiceMembersInjector;
import com.cynolor.keyboardkit.injection.TextSenderFactory;
import com.cynolor.keyboardkit.injection.TranslateInputMethodServiceComponent;
import com.cynolor.keyboardkit.injection.VibratorFactory;
import com.cynolor.keyboardkit.preferences.PreferenceStore;
import com.cynolor.keyboardkit.settings.KeyboardSettings;
import com.cynolor.keyboardkit.translation.TranslationController;
import com.cynolor.keyboardkit.translation2.VoiceRecognitionManager;
import com.cynolor.keyboardkit.translation.TranslationControllerFactory;
import com.cynolor.subscriptionkit.BillingProviderChecker;
import com.cynolor.subscriptionkit.ManageSubscriptionUtil;
import com.cynolor.subscriptionkit.PurchaseFlag;
import com.cynolor.subscriptionkit.ManageSubscriptionUtilFactory;
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClient;
import com.cynolor.subscriptionkit.authentication.AuthenticationApiClientFactory;
import com.cynolor.subscriptionkit.purchase.GoogleIapClient;
import com.cynolor.subscriptionkit.purchase.GoogleIapClientFactory;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseStore;
import com.cynolor.subscriptionkit.purchase.GooglePurchaseStoreFactory;
import com.cynolor.subscriptionkit.purchase.HuaweiIapClient;
import com.cynolor.subscriptionkit.purchase.HuaweiIapClientFactory;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinator;
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStore;
import com.cynolor.subscriptionkit.purchase.PendingPurchaseStoreFactory;
import com.cynolor.subscriptionkit.purchase.ProductIdentifiers;
import com.cynolor.subscriptionkit.purchase.ProductPriceData;
import com.cynolor.subscriptionkit.purchase.ProductRepository;
import com.cynolor.subscriptionkit.purchase.HuaweiPurchaseCoordinatorFactory;
import com.cynolor.subscriptionkit.purchase.PurchaseTracker;
import com.cynolor.subscriptionkit.purchase.ReceiptProvider;
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsServiceFactory;
import com.cynolor.subscriptionkit.purchase.api.SubscriptionsService;
import com.cynolor.subscriptionkit.status.SubscriptionStatusStore;
import com.cynolor.subscriptionkit.status.SubscriptionStatusStoreFactory;
import com.cynolor.subscriptionkit.user.AccessTokenStore;
import com.cynolor.subscriptionkit.user.AccessTokenStoreFactory;
import com.cynolor.subscriptionkit.user.UserManager;
import com.cynolor.subscriptionkit.user.UserManagerFactory;
import com.cynolor.subscriptionkit.user.AvatarStore;
import com.cynolor.subscriptionkit.user.AvatarStoreFactory;
import com.cynolor.subscriptionkit.user.PurchaseStoreFactory;
import com.cynolor.subscriptionkit.user.PurchaseStoreImpl;
import com.cynolor.subscriptionkit.user.UserStore;
import com.cynolor.subscriptionkit.user.UserStoreFactory;
import com.cynolor.subscriptionkit.user.api.UserApiClient;
import com.cynolor.subscriptionkit.user.api.UserApiClientFactory;
import com.cynolor.subscriptionuikit.activity.BaseActivityMembersInjector;
import com.cynolor.subscriptionuikit.activity.GoogleSubscribeActivity;
import com.cynolor.subscriptionuikit.activity.HuaweiSubscribeActivity;
import com.cynolor.subscriptionuikit.activity.ProActivity;
import com.cynolor.subscriptionuikit.activity.ProActivityMembersInjector;
import com.cynolor.subscriptionuikit.activity.RestorePurchaseActivity;
import com.cynolor.subscriptionuikit.activity.SubscribeActivityMembersInjector;
import com.cynolor.translationkit.dialects.DialectManager;
import com.cynolor.translationkit.dialects.DialectManagerFactory;
import com.cynolor.translationkit.translation.ApiTranslator;
import com.cynolor.translationkit.translation.TextTranslationResultParser;
import com.cynolor.translationkit.translation.TextTranslationResultParserFactory;
import com.cynolor.translationkit.translation.ApiTranslatorFactory;

import app.accounts.injection.subcomponents.AccountActivitySubcomponent;
import app.accounts.injection.subcomponents.CreateAccountActivitySubcomponent;
import app.accounts.injection.subcomponents.ForgotPasswordActivitySubcomponent;
import app.accounts.injection.subcomponents.NoAccountActivitySubcomponent;
import app.accounts.injection.subcomponents.RestorePurchaseWithAccountActivitySubcomponent;
import app.accounts.injection.subcomponents.SignInActivitySubcomponent;
import app.accounts.injection.subcomponents.YourProfileActivitySubcomponent;
import app.account.viewmodel.AccountViewModel;
import app.account.viewmodel.AccountViewModelFactory;
import app.core.AppIdentifiers;
import app.core.CoroutineExecutorFactory;
import app.core.CoroutineDispatcherProvider;
import app.core.CoroutineDispatcherProvider_Factory;
import app.conversion.ActivityHandler;
import app.conversion.ProConversionSettingsFactory;
import app.conversion.ProBaseFragment;
import app.conversion.ProConversionSettings;
import app.conversion.ProFragmentFactory;
import app.conversion.ProFragmentInjector;
import subscriptionui.di.GoogleSubscribeActivityInjector;
import subscriptionui.di.HuaweiSubscribeActivityInjector;
import subscriptionui.di.ProActivityInjector;
import subscriptionui.di.SubscribeActivityInjector;
import inventory.api.PurchaseViewInventoryClient;
import inventory.api.PurchaseViewInventoryClientFactory;
import app.subscribe.GoogleSubscribeViewModel;
import app.subscribe.HuaweiSubscribeViewModel;
import app.subscribe.ProViewModel;
import app.subscribe.GoogleSubscribeViewModelFactory;
import app.subscribe.ProViewModelFactory;
import app.subscribe.HuaweiSubscribeViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import crypto.hash.Encrypter;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Root object graph for the application. Every Provider field is assigned once in initialize(). A
 * field wrapped in DoubleCheck builds its instance lazily on the first get(), under a lock, and
 * keeps it for the life of this component. A field wrapped in SingleCheck also keeps the first
 * instance, but without locking, so threads racing on the first get() may each build one. A field
 * that is not wrapped builds a new object on every get().
 */
public final class DaggerAppComponent implements ApplicationComponent {
  /**
   * Each injector-factory provider returns a new builder per get(), so every injected activity,
   * fragment or service gets its own subcomponent.
   */
  private Provider<NoAccountActivitySubcomponent.Builder> noAccountFactory;

  private Provider<AccountActivitySubcomponent.Builder> accountFactory;

  private Provider<CreateAccountActivitySubcomponent.Builder> createAccountFactory;

  private Provider<ForgotPasswordActivitySubcomponent.Builder> forgotPasswordFactory;

  private Provider<RestorePurchaseWithAccountActivitySubcomponent.Builder>
      restorePurchaseFactory;

  private Provider<SignInActivitySubcomponent.Builder> signInFactory;

  private Provider<YourProfileActivitySubcomponent.Builder> yourProfileFactory;

  private Provider<ProActivityInjector.ProSubcomponentBuilder> proFactory;

  private Provider<SubscribeActivityInjector.SubscribeSubcomponentBuilder>
      subscribeFactory;

  private Provider<GoogleSubscribeActivityInjector.GoogleSubscribeSubcomponentBuilder>
      googleSubscribeFactory;

  private Provider<HuaweiSubscribeActivityInjector.HuaweiSubscribeSubcomponentBuilder>
      huaweiSubscribeFactory;

  private Provider<MainActivitySubcomponent.Builder> mainFactory;

  private Provider<TutorialActivitySubcomponent.Builder> tutorialFactory;

  private Provider<SettingsActivitySubcomponent.Builder> settingsFactory;

  private Provider<AdvancedSettingsActivitySubcomponent.Builder> advancedSettingsFactory;

  private Provider<TryActivitySubcomponent.Builder> tryFactory;

  private Provider<TranslateInputMethodServiceComponent.Builder> keyboardServiceFactory;

  private Provider<OnboardingFragmentSubcomponent.Builder> onboardingFactory;

  private Provider<PopPurchaseFragmentSubcomponent.Builder> popPurchaseFactory;

  private Provider<InAppPurchaseFragmentSubcomponent.Builder> inAppPurchaseFactory;

  /**
   * Go by each field's declared type and by the factory it gets in initialize(). For example,
   * keyboardStore holds the EventBus, appSettings the AppIdentifiers and userCache the
   * AccessTokenStore.
   */
  private Provider<Context> context;

  private Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  private Provider<LocaleReader> sessionConfig;

  private Provider<AppIdentifiers> appSettings;

  private Provider<EventBus> keyboardStore;

  private Provider<AppDatabase> appDatabase;

  private Provider<RecordedEventDao> trackingService;

  private Provider<Encrypter> preferences;

  private Provider<ApiSession> userCache;

  private Provider<Authenticator> deviceInfo;

  private Provider<OkHttpClient> httpClient;

  private Provider<InstallTimeReader> appConfig;

  private Provider<TrackingApiClient> trackingRepository;

  private Provider<EventsRepository> trackingClient;

  private Provider<BackendTracker> analyticsTracker;

  private Provider<GoogleIapClient> billingClient;

  private Provider<Retrofit> retrofit;

  private Provider<SubscriptionsService> purchaseApi;

  private Provider<PurchaseStoreImpl> userRepository;

  private Provider<GooglePurchaseStore> purchaseRepository;

  private Provider<PendingPurchaseStore> purchaseManager;

  private Provider<SubscriptionStatusStore> subscriptionStatusStore;

  private Provider<PurchaseTracker> productIdProvider;

  private Provider<GooglePurchaseCoordinator> purchaseFlow;

  private Provider<HuaweiIapClient> billingConnection;

  private Provider<HuaweiPurchaseCoordinator> purchaseStore;

  private Provider<BillingProviderChecker> subscriptionManager;

  private Provider<ProductRepository> purchaseChecker;

  private Provider<UserApiClient> userApiClient;

  private Provider<UserStore> userValidator;

  private Provider<AuthenticationApiClient> authenticationService;

  private Provider<AvatarStore> userStore;

  private Provider<UserManager> userManager;

  private Provider<Application> application;

  private Provider<ManageSubscriptionUtil> subscriptionService;

  private Provider<ManageSubscriptionsYearlyOffer> keyboardUtils;

  private Provider<AccountViewModel> accountViewModel;

  private Provider<HuaweiSubscribeViewModel> subscriptionViewModel;

  private Provider<GoogleSubscribeViewModel> proViewModel;

  private Provider<PurchaseViewInventoryClient> purchaseViewModel;

  private Provider<ProConversionSettings> analyticsHelper;

  private Provider<ProductIdentifiers> keyboardHelper;

  private Provider<ProductPriceData> productRepository;

  private Provider<PurchaseScreenResolver> extraViewModel;

  private Provider<ProFragmentFactory> productModel;

  private Provider<ProViewModel> accountsViewModel;

  private Provider<OnboardingViewModel> onboardingViewModel;

  private Provider<SettingsViewModel> settingsViewModel;

  private Provider<TextSender> keyboardRepository;

  private Provider<TutorialViewModel> tutorialViewModel;

  private Provider<DialectSettings> appInfo;

  private Provider<DialectManager> dialectsRepository;

  private Provider<TextTranslationResultParser> translationParser;

  private Provider<ApiTranslator> translationRepository;

  private Provider<TranslationController> translationService;

  private Provider<VoiceRecognitionManager> keyboardService;

  private Provider<ConnectivityMonitor> networkMonitor;

  private Provider<KeyboardViewModel> keyboardController;

  /**
   * ViewModel class mapped to its provider; this is the map handed to viewModelFactory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelProviders;

  private Provider<ViewModelFactory> viewModelFactory;

  private Provider<AdjustEventProvider> eventLogger;

  private Provider<PreferenceStore> remoteConfig;

  /**
   * Kept after construction because subcomponents built later read it. These are RestorePurchase,
   * Pro, Subscribe, GoogleSubscribe, HuaweiSubscribe and TranslateKeyboard, which call
   * SubscriptionConfigFactory, AppSettingsFactory and KeyboardSettingsFactory.
   */
  private final AppModule appModule;

  /**
   * Class-to-injector-factory map used by createAndroidInjector(). A type with no entry here
   * cannot be injected through the dispatching injector. A new map is built on every call, but its
   * values are the shared provider fields, so nothing is lost between calls.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
    // Sized for the 20 entries below; keep the count in step when adding one.
    MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> builder =
        MapBuilder.newMapBuilder(20);
    // The raw (Provider) casts are unchecked. A builder that does not fit its key's type would
    // only fail when that type is actually injected.
    builder.put(NoAccountActivity.class, (Provider) noAccountFactory);
    builder.put(AccountActivity.class, (Provider) accountFactory);
    builder.put(CreateAccountActivity.class, (Provider) createAccountFactory);
    builder.put(ForgotPasswordActivity.class, (Provider) forgotPasswordFactory);
    builder.put(RestorePurchaseWithAccountActivity.class,
        (Provider) restorePurchaseFactory);
    builder.put(SignInActivity.class, (Provider) signInFactory);
    builder.put(YourProfileActivity.class, (Provider) yourProfileFactory);
    builder.put(ProActivity.class, (Provider) proFactory);
    // RestorePurchaseActivity is served by the Subscribe injector, which fills the BaseActivity
    // members.
    builder.put(RestorePurchaseActivity.class, (Provider) subscribeFactory);
    builder.put(GoogleSubscribeActivity.class, (Provider) googleSubscribeFactory);
    builder.put(HuaweiSubscribeActivity.class, (Provider) huaweiSubscribeFactory);
    builder.put(MainActivity.class, (Provider) mainFactory);
    builder.put(TutorialActivity.class, (Provider) tutorialFactory);
    builder.put(SettingsActivity.class, (Provider) settingsFactory);
    builder.put(AdvancedSettingsActivity.class, (Provider) advancedSettingsFactory);
    builder.put(TryActivity.class, (Provider) tryFactory);
    // The input method service shares this map with the activities. Its subcomponent sets the
    // injector through ServiceMembersInjector instead of the activity members injector.
    builder.put(TranslateInputMethodService.class, (Provider) keyboardServiceFactory);
    // The last three keys are fragments; fragment injection through createAndroidInjector() is
    // resolved from this same map.
    builder.put(OnboardingFragment.class, (Provider) onboardingFactory);
    builder.put(PopPurchaseFragment.class, (Provider) popPurchaseFactory);
    builder.put(InAppPurchaseFragment.class, (Provider) inAppPurchaseFactory);
    return builder.build();
  }

  /**
   * Creates a new PendingPurchaseStore on each call; it does not go through the purchaseManager
   * provider.
   */
  private PendingPurchaseStore createPendingPurchaseStore() {
    return new PendingPurchaseStore(context.get());
  }

  /**
   * Asks PurchaseModule_ProvidePurchaseFactory on every call, with the shared ProductRepository, coroutine scope
   * and PurchaseStoreImpl.
   */
  private PurchaseRestorer createPurchaseRestorer() {
    return PurchaseModule_ProvidePurchaseFactory.provide(purchaseChecker.get(), coroutineScope.get(),
        userRepository.get());
  }

  /**
   * New UserSettings on each call. MainApplication, AppStartup, MainActivity and
   * SettingsActivity each receive a separate instance.
   */
  private UserSettings createUserSettings() {
    return new UserSettings(context.get());
  }

  /**
   * Assigns every provider. Factories receive Provider objects read from the fields at the moment
   * create() runs. A field used as an argument must therefore already be assigned higher up;
   * moving a line above its dependencies would pass null. No get() is called in this method.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // The builders are inner classes, so the subcomponents they create reach this component's
    // shared providers directly.
    this.noAccountFactory = new Provider<NoAccountActivitySubcomponent.Builder>() {
      @Override
      public NoAccountActivitySubcomponent.Builder get() {
        return new NoAccountInjectorFactory();
      }
    };
    this.accountFactory = new Provider<AccountActivitySubcomponent.Builder>() {
      @Override
      public AccountActivitySubcomponent.Builder get() {
        return new AccountInjectorFactory();
      }
    };
    this.createAccountFactory = new Provider<CreateAccountActivitySubcomponent.Builder>() {
      @Override
      public CreateAccountActivitySubcomponent.Builder get() {
        return new CreateAccountInjectorFactory();
      }
    };
    this.forgotPasswordFactory = new Provider<ForgotPasswordActivitySubcomponent.Builder>() {
      @Override
      public ForgotPasswordActivitySubcomponent.Builder get() {
        return new ForgotPasswordInjectorFactory();
      }
    };
    this.restorePurchaseFactory = new Provider<RestorePurchaseWithAccountActivitySubcomponent.Builder>() {
      @Override
      public RestorePurchaseWithAccountActivitySubcomponent.Builder get() {
        return new RestorePurchaseInjectorFactory();
      }
    };
    this.signInFactory = new Provider<SignInActivitySubcomponent.Builder>() {
      @Override
      public SignInActivitySubcomponent.Builder get() {
        return new SignInInjectorFactory();
      }
    };
    this.yourProfileFactory = new Provider<YourProfileActivitySubcomponent.Builder>() {
      @Override
      public YourProfileActivitySubcomponent.Builder get() {
        return new YourProfileInjectorFactory();
      }
    };
    this.proFactory = new Provider<ProActivityInjector.ProSubcomponentBuilder>() {
      @Override
      public ProActivityInjector.ProSubcomponentBuilder get() {
        return new ProInjectorFactory();
      }
    };
    this.subscribeFactory = new Provider<SubscribeActivityInjector.SubscribeSubcomponentBuilder>() {
      @Override
      public SubscribeActivityInjector.SubscribeSubcomponentBuilder get() {
        return new SubscribeInjectorFactory();
      }
    };
    this.googleSubscribeFactory = new Provider<GoogleSubscribeActivityInjector.GoogleSubscribeSubcomponentBuilder>() {
      @Override
      public GoogleSubscribeActivityInjector.GoogleSubscribeSubcomponentBuilder get() {
        return new GoogleSubscribeInjectorFactory();
      }
    };
    this.huaweiSubscribeFactory = new Provider<HuaweiSubscribeActivityInjector.HuaweiSubscribeSubcomponentBuilder>() {
      @Override
      public HuaweiSubscribeActivityInjector.HuaweiSubscribeSubcomponentBuilder get() {
        return new HuaweiSubscribeInjectorFactory();
      }
    };
    this.mainFactory = new Provider<MainActivitySubcomponent.Builder>() {
      @Override
      public MainActivitySubcomponent.Builder get() {
        return new MainInjectorFactory();
      }
    };
    this.tutorialFactory = new Provider<TutorialActivitySubcomponent.Builder>() {
      @Override
      public TutorialActivitySubcomponent.Builder get() {
        return new TutorialInjectorFactory();
      }
    };
    this.settingsFactory = new Provider<SettingsActivitySubcomponent.Builder>() {
      @Override
      public SettingsActivitySubcomponent.Builder get() {
        return new SettingsInjectorFactory();
      }
    };
    this.advancedSettingsFactory = new Provider<AdvancedSettingsActivitySubcomponent.Builder>() {
      @Override
      public AdvancedSettingsActivitySubcomponent.Builder get() {
        return new AdvancedSettingsInjectorFactory();
      }
    };
    this.tryFactory = new Provider<TryActivitySubcomponent.Builder>() {
      @Override
      public TryActivitySubcomponent.Builder get() {
        return new TryInjectorFactory();
      }
    };
    this.keyboardServiceFactory = new Provider<TranslateInputMethodServiceComponent.Builder>() {
      @Override
      public TranslateInputMethodServiceComponent.Builder get() {
        return new TranslateKeyboardInjectorFactory();
      }
    };
    this.onboardingFactory = new Provider<OnboardingFragmentSubcomponent.Builder>() {
      @Override
      public OnboardingFragmentSubcomponent.Builder get() {
        return new OnboardingInjectorFactory();
      }
    };
    this.popPurchaseFactory = new Provider<PopPurchaseFragmentSubcomponent.Builder>() {
      @Override
      public PopPurchaseFragmentSubcomponent.Builder get() {
        return new PopPurchaseInjectorFactory();
      }
    };
    this.inAppPurchaseFactory = new Provider<InAppPurchaseFragmentSubcomponent.Builder>() {
      @Override
      public InAppPurchaseFragmentSubcomponent.Builder get() {
        return new InAppPurchaseInjectorFactory();
      }
    };
    // Context and scope come from appModuleParam and are held once each. Almost everything below
    // depends on them, so they are assigned first.
    this.context = DoubleCheck.provider(ContextFactory.create(appModuleParam));
    this.coroutineScope = DoubleCheck.provider(CoroutineScopeFactory.create(appModuleParam));
    // Not cached: each get() yields a new LocaleReader.
    this.sessionConfig = LocaleReaderFactory.create(context);
    // Needs context, sessionConfig and coroutineScope already assigned.
    this.appSettings =
        SingleCheck.provider(StoreConfigFactory.create(context, sessionConfig,
            CoroutineDispatcherProvider_Factory.create(), coroutineScope));
    // Declared among the last fields but assigned here, right after appSettings, which it takes.
    this.eventLogger = SingleCheck.provider(AppConfigFactory.create(appSettings));
    // One EventBus for the whole app. MainApplication, TutorialActivity, KeyboardViewModel and the
    // input method service all receive this same instance.
    this.keyboardStore = DoubleCheck.provider(EventBusFactory.create());
    this.appDatabase = DoubleCheck.provider(AppDatabaseFactory.create(context));
    // The DAO is taken from the single AppDatabase.
    this.trackingService = DoubleCheck.provider(TrackingDaoFactory.create(appDatabase));
    this.preferences = DoubleCheck.provider(AesStringCipherFactory.create(context));
    // SingleCheck: a race on the first get() can build two AccessTokenStores, of which one is
    // kept. The HTTP authenticator, retrofit, and the tracking, user, auth, inventory and
    // translation clients all read this provider.
    this.userCache =
        (Provider) SingleCheck.provider(AccessTokenStoreFactory.create(context, preferences));
    // Both httpClient and retrofit take this provider.
    this.deviceInfo =
        DoubleCheck.provider(HttpAuthenticatorFactory.create(userCache, appSettings));
    // One shared client. The tracking, user, authentication, inventory and translation clients are
    // all built on it.
    this.httpClient = DoubleCheck.provider(OkHttpClientFactory.create(context, deviceInfo));
    // Not cached: a new InstallTimeReader per get().
    this.appConfig = InstallTimeReaderFactory.create(context);
    this.trackingRepository =
        SingleCheck.provider(TrackingApiClientFactory.create(httpClient, userCache, appSettings,
            sessionConfig, appConfig));
    // Combines the local tracking DAO with the remote tracking API client.
    this.trackingClient =
        DoubleCheck.provider(EventsRepositoryFactory.create(trackingService, trackingRepository,
            CoroutineExecutorFactory.create()));
    this.analyticsTracker =
        DoubleCheck.provider(BackendTrackerFactory.create(trackingClient, coroutineScope));
    // One GoogleIapClient per component.
    this.billingClient = DoubleCheck.provider(GoogleIapClientFactory.getInstance());
    this.retrofit =
        DoubleCheck.provider(RetrofitFactory.create(context, appSettings, userCache, deviceInfo));
    // Not cached. Both purchase coordinators take this provider together with the shared retrofit.
    this.purchaseApi = SubscriptionsServiceFactory.create(appSettings, retrofit);
    this.userRepository =
        DoubleCheck.provider(PurchaseStoreFactory.create(context, preferences));
    this.purchaseRepository =
        SingleCheck.provider(GooglePurchaseStoreFactory.create(context, preferences));
    // Not cached, unlike the stores around it. The Google and Huawei coordinators each call get()
    // on it.
    this.purchaseManager =
        PendingPurchaseStoreFactory.create(context);
    this.subscriptionStatusStore =
        DoubleCheck.provider(SubscriptionStatusStoreFactory.getInstance());
    // PurchaseTracker comes from appModuleParam; it must be assigned before both coordinators,
    // which take it.
    this.productIdProvider = SingleCheck.provider(PurchaseTrackingFactory.create(appModuleParam));
    // Google purchase coordinator. Every provider in its argument list must already be assigned
    // above.
    this.purchaseFlow = DoubleCheck.provider(PurchaseModule_ProvideServiceFactory.create(context, billingClient,
        purchaseApi, (Provider) userRepository, purchaseRepository, purchaseManager, (Provider) subscriptionStatusStore,
        coroutineScope, CoroutineDispatcherProvider_Factory.create(), productIdProvider));
    // Not cached; only purchaseStore takes it.
    this.billingConnection = HuaweiIapClientFactory.create(context);
    this.purchaseStore = DoubleCheck.provider(
        HuaweiPurchaseCoordinatorFactory.create(billingConnection, purchaseApi, (Provider) userRepository,
            purchaseManager, (Provider) subscriptionStatusStore, coroutineScope, productIdProvider,
            CoroutineDispatcherProvider_Factory.create()));
    // BillingProviderChecker from appModuleParam and context. It travels together with
    // purchaseFlow and purchaseStore into ProductRepository, ManageSubscriptionUtil,
    // ReceiptProvider and AppStartup.
    this.subscriptionManager =
        SingleCheck.provider(BillingCheckerFactory.create(appModuleParam, context));
    // Needs subscriptionManager, purchaseFlow and purchaseStore already assigned.
    this.purchaseChecker = DoubleCheck.provider(
        PurchaseCoordinatorFactory.create(subscriptionManager, purchaseFlow, purchaseStore));
    this.userApiClient =
        SingleCheck.provider(UserApiClientFactory.create(context, httpClient, userCache, appSettings));
    this.userValidator =
        DoubleCheck.provider(UserStoreFactory.create(context, preferences));
    this.authenticationService = SingleCheck.provider(
        AuthenticationApiClientFactory.create(httpClient, userCache, appSettings));
    // Not cached: a new AvatarStore per get().
    this.userStore = AvatarStoreFactory.create(context);
    // Takes seven providers, including userRepository, which was assigned much earlier for the
    // purchase coordinators.
    this.userManager = DoubleCheck.provider(
        UserManagerFactory.create(appSettings, userApiClient, userValidator, authenticationService,
            userCache, userStore, (Provider) userRepository));
    // The Application is held once, apart from context. View models, the keyboard language store
    // and remoteConfig take it.
    this.application = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
    // Not cached; keyboardUtils wraps a repository over it and keeps the first one built.
    this.subscriptionService =
        ManageSubscriptionUtilFactory.create(subscriptionManager, purchaseFlow, purchaseStore);
    this.keyboardUtils = SingleCheck.provider(
        ManageSubscriptionsYearlyOfferFactory.create(subscriptionService,
            CoroutineDispatcherProvider_Factory.create()));
    // View model providers are not cached, so each get() builds a new view model.
    this.accountViewModel =
        AccountViewModelFactory.create(application, userManager, purchaseFlow,
            purchaseStore, (Provider) keyboardUtils, subscriptionManager);
    this.subscriptionViewModel =
        HuaweiSubscribeViewModelFactory.create(application, purchaseStore,
            CoroutineDispatcherProvider_Factory.create());
    this.proViewModel =
        GoogleSubscribeViewModelFactory.create(application, purchaseFlow,
            CoroutineDispatcherProvider_Factory.create());
    // Despite the field name, this holds a PurchaseViewInventoryClient, built on the shared HTTP
    // client and token store.
    this.purchaseViewModel =
        SingleCheck.provider(PurchaseViewInventoryClientFactory.create(context, httpClient, userCache, appSettings));
    this.analyticsHelper = SingleCheck.provider(ProConversionSettingsFactory.create(context));
    this.keyboardHelper = SingleCheck.provider((Provider) KeyboardProductFactory.getInstance());
    this.productRepository =
        SingleCheck.provider(PurchaseStatusFactory.create(subscriptionManager, purchaseChecker, keyboardHelper));
    // Not cached. productModel keeps the first resolver it yields; extraViewModel is read nowhere
    // else.
    this.extraViewModel = PurchaseScreenResolverFactory.create(subscriptionManager);
    // Both ProViewModel and ProActivity read productModel, so they share one
    // PurchaseScreenResolver.
    this.productModel = SingleCheck.provider((Provider) extraViewModel);
    // Needs userManager, purchaseViewModel, analyticsHelper, purchaseChecker, productRepository,
    // keyboardHelper, subscriptionManager and productModel already assigned.
    this.accountsViewModel = ProViewModelFactory.create(userManager, purchaseViewModel,
        analyticsHelper, purchaseChecker, productRepository, keyboardHelper, subscriptionManager,
        productModel, sessionConfig, appSettings, CoroutineDispatcherProvider_Factory.create());
    this.onboardingViewModel = OnboardingViewModelFactory.create(context);
    this.settingsViewModel = SettingsViewModelFactory.create(userManager);
    // One TextSender, shared by TutorialViewModel and the input method service.
    this.keyboardRepository = DoubleCheck.provider(TextSenderFactory.create());
    this.tutorialViewModel = TutorialViewModel_Factory.create(keyboardRepository);
    // The DialectSettings feeds dialectsRepository. That DialectManager is shared by the
    // translation parser, the translator, the translation controller, the keyboard language store,
    // KeyboardViewModel and the input method service.
    this.appInfo = DoubleCheck.provider(DialectSettingsFactory.create(context));
    this.dialectsRepository = DoubleCheck.provider(DialectManagerFactory.create((Provider) appInfo));
    this.translationParser =
        SingleCheck.provider(TextTranslationResultParserFactory.create((Provider) dialectsRepository));
    this.translationRepository =
        SingleCheck.provider(ApiTranslatorFactory.create((Provider) dialectsRepository, translationParser,
            httpClient, userCache, appSettings));
    this.translationService =
        DoubleCheck.provider(TranslationControllerFactory.create(context, dialectsRepository, translationRepository));
    // Built from the Application provider, not from context.
    this.keyboardService = DoubleCheck.provider(KeyboardDependencyFactory.create(application, dialectsRepository));
    this.networkMonitor = DoubleCheck.provider(ConnectivityMonitorFactory.create(context));
    this.keyboardController =
        KeyboardViewModelFactory.create(context, dialectsRepository, translationService,
            keyboardService, networkMonitor, keyboardStore);
    // builder(8) matches the eight put() calls. The map keys decide which provider serves a class,
    // not the field names. For example, GoogleSubscribeViewModel is served by proViewModel and
    // ProViewModel by accountsViewModel.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(8)
        .put(AccountViewModel.class, (Provider) accountViewModel)
        .put(HuaweiSubscribeViewModel.class, (Provider) subscriptionViewModel)
        .put(GoogleSubscribeViewModel.class, (Provider) proViewModel)
        .put(ProViewModel.class, (Provider) accountsViewModel)
        .put(OnboardingViewModel.class, (Provider) onboardingViewModel)
        .put(SettingsViewModel.class, (Provider) settingsViewModel)
        .put(TutorialViewModel.class, (Provider) tutorialViewModel)
        .put(KeyboardViewModel.class, (Provider) keyboardController)
        .build();
    // One ViewModelFactory per component. Activities, fragments and the input method service all
    // receive this instance.
    this.viewModelFactory =
        DoubleCheck.provider(ViewModelFactoryProvider.create(application, viewModelProviders));
    // PreferenceStore built from the Application; only the input method service reads it.
    this.remoteConfig = DoubleCheck.provider(ApplicationDependencyFactory.create(application));
  }

  /**
   * Fills the given application in place.
   */
  @Override
  public void inject(MainApplication app) {
    injectApplication(app);
  }

  /**
   * The get() calls here are where appSettings, keyboardStore and analyticsTracker are first
   * built, if nothing asked for them before.
   */
  private MainApplication injectApplication(MainApplication instance) {
    MainApplicationInjector.setAndroidInjector(instance, createAndroidInjector());
    MainApplicationInjector.setUserSettings(instance, createUserSettings());
    MainApplicationInjector.setAppIdentifiers(instance, appSettings.get());
    MainApplicationInjector.setAdjustTracker(instance, createAdjustTracker());
    MainApplicationInjector.setKeyboardActions(instance, keyboardStore.get());
    MainApplicationInjector.setBackendTracker(instance, analyticsTracker.get());
    // AppStartup gets the shared coordinators, tracking client, checker and scope. It also
    // gets a new PendingPurchaseStore, UserSettings and PurchaseRestorer.
    MainApplicationInjector.setAppStartup(instance, createAppStartup());
    return instance;
  }

  /**
   * appModule() must be called on the builder before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * New AdjustTracker per call, wrapping the shared provider held in eventLogger.
   */
  private AdjustTracker createAdjustTracker() {
    return new AdjustTracker(eventLogger.get());
  }

  private AppStartup createAppStartup() {
    return new AppStartup(purchaseFlow.get(), purchaseStore.get(),
        createPendingPurchaseStore(), trackingClient.get(), createUserSettings(),
        createPurchaseRestorer(), subscriptionManager.get(), coroutineScope.get());
  }

  /**
   * Asked anew for each fragment injection, using the application context.
   */
  private ProBaseFragment.CallToAction createCallToAction() {
    return ContinueTrialTextFactory.proxyProvideContinueTrialText(context.get());
  }

  /**
   * New dispatching injector per call over a fresh activityInjectors() map. The string-keyed map
   * is empty, so only class keys are ever looked up.
   */
  private DispatchingAndroidInjector<Object> createAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * New ManageSubscriptionUtil per call, used by ProActivity; it is a different object from what
   * the subscriptionService provider returns.
   */
  private ManageSubscriptionUtil createManageSubscriptionUtil() {
    return new ManageSubscriptionUtil(subscriptionManager.get(), purchaseFlow.get(),
        purchaseStore.get());
  }

  /**
   * Private; use builder(). appModule is stored before initialize() so that subcomponents created
   * later can read it.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  /**
   * Takes exactly one AppModule, which is required.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module fails here with NullPointerException rather than at build().
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if appModule() was never called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * create() rejects a null instance with NullPointerException. Apart from that check, the
   * subcomponent keeps nothing from the instance. All builders below follow this pattern.
   */
  private final class NoAccountInjectorFactory implements NoAccountActivitySubcomponent.Builder {
    @Override
    public NoAccountActivitySubcomponent create(NoAccountActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NoAccountInjectorImpl(instance);
    }
  }

  private final class NoAccountInjectorImpl implements NoAccountActivitySubcomponent {
    /**
     * Every subcomponent sets the AndroidInjector first, so the injected object can in turn inject
     * its own children.
     */
    private NoAccountActivity injectNoAccount(NoAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      NoAccountActivityInjector.injectUserRepository(instance, userManager.get());
      NoAccountActivityInjector.injectPurchaseService(instance, purchaseChecker.get());
      // A new CoroutineDispatcherProvider per injection.
      NoAccountActivityInjector.injectCoroutineDispatchers(instance,
          new CoroutineDispatcherProvider());
      NoAccountActivityInjector.injectReceiptProvider(instance, createReceiptProvider());
      return instance;
    }

    private NoAccountInjectorImpl(NoAccountActivity instance) {
    }

    @Override
    public void inject(NoAccountActivity activity) {
      injectNoAccount(activity);
    }

    /**
     * New ReceiptProvider per injection, built from the checker and both coordinators. The
     * CreateAccount and SignIn subcomponents build it the same way.
     */
    private ReceiptProvider createReceiptProvider() {
      return new ReceiptProvider(
          subscriptionManager.get(), purchaseFlow.get(), purchaseStore.get());
    }
  }

  private final class AccountInjectorFactory implements AccountActivitySubcomponent.Builder {
    @Override
    public AccountActivitySubcomponent create(AccountActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AccountInjectorImpl(instance);
    }
  }

  private final class AccountInjectorImpl implements AccountActivitySubcomponent {
    private AccountActivity injectAccount(AccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      AccountActivityAccessors.setUserRepository(instance, userManager.get());
      // The shared ViewModelFactory.
      AccountActivityAccessors.setSecondaryHelper(instance, viewModelFactory.get());
      return instance;
    }

    private AccountInjectorImpl(AccountActivity instance) {
    }

    @Override
    public void inject(AccountActivity activity) {
      injectAccount(activity);
    }
  }

  private final class CreateAccountInjectorFactory
      implements CreateAccountActivitySubcomponent.Builder {
    @Override
    public CreateAccountActivitySubcomponent create(CreateAccountActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CreateAccountInjectorImpl(instance);
    }
  }

  private final class CreateAccountInjectorImpl implements CreateAccountActivitySubcomponent {
    private CreateAccountActivity injectCreate(CreateAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      CreateAccountActivityInjector.injectUserRepository(instance, userManager.get());
      CreateAccountActivityInjector.injectPurchaseManager(instance, purchaseChecker.get());
      CreateAccountActivityInjector.injectNetworkState(instance, networkMonitor.get());
      CreateAccountActivityInjector.injectCoroutineDispatchers(instance,
          new CoroutineDispatcherProvider());
      CreateAccountActivityInjector.injectReceiptProvider(instance, createReceiptProvider());
      return instance;
    }

    private CreateAccountInjectorImpl(CreateAccountActivity instance) {
    }

    @Override
    public void inject(CreateAccountActivity activity) {
      injectCreate(activity);
    }

    private ReceiptProvider createReceiptProvider() {
      return new ReceiptProvider(
          subscriptionManager.get(), purchaseFlow.get(), purchaseStore.get());
    }
  }

  private final class ForgotPasswordInjectorFactory
      implements ForgotPasswordActivitySubcomponent.Builder {
    @Override
    public ForgotPasswordActivitySubcomponent create(ForgotPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ForgotPasswordInjectorImpl(instance);
    }
  }

  private final class ForgotPasswordInjectorImpl implements ForgotPasswordActivitySubcomponent {
    private ForgotPasswordActivity injectForgot(ForgotPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      ForgotPasswordActivityInjector.injectUserRepository(instance, userManager.get());
      return instance;
    }

    private ForgotPasswordInjectorImpl(ForgotPasswordActivity instance) {
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectForgot(activity);
    }
  }

  private final class RestorePurchaseInjectorFactory
      implements RestorePurchaseWithAccountActivitySubcomponent.Builder {
    @Override
    public RestorePurchaseWithAccountActivitySubcomponent create(
        RestorePurchaseWithAccountActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RestorePurchaseInjectorImpl(instance);
    }
  }

  private final class RestorePurchaseInjectorImpl
      implements RestorePurchaseWithAccountActivitySubcomponent {
    /**
     * Cached only for this subcomponent, that is, for one activity. The next injection creates a
     * new subcomponent and a new PurchaseFlag.
     */
    private Provider<PurchaseFlag> subscriptionConfig;

    private RestorePurchaseWithAccountActivity injectRestore(
        RestorePurchaseWithAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      RestorePurchaseWithAccountActivityInjector.injectUserRepository(instance, userManager.get());
      RestorePurchaseWithAccountActivityInjector.injectGooglePurchaseCoordinator(instance,
          purchaseFlow.get());
      RestorePurchaseWithAccountActivityInjector.injectHuaweiPurchaseCoordinator(instance,
          purchaseStore.get());
      RestorePurchaseWithAccountActivityInjector.injectAccountSettings(instance,
          subscriptionConfig.get());
      RestorePurchaseWithAccountActivityInjector.injectBillingChecker(instance,
          subscriptionManager.get());
      RestorePurchaseWithAccountActivityInjector.injectCoroutineDispatchers(instance,
          new CoroutineDispatcherProvider());
      return instance;
    }

    /**
     * initialize() must run in the constructor because injectRestore() reads subscriptionConfig.
     */
    private RestorePurchaseInjectorImpl(RestorePurchaseWithAccountActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RestorePurchaseWithAccountActivity instance) {
      this.subscriptionConfig =
          SingleCheck.provider(SubscriptionConfigFactory.create(appModule));
    }

    @Override
    public void inject(RestorePurchaseWithAccountActivity activity) {
      injectRestore(activity);
    }
  }

  private final class SignInInjectorFactory implements SignInActivitySubcomponent.Builder {
    @Override
    public SignInActivitySubcomponent create(SignInActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignInInjectorImpl(instance);
    }
  }

  private final class SignInInjectorImpl implements SignInActivitySubcomponent {
    private SignInActivity injectSignIn(SignInActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      SignInActivityInjector.injectUserRepository(instance, userManager.get());
      SignInActivityInjector.injectPurchaseManager(instance, purchaseChecker.get());
      SignInActivityInjector.injectNetworkState(instance, networkMonitor.get());
      SignInActivityInjector.injectCoroutineDispatchers(instance, new CoroutineDispatcherProvider());
      SignInActivityInjector.injectReceiptProvider(instance, createReceiptProvider());
      return instance;
    }

    private SignInInjectorImpl(SignInActivity instance) {
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignIn(activity);
    }

    private ReceiptProvider createReceiptProvider() {
      return new ReceiptProvider(
          subscriptionManager.get(), purchaseFlow.get(), purchaseStore.get());
    }
  }

  private final class YourProfileInjectorFactory
      implements YourProfileActivitySubcomponent.Builder {
    @Override
    public YourProfileActivitySubcomponent create(YourProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new YourProfileInjectorImpl(instance);
    }
  }

  private final class YourProfileInjectorImpl implements YourProfileActivitySubcomponent {
    private YourProfileActivity injectYourProfile(YourProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      YourProfileActivityInjector.injectUserRepository(instance, userManager.get());
      return instance;
    }

    private YourProfileInjectorImpl(YourProfileActivity instance) {
    }

    @Override
    public void inject(YourProfileActivity activity) {
      injectYourProfile(activity);
    }
  }

  private final class ProInjectorFactory implements ProActivityInjector.ProSubcomponentBuilder {
    @Override
    public ProActivityInjector create(ProActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProInjectorImpl(instance);
    }
  }

  private final class ProInjectorImpl implements ProActivityInjector {
    /**
     * These three providers live only as long as this one ProActivity's subcomponent.
     */
    private Provider<PurchaseFlag> subscriptionConfig;

    private Provider<AccountAwareNavigator> accountUtil;

    private Provider<ActivityHandler> proUtil;

    private ProActivity injectPro(ProActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      ProActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      ProActivityMembersInjector.injectBillingChecker(instance, subscriptionManager.get());
      ProActivityMembersInjector.injectCoroutineDispatchers(instance, new CoroutineDispatcherProvider());
      ProActivityMembersInjector.injectManageSubscriptionUtil(instance, createManageSubscriptionUtil());
      // The app-wide resolver cached in productModel, the same one ProViewModel receives.
      ProActivityMembersInjector.injectPurchaseScreens(instance, productModel.get());
      ProActivityMembersInjector.injectRestorePurchaseIntentProvider(instance, proUtil.get());
      return instance;
    }

    private ProInjectorImpl(ProActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProActivity instance) {
      this.subscriptionConfig =
          SingleCheck.provider(SubscriptionConfigFactory.create(appModule));
      // subscriptionConfig must be assigned first, because this factory captures it.
      this.accountUtil = AccountAwareNavigatorFactory.create(subscriptionConfig);
      // Keeps the first navigator built for this activity.
      this.proUtil = SingleCheck.provider((Provider) accountUtil);
    }

    @Override
    public void inject(ProActivity activity) {
      injectPro(activity);
    }
  }

  private final class SubscribeInjectorFactory
      implements SubscribeActivityInjector.SubscribeSubcomponentBuilder {
    @Override
    public SubscribeActivityInjector create(RestorePurchaseActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SubscribeInjectorImpl(instance);
    }
  }

  private final class SubscribeInjectorImpl implements SubscribeActivityInjector {
    private Provider<PurchaseFlag> subscriptionConfig;

    private RestorePurchaseActivity injectSubscribe(RestorePurchaseActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      // Members declared on the shared base activity type.
      BaseActivityMembersInjector.injectUserManager(instance, userManager.get());
      BaseActivityMembersInjector.injectGooglePurchaseCoordinator(instance, purchaseFlow.get());
      BaseActivityMembersInjector.injectHuaweiPurchaseCoordinator(instance, purchaseStore.get());
      BaseActivityMembersInjector.injectSubscriptionManager(instance, subscriptionConfig.get());
      BaseActivityMembersInjector.injectBillingChecker(instance, subscriptionManager.get());
      BaseActivityMembersInjector.injectCoroutineDispatchers(instance, new CoroutineDispatcherProvider());
      return instance;
    }

    private SubscribeInjectorImpl(RestorePurchaseActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RestorePurchaseActivity instance) {
      this.subscriptionConfig =
          SingleCheck.provider(SubscriptionConfigFactory.create(appModule));
    }

    @Override
    public void inject(RestorePurchaseActivity activity) {
      injectSubscribe(activity);
    }
  }

  private final class GoogleSubscribeInjectorFactory
      implements GoogleSubscribeActivityInjector.GoogleSubscribeSubcomponentBuilder {
    @Override
    public GoogleSubscribeActivityInjector create(GoogleSubscribeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GoogleSubscribeInjectorImpl(instance);
    }
  }

  private final class GoogleSubscribeInjectorImpl implements GoogleSubscribeActivityInjector {
    private Provider<ThemeSettings> reporter;

    private Provider<OkDialogConfig> subscribeRouter;

    private Provider<ConfirmDialog> shareHelper;

    private GoogleSubscribeActivity injectGoogle(GoogleSubscribeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      // The Google and Huawei subscribe activities are injected identically; only the activity
      // type differs.
      SubscribeActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      SubscribeActivityMembersInjector.injectThemeSettings(instance, reporter.get());
      SubscribeActivityMembersInjector.injectErrorDialog(instance, shareHelper.get());
      return instance;
    }

    private GoogleSubscribeInjectorImpl(GoogleSubscribeActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GoogleSubscribeActivity instance) {
      this.reporter = SingleCheck.provider(AppSettingsFactory.create(appModule));
      // Not cached; shareHelper keeps the first dialog config for this activity.
      this.subscribeRouter = OkDialogConfigFactory.create(context);
      this.shareHelper = SingleCheck.provider((Provider) subscribeRouter);
    }

    @Override
    public void inject(GoogleSubscribeActivity activity) {
      injectGoogle(activity);
    }
  }

  private final class HuaweiSubscribeInjectorFactory
      implements HuaweiSubscribeActivityInjector.HuaweiSubscribeSubcomponentBuilder {
    @Override
    public HuaweiSubscribeActivityInjector create(HuaweiSubscribeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HuaweiSubscribeInjectorImpl(instance);
    }
  }

  private final class HuaweiSubscribeInjectorImpl implements HuaweiSubscribeActivityInjector {
    private Provider<ThemeSettings> reporter;

    private Provider<OkDialogConfig> subscribeRouter;

    private Provider<ConfirmDialog> shareHelper;

    private HuaweiSubscribeActivity injectHuawei(HuaweiSubscribeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      SubscribeActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      SubscribeActivityMembersInjector.injectThemeSettings(instance, reporter.get());
      SubscribeActivityMembersInjector.injectErrorDialog(instance, shareHelper.get());
      return instance;
    }

    private HuaweiSubscribeInjectorImpl(HuaweiSubscribeActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HuaweiSubscribeActivity instance) {
      this.reporter = SingleCheck.provider(AppSettingsFactory.create(appModule));
      this.subscribeRouter = OkDialogConfigFactory.create(context);
      this.shareHelper = SingleCheck.provider((Provider) subscribeRouter);
    }

    @Override
    public void inject(HuaweiSubscribeActivity activity) {
      injectHuawei(activity);
    }
  }

  private final class MainInjectorFactory implements MainActivitySubcomponent.Builder {
    @Override
    public MainActivitySubcomponent create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainInjectorImpl(instance);
    }
  }

  private final class MainInjectorImpl implements MainActivitySubcomponent {
    private MainActivity injectMain(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      // A separate UserSettings from the one MainApplication holds.
      MainActivityInjector.injectUserSettings(instance, createUserSettings());
      return instance;
    }

    private MainInjectorImpl(MainActivity instance) {
    }

    @Override
    public void inject(MainActivity activity) {
      injectMain(activity);
    }
  }

  private final class TutorialInjectorFactory implements TutorialActivitySubcomponent.Builder {
    @Override
    public TutorialActivitySubcomponent create(TutorialActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TutorialInjectorImpl(instance);
    }
  }

  private final class TutorialInjectorImpl implements TutorialActivitySubcomponent {
    private TutorialActivity injectTutorial(TutorialActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      TutorialActivityInjector.injectViewModelFactory(instance, viewModelFactory.get());
      TutorialActivityInjector.injectKeyboardActions(instance, keyboardStore.get());
      TutorialActivityInjector.injectAppIdentifiers(instance, appSettings.get());
      return instance;
    }

    private TutorialInjectorImpl(TutorialActivity instance) {
    }

    @Override
    public void inject(TutorialActivity activity) {
      injectTutorial(activity);
    }
  }

  private final class SettingsInjectorFactory implements SettingsActivitySubcomponent.Builder {
    @Override
    public SettingsActivitySubcomponent create(SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsInjectorImpl(instance);
    }
  }

  private final class SettingsInjectorImpl implements SettingsActivitySubcomponent {
    private SettingsActivity injectSettings(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      SettingsActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      SettingsActivityMembersInjector.injectAppIdentifiers(instance, appSettings.get());
      SettingsActivityMembersInjector.injectUserSettings(instance, createUserSettings());
      return instance;
    }

    private SettingsInjectorImpl(SettingsActivity instance) {
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettings(activity);
    }
  }

  private final class AdvancedSettingsInjectorFactory
      implements AdvancedSettingsActivitySubcomponent.Builder {
    @Override
    public AdvancedSettingsActivitySubcomponent create(AdvancedSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AdvancedSettingsInjectorImpl(instance);
    }
  }

  private final class AdvancedSettingsInjectorImpl implements AdvancedSettingsActivitySubcomponent {
    private AdvancedSettingsActivity injectAdvanced(AdvancedSettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      // Only the AndroidInjector is set; the Try subcomponent does the same.
      return instance;
    }

    private AdvancedSettingsInjectorImpl(AdvancedSettingsActivity instance) {
    }

    @Override
    public void inject(AdvancedSettingsActivity activity) {
      injectAdvanced(activity);
    }
  }

  private final class TryInjectorFactory implements TryActivitySubcomponent.Builder {
    @Override
    public TryActivitySubcomponent create(TryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TryInjectorImpl(instance);
    }
  }

  private final class TryInjectorImpl implements TryActivitySubcomponent {
    private TryActivity injectTry(TryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      return instance;
    }

    private TryInjectorImpl(TryActivity instance) {
    }

    @Override
    public void inject(TryActivity activity) {
      injectTry(activity);
    }
  }

  private final class TranslateKeyboardInjectorFactory
      implements TranslateInputMethodServiceComponent.Builder {
    @Override
    public TranslateInputMethodServiceComponent create(TranslateInputMethodService instance) {
      Preconditions.checkNotNull(instance);
      return new TranslateKeyboardInjectorImpl(instance);
    }
  }

  private final class TranslateKeyboardInjectorImpl implements TranslateInputMethodServiceComponent {
    /**
     * Cached for the life of this service's subcomponent.
     */
    private Provider<Vibrator> vibrator;

    private Provider<KeyboardSettings> keyboardSettings;

    private TranslateInputMethodService injectService(TranslateInputMethodService instance) {
      // Services set their injector through ServiceMembersInjector.
      ServiceMembersInjector.injectAndroidInjector(instance, createAndroidInjector());
      InputMethodServiceInjector.injectDialectDataSource(instance, dialectsRepository.get());
      InputMethodServiceInjector.injectViewModelFactory(instance, viewModelFactory.get());
      InputMethodServiceInjector.injectKeyboardActions(instance, keyboardStore.get());
      // New VibrationHelper per injection, built from this subcomponent's cached Vibrator and
      // KeyboardSettings.
      InputMethodServiceInjector.injectHapticFeedback(instance, createVibrationHelper());
      InputMethodServiceInjector.injectKeyboardPreferences(instance, remoteConfig.get());
      InputMethodServiceInjector.injectUserRepository(instance, userManager.get());
      InputMethodServiceInjector.injectInputServiceActions(instance, keyboardRepository.get());
      return instance;
    }

    private TranslateKeyboardInjectorImpl(TranslateInputMethodService instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TranslateInputMethodService instance) {
      this.vibrator = SingleCheck.provider(VibratorFactory.create(context));
      // Reads the outer component's stored appModule.
      this.keyboardSettings = SingleCheck.provider(KeyboardSettingsFactory.create(appModule));
    }

    @Override
    public void inject(TranslateInputMethodService service) {
      injectService(service);
    }

    private VibrationHelper createVibrationHelper() {
      return new VibrationHelper(vibrator.get(), keyboardSettings.get());
    }
  }

  private final class OnboardingInjectorFactory
      implements OnboardingFragmentSubcomponent.Builder {
    @Override
    public OnboardingFragmentSubcomponent create(OnboardingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new OnboardingInjectorImpl(instance);
    }
  }

  private final class OnboardingInjectorImpl implements OnboardingFragmentSubcomponent {
    private OnboardingFragment injectOnboarding(OnboardingFragment instance) {
      // Fragments set their AndroidInjector through this call instead of the activity members
      // injector.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, createAndroidInjector());
      OnboardingFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
      return instance;
    }

    private OnboardingInjectorImpl(OnboardingFragment instance) {
    }

    @Override
    public void inject(OnboardingFragment fragment) {
      injectOnboarding(fragment);
    }
  }

  private final class PopPurchaseInjectorFactory
      implements PopPurchaseFragmentSubcomponent.Builder {
    @Override
    public PopPurchaseFragmentSubcomponent create(PopPurchaseFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PopPurchaseInjectorImpl(instance);
    }
  }

  private final class PopPurchaseInjectorImpl implements PopPurchaseFragmentSubcomponent {
    private Provider<ActionDialog> helperProvider;

    private PopPurchaseFragment injectPopPurchase(PopPurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, createAndroidInjector());
      ProFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
      ProFragmentInjector.injectErrorResourcesDialog(instance, helperProvider.get());
      ProFragmentInjector.injectSubscriptionManager(instance, subscriptionManager.get());
      // New call-to-action text per injection.
      ProFragmentInjector.injectFallbackString(instance, createCallToAction());
      return instance;
    }

    private PopPurchaseInjectorImpl(PopPurchaseFragment instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PopPurchaseFragment instance) {
      this.helperProvider = SingleCheck.provider((Provider) GooglePlayDialogConfigFactory.getInstance());
    }

    @Override
    public void inject(PopPurchaseFragment fragment) {
      injectPopPurchase(fragment);
    }
  }

  private final class InAppPurchaseInjectorFactory implements InAppPurchaseFragmentSubcomponent.Builder {
    @Override
    public InAppPurchaseFragmentSubcomponent create(InAppPurchaseFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InAppPurchaseInjectorImpl(instance);
    }
  }

  private final class InAppPurchaseInjectorImpl implements InAppPurchaseFragmentSubcomponent {
    private Provider<ActionDialog> helperProvider;

    /**
     * Injected exactly like PopPurchaseFragment, with its own dialog provider.
     */
    private InAppPurchaseFragment injectInAppPurchase(InAppPurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, createAndroidInjector());
      ProFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
      ProFragmentInjector.injectErrorResourcesDialog(instance, helperProvider.get());
      ProFragmentInjector.injectSubscriptionManager(instance, subscriptionManager.get());
      ProFragmentInjector.injectFallbackString(instance, createCallToAction());
      return instance;
    }

    private InAppPurchaseInjectorImpl(InAppPurchaseFragment instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InAppPurchaseFragment instance) {
      this.helperProvider = SingleCheck.provider((Provider) GooglePlayDialogConfigFactory.getInstance());
    }

    @Override
    public void inject(InAppPurchaseFragment fragment) {
      injectInAppPurchase(fragment);
    }
  }
}
