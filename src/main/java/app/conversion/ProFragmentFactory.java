/*
 * Contract for building a purchase fragment from a tracking object and deriving screen and event
 * trackables from share-tracking data.
 */
package app.conversion;

import androidx.fragment.app.Fragment;

import com.cynolor.foundationkit.tracking.PurchaseTrackable;
import com.cynolor.foundationkit.tracking.ShareTrackable;

public interface ProFragmentFactory {
    Fragment createFragment(PurchaseTrackable trackable);
    PurchaseTrackable createTrackingScreen(ShareTrackable shareTrackable);
    PurchaseTrackable createTrackingEvent(ShareTrackable shareTrackable);
}
