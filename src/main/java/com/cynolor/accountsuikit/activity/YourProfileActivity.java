/*
 * Shows the current user's name, email and avatar, read from a UserManager's LiveData, and lets
 * the user edit and save them. A menu item switches between view mode and edit mode, which the
 * editing flag tracks. Saving validates the email, sends changed values through updateUserProfile
 * and receives the outcome in a UserUpdateCallback. A new avatar comes from the camera or the
 * gallery, each behind its own permission request. Both sources write one temp file in the app's
 * Pictures directory, which is cropped to a square and uploaded with uploadAvatar. Failures of the
 * update, the upload and the file reads end in showError's dialog.
 */
package com.cynolor.accountsuikit.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import app.accounts.R;
import app.strings.StringResources;
import app.accounts.databinding.ProfileBindingBase;

import com.cynolor.accountsuikit.util.ThemeAttributeResolver;
import com.cynolor.appkit.settings.BaseToolbarActivity;
import com.cynolor.foundationkit.http.ApiClient;
import com.cynolor.foundationkit.http.StringValidationKt;
import com.cynolor.subscriptionkit.user.User;
import com.cynolor.subscriptionkit.user.UserManager;
import com.cynolor.subscriptionkit.user.Results;
import com.cynolor.subscriptionkit.user.UserKt;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class YourProfileActivity extends BaseToolbarActivity {

    public static final Companion Companion = new Companion(null);

    /**
     * Must be assigned before onCreate, which dereferences it without a null check.
     */
    @Inject
    public UserManager userRepository;

    /**
     * A Lazy whose first getValue inflates the layout and sets it as the content view.
     */
    private final Lazy binding;
    /**
     * True from enterEditMode until exitEditMode or saveProfile. It decides what Back, the home
     * button and the edit menu item do.
     */
    private boolean editing;
    /**
     * Null until onCreateOptionsMenu runs, which is why the mode methods check it before changing
     * the icon.
     */
    private MenuItem editMenuItem;
    /**
     * Compared against selected item ids so the home button can cancel an edit.
     */
    private final int homeMenuItemId;
    /**
     * The latest decoded avatar, from a gallery pick or a crop result. A replaced bitmap is
     * recycled unless the image view still shows it.
     */
    private Bitmap avatarBitmap;
    /**
     * Path of the temp file tempavatar.png, set by createAvatarFile. startAvatarCrop does nothing
     * while it is null.
     */
    private String avatarPath;
    /**
     * Prevents a second camera permission check from starting while one is running. It is cleared
     * on grant and when the denial dialog appears.
     */
    private boolean permissionRequestPending;

    /**
     * The constructor only prepares the lazy binding and the home id. Nothing is inflated until
     * getBinding is first called.
     */
    public  YourProfileActivity() {
        // Sets the profile layout as content view on first access of the binding.
        final class BindingInitializer extends Lambda<ProfileBindingBase> implements Function0<ProfileBindingBase> {
            @Override
            public final ProfileBindingBase invoke() {
                return (ProfileBindingBase) DataBindingUtil.setContentView(YourProfileActivity.this, R.layout.activity_your_profile);
            }

            BindingInitializer() {
                super(0);
            }
        }
        binding = LazyKt.lazy(new BindingInitializer());
        homeMenuItemId = android.R.id.home;
    }

    public final UserManager getUserRepository() {
        return this.userRepository;
    }

    // Lets the update callbacks of this package report errors through this activity.
    public static final void access$showError(YourProfileActivity activity, Throwable error) {
        activity.showError(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: camera capture, 2: gallery pick, 69: crop result
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The camera wrote the photo into the file at avatarPath via EXTRA_OUTPUT, so the
            // intent's data is not read here.
            startAvatarCrop();
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // The picked image's content Uri; a null Uri is ignored.
            Uri target = data.getData();
            if (target != null) {
                saveGalleryImage(target);
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            // UCrop.REQUEST_CROP is the request code UCrop uses when it returns the cropped image.
            handleCropResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // While editing, Back cancels the edit and restores the saved values instead of closing
        // the screen.
        if (this.editing) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    public final void onClickChangeAvatar(View view) {
        YourProfileActivity self = this;

        try {

            // Builds a two-row chooser. Row 0 is take photo and row 1 is photo library, and the
            // click handler relies on this order.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(self, R.layout.dialog_item);
            adapter.add(getString(StringResources.take_photo));
            adapter.add(getString(StringResources.photo_library));
            AlertDialog.Builder builder = new AlertDialog.Builder(self);

            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // which is the row position: 0 requests the camera permission, 1 requests
                    // storage, and any other value is ignored.
                    if (which != 0) {
                        if (which == 1) {
                            try {
                                requestStoragePermission();
                            } catch (Exception e) {
                                // If the permission request throws, the user sees a short error
                                // toast and the exception is logged.
                                Activity activity = self;
                                Toast.makeText(activity, activity.getString(StringResources.error), Toast.LENGTH_SHORT).show();
                                Timber.e(e);
                            }
                        }
                    } else {
                        try {
                            requestCameraPermission();
                        } catch (Exception e) {
                            Activity activity = self;
                            Toast.makeText(activity, activity.getString(StringResources.error), Toast.LENGTH_SHORT).show();
                            Timber.e(e);
                        }
                    }
                }
            });
            // Exceptions while building or showing the chooser are caught and dropped, so the tap
            // then has no visible effect.
            builder.show();
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bitmap bitmap = null;
        // Reading the binding inflates the layout and sets the content view before the base
        // class's onCreate runs.
        getBinding();
        super.onCreate(savedInstanceState);
        // The fields start disabled because the screen opens in view mode.
        EditText name = getBinding().nameEdittext;
        name.setEnabled(false);
        EditText email = getBinding().emailEdittext;
        email.setEnabled(false);
        LiveData<User> user = userRepository.getUser();
        User nameSource = user.getValue();
        // Without a current user, setText(null) leaves the field empty.
        getBinding().nameEdittext.setText(nameSource != null ? nameSource.getName() : null);
        User emailSource = user.getValue();
        getBinding().emailEdittext.setText(emailSource != null ? emailSource.getEmail() : null);
        User currentUser = userRepository.getUser().getValue();
        byte[] aux = null;
        if (currentUser != null) {
             aux = currentUser.getAvatar();
        }
        // decodeByteArray returns null for bytes it cannot decode. In that case, or when the user
        // has no avatar bytes, the bundled avatar drawable is shown instead.
        if (aux != null) {
            bitmap = BitmapFactory.decodeByteArray((byte[]) aux, 0, ((byte[]) aux).length);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar);

        }

        getBinding().avatarImageView.setImageBitmap(bitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the only custom item with id 0, which findItem(0) then returns. setShowAsAction(2)
        // is MenuItem.SHOW_AS_ACTION_ALWAYS.
        menu.add(0, 0, 0, StringResources.edit).setIcon(R.drawable.ic_mode_edit).setShowAsAction(2);
        this.editMenuItem = menu.findItem(0);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The edit item toggles the mode: outside edit mode it enters it, inside it saves. The
        // home button during an edit cancels instead of navigating up. Every other item goes to
        // the base class.
        boolean andHandle =  (Intrinsics.areEqual(menuItem, this.editMenuItem));
        if (andHandle) {
            if (!this.editing) {
                enterEditMode();
            } else {
                saveProfile();
            }
        } else if (!(this.editing && menuItem.getItemId() == this.homeMenuItemId)) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            exitEditMode();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Request code 101 is the storage request from requestStoragePermission. When results[0]
        // is 0 (PERMISSION_GRANTED), that method runs again and now opens the gallery. A denial or
        // an empty result does nothing.
        switch (requestCode) {
            case 101:
                if (results.length > 0 && results[0] == 0) {
                    requestStoragePermission();
                    break;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, results);
                break;
        }
    }

    /**
     * The first call triggers the lazy initializer and therefore inflation; later calls return the
     * same binding.
     */
    public ProfileBindingBase getBinding() {
        return (ProfileBindingBase) this.binding.getValue();
    }

    /**
     * Swaps the edit icon for a check mark and the up arrow for a close icon, then unlocks both
     * fields. exitEditMode and saveProfile undo these steps.
     */
    private void enterEditMode() {
        editing = true;
        MenuItem menuItem = this.editMenuItem;
        if (menuItem != null) {
            menuItem.setIcon(R.drawable.ic_check_white_tint);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_tint);
        }
        EditText name = getBinding().nameEdittext;
        name.setEnabled(true);
        EditText email = getBinding().emailEdittext;
        email.setEnabled(true);
    }

    /**
     * Cancels an edit. It restores the icons, locks the fields and overwrites typed text with the
     * repository user's name and email. str starts null and is reused for the email, so with no
     * user both fields end up empty.
     */
    @SuppressLint("PrivateResource")
    private final void exitEditMode() {
        editing = false;
        MenuItem menuItem = editMenuItem;
        if (menuItem != null) {
            menuItem.setIcon(R.drawable.ic_mode_edit);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
        }
        EditText name = getBinding().nameEdittext;
        name.setEnabled(false);
        EditText email = getBinding().emailEdittext;
        email.setEnabled(false);
        EditText nameEdittext = getBinding().nameEdittext;
        User nameSource = userRepository.getUser().getValue();
        String str = null;
        nameEdittext.setText(nameSource != null ? nameSource.getName() : str);
        EditText emailEdittext = getBinding().emailEdittext;
        User emailSource = userRepository.getUser().getValue();
        if (emailSource != null) {
            str = emailSource.getEmail();
        }
        emailEdittext.setText(str);
    }

    /**
     * Without READ_EXTERNAL_STORAGE it asks for the permission under code 101. A grant returns
     * through onRequestPermissionsResult and calls this method again, and with the permission held
     * it opens the picker.
     */
    private final void requestStoragePermission() {
        String message;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            message = getString(StringResources.to_import_files_from_the_gallery_itranslate_needs_storage_access_permission);
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, message, 101);
        } else {
            // The gallery's pick comes back as request code 2 in onActivityResult.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }

    /**
     * When Android says an explanation should be shown, the permission is requested only after the
     * user taps OK in an explanation dialog. Closing that dialog any other way sends no request.
     * Otherwise the permission is requested at once, and the answer arrives in
     * onRequestPermissionsResult under requestCode.
     */
    private final void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        YourProfileActivity self = this;
        if (ActivityCompat.shouldShowRequestPermissionRationale(self, permission)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(self);
            builder.setTitle(getString(StringResources.permission_request));
            builder.setMessage(rationale);
            String str = permission;
            builder.setPositiveButton(getString(StringResources.ok), new DialogInterface.OnClickListener() {

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(self, new String[]{str}, requestCode);
                }
            });
            builder.show();
        } else {
            ActivityCompat.requestPermissions(self, new String[]{permission}, requestCode);
        }
    }

    /**
     * Leaves edit mode the same way exitEditMode does, but keeps the typed text and tries to store
     * it.
     */
    @SuppressLint("PrivateResource")

    private final void saveProfile() {
        editing = false;
        MenuItem menuItem = editMenuItem;
        if (menuItem != null) {
            menuItem.setIcon(R.drawable.ic_mode_edit);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
        }
        EditText name = getBinding().nameEdittext;
        name.setEnabled(false);
        EditText email = getBinding().emailEdittext;
        email.setEnabled(false);
        name = getBinding().nameEdittext;
        String newName = name.getText().toString();
        email = getBinding().emailEdittext;
        String newEmail = email.getText().toString();
        User oldUser;
        User updatedUser;
        // An invalid email restores only the email field and keeps the typed name. It reports a
        // 400 ApiException through showError, logs it, and sends nothing.
        if (!StringValidationKt.isValidEmail(newEmail)) {
            ApiClient.ApiException apiException = new ApiClient.ApiException(400, 400, "Invalid email address!");
            oldUser = userRepository.getUser().getValue();
            if (oldUser != null) {
                String oldEmail = oldUser.getEmail();
                if (oldEmail != null) {
                    getBinding().emailEdittext.setText(oldEmail);

                }
            }
            showError((Throwable) apiException);
            Timber.e((Throwable) apiException);
            return;
        }
        // With no user in the repository, nothing is sent and the typed values simply stay in the
        // locked fields.
        oldUser = userRepository.getUser().getValue();
        if (oldUser != null) {
            // Builds a copy of oldUser that carries the typed name and email. The update is sent
            // only when sameAs reports a difference.
            updatedUser = UserKt.copy$default(oldUser, newName, newEmail, null, null, null, null, null, 124, null);
            if (!UserKt.sameAs(oldUser, updatedUser)) {
                // The callback brings the result back to the main thread. On success it shows the
                // returned user; on failure it resets the fields and shows the error.
                userRepository.updateUserProfile(oldUser, updatedUser, new UserUpdateCallback(YourProfileActivity.this));
            }
        }
    }

    /**
     * Runs after the camera permission is denied. Clearing the pending flag lets a later tap start
     * a new check. The positive button opens the app's settings when the denial is permanent and
     * asks again otherwise.
     */
    private final void showPermissionRationale(final boolean permanentlyDenied) {
        YourProfileActivity self = this;

        String realText =
                (permanentlyDenied
                        ? getString(StringResources.open_settings)
                        : getString(StringResources.allow));
        self.permissionRequestPending = false;
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        builder.setTitle(getString(StringResources.permission_request));
        builder.setMessage(getString(StringResources.in_order_to_use_this_feature_itranslate_needs_permission_to_use_your_devices_camera));
        builder.setPositiveButton(realText, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (permanentlyDenied) {
                    openAppSettings();
                } else {
                    requestCameraPermission();
                }
            }
        });
        // Deny uses the no-op listener, so the dialog just closes. Because the dialog is not
        // cancelable, the user must choose one of the two buttons.
        builder.setNegativeButton(getString(StringResources.deny), (DialogInterface.OnClickListener) DismissClickListener.INSTANCE);
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Opens the system details page for this app through a package: Uri, where the camera
     * permission can be granted by hand.
     */
    private final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        String packageName = getPackageName();
        intent.setData(Uri.fromParts("package", packageName, null));
        startActivity(intent);
    }

    private final void requestCameraPermission() {
        YourProfileActivity self = this;

        // Repeated taps while a Dexter check runs are ignored until the flag is cleared by a grant
        // or by the denial dialog.
        if (!self.permissionRequestPending) {
            self.permissionRequestPending = true;
            Dexter.withActivity(self).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {
                    showPermissionRationale(response.isPermanentlyDenied());
                }

                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {
                    permissionRequestPending = false;
                    launchCameraIntent();
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // When Android asks for an explanation first, the request simply continues
                    // without one.
                    token.continuePermissionRequest();
                }
            }).check();
        }
    }

    private final void launchCameraIntent() {
        try {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Nothing happens when no app can handle ACTION_IMAGE_CAPTURE.
            if (takePicture.resolveActivity(getPackageManager()) != null) {
                File photoFile = createAvatarFile();
                // The camera receives a FileProvider content Uri for the temp file, under the
                // authority of the package name plus .profilepicturefileprovider. Its result
                // returns as request code 1.
                takePicture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, new StringBuilder().append(getApplicationContext().getPackageName()).append(".profilepicturefileprovider").toString(), photoFile));
                startActivityForResult(takePicture, 1);
            }
        } catch (Throwable th) {
            // Any failure, including the IOException that createAvatarFile declares, is rethrown
            // unchecked.
            throw sneakyThrow(th);
        }
    }

    /**
     * Always returns the same file, tempavatar.png, in the app's external Pictures directory, and
     * records its path in avatarPath. Constructing the File does not create anything on disk.
     */
    private final File createAvatarFile() throws IOException {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tempavatar.png");
        avatarPath = file.getAbsolutePath();
        return file;
    }

    private final void startAvatarCrop() {
        String cropResultPath = avatarPath;
        // Does nothing before createAvatarFile has recorded a path.
        if (cropResultPath != null) {
            UCrop.Options cropResultBuilder = new UCrop.Options();
            cropResultBuilder.setCircleDimmedLayer(true);
            cropResultBuilder.setShowCropFrame(false);
            cropResultBuilder.setShowCropGrid(false);
            int resolvedColor =
                    ThemeAttributeResolver.INSTANCE.resolveAttributeData(this, android.R.attr.colorPrimary);
            cropResultBuilder.setToolbarColor(resolvedColor);
            cropResultBuilder.setStatusBarColor(resolvedColor);
            cropResultBuilder.setActiveWidgetColor(resolvedColor);
            // Source and destination are the same temp file, so the crop overwrites its own input.
            UCrop crop = UCrop.of(Uri.fromFile(new File(cropResultPath)), Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tempavatar.png")));
            crop.withAspectRatio(1.0f, 1.0f);
            // A 1:1 crop capped at 200 by 200 pixels. Its result arrives in onActivityResult under
            // UCrop.REQUEST_CROP.
            crop.withMaxResultSize(200, 200);
            crop.withOptions(cropResultBuilder);
            crop.start(YourProfileActivity.this);
        }
    }

    /**
     * Decodes the picked image and rewrites it as a PNG into the temp file, then crops that file.
     * Gallery images therefore follow the same crop and upload path as camera photos.
     */
    private final void saveGalleryImage(Uri imageUri) {
        try {
            try {
                InputStream openInputStream = getContentResolver().openInputStream(imageUri);
                // The old bitmap is recycled before the field is replaced unless the image view
                // still shows it; once recycled it must not be drawn afterwards.
                if (this.avatarBitmap != null) {
                    Bitmap bitmap = this.avatarBitmap;
                    if (bitmap != null && !isAvatarShown(bitmap)) {
                        bitmap.recycle();

                    }
                }
                // decodeStream returns null for data that is not an image, which leads to the
                // could-not-be-decoded error below.
                this.avatarBitmap = BitmapFactory.decodeStream((InputStream) openInputStream);
                Bitmap savedBitmap = avatarBitmap;
                Unit result = null;
                if (savedBitmap != null) {
                    File createAvatarFile = createAvatarFile();
                    FileOutputStream outStream = new FileOutputStream(createAvatarFile);
                    // The PNG format is lossless, so the quality value of 100 has no effect on the
                    // output.
                    savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                    outStream.close();
                    startAvatarCrop();
                    result = Unit.INSTANCE;
                }
                // result stays null only when decoding failed.
                if (result == null) {
                    showError(new Exception("Bitmap could not be decoded"));
                }
            } catch (FileNotFoundException e) {
                // A missing or unreadable Uri and a denied read both end in the error dialog. Any
                // other failure is rethrown unchecked.
                showError((Throwable) e);
            } catch (SecurityException e) {
                showError((Throwable) e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Loads the cropped file into avatarBitmap and uploads it as PNG bytes. The image view changes
     * only after the upload reports success.
     */
    private final void handleCropResult(Intent intent) {
        Uri resultUri = UCrop.getOutput(intent);
        Bitmap it;
        // The old bitmap is recycled first unless the image view is still drawing it.
        if (avatarBitmap != null) {
            it = avatarBitmap;
            if (it != null && !isAvatarShown(it)) {
                it.recycle();
            }

        }
        try {
            // decodeFile yields null for a missing or unreadable file. With a null bitmap, the
            // upload below is skipped.
            avatarBitmap = BitmapFactory.decodeFile(resultUri != null ? resultUri.getPath() : null);
        } catch (Exception e) {
            Timber.e((Throwable) e);
        }
        final class AvatarSaveCallback extends Lambda implements Function1 {

            /**
             * On success the image view is updated on the main thread. It shows whatever
             * avatarBitmap holds when the Runnable runs. An upload failure goes to showError
             * instead.
             */
            public final void onSaveResult(Object result) {
                Throwable error = Results.exceptionOrNull(result);
                if (error == null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            getBinding().avatarImageView.setImageBitmap(avatarBitmap);
                        }
                    });
                } else {
                    showError(error);
                }
            }

            @Override
            public Object invoke(Object obj) {
                onSaveResult(Results.unbox(obj));
                return Unit.INSTANCE;
            }

            AvatarSaveCallback() {
                super(1);
            }
        }

        AvatarSaveCallback callback = new AvatarSaveCallback();

        // The image view is not updated here. The bytes go to uploadAvatar, and the callback
        // changes the view.
        Bitmap bitmap = avatarBitmap;
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            userRepository.uploadAvatar(stream.toByteArray(), callback);
        }
    }

    /**
     * Does nothing once the activity is finishing. Only an ApiException supplies a code, and the
     * dialog is built on the main thread so callers may report from any thread.
     */
    private final void showError(Throwable error) {
        if (!isFinishing()) {
            ApiClient.ApiException apiException = error instanceof ApiClient.ApiException ? (ApiClient.ApiException) error : null;

            final Integer aux = apiException != null ? Integer.valueOf(apiException.getCode()) : null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public final void run() {
                    String dialogMessageResId;
                    // 6409: the e-mail address is already in use
                    if (aux != null && aux.intValue() == 6409) {
                        // A code is present only for an ApiException.
                        dialogMessageResId = getString(StringResources.sorry_this_email_address_is_already_in_use);
                    } else if (aux == null) {
                        Timber.e(error);
                        dialogMessageResId = getString(StringResources.something_just_went_wrong_please_try_again);
                    } else {
                        // Any other code is put into the message; for example, code 500 shows the
                        // error-code text with 500 filled in.
                        dialogMessageResId = getString(StringResources.changing_user_data_failed_error_code_xyz, String.valueOf(aux.intValue()));
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(YourProfileActivity.this);
                    builder.setTitle(getString(StringResources.error));
                    builder.setMessage(dialogMessageResId);
                    // A null listener means OK only closes the dialog.
                    builder.setPositiveButton(StringResources.ok, (DialogInterface.OnClickListener) null);
                    builder.show();
                }
            });
        }
    }

    /**
     * True only when the image view's drawable is a BitmapDrawable wrapping this exact bitmap
     * instance. Callers use it to avoid recycling a bitmap that is still on screen.
     */
    private boolean isAvatarShown(Bitmap bitmap) {
        Drawable drawable = getBinding().avatarImageView.getDrawable();
        return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() == bitmap;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds no state or methods. The public constructor takes a marker argument and delegates to
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
