/*
 * Wires the keyboard app's object graph with Dagger from one AppModule. initialize() assigns every
 * Provider field once, in dependency order. DoubleCheck providers keep one instance per component
 * and lock on the first call. SingleCheck providers keep their first value without locking, and
 * bare providers build anew on every get(). The MainApplication and twenty activity, fragment and
 * service classes are filled through DispatchingAndroidInjector. It maps each target's class to a
 * nested builder, whose Impl copies component-wide and per-target objects into the instance; eight
 * view models are reachable through one class-keyed map.
 */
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
 * Instances come only from the static builder(), because the constructor is private. Every cached
 * object lives in this object's fields, so two components built from the same AppModule would
 * share no singleton.
 */
public final class DaggerAppComponent implements ApplicationComponent {
  /**
   * Each builder-provider field like this one returns a fresh nested factory on every get(), and
   * that factory makes a fresh Impl per injected object. activityInjectors() reads all twenty of
   * these fields, so they must be assigned before the first inject call.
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
   * Each field is named after its declared type; apiSession holds the AccessTokenStore.
   */
  private Provider<Context> context;

  /**
   * DoubleCheck-wrapped, so StoreConfigFactory, backendTracker, both purchase coordinators,
   * PurchaseRestorer and AppStartup all see one CoroutineScope for the life of the component.
   */
  private Provider<kotlinx.coroutines.CoroutineScope> coroutineScope;

  /**
   * Not wrapped in a cache: each get() asks LocaleReaderFactory for a new LocaleReader.
   * appIdentifiers, trackingApiClient and every ProViewModel therefore each receive their own.
   */
  private Provider<LocaleReader> localeReader;

  private Provider<AppIdentifiers> appIdentifiers;

  private Provider<EventBus> eventBus;

  private Provider<AppDatabase> appDatabase;

  private Provider<RecordedEventDao> recordedEventDao;

  private Provider<Encrypter> encrypter;

  /**
   * Typed as ApiSession but filled in initialize() through a raw cast. The same cached value
   * reaches the authenticator, Retrofit, the tracking, user, authentication, inventory and
   * translation clients, and UserManager.
   */
  private Provider<ApiSession> apiSession;

  private Provider<Authenticator> authenticator;

  private Provider<OkHttpClient> httpClient;

  private Provider<InstallTimeReader> installTimeReader;

  private Provider<TrackingApiClient> trackingApiClient;

  private Provider<EventsRepository> eventsRepository;

  private Provider<BackendTracker> backendTracker;

  private Provider<GoogleIapClient> googleIapClient;

  private Provider<Retrofit> retrofit;

  private Provider<SubscriptionsService> subscriptionsService;

  private Provider<PurchaseStoreImpl> purchaseStoreImpl;

  private Provider<GooglePurchaseStore> googlePurchaseStore;

  /**
   * Bare provider, so any get() yields a new PendingPurchaseStore. createPendingPurchaseStore()
   * builds yet another one for AppStartup without going through this field.
   */
  private Provider<PendingPurchaseStore> pendingPurchaseStore;

  private Provider<SubscriptionStatusStore> subscriptionStatusStore;

  private Provider<PurchaseTracker> purchaseTracker;

  private Provider<GooglePurchaseCoordinator> googlePurchaseCoordinator;

  private Provider<HuaweiIapClient> huaweiIapClient;

  private Provider<HuaweiPurchaseCoordinator> huaweiPurchaseCoordinator;

  private Provider<BillingProviderChecker> billingProviderChecker;

  private Provider<ProductRepository> productRepository;

  private Provider<UserApiClient> userApiClient;

  private Provider<UserStore> userStore;

  private Provider<AuthenticationApiClient> authenticationApiClient;

  private Provider<AvatarStore> avatarStore;

  private Provider<UserManager> userManager;

  private Provider<Application> application;

  private Provider<ManageSubscriptionUtil> manageSubscriptionUtil;

  private Provider<ManageSubscriptionsYearlyOffer> manageSubscriptionsYearlyOffer;

  private Provider<AccountViewModel> accountViewModel;

  private Provider<HuaweiSubscribeViewModel> huaweiSubscribeViewModel;

  private Provider<GoogleSubscribeViewModel> googleSubscribeViewModel;

  private Provider<PurchaseViewInventoryClient> purchaseViewInventoryClient;

  private Provider<ProConversionSettings> proConversionSettings;

  private Provider<ProductIdentifiers> productIdentifiers;

  private Provider<ProductPriceData> productPriceData;

  private Provider<PurchaseScreenResolver> purchaseScreenResolver;

  private Provider<ProFragmentFactory> proFragmentFactory;

  private Provider<ProViewModel> proViewModel;

  private Provider<OnboardingViewModel> onboardingViewModel;

  private Provider<SettingsViewModel> settingsViewModel;

  private Provider<TextSender> textSender;

  private Provider<TutorialViewModel> tutorialViewModel;

  private Provider<DialectSettings> dialectSettings;

  private Provider<DialectManager> dialectManager;

  private Provider<TextTranslationResultParser> textTranslationResultParser;

  private Provider<ApiTranslator> apiTranslator;

  private Provider<TranslationController> translationController;

  private Provider<VoiceRecognitionManager> voiceRecognitionManager;

  private Provider<ConnectivityMonitor> connectivityMonitor;

  private Provider<KeyboardViewModel> keyboardViewModel;

  /**
   * Keys are view-model classes and every value is an uncached provider, so each lookup through
   * this map produces a new view model. The eight entries are put in initialize().
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelProviders;

  /**
   * DoubleCheck-cached, so every activity, fragment and the input method service that takes a
   * ViewModelFactory receives the same object, built from the application and the map above.
   */
  private Provider<ViewModelFactory> viewModelFactory;

  private Provider<AdjustEventProvider> adjustEventProvider;

  private Provider<PreferenceStore> preferenceStore;

  /**
   * Kept as a field because the nested Impl classes read it after construction.
   * SubscriptionConfigFactory, AppSettingsFactory and KeyboardSettingsFactory take it whenever a
   * per-target injector is built.
   */
  private final AppModule appModule;

  /**
   * Builds a new, unmodifiable map on every call, keyed by the exact class that
   * DispatchingAndroidInjector looks up. The 20 passed to newMapBuilder sizes it for the twenty
   * put() calls below; a subclass of a listed class needs its own entry.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> activityInjectors() {
    MapBuilder<Class<?>, Provider<AndroidInjector.Factory<?>>> builder =
        MapBuilder.newMapBuilder(20);
    // The raw Provider cast lets a provider of a subcomponent builder sit in a map typed for
    // AndroidInjector.Factory providers. The element type is then unchecked, so a wrong builder
    // would only fail when the injector calls it.
    builder.put(NoAccountActivity.class, (Provider) noAccountFactory);
    builder.put(AccountActivity.class, (Provider) accountFactory);
    builder.put(CreateAccountActivity.class, (Provider) createAccountFactory);
    builder.put(ForgotPasswordActivity.class, (Provider) forgotPasswordFactory);
    builder.put(RestorePurchaseWithAccountActivity.class,
        (Provider) restorePurchaseFactory);
    builder.put(SignInActivity.class, (Provider) signInFactory);
    builder.put(YourProfileActivity.class, (Provider) yourProfileFactory);
    builder.put(ProActivity.class, (Provider) proFactory);
    // RestorePurchaseActivity is served by the subscribe builder, whose Impl fills it through
    // BaseActivityMembersInjector.
    builder.put(RestorePurchaseActivity.class, (Provider) subscribeFactory);
    builder.put(GoogleSubscribeActivity.class, (Provider) googleSubscribeFactory);
    builder.put(HuaweiSubscribeActivity.class, (Provider) huaweiSubscribeFactory);
    builder.put(MainActivity.class, (Provider) mainFactory);
    builder.put(TutorialActivity.class, (Provider) tutorialFactory);
    builder.put(SettingsActivity.class, (Provider) settingsFactory);
    builder.put(AdvancedSettingsActivity.class, (Provider) advancedSettingsFactory);
    builder.put(TryActivity.class, (Provider) tryFactory);
    // The input method service shares this map with the activities and fragments; lookup is by
    // class alone, so one map serves every kind of target.
    builder.put(TranslateInputMethodService.class, (Provider) keyboardServiceFactory);
    // The last three keys are fragments; their Impl classes set the injector with
    // DaggerFragment_MembersInjector instead of the activity member injector.
    builder.put(OnboardingFragment.class, (Provider) onboardingFactory);
    builder.put(PopPurchaseFragment.class, (Provider) popPurchaseFactory);
    builder.put(InAppPurchaseFragment.class, (Provider) inAppPurchaseFactory);
    return builder.build();
  }

  /**
   * Creates a new PendingPurchaseStore on each call; it does not go through the pendingPurchaseStore
   * provider.
   */
  private PendingPurchaseStore createPendingPurchaseStore() {
    // context is DoubleCheck-cached, so every PendingPurchaseStore built here wraps the same
    // Context object.
    return new PendingPurchaseStore(context.get());
  }

  /**
   * Asks PurchaseModule_ProvidePurchaseFactory on every call, with the shared ProductRepository, coroutine scope
   * and PurchaseStoreImpl.
   */
  private PurchaseRestorer createPurchaseRestorer() {
    // Only createAppStartup() calls this, so there is one PurchaseRestorer per AppStartup built.
    return PurchaseModule_ProvidePurchaseFactory.provide(productRepository.get(), coroutineScope.get(),
        purchaseStoreImpl.get());
  }

  /**
   * New UserSettings on each call. MainApplication, AppStartup, MainActivity and
   * SettingsActivity each receive a separate instance.
   */
  private UserSettings createUserSettings() {
    return new UserSettings(context.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    // Anonymous Provider rather than a cached one: every get() returns a new, stateless
    // NoAccountInjectorFactory, and the nineteen fields below follow the same pattern. Being an
    // inner class, the factory reads the outer component's providers.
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
    // Cached per component with locking. Many factories below take this provider, so every one of
    // them sees the same Context from the AppModule.
    this.context = DoubleCheck.provider(ContextFactory.create(appModuleParam));
    this.coroutineScope = DoubleCheck.provider(CoroutineScopeFactory.create(appModuleParam));
    this.localeReader = LocaleReaderFactory.create(context);
    // Needs context, localeReader and coroutineScope already assigned.
    this.appIdentifiers =
        SingleCheck.provider(StoreConfigFactory.create(context, localeReader,
            CoroutineDispatcherProvider_Factory.create(), coroutineScope));
    // Declared among the last fields but assigned here, right after appIdentifiers, which it takes.
    this.adjustEventProvider = SingleCheck.provider(AppConfigFactory.create(appIdentifiers));
    // One EventBus per component. MainApplication, TutorialActivity, KeyboardViewModel and the
    // input method service all receive this same instance.
    this.eventBus = DoubleCheck.provider(EventBusFactory.create());
    // The AppDatabase is cached with locking, and recordedEventDao below is cached too, so the DAO
    // provider draws on a single database instance.
    this.appDatabase = DoubleCheck.provider(AppDatabaseFactory.create(context));
    this.recordedEventDao = DoubleCheck.provider(TrackingDaoFactory.create(appDatabase));
    // One Encrypter per component, shared by the access token store, PurchaseStoreImpl,
    // GooglePurchaseStore and UserStore.
    this.encrypter = DoubleCheck.provider(AesStringCipherFactory.create(context));
    // SingleCheck keeps the first AccessTokenStore built. Unlike DoubleCheck it takes no lock, so
    // two threads racing on the first get() could each build one before a single value is kept.
    this.apiSession =
        (Provider) SingleCheck.provider(AccessTokenStoreFactory.create(context, encrypter));
    // Needs apiSession and appIdentifiers assigned above. httpClient and retrofit below both take
    // this cached authenticator, so the two clients share one.
    this.authenticator =
        DoubleCheck.provider(HttpAuthenticatorFactory.create(apiSession, appIdentifiers));
    // One OkHttpClient per component. The tracking, user, authentication, inventory and
    // translation clients are all handed this provider.
    this.httpClient = DoubleCheck.provider(OkHttpClientFactory.create(context, authenticator));
    // Uncached, so each get() yields a new InstallTimeReader; trackingApiClient is its only taker.
    this.installTimeReader = InstallTimeReaderFactory.create(context);
    this.trackingApiClient =
        SingleCheck.provider(TrackingApiClientFactory.create(httpClient, apiSession, appIdentifiers,
            localeReader, installTimeReader));
    // CoroutineExecutorFactory.create() is made inline, so this repository's executor comes from a
    // factory no other binding shares. The cached EventsRepository later reaches both
    // backendTracker and AppStartup.
    this.eventsRepository =
        DoubleCheck.provider(EventsRepositoryFactory.create(recordedEventDao, trackingApiClient,
            CoroutineExecutorFactory.create()));
    this.backendTracker =
        DoubleCheck.provider(BackendTrackerFactory.create(eventsRepository, coroutineScope));
    // GoogleIapClientFactory.getInstance() needs no arguments. DoubleCheck around it keeps one
    // GoogleIapClient, and googlePurchaseCoordinator is its only reader.
    this.googleIapClient = DoubleCheck.provider(GoogleIapClientFactory.getInstance());
    // Retrofit is cached with locking and built from the same authenticator the OkHttpClient
    // received; only subscriptionsService reads it.
    this.retrofit =
        DoubleCheck.provider(RetrofitFactory.create(context, appIdentifiers, apiSession, authenticator));
    // Bare provider: each get() makes a new SubscriptionsService over the cached Retrofit. Both
    // purchase coordinators take this provider.
    this.subscriptionsService = SubscriptionsServiceFactory.create(appIdentifiers, retrofit);
    // One PurchaseStoreImpl per component. Both purchase coordinators, PurchaseRestorer and
    // UserManager all receive this same object.
    this.purchaseStoreImpl =
        DoubleCheck.provider(PurchaseStoreFactory.create(context, encrypter));
    // SingleCheck around GooglePurchaseStoreFactory, built with the same context and encrypter as
    // PurchaseStoreImpl; only googlePurchaseCoordinator takes it.
    this.googlePurchaseStore =
        SingleCheck.provider(GooglePurchaseStoreFactory.create(context, encrypter));
    this.pendingPurchaseStore =
        PendingPurchaseStoreFactory.create(context);
    // Cached with locking. Both coordinators receive it through a raw cast, so they share one
    // SubscriptionStatusStore.
    this.subscriptionStatusStore =
        DoubleCheck.provider(SubscriptionStatusStoreFactory.getInstance());
    // The PurchaseTracker comes from the AppModule through PurchaseTrackingFactory and is kept
    // after the first get(); both coordinators take it.
    this.purchaseTracker = SingleCheck.provider(PurchaseTrackingFactory.create(appModuleParam));
    // Ten providers go in, and their order must match the factory's parameters. The raw casts on
    // purchaseStoreImpl and subscriptionStatusStore skip generic checks. A new
    // CoroutineDispatcherProvider_Factory is made for this call only.
    this.googlePurchaseCoordinator = DoubleCheck.provider(PurchaseModule_ProvideServiceFactory.create(context, googleIapClient,
        subscriptionsService, (Provider) purchaseStoreImpl, googlePurchaseStore, pendingPurchaseStore, (Provider) subscriptionStatusStore,
        coroutineScope, CoroutineDispatcherProvider_Factory.create(), purchaseTracker));
    // Not cached; only huaweiPurchaseCoordinator takes it.
    this.huaweiIapClient = HuaweiIapClientFactory.create(context);
    // Follows googlePurchaseCoordinator but takes the Huawei client and lists the dispatcher
    // factory last. The argument order differs between the two factories, so each call must follow
    // its own factory's signature.
    this.huaweiPurchaseCoordinator = DoubleCheck.provider(
        HuaweiPurchaseCoordinatorFactory.create(huaweiIapClient, subscriptionsService, (Provider) purchaseStoreImpl,
            pendingPurchaseStore, (Provider) subscriptionStatusStore, coroutineScope, purchaseTracker,
            CoroutineDispatcherProvider_Factory.create()));
    // BillingProviderChecker from appModuleParam and context. It travels together with
    // googlePurchaseCoordinator and huaweiPurchaseCoordinator into ProductRepository, ManageSubscriptionUtil,
    // ReceiptProvider and AppStartup.
    this.billingProviderChecker =
        SingleCheck.provider(BillingCheckerFactory.create(appModuleParam, context));
    // Needs billingProviderChecker, googlePurchaseCoordinator and huaweiPurchaseCoordinator already assigned.
    this.productRepository = DoubleCheck.provider(
        PurchaseCoordinatorFactory.create(billingProviderChecker, googlePurchaseCoordinator, huaweiPurchaseCoordinator));
    // SingleCheck over the shared context, OkHttpClient, session and identifiers; it feeds only
    // userManager.
    this.userApiClient =
        SingleCheck.provider(UserApiClientFactory.create(context, httpClient, apiSession, appIdentifiers));
    // One UserStore per component, using the same Encrypter as the purchase stores and the token
    // store.
    this.userStore =
        DoubleCheck.provider(UserStoreFactory.create(context, encrypter));
    this.authenticationApiClient = SingleCheck.provider(
        AuthenticationApiClientFactory.create(httpClient, apiSession, appIdentifiers));
    // Not cached: a new AvatarStore per get().
    this.avatarStore = AvatarStoreFactory.create(context);
    // Takes seven providers, including purchaseStoreImpl, which was assigned much earlier for the
    // purchase coordinators.
    this.userManager = DoubleCheck.provider(
        UserManagerFactory.create(appIdentifiers, userApiClient, userStore, authenticationApiClient,
            apiSession, avatarStore, (Provider) purchaseStoreImpl));
    // The Application is held once, apart from context. View models, the keyboard language store
    // and preferenceStore take it.
    this.application = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
    // Not cached; manageSubscriptionsYearlyOffer wraps a repository over it and keeps the first one built.
    this.manageSubscriptionUtil =
        ManageSubscriptionUtilFactory.create(billingProviderChecker, googlePurchaseCoordinator, huaweiPurchaseCoordinator);
    // SingleCheck keeps the first ManageSubscriptionsYearlyOffer. AccountViewModel receives it
    // through a raw cast, so every AccountViewModel gets the same offer object, barring a race on
    // the first get().
    this.manageSubscriptionsYearlyOffer = SingleCheck.provider(
        ManageSubscriptionsYearlyOfferFactory.create(manageSubscriptionUtil,
            CoroutineDispatcherProvider_Factory.create()));
    // Uncached: every request for AccountViewModel through the factory map makes a new one. The
    // user manager, coordinators, checker and offer it receives are shared.
    this.accountViewModel =
        AccountViewModelFactory.create(application, userManager, googlePurchaseCoordinator,
            huaweiPurchaseCoordinator, (Provider) manageSubscriptionsYearlyOffer, billingProviderChecker);
    // The Huawei and Google subscribe view models are also uncached. Each takes the application,
    // one coordinator and a new dispatcher factory.
    this.huaweiSubscribeViewModel =
        HuaweiSubscribeViewModelFactory.create(application, huaweiPurchaseCoordinator,
            CoroutineDispatcherProvider_Factory.create());
    this.googleSubscribeViewModel =
        GoogleSubscribeViewModelFactory.create(application, googlePurchaseCoordinator,
            CoroutineDispatcherProvider_Factory.create());
    // Kept after its first build; ProViewModel is its only reader.
    this.purchaseViewInventoryClient =
        SingleCheck.provider(PurchaseViewInventoryClientFactory.create(context, httpClient, apiSession, appIdentifiers));
    // SingleCheck over context; ProViewModel is its only reader.
    this.proConversionSettings = SingleCheck.provider(ProConversionSettingsFactory.create(context));
    // The raw cast lets the KeyboardProductFactory singleton serve as the ProductIdentifiers
    // provider. SingleCheck then keeps its first value, which productPriceData and ProViewModel
    // share.
    this.productIdentifiers = SingleCheck.provider((Provider) KeyboardProductFactory.getInstance());
    // PurchaseStatusFactory needs billingProviderChecker, productRepository and productIdentifiers
    // already assigned. The ProductPriceData it builds is kept and read by ProViewModel.
    this.productPriceData =
        SingleCheck.provider(PurchaseStatusFactory.create(billingProviderChecker, productRepository, productIdentifiers));
    // Not cached. proFragmentFactory keeps the first resolver it yields; purchaseScreenResolver is read nowhere
    // else.
    this.purchaseScreenResolver = PurchaseScreenResolverFactory.create(billingProviderChecker);
    // Both ProViewModel and ProActivity read proFragmentFactory, so they share one
    // PurchaseScreenResolver.
    this.proFragmentFactory = SingleCheck.provider((Provider) purchaseScreenResolver);
    // Needs userManager, purchaseViewInventoryClient, proConversionSettings, productRepository, productPriceData,
    // productIdentifiers, billingProviderChecker and proFragmentFactory already assigned.
    this.proViewModel = ProViewModelFactory.create(userManager, purchaseViewInventoryClient,
        proConversionSettings, productRepository, productPriceData, productIdentifiers, billingProviderChecker,
        proFragmentFactory, localeReader, appIdentifiers, CoroutineDispatcherProvider_Factory.create());
    // The onboarding and settings view models are uncached. OnboardingViewModel needs only the
    // context, and SettingsViewModel only the shared UserManager.
    this.onboardingViewModel = OnboardingViewModelFactory.create(context);
    this.settingsViewModel = SettingsViewModelFactory.create(userManager);
    // One TextSender per component: every TutorialViewModel and the input method service receive
    // this same object.
    this.textSender = DoubleCheck.provider(TextSenderFactory.create());
    // TutorialViewModel is uncached, but every instance is given the shared TextSender.
    this.tutorialViewModel = TutorialViewModel_Factory.create(textSender);
    // The DialectSettings feeds dialectManager. That DialectManager is shared by the
    // translation parser, the translator, the translation controller, the keyboard language store,
    // KeyboardViewModel and the input method service.
    this.dialectSettings = DoubleCheck.provider(DialectSettingsFactory.create(context));
    // The raw cast drops the generic check on the settings provider. DoubleCheck keeps one
    // DialectManager for the component.
    this.dialectManager = DoubleCheck.provider(DialectManagerFactory.create((Provider) dialectSettings));
    // Must come after dialectManager. apiTranslator below takes this parser, so the parser and the
    // translator use the same DialectManager.
    this.textTranslationResultParser =
        SingleCheck.provider(TextTranslationResultParserFactory.create((Provider) dialectManager));
    this.apiTranslator =
        SingleCheck.provider(ApiTranslatorFactory.create((Provider) dialectManager, textTranslationResultParser,
            httpClient, apiSession, appIdentifiers));
    // One TranslationController per component, over the shared context, DialectManager and
    // ApiTranslator; each KeyboardViewModel receives it.
    this.translationController =
        DoubleCheck.provider(TranslationControllerFactory.create(context, dialectManager, apiTranslator));
    // KeyboardDependencyFactory builds the VoiceRecognitionManager from the application and the
    // DialectManager; DoubleCheck keeps one.
    this.voiceRecognitionManager = DoubleCheck.provider(KeyboardDependencyFactory.create(application, dialectManager));
    // One ConnectivityMonitor, shared by KeyboardViewModel, CreateAccountActivity and
    // SignInActivity.
    this.connectivityMonitor = DoubleCheck.provider(ConnectivityMonitorFactory.create(context));
    // Uncached. The six providers it takes must all be assigned above, so this line sits after the
    // translation and connectivity bindings.
    this.keyboardViewModel =
        KeyboardViewModelFactory.create(context, dialectManager, translationController,
            voiceRecognitionManager, connectivityMonitor, eventBus);
    // builder(8) matches the eight put() calls. The map keys decide which provider serves a class.
    this.viewModelProviders = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(8)
        .put(AccountViewModel.class, (Provider) accountViewModel)
        .put(HuaweiSubscribeViewModel.class, (Provider) huaweiSubscribeViewModel)
        .put(GoogleSubscribeViewModel.class, (Provider) googleSubscribeViewModel)
        .put(ProViewModel.class, (Provider) proViewModel)
        .put(OnboardingViewModel.class, (Provider) onboardingViewModel)
        .put(SettingsViewModel.class, (Provider) settingsViewModel)
        .put(TutorialViewModel.class, (Provider) tutorialViewModel)
        .put(KeyboardViewModel.class, (Provider) keyboardViewModel)
        .build();
    // Comes after viewModelProviders because it captures the finished map provider; if it ran
    // earlier, it would receive a null field.
    this.viewModelFactory =
        DoubleCheck.provider(ViewModelFactoryProvider.create(application, viewModelProviders));
    // The input method service is the only reader of this PreferenceStore, which is built from the
    // application, one per component.
    this.preferenceStore = DoubleCheck.provider(ApplicationDependencyFactory.create(application));
  }

  /**
   * The entry point called with the running MainApplication. It fills the fields in place and
   * returns nothing.
   */
  @Override
  public void inject(MainApplication app) {
    injectApplication(app);
  }

  /**
   * The get() calls here are where appIdentifiers, eventBus and backendTracker are first
   * built, if nothing asked for them before.
   */
  private MainApplication injectApplication(MainApplication instance) {
    // The application gets its own DispatchingAndroidInjector. Activities and fragments get
    // separate ones from their Impl classes, but every one of them maps to the same builder
    // providers.
    MainApplicationInjector.setAndroidInjector(instance, createAndroidInjector());
    MainApplicationInjector.setUserSettings(instance, createUserSettings());
    // appIdentifiers is SingleCheck, so once built, this value is the same object later handed to
    // TutorialActivity and SettingsActivity.
    MainApplicationInjector.setAppIdentifiers(instance, appIdentifiers.get());
    MainApplicationInjector.setAdjustTracker(instance, createAdjustTracker());
    // Set through the keyboard-actions setter: the same EventBus that TutorialActivity,
    // KeyboardViewModel and the input method service receive.
    MainApplicationInjector.setKeyboardActions(instance, eventBus.get());
    MainApplicationInjector.setBackendTracker(instance, backendTracker.get());
    // AppStartup gets the shared coordinators, tracking client, checker and scope. It also
    // gets a new PendingPurchaseStore, UserSettings and PurchaseRestorer.
    MainApplicationInjector.setAppStartup(instance, createAppStartup());
    return instance;
  }

  /**
   * The only way to obtain a component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * New AdjustTracker per call, wrapping the shared provider held in adjustEventProvider.
   */
  private AdjustTracker createAdjustTracker() {
    return new AdjustTracker(adjustEventProvider.get());
  }

  /**
   * Calling inject(MainApplication) twice would build two AppStartup objects over the same cached
   * coordinators, repository, checker and scope. Java evaluates the arguments left to right, so
   * googlePurchaseCoordinator is built before huaweiPurchaseCoordinator if neither existed yet.
   */
  private AppStartup createAppStartup() {
    return new AppStartup(googlePurchaseCoordinator.get(), huaweiPurchaseCoordinator.get(),
        createPendingPurchaseStore(), eventsRepository.get(), createUserSettings(),
        createPurchaseRestorer(), billingProviderChecker.get(), coroutineScope.get());
  }

  /**
   * Returns a new CallToAction from the shared context on each call. The PopPurchase and
   * InAppPurchase injectors call it once per fragment.
   */
  private ProBaseFragment.CallToAction createCallToAction() {
    return ContinueTrialTextFactory.proxyProvideContinueTrialText(context.get());
  }

  /**
   * Builds a new injector and a new class map on every call. The string-keyed map is empty, so
   * targets are found only by their Class key; DispatchingAndroidInjector throws
   * IllegalArgumentException for a class with no entry.
   */
  private DispatchingAndroidInjector<Object> createAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(activityInjectors(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * New ManageSubscriptionUtil per call, used by ProActivity; it is a different object from what
   * the manageSubscriptionUtil provider returns.
   */
  private ManageSubscriptionUtil createManageSubscriptionUtil() {
    // Only ProActivity injection calls this, once per ProActivity.
    return new ManageSubscriptionUtil(billingProviderChecker.get(), googlePurchaseCoordinator.get(),
        huaweiPurchaseCoordinator.get());
  }

  /**
   * appModule is stored before initialize() so the nested Impl classes can read it later;
   * initialize() itself works from the parameter.
   */
  private DaggerAppComponent(AppModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(appModuleParam);
  }

  /**
   * Collects the one required module. Each build() call produces an independent component with its
   * own caches.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on null, so a missing module is caught here. A
     * second call replaces the first module.
     */
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException if appModule() was never called, before any provider is
      // wired.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(appModule);
    }
  }

  /**
   * An inner, non-static class, so the Impl it creates can read the outer component's providers.
   * create() rejects a null activity with NullPointerException.
   */
  private final class NoAccountInjectorFactory implements NoAccountActivitySubcomponent.Builder {
    @Override
    public NoAccountActivitySubcomponent create(NoAccountActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NoAccountInjectorImpl(instance);
    }
  }

  /**
   * Holds no state; the activity passed to the constructor is not stored, and the Impl serves the
   * inject() call that follows.
   */
  private final class NoAccountInjectorImpl implements NoAccountActivitySubcomponent {
    private NoAccountActivity injectNoAccount(NoAccountActivity instance) {
      // The activity's own DispatchingAndroidInjector is set first, before the account and
      // purchase objects.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      NoAccountActivityInjector.injectUserRepository(instance, userManager.get());
      NoAccountActivityInjector.injectPurchaseService(instance, productRepository.get());
      // A new CoroutineDispatcherProvider per injection, built directly instead of through a
      // provider.
      NoAccountActivityInjector.injectCoroutineDispatchers(instance,
          new CoroutineDispatcherProvider());
      // The ReceiptProvider is built anew for each injection from the cached checker and both
      // coordinators.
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
     * Uses the same three shared objects as createManageSubscriptionUtil(). The CreateAccount and
     * SignIn Impls carry identical copies of this method.
     */
    private ReceiptProvider createReceiptProvider() {
      return new ReceiptProvider(
          billingProviderChecker.get(), googlePurchaseCoordinator.get(), huaweiPurchaseCoordinator.get());
    }
  }

  private final class AccountInjectorFactory implements AccountActivitySubcomponent.Builder {
    @Override
    public AccountActivitySubcomponent create(AccountActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AccountInjectorImpl(instance);
    }
  }

  /**
   * Gives AccountActivity the shared UserManager and ViewModelFactory. The injector is the only
   * object made for this activity alone.
   */
  private final class AccountInjectorImpl implements AccountActivitySubcomponent {
    private AccountActivity injectAccount(AccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      AccountActivityAccessors.setUserRepository(instance, userManager.get());
      // The setter named setSecondaryHelper receives the cached ViewModelFactory.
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

  /**
   * CreateAccountActivity gets the same inputs as SignInActivity: UserManager, ProductRepository
   * and ConnectivityMonitor, plus a new dispatcher provider and a new ReceiptProvider.
   */
  private final class CreateAccountInjectorImpl implements CreateAccountActivitySubcomponent {
    private CreateAccountActivity injectCreate(CreateAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      CreateAccountActivityInjector.injectUserRepository(instance, userManager.get());
      CreateAccountActivityInjector.injectPurchaseManager(instance, productRepository.get());
      CreateAccountActivityInjector.injectNetworkState(instance, connectivityMonitor.get());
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
          billingProviderChecker.get(), googlePurchaseCoordinator.get(), huaweiPurchaseCoordinator.get());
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

  /**
   * Only the injector and the shared UserManager are set for ForgotPasswordActivity.
   */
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

  /**
   * The only account-flow Impl with state of its own: purchaseFlag, created in the constructor.
   */
  private final class RestorePurchaseInjectorImpl
      implements RestorePurchaseWithAccountActivitySubcomponent {
    /**
     * Scoped to this Impl. A new Impl is made for each activity injected, so each
     * RestorePurchaseWithAccountActivity gets its own PurchaseFlag.
     */
    private Provider<PurchaseFlag> purchaseFlag;

    private RestorePurchaseWithAccountActivity injectRestore(
        RestorePurchaseWithAccountActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      RestorePurchaseWithAccountActivityInjector.injectUserRepository(instance, userManager.get());
      RestorePurchaseWithAccountActivityInjector.injectGooglePurchaseCoordinator(instance,
          googlePurchaseCoordinator.get());
      RestorePurchaseWithAccountActivityInjector.injectHuaweiPurchaseCoordinator(instance,
          huaweiPurchaseCoordinator.get());
      // The PurchaseFlag, built from the component's appModule, is passed to the setter named
      // injectAccountSettings.
      RestorePurchaseWithAccountActivityInjector.injectAccountSettings(instance,
          purchaseFlag.get());
      RestorePurchaseWithAccountActivityInjector.injectBillingChecker(instance,
          billingProviderChecker.get());
      RestorePurchaseWithAccountActivityInjector.injectCoroutineDispatchers(instance,
          new CoroutineDispatcherProvider());
      return instance;
    }

    /**
     * initialize() must run in the constructor because injectRestore() reads purchaseFlag.
     */
    private RestorePurchaseInjectorImpl(RestorePurchaseWithAccountActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RestorePurchaseWithAccountActivity instance) {
      // SubscriptionConfigFactory reads the outer appModule field, which the component constructor
      // assigned before any injection could run.
      this.purchaseFlag =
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
      SignInActivityInjector.injectPurchaseManager(instance, productRepository.get());
      SignInActivityInjector.injectNetworkState(instance, connectivityMonitor.get());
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
          billingProviderChecker.get(), googlePurchaseCoordinator.get(), huaweiPurchaseCoordinator.get());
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

  /**
   * Three providers scoped to one ProActivity injection: purchaseFlag, the navigator built from
   * it, and activityHandler, which caches that navigator.
   */
  private final class ProInjectorImpl implements ProActivityInjector {
    private Provider<PurchaseFlag> purchaseFlag;

    private Provider<AccountAwareNavigator> accountAwareNavigator;

    private Provider<ActivityHandler> activityHandler;

    /**
     * The ManageSubscriptionUtil set here is new, while the screen resolver and ViewModelFactory
     * are component-wide. purchaseFlag reaches the activity only through activityHandler.
     */
    private ProActivity injectPro(ProActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      ProActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      ProActivityMembersInjector.injectBillingChecker(instance, billingProviderChecker.get());
      ProActivityMembersInjector.injectCoroutineDispatchers(instance, new CoroutineDispatcherProvider());
      ProActivityMembersInjector.injectManageSubscriptionUtil(instance, createManageSubscriptionUtil());
      // The app-wide resolver cached in proFragmentFactory, the same one ProViewModel receives.
      ProActivityMembersInjector.injectPurchaseScreens(instance, proFragmentFactory.get());
      // activityHandler yields the cached AccountAwareNavigator, cast raw to ActivityHandler, so
      // it is built from this Impl's purchaseFlag.
      ProActivityMembersInjector.injectRestorePurchaseIntentProvider(instance, activityHandler.get());
      return instance;
    }

    private ProInjectorImpl(ProActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProActivity instance) {
      // New per ProInjectorImpl, so each ProActivity gets a PurchaseFlag distinct from the ones
      // built for other activities.
      this.purchaseFlag =
          SingleCheck.provider(SubscriptionConfigFactory.create(appModule));
      // purchaseFlag must be assigned first, because this factory captures it.
      this.accountAwareNavigator = AccountAwareNavigatorFactory.create(purchaseFlag);
      // The raw cast presents the navigator provider as an ActivityHandler provider, and
      // SingleCheck keeps one navigator for this Impl.
      this.activityHandler = SingleCheck.provider((Provider) accountAwareNavigator);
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

  /**
   * Fills RestorePurchaseActivity through BaseActivityMembersInjector with the shared user,
   * coordinator and checker objects plus this Impl's own PurchaseFlag.
   */
  private final class SubscribeInjectorImpl implements SubscribeActivityInjector {
    private Provider<PurchaseFlag> purchaseFlag;

    private RestorePurchaseActivity injectSubscribe(RestorePurchaseActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      BaseActivityMembersInjector.injectUserManager(instance, userManager.get());
      BaseActivityMembersInjector.injectGooglePurchaseCoordinator(instance, googlePurchaseCoordinator.get());
      BaseActivityMembersInjector.injectHuaweiPurchaseCoordinator(instance, huaweiPurchaseCoordinator.get());
      // The flag comes from this Impl's provider, so two RestorePurchaseActivity injections
      // receive two separate flags.
      BaseActivityMembersInjector.injectPurchaseFlag(instance, purchaseFlag.get());
      BaseActivityMembersInjector.injectBillingChecker(instance, billingProviderChecker.get());
      BaseActivityMembersInjector.injectCoroutineDispatchers(instance, new CoroutineDispatcherProvider());
      return instance;
    }

    private SubscribeInjectorImpl(RestorePurchaseActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RestorePurchaseActivity instance) {
      this.purchaseFlag =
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

  /**
   * Same shape as the Huawei Impl apart from the activity type. Each builds its own ThemeSettings
   * and error dialog per injection.
   */
  private final class GoogleSubscribeInjectorImpl implements GoogleSubscribeActivityInjector {
    private Provider<ThemeSettings> themeSettings;

    private Provider<OkDialogConfig> okDialogConfig;

    /**
     * Filled by a raw cast of the OkDialogConfig provider, so the object set as the error dialog
     * is the one OkDialogConfigFactory builds from the shared context.
     */
    private Provider<ConfirmDialog> confirmDialog;

    private GoogleSubscribeActivity injectGoogle(GoogleSubscribeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      // The shared ViewModelFactory is set first, then this Impl's ThemeSettings and dialog.
      SubscribeActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      SubscribeActivityMembersInjector.injectThemeSettings(instance, themeSettings.get());
      SubscribeActivityMembersInjector.injectErrorDialog(instance, confirmDialog.get());
      return instance;
    }

    private GoogleSubscribeInjectorImpl(GoogleSubscribeActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GoogleSubscribeActivity instance) {
      // AppSettingsFactory reads the component's appModule, and SingleCheck keeps one
      // ThemeSettings for this Impl only.
      this.themeSettings = SingleCheck.provider(AppSettingsFactory.create(appModule));
      // Not cached; confirmDialog keeps the first dialog config for this activity.
      this.okDialogConfig = OkDialogConfigFactory.create(context);
      this.confirmDialog = SingleCheck.provider((Provider) okDialogConfig);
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

  /**
   * Same wiring as GoogleSubscribeInjectorImpl, with HuaweiSubscribeActivity as the target; the
   * theme and dialog providers behave the same way.
   */
  private final class HuaweiSubscribeInjectorImpl implements HuaweiSubscribeActivityInjector {
    private Provider<ThemeSettings> themeSettings;

    private Provider<OkDialogConfig> okDialogConfig;

    private Provider<ConfirmDialog> confirmDialog;

    private HuaweiSubscribeActivity injectHuawei(HuaweiSubscribeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      SubscribeActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      SubscribeActivityMembersInjector.injectThemeSettings(instance, themeSettings.get());
      SubscribeActivityMembersInjector.injectErrorDialog(instance, confirmDialog.get());
      return instance;
    }

    private HuaweiSubscribeInjectorImpl(HuaweiSubscribeActivity instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final HuaweiSubscribeActivity instance) {
      this.themeSettings = SingleCheck.provider(AppSettingsFactory.create(appModule));
      this.okDialogConfig = OkDialogConfigFactory.create(context);
      this.confirmDialog = SingleCheck.provider((Provider) okDialogConfig);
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

  /**
   * MainActivity receives only its injector and a new UserSettings, so its settings object is
   * separate from the application's.
   */
  private final class MainInjectorImpl implements MainActivitySubcomponent {
    private MainActivity injectMain(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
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

  /**
   * TutorialActivity gets three component-wide objects: the ViewModelFactory, the EventBus and the
   * AppIdentifiers.
   */
  private final class TutorialInjectorImpl implements TutorialActivitySubcomponent {
    private TutorialActivity injectTutorial(TutorialActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      TutorialActivityInjector.injectViewModelFactory(instance, viewModelFactory.get());
      TutorialActivityInjector.injectKeyboardActions(instance, eventBus.get());
      TutorialActivityInjector.injectAppIdentifiers(instance, appIdentifiers.get());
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

  /**
   * SettingsActivity mixes shared objects (ViewModelFactory, AppIdentifiers) with a new
   * UserSettings made for this injection.
   */
  private final class SettingsInjectorImpl implements SettingsActivitySubcomponent {
    private SettingsActivity injectSettings(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
      SettingsActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
      SettingsActivityMembersInjector.injectAppIdentifiers(instance, appIdentifiers.get());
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

  /**
   * AdvancedSettingsActivity and TryActivity need only their injector, yet their map entries must
   * still exist for DispatchingAndroidInjector to accept them.
   */
  private final class AdvancedSettingsInjectorImpl implements AdvancedSettingsActivitySubcomponent {
    private AdvancedSettingsActivity injectAdvanced(AdvancedSettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance,
          createAndroidInjector());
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

  /**
   * Injects TranslateInputMethodService. The Vibrator and KeyboardSettings are scoped to this
   * Impl; every other object it sets is component-wide.
   */
  private final class TranslateKeyboardInjectorImpl implements TranslateInputMethodServiceComponent {
    private Provider<Vibrator> vibrator;

    private Provider<KeyboardSettings> keyboardSettings;

    private TranslateInputMethodService injectService(TranslateInputMethodService instance) {
      // ServiceMembersInjector, not the activity member injector, sets the injector on a service.
      ServiceMembersInjector.injectAndroidInjector(instance, createAndroidInjector());
      InputMethodServiceInjector.injectDialectDataSource(instance, dialectManager.get());
      InputMethodServiceInjector.injectViewModelFactory(instance, viewModelFactory.get());
      InputMethodServiceInjector.injectKeyboardActions(instance, eventBus.get());
      // A new VibrationHelper per injection, combining this Impl's Vibrator and KeyboardSettings.
      InputMethodServiceInjector.injectHapticFeedback(instance, createVibrationHelper());
      // The component-wide PreferenceStore; no other target receives it.
      InputMethodServiceInjector.injectKeyboardPreferences(instance, preferenceStore.get());
      InputMethodServiceInjector.injectUserRepository(instance, userManager.get());
      InputMethodServiceInjector.injectInputServiceActions(instance, textSender.get());
      return instance;
    }

    private TranslateKeyboardInjectorImpl(TranslateInputMethodService instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TranslateInputMethodService instance) {
      // VibratorFactory takes the outer context provider, and SingleCheck keeps one Vibrator for
      // this service injection.
      this.vibrator = SingleCheck.provider(VibratorFactory.create(context));
      // KeyboardSettings come from the component's appModule, one per Impl.
      this.keyboardSettings = SingleCheck.provider(KeyboardSettingsFactory.create(appModule));
    }

    @Override
    public void inject(TranslateInputMethodService service) {
      injectService(service);
    }

    /**
     * Called once per injectService(), so each service injection gets one helper over the Impl's
     * cached Vibrator and settings.
     */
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

  /**
   * Fragment injection sets the injector through DaggerFragment_MembersInjector and then sets the
   * shared ViewModelFactory.
   */
  private final class OnboardingInjectorImpl implements OnboardingFragmentSubcomponent {
    private OnboardingFragment injectOnboarding(OnboardingFragment instance) {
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

  /**
   * PopPurchaseInjectorImpl and InAppPurchaseInjectorImpl are identical. Each caches one
   * ActionDialog per Impl and builds a new CallToAction.
   */
  private final class PopPurchaseInjectorImpl implements PopPurchaseFragmentSubcomponent {
    private Provider<ActionDialog> actionDialog;

    private PopPurchaseFragment injectPopPurchase(PopPurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, createAndroidInjector());
      ProFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
      // The ActionDialog is the GooglePlayDialogConfigFactory value, cast raw, and is set as the
      // error-resources dialog.
      ProFragmentInjector.injectErrorResourcesDialog(instance, actionDialog.get());
      // The setter named injectSubscriptionManager receives the shared BillingProviderChecker.
      ProFragmentInjector.injectSubscriptionManager(instance, billingProviderChecker.get());
      // A new CallToAction from createCallToAction(), set through injectFallbackString.
      ProFragmentInjector.injectFallbackString(instance, createCallToAction());
      return instance;
    }

    private PopPurchaseInjectorImpl(PopPurchaseFragment instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PopPurchaseFragment instance) {
      // GooglePlayDialogConfigFactory.getInstance() takes no arguments. The raw cast lets its
      // provider serve as the ActionDialog provider, and SingleCheck keeps the first value for
      // this fragment's injection.
      this.actionDialog = SingleCheck.provider((Provider) GooglePlayDialogConfigFactory.getInstance());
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

  /**
   * Same wiring as PopPurchaseInjectorImpl, for InAppPurchaseFragment.
   */
  private final class InAppPurchaseInjectorImpl implements InAppPurchaseFragmentSubcomponent {
    private Provider<ActionDialog> actionDialog;

    private InAppPurchaseFragment injectInAppPurchase(InAppPurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, createAndroidInjector());
      ProFragmentInjector.injectViewModelFactory(instance, viewModelFactory.get());
      ProFragmentInjector.injectErrorResourcesDialog(instance, actionDialog.get());
      ProFragmentInjector.injectSubscriptionManager(instance, billingProviderChecker.get());
      ProFragmentInjector.injectFallbackString(instance, createCallToAction());
      return instance;
    }

    private InAppPurchaseInjectorImpl(InAppPurchaseFragment instance) {
      initialize(instance);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final InAppPurchaseFragment instance) {
      this.actionDialog = SingleCheck.provider((Provider) GooglePlayDialogConfigFactory.getInstance());
    }

    @Override
    public void inject(InAppPurchaseFragment fragment) {
      injectInAppPurchase(fragment);
    }
  }
}
