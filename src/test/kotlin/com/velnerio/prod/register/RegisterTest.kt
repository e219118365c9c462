/*
 * Robolectric tests cover the two-step sign-up screen and the "about you" screen that follows it,
 * against the fixture. The sign-up screen keeps two fragments, tagged "personal" and "account",
 * with one shown at a time; helpers reach them by tag, pick a birthday and move to step two.
 * Camera, gallery, permission and crop round trips are played by taking the intent each started
 * for a result and handing a result back. Checks cover toasts, icons, what screen is started next
 * and the profile the fixture stores.
 */
package com.velnerio.prod.register

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.ui.component.login.LoginActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.register.ExtraActivity
import com.velnerio.prod.ui.component.register.RegisterActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.OutputStream
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import org.robolectric.shadows.ShadowToast
import server.Fixture
import server.all

@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    /**
     * JUnit makes a new instance for each test, so each test has its own fixture, stopped in
     * stop().
     */
    private val app = Fixture()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = app.stop()

    /** The host has no geocoder; this one places every point in Paris. */
    @Implements(Geocoder::class)
    class ParisGeocoder {
        // Only active in the test that lists this shadow; the coordinates are echoed back, so the
        // saved latitude equals the simulated one.
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.US).apply {
            locality = "Paris"; adminArea = "Ile-de-France"; countryName = "France"; latitude = lat; longitude = lng
        })
    }

    /**
     * Clicks the first TextView showing [text] itself, not a clickable parent.
     */
    private fun View.tap(text: String) = all().first { it is TextView && it.text == text }.performClick()

    /**
     * Lets the fixture settle after each click, so toasts and started screens are in place before
     * the next check.
     */
    private fun View.click(id: Int) = findViewById<View>(id).performClick().also { Fixture.idle() }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Drains what the screen started; true if one of them opens [type]. */
    private fun Activity.started(type: Class<*>) =
        generateSequence { shadowOf(this).nextStartedActivity }.toList().any { it.component?.className == type.name }

    /**
     * Throws if no fragment has the tag.
     */
    private fun RegisterActivity.form(tag: String) = supportFragmentManager.findFragmentByTag(tag)!!

    private fun chooseItem(which: Int) = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which)

    /**
     * Writes a 40×30 PNG, used as both the camera shot and the gallery pick.
     */
    private fun png(out: OutputStream) = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out)

    /** Opens sign-up from the login screen, as a user does. */
    private fun openRegister(): RegisterActivity {
        // Sign-up is reached the way a user gets there: the intent the login screen's register
        // button starts is the one launched.
        val login = app.launch(LoginActivity::class.java)
        login.findViewById<View>(R.id.btnRegister).performClick()
        return app.launch(RegisterActivity::class.java, shadowOf(login).nextStartedActivity)
    }

    /** Confirms the birthday picker's first date (1999-01-01); returns the latest year it offers. */
    private fun pickBirthday(personal: View): Int {
        // The year wheel's adapter is read before Confirm closes the dialog; its last item is the
        // latest year offered.
        personal.click(R.id.tvBirthday)
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        val years = picker.all().filterIsInstance<WheelView>().first().adapter
        picker.tap("Confirm")
        return years.getItem(years.itemsCount - 1) as Int
    }

    /**
     * Step two needs a birthday, so one is picked before Next.
     */
    private fun stepTwo(reg: RegisterActivity): View {
        pickBirthday(reg.form("personal").requireView())
        reg.form("personal").requireView().click(R.id.btnNext)
        return reg.form("account").requireView()
    }

    /** Grants what the screen asks for, answering the system's permission dialog. */
    private fun grant(activity: Activity) {
        // Here the request arrives as the platform's permission screen started for a result, with
        // the names in its extras.
        val ask = shadowOf(activity).nextStartedActivityForResult.intent
        val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(context).grantPermissions(*names)
        // An all-zero results array means PERMISSION_GRANTED for every name, since that constant
        // is 0.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_OK, Intent(ask).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size)))
    }

    /** Runs the crop screen the app starts and hands its result back. */
    private fun crop(reg: RegisterActivity) {
        // The crop screen is built from the app's own request, so it gets the source and output
        // the app chose.
        val request = shadowOf(reg).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(UCropActivity::class.java, request.intent).setup().get()
        crop.window.decorView.tap("Done")
        shadowOf(reg).receiveResult(request.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
    }

    @Test
    fun stepOneTakesBothGendersAndAnAdultBirthday() {
        val reg = openRegister()
        val personal = reg.form("personal").requireView()
        fun icon(id: Int) = shadowOf(personal.findViewById<ImageView>(id).drawable).createdFromResId
        // At first the account form is hidden and female is selected for self.
        assertTrue(reg.form("account").isHidden)
        assertEquals(R.mipmap.ic_girl_sel, icon(R.id.ivGenderSelfFemale))
        // After choosing male for self, the self icons swap while female stays selected for the
        // sought gender.
        personal.click(R.id.layoutGenderSelfMale)
        assertEquals(listOf(R.mipmap.ic_boy_sel, R.mipmap.ic_girl_nor, R.mipmap.ic_girl_sel),
            listOf(icon(R.id.ivGenderSelfMale), icon(R.id.ivGenderSelfFemale), icon(R.id.ivGenderSeekFemale)))
        personal.click(R.id.layoutGenderSeekMale)
        assertEquals(listOf(R.mipmap.ic_boy_sel, R.mipmap.ic_girl_nor), listOf(icon(R.id.ivGenderSeekMale), icon(R.id.ivGenderSeekFemale)))

        // Without a birthday, Next shows a toast and stays on step one.
        personal.click(R.id.btnNext)
        assertEquals(reg.getString(R.string.err_require_birthday), ShadowToast.getTextOfLatestToast())
        assertTrue(reg.form("account").isHidden)
        // The latest year offered is the current year minus 18.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18, pickBirthday(personal))
        // The field shows the chosen date in the default date format.
        assertEquals(SimpleDateFormat.getDateInstance().format(GregorianCalendar(1999, 0, 1).time), personal.text(R.id.tvBirthday))
        personal.click(R.id.btnNext)
        assertTrue(reg.form("personal").isHidden && !reg.form("account").isHidden)

        // Back on step 2 returns to step 1; Cancel there leaves sign-up.
        reg.form("account").requireView().click(R.id.titleBack)
        // The back button on step two shows step one again; Cancel there finishes the screen.
        assertTrue(reg.form("account").isHidden && !reg.form("personal").isHidden)
        personal.click(R.id.btnCancel)
        assertTrue(reg.isFinishing)
    }

    @Test
    @Config(shadows = [ParisGeocoder::class])
    fun stepTwoRegistersWithACameraAvatarAndTheCurrentLocationThenOpensAboutYou() {
        val reg = openRegister()
        // Male is chosen for self; the gender is checked in the stored profile below.
        reg.form("personal").requireView().click(R.id.layoutGenderSelfMale)
        val account = stepTwo(reg)
        account.click(R.id.btnAddImg)
        chooseItem(0)
        grant(reg)
        val shot = shadowOf(reg).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // The camera writes to the file behind the shared Uri (the host can't write through the provider).
        val output = shot.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file name is the last path segment of the EXTRA_OUTPUT Uri, written under the same
        // shareData folder.
        File(context.getExternalFilesDir("shareData"), output.lastPathSegment!!).outputStream().use(::png)
        shadowOf(reg).receiveResult(shot.intent, Activity.RESULT_OK, null)
        crop(reg)
        val avatar = account.findViewById<ImageView>(R.id.btnAddImg).drawable as BitmapDrawable
        // The 40×30 image comes back from cropping as a 30×30 avatar.
        assertEquals(listOf(30, 30), listOf(avatar.bitmap.width, avatar.bitmap.height))

        shadowOf(context.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 48.85; longitude = 2.35 })
        account.click(R.id.tvLocation)
        chooseItem(0)
        grant(reg)
        // Here the city parts are joined by commas, from locality to country.
        Fixture.waitUntil { account.text(R.id.tvLocation) == "Paris, Ile-de-France, France" }

        account.findViewById<TextView>(R.id.tvNickname).text = "Bea"
        account.findViewById<TextView>(R.id.etEmail).text = "bea@example.com"
        account.findViewById<TextView>(R.id.etPassword).text = "secret1"
        account.click(R.id.btnNext)
        // Sign-up finishes the screen and starts the about-you screen.
        Fixture.waitUntil { reg.isFinishing }
        assertTrue(reg.started(ExtraActivity::class.java))
        val me = app.profile(app.uid())
        // The birthday is stored in epoch seconds: 1 January 1999 in the default zone, its
        // milliseconds divided by 1000.
        assertEquals(listOf("Bea", 156, GregorianCalendar(1999, 0, 1).timeInMillis / 1000, "Paris, Ile-de-France, France", 48.85),
            listOf(me["alias"], me["gender"], me["birthday"], me["city"], me["latitude"]))
        assertTrue((me["faceImageUrl"] as String).isNotEmpty())
    }

    @Test
    fun stepTwoRefusesMissingFieldsAndShowsTheServersError() {
        // Ann already exists, so the final submission with her email is refused.
        app.user("ann@example.com")
        val reg = openRegister()
        val account = stepTwo(reg)
        // Clicks Next and returns the newest toast text.
        fun next(): String? = account.click(R.id.btnNext).let { ShadowToast.getTextOfLatestToast() }
        // The fields are checked in order: avatar, location, nickname, email, password, and then
        // the server's answer.
        assertEquals(reg.getString(R.string.err_require_avatar), next())
        account.click(R.id.btnAddImg)
        chooseItem(1)
        val pick = shadowOf(reg).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(context.cacheDir, "photo.png").apply { outputStream().use(::png) }
        shadowOf(reg).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        crop(reg)
        assertEquals(reg.getString(R.string.err_require_location), next())

        // A typed location must be one of the suggested cities.
        account.click(R.id.tvLocation)
        chooseItem(1)
        val dialog = ShadowDialog.getLatestDialog()
        // Done with an empty city shows a toast and keeps the dialog open.
        dialog.findViewById<View>(R.id.btnDone).performClick()
        assertEquals(reg.getString(R.string.locationstr_empty_tips), ShadowToast.getTextOfLatestToast())
        val city = dialog.findViewById<AutoCompleteTextView>(R.id.edit)
        city.setText("Bost")
        Fixture.idle()
        // The host's dialog has no window focus, which the list waits for before it drops down.
        city.showDropDown()
        // One second of looper time lets the suggestion list drop down and fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val suggestions = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        // The first suggestion is clicked in the popup list.
        suggestions.performItemClick(suggestions.getChildAt(0), 0, 0)
        dialog.findViewById<View>(R.id.btnDone).performClick()
        assertEquals("Boston", account.text(R.id.tvLocation))

        assertEquals(reg.getString(R.string.err_require_nickname), next())
        account.findViewById<TextView>(R.id.tvNickname).text = "Bea"
        account.findViewById<TextView>(R.id.etEmail).text = "not-an-email"
        assertEquals(reg.getString(R.string.invalid_username), next())
        account.findViewById<TextView>(R.id.etEmail).text = "ann@example.com"
        account.findViewById<TextView>(R.id.etPassword).text = "short"
        assertEquals(reg.getString(R.string.invalid_password), next())
        account.findViewById<TextView>(R.id.etPassword).text = "secret1"
        account.click(R.id.btnNext)
        // The server's error text is shown as the toast as it stands.
        Fixture.waitUntil { ShadowToast.getTextOfLatestToast() == "this email is already registered" }
        // After the refusal no screen opens and sign-up stays open.
        assertTrue(!reg.started(ExtraActivity::class.java) && !reg.isFinishing)
    }

    @Test
    fun aboutYouRequiresAllFourAndSubmitsThem() {
        val uid = app.user("ann@example.com")
        app.signIn("ann@example.com")
        val extra = app.launch(ExtraActivity::class.java)
        val root = extra.window.decorView
        // The choices on this screen come from the stored catalogue, so the test waits until it
        // has been written.
        Fixture.waitUntil { ProfileConfigDB.instance.getProfileDao().getConfigsByOptionId(4).isNotEmpty() }
        fun confirm(): String? = root.click(R.id.btnConfirm).let { ShadowToast.getTextOfLatestToast() }
        // Opens the field's picker, moves [wheel] to [item] and presses that dialog's done button;
        // the height picker and the list pickers use different ids.
        fun pick(id: Int, wheel: Int, item: Int, done: Int) {
            root.click(id)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<WheelView>(wheel).currentItem = item
            dialog.findViewById<View>(done).performClick()
        }
        assertEquals(extra.getString(R.string.require_height), confirm())
        // Height wheel 2 at item 11 gives 5′11″, saved as "5,11".
        pick(R.id.tvHeight, R.id.wheel2, 11, R.id.done)
        assertEquals("5\u203211\u2033", root.text(R.id.tvHeight))
        assertEquals(extra.getString(R.string.require_body_type), confirm())
        // Item 1 gives Athletic here and Divorced below, saved as 302 and 402.
        pick(R.id.tvBodyType, R.id.wheel, 1, R.id.btnDone)
        assertEquals("Athletic", root.text(R.id.tvBodyType))
        assertEquals(extra.getString(R.string.require_relation_status), confirm())
        pick(R.id.tvRelationStatus, R.id.wheel, 1, R.id.btnDone)
        assertEquals("Divorced", root.text(R.id.tvRelationStatus))
        assertEquals(extra.getString(R.string.require_summary), confirm())
        root.findViewById<TextView>(R.id.etSummary).text = "Likes long walks"
        // The last confirm has all four answers and goes on to the main screen once the fixture
        // has taken them.
        confirm()
        Fixture.waitUntil { shadowOf(extra).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(extra).nextStartedActivity.component!!.className)
        val me = app.profile(uid)
        assertEquals(listOf("5,11", 302, 402, "Likes long walks"),
            listOf(me["height"], me["bodytype_id"], me["relationship_id"], me["summary"]))

        // Skip goes straight on.
        val later = app.launch(ExtraActivity::class.java)
        // Skip opens the main screen and finishes without asking for anything.
        later.window.decorView.click(R.id.skip)
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        assertTrue(later.isFinishing)
    }
}

