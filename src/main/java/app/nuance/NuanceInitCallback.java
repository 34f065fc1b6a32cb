/*
 * Receives the Nuance recognizer's initialisation result and then starts the system engine, so the
 * two engines initialise one after the other. On success Nuance is added to both lists and
 * onInitCompleted reports success at once; on failure only the system engine is attempted.
 * SystemInitCallback reads its package-visible fields.
 */
package app.nuance;

import android.content.Context;

import com.cynolor.translationkit.dialects.Dialect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NuanceInitCallback extends Lambda<Unit> implements Function2<Boolean, SpeechEngine, Unit> {
    final Context context;
    final Dialect dialect;
    final boolean addFirst;
    final Function2 onInitCompleted;
    final int timeout;
    final CompositeRecognitionService compositeService;

    public final void onServiceCreated(boolean success, SpeechEngine nuanceRecognitionService) {
        if (success) {
            this.compositeService.getAllServices().add(nuanceRecognitionService);
            this.compositeService.getActiveServices().add(nuanceRecognitionService);
            // This is the only success report when Nuance works; SystemInitCallback reports only
            // when the total is one or zero.
            this.onInitCompleted.invoke(Boolean.TRUE, this.compositeService);
        }
        // Runs whether or not Nuance succeeded, so the system engine can still serve as the only
        // engine.
        new SystemSpeechEngine(this.compositeService, this.context, this.dialect, new SystemInitCallback(this), this.timeout);
    }

    @Override
    public Unit invoke(Boolean bool, SpeechEngine speechEngine) {
        onServiceCreated(bool.booleanValue(), speechEngine);
        return Unit.INSTANCE;
    }

    NuanceInitCallback(CompositeRecognitionService compositeRecognitionService, Function2 onInitCompleted, Context context, Dialect dialect, boolean addFirst, int timeout) {
        super(2);
        this.compositeService = compositeRecognitionService;
        this.onInitCompleted = onInitCompleted;
        this.context = context;
        this.dialect = dialect;
        this.addFirst = addFirst;
        this.timeout = timeout;
    }
}
