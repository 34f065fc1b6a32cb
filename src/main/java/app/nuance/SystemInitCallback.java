/*
 * Receives the system engine's initialisation result and adds the engine to allServices at the
 * front or back, depending on addFirst. It reports overall readiness when NuanceInitCallback has
 * not already done so. Afterwards it rebuilds the active list from allServices unless a stream has
 * started.
 */
package app.nuance;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SystemInitCallback extends Lambda<Unit> implements Function2<Boolean, SpeechEngine, Unit> {
    final NuanceInitCallback nuanceInit;

    public final void onSystemServiceCreated(boolean success, SpeechEngine systemRecognitionService) {
        if (success) {
            NuanceInitCallback nuanceInit = this.nuanceInit;
            if (nuanceInit.addFirst) {
                nuanceInit.compositeService.getAllServices().add(0, systemRecognitionService);
            } else {
                nuanceInit.compositeService.getAllServices().add(systemRecognitionService);
            }
        }
        // Size one after a success means Nuance failed and this engine is the only one, so success
        // is reported here; with both engines the report already came from NuanceInitCallback.
        if (success && this.nuanceInit.compositeService.getAllServices().size() == 1) {
            NuanceInitCallback nuanceInit = this.nuanceInit;
            nuanceInit.onInitCompleted.invoke(Boolean.TRUE, nuanceInit.compositeService);
        } else if (this.nuanceInit.compositeService.getAllServices().size() == 0) {
            NuanceInitCallback nuanceInit = this.nuanceInit;
            nuanceInit.onInitCompleted.invoke(Boolean.FALSE, nuanceInit.compositeService);
        }
        // Skipped mid-stream so the engine in use stays at the head; otherwise, with addFirst and
        // both engines, the rotation becomes [system, Nuance].
        if (!this.nuanceInit.compositeService.isStopRequested()) {
            this.nuanceInit.compositeService.setActiveServices(new ArrayList<>(this.nuanceInit.compositeService.getAllServices()));
        }
    }

    @Override
    public Unit invoke(Boolean bool, SpeechEngine speechEngine) {
        onSystemServiceCreated(bool.booleanValue(), speechEngine);
        return Unit.INSTANCE;
    }

    SystemInitCallback(NuanceInitCallback nuanceInit) {
        super(2);
        this.nuanceInit = nuanceInit;
    }
}
