/*
 * Drives the account screens end to end under Robolectric. Each test opens an activity, types into
 * its fields and clicks its buttons. It then checks the activity started next, the dialog shown
 * and the JSON bodies that BackendServer recorded. The helpers share one pattern: open builds a
 * ready activity, started pops the application's next started activity, and dialogMessage reads
 * the latest showing dialog. Steps within a test build on each other: createAccount leaves the new
 * user signed in, and signIn expects an account made with the default address and password, so
 * each test creates the accounts it uses.
 */
package com.cynolor.accountsuikit.activity

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.android.billingclient.api.BillingClient
import com.cynolor.appkit.util.DatesKt
import com.cynolor.keyboard.translator.android.R
import com.cynolor.keyboard.ui.settings.SettingsActivity
import com.cynolor.subscriptionkit.purchase.ProductSku
import com.dx.dxloadingbutton.lib.LoadingButton
import com.facebook.AccessToken
import com.google.gson.JsonParser
import com.karumi.dexter.DexterActivity
import crypto.hash.Sha512Hasher
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.backend.AccountsEndpoints
import standin.backend.BackendServer
import testsupport.emptyPlayStore
import testsupport.waitFor
import timber.log.Timber

/** J15-J20: the account screens as the app starts them (the real MainApplication's graph injects them). */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    /**
     * Assigned in setUp. requests(path) returns what the server received on that path, in arrival
     * order, and body() reads the last of them.
     */
    private lateinit var server: BackendServer
    /**
     * Read on every use rather than stored once, so it always gives the application of the test
     * now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        /** Started before the app, whose graph reads the API host setting when it builds Retrofit. */
        @BeforeClass @JvmStatic fun startBackend() { BackendServer.start() }

        // Stops the server that the last tearDown left running.
        @AfterClass @JvmStatic fun stopBackend() = BackendServer.stop()
    }

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() {
        // Stopping and starting again leaves a server running for the next test; stopBackend stops
        // the final one after the class.
        BackendServer.stop()
        BackendServer.start()
        // Removes every planted Timber tree, so trees from one test do not keep handling logs in
        // the next.
        Timber.uprootAll()
        emptyPlayStore(app)
    }

    /**
     * setup() runs the activity through create, start and resume, so its views are laid out and
     * clickable as soon as this returns.
     */
    private fun <T : Activity> open(activity: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(activity, intent).setup().get()

    /**
     * Pops rather than peeks: each call consumes the oldest recorded start, or returns null when
     * there is none. Calling it only to discard a start keeps later checks aimed at the right one.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    /**
     * Compares class names; a null intent or one without a component fails, because null is then
     * compared with the expected name.
     */
    private fun Intent?.opens(activity: Class<*>) = assertEquals(activity.name, this?.component?.className)

    /**
     * Null unless the most recent dialog exists and is still showing, so an error dismissed in an
     * earlier step does not count again.
     */
    private fun dialogMessage(): String? =
            ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Parses the JSON body of the last request on path. It throws if nothing was received there,
     * so call it only after the request has been awaited.
     */
    private fun body(path: String) = JsonParser.parseString(server.requests(path).last().body).asJsonObject

    /** Fills in and sends the create-account form; the screen once it has finished or shown an error. */
    private fun createAccount(name: String = "Ada Lovelace", email: String = "ada@example.com"): CreateAccountActivity {
        val create = open(CreateAccountActivity::class.java)
        create.type(R.id.name_edittext, name)
        create.type(R.id.email_edittext, email)
        // The same password signIn uses by default, so an account made here can be signed into
        // later.
        create.type(R.id.password_edittext, "Secret123")
        create.findViewById<View>(R.id.create_account_button).performClick()
        // Waits for either outcome: success finishes the screen, while a refusal shows a dialog.
        // The caller checks which one happened.
        waitFor("the account") { create.isFinishing || dialogMessage() != null }
        return create
    }

    @Test
    fun createAccountOpensTheAccountScreenAndATakenAddressIsRefused() {
        val create = createAccount()
        // A created account opens the account screen and hands RESULT_OK back to whoever started
        // the form.
        started().opens(AccountActivity::class.java)
        assertEquals(Activity.RESULT_OK, shadowOf(create).resultCode)
        assertEquals("Ada Lovelace", body("/accounts/v4/users").get("name").asString)
        // The password never leaves the device as typed.
        assertEquals(Sha512Hasher.INSTANCE.hashToHex("Secret123"), body("/accounts/v4/users").get("password").asString)

        // Same e-mail, different name: the server refuses it, so the form stays open with the
        // error dialog.
        assertFalse(createAccount(name = "Ada").isFinishing)
        assertEquals("Sorry, this e-mail address is already in use.", dialogMessage())
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndTheRightOneSignsIn() {
        // Creating the account signs the user in; logging out makes the sign-in screen start from
        // an anonymous user.
        createAccount().userRepository.logOut()
        // Discards the account-screen start queued by account creation.
        started()
        val signIn = open(SignInActivity::class.java)
        signIn.type(R.id.email_address_edittext, "ada@example.com")
        signIn.type(R.id.password_edittext, "Wrong1234")
        signIn.findViewById<View>(R.id.sign_in_button).performClick()
        waitFor("the error") { dialogMessage() != null }
        assertEquals("Sorry, that's an incorrect e-mail or password.", dialogMessage())
        assertFalse(signIn.isFinishing)

        // This calls the helper, not the local screen: it signs in with the right password, and
        // the resulting user is no longer anonymous.
        assertFalse(signIn().userRepository.user.value!!.isAnonymous)
        // The password leaves the device as the same digest the account was created with.
        assertEquals(body("/accounts/v4/users").get("password"), body("/accounts/v4/oauth/token").get("password"))
    }

    @Test
    fun forgotPasswordSendsTheResetRequest() {
        val forgot = open(ForgotPasswordActivity::class.java)
        val button = forgot.findViewById<View>(R.id.reset_password_button)
        forgot.type(R.id.email_address_edittext, "not an address")
        // The reset button stays disabled while the field fails the screen's address check.
        assertFalse(button.isEnabled)
        forgot.type(R.id.email_address_edittext, "ada@example.com")
        button.performClick()
        waitFor("the confirmation") { dialogMessage() != null }
        assertEquals("ada@example.com", body("/accounts/v4/users/reset_password").get("email").asString)
        assertEquals("We sent a password reset link to your e-mail.", dialogMessage())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click handler posted to the main looper; the screen finishes only once it has
        // run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(forgot.isFinishing)
    }

    @Test
    fun noAccountScreenOpensRegisterAndSignInAndSignsInWithFacebook() {
        val screen = open(NoAccountActivity::class.java)
        screen.findViewById<View>(R.id.register_button).performClick()
        // Register is started for a result, so it shows up on the screen's own shadow rather than
        // through started().
        val register = shadowOf(screen).nextStartedActivityForResult
        register.intent.opens(CreateAccountActivity::class.java)
        // A cancelled registration leaves this screen open.
        shadowOf(screen).receiveResult(register.intent, Activity.RESULT_CANCELED, null)
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.login_button).performClick()
        val signIn = shadowOf(screen).nextStartedActivityForResult
        signIn.intent.opens(SignInActivity::class.java)
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, null)
        assertTrue("a sign-in closes it", screen.isFinishing)

        // A fresh screen, because the first one is already finishing.
        val again = open(NoAccountActivity::class.java)
        again.findViewById<View>(R.id.facebook_login_button).performClick()
        // The Facebook button sends the SDK's current access token to the token endpoint and
        // finishes the screen once sign-in succeeds.
        waitFor("the Facebook sign-in") { again.isFinishing }
        val request = body("/accounts/v4/oauth/token")
        assertEquals("facebook", request.get("service").asString)
        assertEquals(AccessToken.getCurrentAccessToken()!!.token, request.get("token").asString)
        started().opens(AccountActivity::class.java)
        // The name comes from the user the server returned for the Facebook sign-in.
        assertEquals("Facebook user", again.userRepository.user.value!!.name)
    }

    /** Signs in on the sign-in screen; the account screen it opens. */
    private fun signIn(password: String = "Secret123"): AccountActivity {
        val signIn = open(SignInActivity::class.java)
        signIn.type(R.id.email_address_edittext, "ada@example.com")
        signIn.type(R.id.password_edittext, password)
        signIn.findViewById<View>(R.id.sign_in_button).performClick()
        // A successful sign-in finishes the screen, which ends the wait.
        waitFor("the sign-in") { signIn.isFinishing }
        // apply returns the intent itself, so the account screen opens with exactly the intent
        // sign-in started, after checking that it targets AccountActivity.
        return open(AccountActivity::class.java, started().apply { opens(AccountActivity::class.java) })
    }

    @Test
    fun accountScreenShowsTheServersUserAndPlanAndLogsOut() {
        val user = createAccount().userRepository.user.value!!
        // Discards the account-screen start from createAccount.
        started()
        // A purchase that expired one second ago.
        AccountsEndpoints.addPurchaseForTest(user.id, ProductSku.KEYBOARD_PRO_01Y.sku, System.currentTimeMillis() - 1000)
        var account = open(AccountActivity::class.java)
        // Logging out finishes the account screen and leaves an anonymous user.
        account.binding.logoutButton.performClick()
        assertTrue(account.isFinishing)
        assertTrue(account.userRepository.user.value!!.isAnonymous)

        account = signIn()
        // Lets the screen's posted user and plan updates run before its views are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Hey Ada!", account.binding.nameTextView.text.toString())
        assertEquals(View.GONE, account.binding.proBadgeImageView.visibility)
        // The only purchase has expired, so there is no Pro badge and the subtitle shows the
        // no-purchase text.
        assertEquals("We couldn't find any previous purchases.", account.binding.subtitleTextView.text.toString())

        // Expires one day from now: 86,400,000 ms is 24 hours.
        val expires = System.currentTimeMillis() + 86_400_000
        AccountsEndpoints.addPurchaseForTest(user.id, ProductSku.KEYBOARD_PRO_01Y.sku, expires)
        // Logs out and back in, so signIn returns a new account screen that sees the added
        // purchase.
        account.binding.logoutButton.performClick()
        account = signIn()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, account.binding.proBadgeImageView.visibility)
        // The expected subtitle formats the same expiry time with DatesKt.formatDateTime.
        assertEquals("Your Pro is valid until " + DatesKt.formatDateTime(expires, app), account.binding.subtitleTextView.text.toString())
        account.findViewById<View>(R.id.your_profile_linearlayout).performClick()
        started().opens(YourProfileActivity::class.java)
    }

    @Test
    fun yourProfileSavesNameAndEmailOnTheServerAndUploadsTheNewPicture() {
        createAccount(email = "grace@example.com")
        // The second createAccount leaves Ada signed in, so the profile screen shows her.
        val userId = createAccount().userRepository.user.value!!.id
        // Drops the account-screen starts that both creations queued.
        shadowOf(app).clearNextStartedActivities()
        val profile = open(YourProfileActivity::class.java)
        // Activity results and permission requests of the profile screen are read through this
        // shadow.
        val menu = shadowOf(profile)
        // The edit / save item of the toolbar's menu
        val editOrSave = { profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(0, 0) }
        assertEquals("ada@example.com", profile.binding.emailEdittext.text.toString())

        // The first press switches the form to editing; the second one saves.
        editOrSave()
        profile.type(R.id.name_edittext, "Ada King")
        profile.type(R.id.email_edittext, "grace@example.com")
        editOrSave()
        waitFor("the error") { dialogMessage() != null }
        assertEquals("Sorry, this e-mail address is already in use.", dialogMessage())
        // After the refusal the name field shows the stored name again, not the typed one.
        assertEquals("Ada Lovelace", profile.binding.nameEdittext.text.toString())

        editOrSave()
        profile.type(R.id.name_edittext, "Ada King")
        profile.type(R.id.email_edittext, "ada.king@example.com")
        editOrSave()
        // Waits on the user repository, which changes once the save has succeeded.
        waitFor("the saved profile") { profile.userRepository.user.value!!.email == "ada.king@example.com" }
        assertEquals("Ada King", body("/accounts/v4/users/$userId").get("name").asString)
        // Once saved, the form is read-only again.
        assertFalse(profile.binding.nameEdittext.isEnabled)

        // Change picture -> take photo. The permission answer, the camera and the crop screen are the host's.
        val camera = ComponentName("com.example.camera", "com.example.camera.Capture")
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // take-photo option finds a camera to start.
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        shadowOf(app).checkActivities(true) // the permission screen the app starts is declared
        profile.findViewById<View>(R.id.change_avatar_textview).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Runs the item click's handler, which starts the permission screen.
        shadowOf(Looper.getMainLooper()).idle()
        // Turned off again, so later starts are recorded without that check.
        shadowOf(app).checkActivities(false)
        // The camera permission is asked through a DexterActivity the app started; building that
        // activity from its intent makes it issue the request.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, started().apply { opens(DexterActivity::class.java) }).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Answers the request as granted; the profile screen then starts the camera for a result.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor("the camera") { menu.peekNextStartedActivityForResult() != null }
        val capture = menu.nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        // A 300 by 200 solid red photo, so any pixel of the upload shows where it came from.
        val photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera is told to write into the app's file-provider path for tempavatar.png.
        assertEquals("content://${app.packageName}.profilepicturefileprovider/pictures/tempavatar.png", output.toString())
        // Plays the camera: writes the PNG into the file that the screen reads back after
        // RESULT_OK.
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "tempavatar.png").outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        menu.receiveResult(capture.intent, Activity.RESULT_OK, null)
        // The camera result starts a crop screen; returning its own intent as the result data lets
        // the screen continue.
        val crop = menu.nextStartedActivityForResult
        menu.receiveResult(crop.intent, Activity.RESULT_OK, crop.intent)
        // The user's avatar is set once the upload has completed.
        waitFor("the upload") { profile.userRepository.user.value!!.avatar != null }
        shadowOf(Looper.getMainLooper()).idle()
        // Only non-GET requests to the avatar path count as uploads.
        val uploaded = server.requests("/accounts/v4/users/$userId.png").last { it.method != "GET" }.bytes
        assertTrue(uploaded.contentEquals(profile.userRepository.user.value!!.avatar))
        // The photo taken, and shown.
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).getPixel(0, 0))
        assertEquals(Color.RED, (profile.binding.avatarImageView.drawable as BitmapDrawable).bitmap.getPixel(0, 0))

        // Change picture -> photo library: the storage permission, then the gallery's pick is cropped and uploaded.
        profile.findViewById<View>(R.id.change_avatar_textview).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // The library option asks for storage permission through the profile screen itself.
        shadowOf(Looper.getMainLooper()).idle()
        val storage = menu.lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), storage.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Handling the grant makes the profile screen start ACTION_PICK for a result.
        profile.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = menu.nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // A content URI whose bytes come from registerInputStream below.
        val picked = Uri.parse("content://media/external/images/media/7")
        // 200 by 300 solid blue, so it cannot be mistaken for the red photo.
        val image = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray().inputStream())
        menu.receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // The picture on screen stays drawable while the new one is cropped.
        assertFalse((profile.binding.avatarImageView.drawable as BitmapDrawable).bitmap.isRecycled)
        val galleryCrop = menu.nextStartedActivityForResult
        menu.receiveResult(galleryCrop.intent, Activity.RESULT_OK, galleryCrop.intent)
        // Re-read on every wait tick, since the server's list keeps growing.
        val uploads = { server.requests("/accounts/v4/users/$userId.png").filter { it.method != "GET" } }
        // Two uploads in all, the photo and then the library picture, and the last one must match
        // the user's stored avatar.
        waitFor("the library picture's upload") { uploads().size == 2 && uploads().last().bytes.contentEquals(profile.userRepository.user.value!!.avatar) }
        val library = uploads().last().bytes
        // A blue pixel shows that the upload is the picked picture, not the earlier photo.
        assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(library, 0, library.size).getPixel(100, 100))
    }

    @Test
    fun settingsAccountCardShowsTheSignedInUserAndOpensTheAccountScreen() {
        createAccount()
        // Discards the account-screen start from createAccount.
        started()
        val settings = open(SettingsActivity::class.java)
        // Lets the settings screen bind the signed-in user to its account card.
        shadowOf(Looper.getMainLooper()).idle()
        val card = settings.findViewById<View>(R.id.account_cardview)
        assertEquals("Ada Lovelace", card.findViewById<View>(R.id.user_summary_loggedin_free).findViewById<TextView>(R.id.user_name_textview).text.toString())
        card.performClick()
        started().opens(AccountActivity::class.java)
    }

    @Test
    fun restoreWithAccountRestoresAStorePurchaseAndOffersTheSignIn() {
        // Records a monthly Pro purchase owned in the store for this package, so the restore
        // screen has something to restore.
        BillingClient.addOwnedPurchaseForTest(app.packageName, ProductSku.KEYBOARD_PRO_01M.sku)
        val restore = open(RestorePurchaseWithAccountActivity::class.java)
        assertEquals(View.VISIBLE, restore.binding.accountCardView.visibility)
        restore.binding.accountButton.performClick()
        started().opens(NoAccountActivity::class.java)

        restore.binding.restorePurchaseButton.performClick()
        // LOADING lasts while the restore runs. Any other state ends the wait, so SUCCEEDED is
        // checked separately.
        waitFor("the restore") { restore.binding.restorePurchaseButton.state != LoadingButton.State.LOADING }
        assertEquals(LoadingButton.State.SUCCEEDED, restore.binding.restorePurchaseButton.state)
        // The restore sent the store purchase to the verify endpoint.
        assertTrue(server.requests("/accounts/v4/subscriptions/verify/android").isNotEmpty())
    }

    @Test
    fun accountScreensManageSubscriptionsOpensTheStoresPageOfTheOwnedSubscription() {
        createAccount()
        BillingClient.addOwnedPurchaseForTest(app.packageName, ProductSku.KEYBOARD_PRO_01Y.sku)
        // Opens the account screen with the intent that createAccount started.
        val account = open(AccountActivity::class.java, started())
        // The manage entry becomes visible once the owned purchase has been read from the store.
        waitFor("the store's purchases") { account.binding.manageSubscriptionsLayout.visibility == View.VISIBLE }
        account.binding.manageSubscriptionsLayout.performClick()
        waitFor("the store's page") { shadowOf(app).peekNextStartedActivity() != null }
        // The store page URL names this package and the owned subscription's sku.
        assertEquals("https://play.google.com/store/account/subscriptions?package=${app.packageName}&sku=${ProductSku.KEYBOARD_PRO_01Y.sku}", started()!!.dataString)
    }
}
