/*
 * Holds the shared state of a purchase screen: one-shot events for dismiss, success, billing
 * errors, messages and loading, a premium flag, and the product SKU and purchase source that
 * callers set before use. Subclasses supply isPurchaseAvailable and launchPurchase.
 * setPremiumState consults isPurchaseAvailable, so a subclass's answer decides what observers of
 * getPremiumState see.
 */
package app.subscribe;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.cynolor.appkit.SingleLiveEvent;
import com.cynolor.subscriptionkit.purchase.BillingException;
import com.cynolor.subscriptionkit.purchase.ProductSku;
import com.cynolor.subscriptionkit.tracking.PurchaseSource;

public abstract class PurchaseViewModel extends AndroidViewModel {
  private final SingleLiveEvent<Void> dismissEvent;
  private final SingleLiveEvent<Void> successEvent;
  private final SingleLiveEvent<BillingException> errorEvent;
  private final SingleLiveEvent<String> messageEvent;
  private final MutableLiveData<Boolean> premiumState;
  private final SingleLiveEvent<Boolean> loadingEvent;
  /**
   * Null until setProductSku is called. The same holds for subscriptionStatus.
   */
  private ProductSku billingListener;
  /**
   * Assigned only by setPurchaseSource, so getPurchaseSource returns null until that call.
   */
  private PurchaseSource subscriptionStatus;

  public final SingleLiveEvent<BillingException> getError() {
    return this.errorEvent;
  }

  public final SingleLiveEvent<Void> getSuccessEvent() {
    return this.successEvent;
  }

  public final SingleLiveEvent<Void> getDismissEvent() {
    return this.dismissEvent;
  }

  public final ProductSku getProductSku() {
    return this.billingListener;
  }

  /**
   * Exposed as read-only LiveData, so only setPremiumState can change the value.
   */
  public final LiveData<Boolean> getPremiumState() {
    return this.premiumState;
  }

  public final PurchaseSource getPurchaseSource() {
    return this.subscriptionStatus;
  }

  public final SingleLiveEvent<String> getMessageEvent() {
    return this.messageEvent;
  }

  public final SingleLiveEvent<Boolean> getLoadingEvent() {
    return this.loadingEvent;
  }

  public final void setProductSku(ProductSku sku) {
    this.billingListener = sku;
  }

  /**
   * An available purchase overrides the argument. With isPurchaseAvailable true and hasPremium
   * true, the stored value is false. With it false, hasPremium is stored as given.
   * LiveData.setValue must run on the main thread.
   */
  public final void setPremiumState(boolean hasPremium) {
    if (isPurchaseAvailable()) {
      premiumState.setValue(false);
    } else {
      premiumState.setValue(hasPremium);
    }
  }

  public final void setPurchaseSource(PurchaseSource status) {
    this.subscriptionStatus = status;
  }

  public abstract boolean isPurchaseAvailable();

  public abstract void launchPurchase(Activity activity);

  public PurchaseViewModel(Application app) {
    super(app);
    this.dismissEvent = new SingleLiveEvent<>();
    this.successEvent = new SingleLiveEvent<>();
    this.messageEvent = new SingleLiveEvent<>();
    this.loadingEvent = new SingleLiveEvent<>();
    this.errorEvent = new SingleLiveEvent<>();
    // premiumState starts with no value, so observers get nothing until the first setPremiumState
    // call.
    this.premiumState = new MutableLiveData<>();
  }
}
