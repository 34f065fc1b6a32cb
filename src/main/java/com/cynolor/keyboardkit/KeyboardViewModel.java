/*
 * Keeps the keyboard's translation state as LiveData: the dialect pair, translated and
 * copy-translated text, voice state, status text and a loading flag. translate picks its direction
 * from inputMode, fills in default dialects when none are set, and runs a translation session. The
 * result goes into translatedText or copiedText, and the matching event is published on the bus.
 * For voice input, startVoiceRecognition sets LOADING and the manager then calls the
 * RecognitionServiceDelegate methods, which move voiceState to TRANSLATING and then IDLE and put
 * transcripts or errors into statusMessage. copyStatusToTranslation can then move that text into
 * translatedText. LiveData.setValue must run on the main thread, so all of these calls and
 * callbacks are expected there.
 */
package com.cynolor.keyboardkit;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.nuance.RecognitionServiceDelegate;
import app.nuance.SpeechListener;
import app.nuance.Transcription;
import app.kits.tracking.events.TrackableDialectKt;
import app.kits.tracking.events.translation.TranslationEvent;
import analytics.core.trackers.Analytics;

import com.cynolor.appkit.connectivity.ConnectivityMonitor;
import com.cynolor.foundationkit.tracking.ExceptionTrackableKt;
import com.cynolor.foundationkit.tracking.ScreenViewTrackable;
import com.cynolor.keyboardkit.events.EventBus;
import com.cynolor.keyboardkit.translation.TranslationController;
import com.cynolor.keyboardkit.translation2.VoiceRecognitionManager;
import com.cynolor.keyboardkit.view.CopyMode;
import com.cynolor.keyboardkit.view.copytranslate.CopyTranslateData;
import com.cynolor.keyboardkit.view.voicerecognition.RecognitionState;
import com.cynolor.translationkit.dialects.Dialect;
import com.cynolor.translationkit.dialects.DialectKey;
import com.cynolor.translationkit.dialects.DialectManager;
import com.cynolor.translationkit.dialects.DialectPair;
import com.cynolor.translationkit.translation.TextTranslationResult;
import com.cynolor.translationkit.translation.Translation;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class KeyboardViewModel extends ViewModel implements RecognitionServiceDelegate {

	private final Context context;

	@NonNull
	private final DialectManager dialectDataSource;
	@NonNull
	private final TranslationController translatorUtility;

	@NonNull
	private final VoiceRecognitionManager voiceRecognitionManager;

	@NonNull
	private final ConnectivityMonitor networkState;

	@NonNull
	private final EventBus keyboardActions;

	/**
	 * Length of the last text passed to translate, recorded before the blank check, so blank input
	 * still updates it.
	 */
	private int textLength;
	/**
	 * Only stored here; callers set and read it through setVoiceActive and isVoiceActive.
	 */
	private boolean voiceActive;

	/**
	 * Holds voice transcripts and user-facing error text; startVoiceRecognition resets it to an
	 * empty string.
	 */
	private final MutableLiveData<String> statusMessage;



	private final MutableLiveData<String> translatedText;
	private final MutableLiveData<Dialect> sourceDialect;
	private final MutableLiveData<Dialect> targetDialect;

	private final MutableLiveData<RecognitionState> voiceState;

	@NonNull
	private final MutableLiveData<Boolean> loading;

	/**
	 * Decides both the translation direction in translate and which LiveData receives the result.
	 */
	private CopyMode inputMode;

	private final MutableLiveData<String> copiedText;

	/**
	 * Raw EditorInfo.inputType of the current field, TYPE_CLASS_TEXT until updateInputType is
	 * called.
	 */
	private int inputType;

	public @Inject KeyboardViewModel(@NonNull Context context,
									 @NonNull DialectManager dialectDataSource,
									 @NonNull TranslationController translatorUtility,
									 @NonNull VoiceRecognitionManager voiceRecognitionManager,
									 @NonNull ConnectivityMonitor networkState,
									 @NonNull EventBus keyboardActions) {
		this.context = context;
		this.dialectDataSource = dialectDataSource;
		this.translatorUtility = translatorUtility;
		this.voiceRecognitionManager = voiceRecognitionManager;
		this.networkState = networkState;
		this.keyboardActions = keyboardActions;
		inputMode = CopyMode.PLAIN_TEXT;
		translatedText = new MutableLiveData<>();
		copiedText = new MutableLiveData<>();
		loading = new MutableLiveData<>();
		inputType = InputType.TYPE_CLASS_TEXT;
		sourceDialect = new MutableLiveData<>();
		targetDialect = new MutableLiveData<>();
		statusMessage = new MutableLiveData<>();
		voiceState = new MutableLiveData<>();
		// Starting loading at false gives observers a defined value instead of null before any
		// translation.
		this.loading.setValue(false);

		// Registering here routes every recognition callback below to this instance.
		voiceRecognitionManager.setListener(this);
	}

	/**
	 * Sends one analytics event per translation attempt; a null exception marks success, otherwise
	 * the exception is wrapped as the event's error.
	 */
	private void reportTranslation(Dialect fromDialect, Dialect toDialect, Exception exception) {
		ScreenViewTrackable errorEvent = null;

		if (exception != null) {
			errorEvent = ExceptionTrackableKt.trackable(exception);
		}
		TranslationEvent event = new TranslationEvent(TrackableDialectKt.toTrackableDialect(fromDialect), TrackableDialectKt.toTrackableDialect(toDialect), errorEvent);
		Analytics.track(event);
	}

	@NonNull
	public MutableLiveData<String> getStatusMessage() {
		return statusMessage;
	}

	@NonNull
	public MutableLiveData<Boolean> getLoading() {
		return loading;
	}

	@NonNull
	public CopyMode getInputMode() {
		return inputMode;
	}

	public void loadDefaultDialects() {
		// Replaces both dialects with the pair saved for the keyboard; until this runs, translate
		// falls back to built-in defaults.
		DialectPair dialects = dialectDataSource
				.getDialectPair(Translation.App.KEYBOARD);
		sourceDialect.setValue(dialects.getSource());
		targetDialect.setValue(dialects.getTarget());
	}

	public boolean isVoiceActive() {
		return voiceActive;
	}

	public void startVoiceRecognition() {
		// LOADING shows until the manager calls onStarted; the empty status hides any earlier
		// transcript or error.
		voiceState.setValue(RecognitionState.LOADING);
		statusMessage.setValue("");

		voiceRecognitionManager.translate();
	}

	public void updateDialects(Dialect sourceDialect, Dialect targetDialect) {
		this.sourceDialect.setValue(sourceDialect);
		this.targetDialect.setValue(targetDialect);
		dialectDataSource.applyDialects(sourceDialect, targetDialect, Translation.App.KEYBOARD);
		// Dictation takes its source dialect when its service is built, so the service is rebuilt
		// with the saved pair.
		voiceRecognitionManager.startTranslation();
	}

	public void setVoiceActive(boolean voiceActive) {
		this.voiceActive = voiceActive;
	}


	public void setInputMode(@NonNull CopyMode inputMode) {
		this.inputMode = inputMode;
	}

	/**
	 * Blank text returns early with no callbacks, analytics or loading change. For example, with
	 * English as source and Spanish as target stored, PLAIN_TEXT translates English to Spanish and
	 * saves the pair, while COPY_TRANSLATE translates Spanish to English and saves nothing.
	 */
	public void translate(@NonNull final String text) {
		textLength = text.length();

		if (StringsKt.isBlank(text)) return;

		Dialect source = null;
		Dialect target = null;
		// Copy-translate runs in the reverse direction and does not store the dialects.
		if (this.inputMode == CopyMode.COPY_TRANSLATE) {
			source = targetDialect.getValue();
			if (source == null)
				source = new Dialect(DialectKey.ES_ES, null, null, 0, null, 24,
						null);
			target = sourceDialect.getValue();
			if (target == null)
				target = new Dialect(DialectKey.EN_US, null, null, 0, null, 24,
						null);
		} else {
			source = sourceDialect.getValue();
			if (source == null)
				source = new Dialect(DialectKey.EN_US, null, null, 0, null, 24,
						null);
			target = targetDialect.getValue();
			if (target == null)
				target = new Dialect(DialectKey.ES_ES, null, null, 0, null, 24,
						null);

			// Defaults filled in above are saved through the manager too, though the LiveData
			// fields keep their null values.
			dialectDataSource.applyDialects(source, target, Translation.App.KEYBOARD);
		}

		// Final copies are needed because source and target are reassigned above, and anonymous
		// classes can only capture final or effectively final locals.
		final Dialect capturedFrom = source;
		final Dialect capturedTo = target;
		loading.setValue(true);
		translatorUtility
				.createTranslationSession()
				.translateText(text,
						source,
						target,
						Translation.InputType.KEYBOARD_EXTENSION,
						new Function1<TextTranslationResult, Unit>() {
							@Override
							public Unit invoke(TextTranslationResult result) {
								reportTranslation(capturedFrom, capturedTo, null);

								// inputMode is read when the result arrives, not when translate
								// was called, so a mode switch in between sends the result to the
								// other field.
								switch (inputMode) {
									case PLAIN_TEXT:
										KeyboardViewModel.this.translatedText.setValue(result.getTarget().getText());
										// The event tells listeners on the bus which field just
										// changed.
										keyboardActions.publish(EventBus.KeyboardAction.TEXT_TRANSLATE);
										break;
									case COPY_TRANSLATE:
										copiedText.setValue(result.getTarget().getText());
										keyboardActions.publish(EventBus.KeyboardAction.COPY_TRANSLATE);
										break;
								}
								return Unit.INSTANCE;
							}
						},
						new Function1<Exception, Unit>() {
							@Override
							public Unit invoke(@NotNull Exception exception) {
								reportTranslation(capturedFrom, capturedTo, exception);

								loading.setValue(false);
								return Unit.INSTANCE;
							}
						}
				);
	}

	@Override
	public void onStarted(@NotNull SpeechListener service) {
		// The manager reports that listening began, so the loading state gives way to TRANSLATING.
		voiceState.setValue(RecognitionState.TRANSLATING);
	}

	@Override
	public void onVolumeChanged(float volume, @NotNull SpeechListener service) {

	}

	@Override
	public void onError(@NotNull Exception error, @NotNull SpeechListener service) {
		// Any error ends recognition. Offline errors get a connectivity message; only errors while
		// connected are passed to Timber.e.
		voiceState.setValue(RecognitionState.IDLE);
		if (!networkState.getConnected()) {
			statusMessage.setValue(context.getResources().getString(R.string.err_1009));
		} else {
			statusMessage.setValue(context.getResources().getString(R.string.i_didnt_quite_get_that_please_try_again));
			Timber.e(error);
		}
	}

	@Override
	public void onPartialResult(@NotNull Transcription transcription, @NotNull SpeechListener service, @NotNull Dialect dialect) {
		// Each partial transcript replaces the previous one, so statusMessage shows the text
		// recognised so far.
		statusMessage.setValue(transcription.getText());
	}

	@Override
	public void onFinalResult(@Nullable Transcription transcription, @NotNull SpeechListener service, @NotNull Dialect dialect) {
		// A null transcription still ends recognition but leaves the last partial text in
		// statusMessage.
		voiceState.setValue(RecognitionState.IDLE);

		if (transcription != null) {
			statusMessage.setValue(transcription.getText());
		}
	}

	@Override
	public void onStopped(@NotNull SpeechListener service) {

	}

	/**
	 * Lets a finished voice transcript become the translated text; a null status leaves
	 * translatedText unchanged, while an empty one is copied.
	 */
	public void copyStatusToTranslation() {
		String message = statusMessage.getValue();
		if (message != null)
			translatedText.setValue(message);
	}

	/**
	 * Labels follow translate's reverse direction in COPY_TRANSLATE, so the source label names the
	 * stored target dialect and the target label the stored source. Missing dialects or copied
	 * text become empty strings.
	 */
	public CopyTranslateData getLanguageLabels() {
		String sourceLabel = "";
		Dialect dialect = targetDialect.getValue();
		if (dialect != null)
			sourceLabel = dialect.getLocalizedDialectname();

		String targetLabel = "";
		dialect = sourceDialect.getValue();
		if (dialect != null)
			targetLabel = dialect.getLocalizedDialectname();


		String copyTranslateValue = copiedText.getValue();
		if (copyTranslateValue == null) {
			copyTranslateValue = "";
		}

		return new CopyTranslateData(
				sourceLabel,
				targetLabel,
				copyTranslateValue);
	}

	public void updateInputType(@NonNull EditorInfo editorInfo) {
		inputType = editorInfo.inputType;
	}

	public MutableLiveData<String> getCopiedText() {
		return copiedText;
	}

	/**
	 * For example, imeOptions of IME_ACTION_SEARCH with no label returns IME_ACTION_SEARCH, but
	 * with IME_FLAG_NO_ENTER_ACTION also set the masked value matches no case and IME_ACTION_NONE
	 * comes back. A non-blank actionLabel makes the field's actionId the source instead of
	 * imeOptions.
	 */
	public int getImeAction(@NonNull EditorInfo editorInfo) {
		CharSequence actionLabel = editorInfo.actionLabel;
		int actionId = 0;

		// The no-enter-action flag is kept in the mask, so flagged actions fall through to IME_ACTION_NONE.
		if (actionLabel == null || StringsKt.isBlank(actionLabel)) {
			actionId = (editorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
		} else {
			actionId = (editorInfo.actionId & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
		}

		switch (actionId) {
			case EditorInfo.IME_ACTION_UNSPECIFIED:
				return EditorInfo.IME_ACTION_UNSPECIFIED;
			case EditorInfo.IME_ACTION_GO:
				return EditorInfo.IME_ACTION_GO;
			case EditorInfo.IME_ACTION_NEXT:
				return EditorInfo.IME_ACTION_NEXT;
			case EditorInfo.IME_ACTION_PREVIOUS:
				return EditorInfo.IME_ACTION_PREVIOUS;
			case EditorInfo.IME_ACTION_SEARCH:
				return EditorInfo.IME_ACTION_SEARCH;
			case EditorInfo.IME_ACTION_SEND:
				return EditorInfo.IME_ACTION_SEND;
			case EditorInfo.IME_ACTION_DONE:
				return EditorInfo.IME_ACTION_DONE;
			default:
				// IME_ACTION_NONE itself and any unlisted value land here.
				return EditorInfo.IME_ACTION_NONE;
		}
	}

	public MutableLiveData<String> getTranslatedText() {
		return translatedText;
	}

	public int getTextLength() {
		return textLength;
	}

	/**
	 * Builds a drawable name from the dialect key, for example en-US becomes flag_en_us;
	 * getIdentifier returns 0 when the app's package has no such drawable.
	 */
	public int getFlagResourceId(@NonNull String langKey) {
		String flagName = "flag_"
							  + langKey.toLowerCase(Locale.US).replace("-", "_");

		return context.getResources().getIdentifier(flagName, "drawable", context.getApplicationInfo().packageName);
	}

	public MutableLiveData<Dialect> getSourceDialect() {
		return sourceDialect;
	}

	public int getInputType() {
		return inputType;
	}

	public MutableLiveData<Dialect> getTargetDialect() {
		return targetDialect;
	}

	public MutableLiveData<RecognitionState> getVoiceState() {
		return voiceState;
	}
}
