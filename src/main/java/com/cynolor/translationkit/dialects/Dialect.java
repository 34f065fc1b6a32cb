/*
 * Describes one translation dialect: its key, voices, speech-recognition settings by provider,
 * priority and supported features. Language, three-letter code and writing direction are derived
 * from the key once, at construction. Localized names come from a resource bundle named
 * "languages" that BundleHelper keeps in the static _bundle and reloads whenever that bundle's
 * locale no longer equals the default locale. Each Dialect caches the name it looked up together
 * with the bundle object it used, and repeats the lookup only when the shared bundle object
 * changes. Asr and Voice hold speech-recognition and speech-output settings, with equals and
 * hashCode built from their fields.
 */
package com.cynolor.translationkit.dialects;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Dialect {
		/**
		 * Same text that normalizedLocaleIdentifier returns for "en_IN".
		 */
		public final static String NOT_SUPPORTED = "not-supported";
	private final DialectKey key;
	private final List<Voice> initialVoices;
	/**
	 * May be null; only a null map, not an empty one, makes isAsrAvailable false.
	 */
	private final Map<Asr.Provider, com.cynolor.translationkit.dialects.Dialect.Asr> asr;
	private final boolean isAsrAvailable;

	private final int priority;

	/**
	 * The features in which this dialect is supported
	 */
	private final Set<Feature> features;

	/**
	 * The language-part of the dialect
	 */
	private final LanguageKey language;

	/**
	 * The ISO 639-2 code of the language
	 */
	private final Iso6392Code languageCode3;

	private final WritingDirection writingDirection;

	private String localizedDialectname;

	private String localizedLanguageName;

	// =========
    // Companion
    // =========
	public final static BundleHelper Companion = new BundleHelper(null);
		/**
		 * Shared by every Dialect; written only by BundleHelper.loadBundle, null until a load
		 * succeeds and null again after a failed load.
		 */
		private static ResourceBundle _bundle;
		/**
		 * Starts null, which forces the first getLocalizedDialectname call to perform the lookup.
		 */
		private String _localizedDialectname;
		private String _localizedLanguageName;
		/**
		 * The shared bundle each cached name was looked up in.
		 */
		private ResourceBundle _dialectnameBundle;
		/**
		 * Bundle that _localizedLanguageName came from, compared by identity.
		 */
		private ResourceBundle _languageNameBundle;
		/**
		 * The constructor fills this with its own list, so changes to it don't reach the caller's
		 * initialVoices.
		 */
		private List<Voice> voices;

	public Dialect(final DialectKey key, final List<Voice> initialVoices, final Map<Asr.Provider, com.cynolor.translationkit.dialects.Dialect.Asr> asr, final int priority, final Set<? extends Feature> features) {
        // key and features must be non-null; initialVoices and asr may be null.
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(features, "features");
        this.key = key;
        this.initialVoices = initialVoices;
        this.asr = asr;
        this.priority = priority;
        // Stored without copying, so later changes to the caller's set show up in getFeatures and
        // isSupportedInFeature.
        this.features = (Set<Feature>) features;

		// language, languageCode3 and writingDirection are fixed here from the key through
		// DialectMappingKt and never recomputed.
		this.language = DialectMappingKt.toLanguageKey(key);
		this.languageCode3 = DialectMappingKt.toThreeLetterCode(DialectMappingKt.toLanguageKey(this.key));
		this.writingDirection = DialectMappingKt.getWritingDirection(this.key);
		this.localizedDialectname = "";
		this.localizedLanguageName = "";

		final List<Voice> list = new ArrayList<Voice>();
		final List<Voice> iV = this.initialVoices;

		// A null initialVoices yields an empty voices list rather than null.
		list.addAll(iV == null ? CollectionsKt.emptyList() : iV);
		this.voices = list;

		// True for any non-null map, including an empty one.
		this.isAsrAvailable = this.asr != null;
	}

	/**
	 * The speech recognition settings of the dialect by provider
	 */
	public final Map<Asr.Provider, com.cynolor.translationkit.dialects.Dialect.Asr> getAsr() {
		return this.asr;
	}

	/**
	 * The features in which this dialect is supported
	 */
	public final Set<Feature> getFeatures() {
		return this.features;
	}

	public final DialectKey getKey() {
		return this.key;
	}

	/**
	 * The language-part of the dialect
	 */
	public final LanguageKey getLanguage() {
		return this.language;
	}

	/**
	 * The ISO 639-2 code of the language
	 */
	public final Iso6392Code getLanguageCode3() {
		return this.languageCode3;
	}

	/**
	 * Tries to find the 'DialectKey' in the default language-Bundle
	 * Returns the value of this 'DialectKey' if no bundle is available.
	 */
	public final String getLocalizedDialectname() {
		// getBundle, called next, may itself reload the shared bundle, so a changed default locale
		// is noticed before the cache check.
		String name = this._localizedDialectname;
		// Recomputed when nothing is cached yet or the shared bundle changed since the name was
		// cached; otherwise the cached name is returned.
		ResourceBundle bundle = BundleHelper.getBundle(Companion);
		// The bundle check uses identity: a reload that returns a different bundle object forces a
		// new lookup even if its entries are the same.
		if (this._localizedDialectname == null || bundle != this._dialectnameBundle) {
			// ResourceBundle.getString never returns null; an absent key throws
			// MissingResourceException and falls back to the key like a missing bundle.
			try {
				name = bundle != null ? bundle.getString(this.key.getValue()) : null;
			} catch (MissingResourceException e) {
				name = null;
			}
			// This covers both no bundle and a bundle lacking the key; either way the raw key
			// value is shown, and it is cached together with that bundle.
			if (name == null) {
				name = this.key.getValue();
			}
			// Storing the bundle next to the name lets a later call with the same bundle object
			// skip the lookup.
			this._localizedDialectname = name;
			this._dialectnameBundle = bundle;
		}

		return name;
	}

	/**
	 * Tries to find the 'LanguageKey' in the default language-Bundle
	 * Returns the value of this 'LanguageKey' if no bundle is available.
	 */
	public final String getLocalizedLanguageName() {
		// Uses the same caching scheme as getLocalizedDialectname but looks up the language value,
		// so dialects with the same language value get the same name from a given bundle.
		String name = this._localizedLanguageName;
		ResourceBundle bundle = BundleHelper.getBundle(Companion);
		if (this._localizedLanguageName == null || bundle != this._languageNameBundle) {
			try {
				name = bundle != null ? bundle.getString(this.language.getValue()) : null;
			} catch (MissingResourceException e) {
				name = null;
			}
			if (name == null) {
				name = this.language.getValue();
			}
			this._localizedLanguageName = name;
			this._languageNameBundle = bundle;
		}

		return name;
	}

	public final int getPriority() {
		return this.priority;
	}

	public final List<Voice> getVoices() {
		return this.voices;
	}

	public final WritingDirection getWritingDirection() {
		return this.writingDirection;
	}

	public final boolean isAsrAvailable() {
		return this.isAsrAvailable;
	}

	/**
	 * Tests if the dialect is supported in the given feature.
	 */
	public final boolean isSupportedInFeature(final Feature feature) {
		Intrinsics.checkParameterIsNotNull(feature, "feature");
		// Tests membership in the set given at construction; an empty set, which the defaults
		// constructor can supply, supports no feature.
		return this.features.contains(feature);
	}

	/**
	 * Uses default values for the priority (bit 8) and the features (bit 0x10) of the mask.
	 */
	public Dialect(final DialectKey key, final List initialVoices, final Map asr, final int priority, final Set features, final int defaults, final DefaultConstructorMarker marker) {
		// Example: defaults 0x18 gives priority 0 and an empty feature set, while 0x08 gives
		// priority 0 and keeps the given features; other bits and the marker have no effect here.
		this(key, initialVoices, asr, (defaults & 8) != 0 ? 0 : priority, (defaults & 0x10) != 0 ? SetsKt.emptySet() : features);
	}

	// =====
    // Enums
    // =====
	public static enum Feature {
	    TEXT("text"), 
   
	    WEB("web"),
   
	    OFFLINE("offline"),
   
	    VOICE("voice"),
   
	    CONJUGATION("conjugation"),
   
	    LENS("lens"), 
   
	    PHRASEBOOK("phrasebook");
   
	    /**
	     * Lower-case identifier returned by getString, such as "phrasebook" for PHRASEBOOK.
	     */
	    private final String string;
   
	    private Feature(String string) {
	        this.string = string;
	    }
   
	    public final String getString() {
	        return this.string;
	    }
	}

	public static enum WritingDirection {

        LEFT_TO_RIGHT("left"),
		RIGHT_TO_LEFT("right");

		/**
		 * getString yields "left" or "right".
		 */
		private final String string;

		private WritingDirection(String string) {
			this.string = string;
		}

		public final String getString() {
			return this.string;
		}
    }

    // ======================
    // Nested classes of Dialect
    // ======================

	public static final class Asr {

		/**
		 * key and provider are non-null after construction; host may be null.
		 */
		private final AsrKey key;

		private final String host;

		private final Provider provider;

		public Asr(final AsrKey key, final String host, final Provider provider) {
			Intrinsics.checkParameterIsNotNull(key, "key");
			Intrinsics.checkParameterIsNotNull(provider, "provider");
			this.key = key;
			this.host = host;
			this.provider = provider;
		}

		public final String getHost() {
			return this.host;
		}

		public final AsrKey getKey() {
			return this.key;
		}

		@Override
		public boolean equals(final Object o1) {
			if (this != o1) {
				if (o1 instanceof Asr) {
					final Asr other = (Asr)o1;
					// All three fields must match; areEqual treats two null hosts as equal.
					if (Intrinsics.areEqual(this.key, other.key) && Intrinsics.areEqual(this.host, other.host) && Intrinsics.areEqual(this.provider, other.provider)) {
						return true;
					}
				}
				return false;
			} else {
				return true;
			}
		}

		@Override
		public int hashCode() {
			AsrKey asrKey = this.key;
			int providerHash = 0;
			int keyHash;
			if (asrKey != null) {
				keyHash = asrKey.hashCode();
			} else {
				keyHash = 0;
			}

			String asrHost = this.host;
			int hostHash;
			if (asrHost != null) {
				hostHash = asrHost.hashCode();
			} else {
				hostHash = 0;
			}

			Provider asrProvider = this.provider;
			if (asrProvider != null) {
				providerHash = asrProvider.hashCode();
			}

			// Null fields count as 0; with key hash k, a null host and provider hash p the result
			// is (k*31 + 0)*31 + p, built from the same three fields that equals compares.
			return (keyHash * 31 + hostHash) * 31 + providerHash;
		}

		@Override
		public String toString() {
			return "Asr(key=" + this.key + ", host=" + this.host + ", provider=" + this.provider + ")";
		}

		public static enum Provider {
		    /** The system-provided asr-solution */
            SYSTEM("android"),
		    /** The Nuance asr-solution */
            NUANCE("nuance")
			;

			/**
			 * Identifier returned by getString, for example "android" for SYSTEM.
			 */
			private final String string;

			private Provider(String string) {
				this.string = string;
			}

			public final String getString() {
				return this.string;
			}
		}
	}

	public static final class BundleHelper {
		private BundleHelper() {
		}

		/**
		 * Takes the helper explicitly; Dialect always passes Companion. Each call may reload the
		 * shared bundle.
		 */
		public static final ResourceBundle getBundle(BundleHelper $this) {
			return $this.loadBundle();
		}

		/**
		 * True exactly when the next getBundle call will reload.
		 */
		public static final boolean isLocaleChanged(BundleHelper $this) {
			return $this.localeDiffersFromDefault();
		}

		private final ResourceBundle loadBundle() {
			// With nothing cached, the locale compared is null, which never equals the default, so
			// a missing bundle is retried on every call.
			if (this.localeDiffersFromDefault()) {
				ResourceBundle bundle = null;

				try {
					// Loads for the current default locale. getLocale of the result names the
					// locale actually found, so a fallback such as a default of de_AT served by a
					// de bundle keeps the locales different and causes a reload on each call.
					bundle = ResourceBundle.getBundle("languages");
				} catch (MissingResourceException e) {
					// no bundle available, the keys are used as names
				}

				// A failed load stores null, replacing any earlier bundle.
				Dialect._bundle = bundle;
			}

			return Dialect._bundle;
		}

		private final boolean localeDiffersFromDefault() {
			// Locale.getDefault() is never null, so a null _bundle always counts as different.
			return !Intrinsics.areEqual(Dialect._bundle != null ? Dialect._bundle.getLocale() : null, Locale.getDefault());
		}

		public BundleHelper(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final class Voice {

		private final VoiceKey key;
		
		private final Gender gender;
		
		private final Provider provider;
		
		private String offlineName;
		
		private boolean offlineAvailable;
		
		private DialectKey mainDialect;
		
		private List<? extends DialectKey> possibleDialects;
		
		/**
		 * key, gender, provider and possibleDialects must be non-null; offlineName and mainDialect
		 * may be null.
		 */
		public Voice(final VoiceKey key, final Gender gender, final Provider provider, final String offlineName, final boolean offlineAvailable, final DialectKey mainDialect, final List<? extends DialectKey> possibleDialects) {
			Intrinsics.checkParameterIsNotNull(key, "key");
			Intrinsics.checkParameterIsNotNull(gender, "gender");
			Intrinsics.checkParameterIsNotNull(provider, "provider");
			Intrinsics.checkParameterIsNotNull(possibleDialects, "possibleDialects");

			this.key = key;
			this.gender = gender;
			this.provider = provider;
			this.offlineName = offlineName;
			this.offlineAvailable = offlineAvailable;
			this.mainDialect = mainDialect;
			this.possibleDialects = possibleDialects;
		}

		@Override
		public boolean equals(final Object o1) {
			if (o1 != null && o1 instanceof Voice) {
				// mainDialect and possibleDialects are left out, so voices that differ only there
				// are equal; enum fields are compared by identity.
				if (this.key == ((Voice)o1).key && this.gender == ((Voice)o1).gender && this.provider == ((Voice)o1).provider && Intrinsics.areEqual(this.offlineName, ((Voice)o1).offlineName) && this.offlineAvailable == ((Voice)o1).offlineAvailable)
					return true;
			}
			return false;
		}

		@Override
		public int hashCode() {
			int keyHash = this.key.hashCode();
			int genderHash = this.gender.hashCode();
			int providerHash = this.provider.hashCode();
			String name = this.offlineName;
			int offlineNameHash;
			if (this.offlineName != null) {
				offlineNameHash = name.hashCode();
			} else {
				offlineNameHash = 0;
			}
			// Boolean.hashCode gives 1231 for true and 1237 for false.
			int availableHash = Boolean.valueOf(this.offlineAvailable).hashCode();
			// Combines the same five fields as equals with multiplier 31, so equal voices hash
			// alike; a null offlineName adds 0.
			return ((((keyHash * 31 + genderHash) * 31) + providerHash) * 31 + offlineNameHash) * 31 + availableHash;
		}

		/**
		 * Uses default values for the parameters whose bits (8 to 0x40) are set in the mask.
		 */
		public Voice(final VoiceKey key, final Gender gender, final Provider provider, final String offlineName, final boolean offlineAvailable, final DialectKey mainDialect, final List possibleDialects, final int defaults, final DefaultConstructorMarker marker) {
			// Example: defaults 0x60 sets mainDialect to null and possibleDialects to an empty
			// list, while keeping offlineName and offlineAvailable as passed.
			this(key, gender, provider, (defaults & 8) != 0 ? null : offlineName, (defaults & 0x10) != 0 ? false : offlineAvailable,
					(defaults & 0x20) != 0 ? null : mainDialect, (defaults & 0x40) != 0 ? CollectionsKt.emptyList() : possibleDialects);
		}

		@Override
		public String toString() {
			return "Voice(key=" + this.key + ", gender=" + this.gender + ", provider=" + this.provider + ", offlineName=" + this.offlineName + ", isOfflineAvailable=" + this.offlineAvailable + ", mainDialect=" + this.mainDialect + ", possibleDialects=" + this.possibleDialects + ")";
		}

		public static enum Gender {
		    MALE("male"),
			FEMALE("female"),
			UNDEFINED("undefined");

			/**
			 * Lower-case label from getString: "male", "female" or "undefined".
			 */
			private final String string;

			private Gender(String string) {
				this.string = string;
			}

			public final String getString() {
				return this.string;
			}
		}

		public static enum Provider {
		    /** our own tts-solution */
            ITRANSLATE,
		    /** the system-provided tts-solution */
            SYSTEM
		}
	}
}
