/*
 * Adapts an error callback to a completion callback: each Exception it receives is wrapped as a
 * Kotlin failure Result, passed through Results.box and handed to the stored onCompletion.
 */
package inventory.api;

import com.cynolor.subscriptionkit.user.Results;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ErrorCallback extends Lambda implements Function1 {
    final Function1 callback;

    public final void onError(Exception it) {
      Function1 onCompletion = callback;
      Object failure = ResultKt.createFailure(it);
      onCompletion.invoke(Results.box(failure));
    }

    @Override
    public Object invoke(Object value) {
      // Any argument that is not an Exception fails here with a ClassCastException.
      onError((Exception) value);
      return Unit.INSTANCE;
    }

    ErrorCallback(Function1 onCompletion) {
      super(1);
      this.callback = onCompletion;
    }
}
