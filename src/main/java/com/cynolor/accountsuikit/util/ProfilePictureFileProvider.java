package com.cynolor.accountsuikit.util;

import androidx.core.content.FileProvider;

/**
 * File provider for profile pictures; the behaviour of {@link FileProvider} is used unchanged.
 */
public final class ProfilePictureFileProvider extends FileProvider {
}
