/*
 * Robolectric tests drive the own-profile tab and the profile editor against the fixture, checking
 * both what the screens show and what the fixture's stored profile holds once saved. Helpers find
 * editor rows by their label among the laid-out RecyclerView children, run each screen the editor
 * starts for a result by building it from the same intent and handing its result back, grant
 * runtime permissions, and press save then confirm the success tip. Each test first creates its
 * user on the fixture, then calls openEditor, which signs in and launches the main screen so the
 * option catalogue is stored before the editor opens. The fixture is stopped after every test.
 */
package com.velnerio.prod.profile

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.hookup.apps.hook.R
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.ui.component.bill.SubscribeActivity
import com.velnerio.prod.ui.component.main.MainActivity
import com.velnerio.prod.ui.component.main.MineFragment
import com.velnerio.prod.ui.component.profile.MultiSelectOptionActivity
import com.velnerio.prod.ui.component.profile.ProfileActivity
import com.velnerio.prod.ui.component.profile.ProfileEditFragment
import com.velnerio.prod.ui.component.profile.ProfileInterestHolder
import com.velnerio.prod.ui.component.profile.ProfilePhotoHolder
import com.velnerio.prod.ui.component.profile.ProfilePreviewFragment
import com.velnerio.prod.ui.component.profile.SingleOptionActivity
import com.velnerio.prod.ui.component.setting.SettingActivity
import com.velnerio.prod.ui.component.user.InterestSelectActivity
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import server.Fixture
import server.all
import server.shownTexts

/** A screen large enough that every row of the profile editor and every photo slot is laid out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h3000dp")
class ProfileTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own fixture,
     * stopped again in stop().
     */
    private val app = Fixture()
    /**
     * The application context, used for granting permissions, for cache and shared files and for
     * the location service shadow.
     */
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = app.stop()

    @Implements(Geocoder::class)
    class LyonGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.US).apply {
            // The queried coordinates are echoed into the address, so the latitude the editor
            // saves is the simulated one (45.76 below).
            locality = "Lyon"; adminArea = "Rhone"; countryName = "France"; latitude = lat; longitude = lng
        })
    }

    /** Clicks the text's row: the nearest view from the text up that handles clicks. */
    private fun View.tap(text: String) = generateSequence(all().first { it is TextView && it.text == text }) { it.parent as? View }
        .first { it.hasOnClickListeners() }.performClick()

    /**
     * Clicks item [which] of the newest AlertDialog's list. Its meaning depends on the menu: for
     * Location, 0 is the current location and 1 a typed city; when adding a photo, 0 is the camera
     * and 1 the gallery; on an existing photo, 0 makes it the portrait and 1 deletes it.
     */
    private fun chooseItem(which: Int) = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which)

    /**
     * Text of the newest dialog's message, or null when no dialog has been shown or it has no
     * tv_content view. save() polls it until the success text appears.
     */
    private fun tip() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_content)?.text?.toString()

    /** Signs in and opens the main screen, which stores the option catalogue, then the profile editor. */
    private fun openEditor(): ProfileActivity {
        app.signIn("ann@example.com")
        app.launch(MainActivity::class.java)
        // The editor is opened only after the main screen has written the catalogue to the local
        // ProfileConfigDB, seen as five options stored under id 5.
        Fixture.waitUntil { ProfileConfigDB.instance.getProfileDao().getOptionsByPid(5).size == 5 }
        // Waits until the editor has loaded the stored profile, seen as the Nickname row reading
        // "Ann".
        return app.launch(ProfileActivity::class.java).also { p -> Fixture.waitUntil { value(p, "Nickname") == "Ann" } }
    }

    /** Runs the next frames, where views are laid out. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** The editor's list, laid out. */
    private fun list(p: ProfileActivity): RecyclerView {
        // Frames run before the list is read, so the RecyclerView has laid out its rows; only
        // laid-out rows are children, which is why the class asks for a very tall screen.
        frames()
        return p.supportFragmentManager.fragments.first { it is ProfileEditFragment }.requireView() as RecyclerView
    }

    /**
     * The first laid-out row whose label matches; Kotlin's first throws NoSuchElementException if
     * there is none.
     */
    private fun row(p: ProfileActivity, name: String) = list(p).children.first { it.findViewById<TextView>(R.id.name)?.text == name }

    /**
     * Unlike row(), a missing row or value gives the string "null" (toString on a null text), so
     * waitUntil can poll this before the row exists without throwing.
     */
    private fun value(p: ProfileActivity, name: String) =
        list(p).children.firstOrNull { it.findViewById<TextView>(R.id.name)?.text == name }?.findViewById<TextView>(R.id.value)?.text.toString()

    /**
     * The interests row is found by its holder type, not by a label.
     */
    private fun interests(p: ProfileActivity) = list(p).children.first { list(p).getChildViewHolder(it) is ProfileInterestHolder }

    /**
     * The photo row holds its own RecyclerView, whose children are the photo slots and, while
     * there is room, one add slot.
     */
    private fun photos(p: ProfileActivity) =
        list(p).children.first { list(p).getChildViewHolder(it) is ProfilePhotoHolder }.findViewById<RecyclerView>(R.id.recyclerView)

    /** Runs the screen the editor started for a result and hands that result back. */
    private fun <T : Activity> answer(p: ProfileActivity, type: Class<T>, act: (T) -> Unit): Intent {
        // The editor's next request for a result is consumed here, and its target must be [type].
        // The screen is built from that same intent, so it sees the editor's extras, [act] drives
        // it, and its result code and data go back to the editor.
        val request = shadowOf(p).nextStartedActivityForResult
        assertEquals(type.name, request.intent.component!!.className)
        val screen = Robolectric.buildActivity(type, request.intent).setup().get()
        Fixture.idle()
        act(screen)
        // Passing the original request intent lets Robolectric match the result to the request
        // code the editor used.
        shadowOf(p).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        Fixture.idle()
        // Returned so a test can read the extras the editor sent.
        return request.intent
    }

    /**
     * Takes the editor's last permission request and grants those permissions on the application
     * shadow.
     */
    private fun grant(p: Activity) {
        val ask = shadowOf(p).lastRequestedPermission
        shadowOf(context).grantPermissions(*ask.requestedPermissions)
        // PackageManager.PERMISSION_GRANTED is 0, so an all-zero result array reports every
        // requested permission as granted.
        p.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size))
    }

    /**
     * Presses the title bar's right button, waits for the success tip and confirms it; the editor
     * must then be finishing. Edits reach the stored profile only through this.
     */
    private fun save(p: ProfileActivity) {
        p.findViewById<View>(R.id.titleBtnRight).performClick()
        Fixture.waitUntil { tip() == p.getString(R.string.profile_save_success) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_btn_sure).performClick()
        assertTrue(p.isFinishing)
    }

    @Test
    fun meTabShowsTheOwnProfileAndOpensEditSettingsAndTheStore() {
        // A VIP user, checked below through the VIP icon's resource.
        val uid = app.user("ann@example.com", vip = true)
        // Thirty tomorrow: still 29 today.
        val birthday = LocalDate.now().plusDays(1).minusYears(30).atStartOfDay(ZoneId.systemDefault()).toEpochSecond()
        // The answers are written to the stored profile directly, so the tab must show what it
        // loads, not what was edited on screen.
        app.edit(uid, """[{"id":22,"content":"$birthday"},{"id":4,"content":"402"},{"id":24,"content":"5,10"},
            {"id":6,"content":"601,603"},{"id":1,"content":"102,103"},{"id":17,"content":"Hello there"}]""")
        val main = app.launch(MainActivity::class.java, app.signIn("ann@example.com"))
        // The tab's details and interests are shown by name from the catalogue, so the test waits
        // until it is stored.
        Fixture.waitUntil { ProfileConfigDB.instance.getProfileDao().getOptionsByPid(5).size == 5 }
        main.findViewById<View>(R.id.btnMenuMine).performClick()
        Fixture.idle()
        val me = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        Fixture.waitUntil { me.findViewById<TextView>(R.id.tvUsername).text == "Ann" }
        Fixture.idle()
        // The age is 29 because the thirtieth birthday is tomorrow; the exact spacing of the
        // separator is asserted.
        assertEquals("29 ·Paris", me.findViewById<TextView>(R.id.tvElse).text.toString())
        assertEquals("Hello there", me.findViewById<TextView>(R.id.tvSummary).text.toString())
        assertEquals(listOf("Divorced", "5′10″", "English, French"), me.findViewById<View>(R.id.layoutDetails).shownTexts())
        assertEquals(listOf("Music", "Movies"), me.findViewById<View>(R.id.recyclerView).shownTexts())
        assertEquals(R.mipmap.ic_vip, shadowOf(me.findViewById<ImageView>(R.id.ivVip).drawable).createdFromResId)

        // Each button is clicked in turn and the class it started is read at once;
        // nextStartedActivity consumes the start, so each read belongs to its own click.
        val opened = listOf(R.id.btnEdit, R.id.btnSetting, R.id.btnRecharge).map {
            main.findViewById<View>(it).performClick()
            shadowOf(main).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(ProfileActivity::class.java, SettingActivity::class.java, SubscribeActivity::class.java).map { it.name }, opened)
    }

    @Test
    fun choicesAreEditedOnTheirScreensAndOnlySaveSendsThem() {
        val uid = app.user("ann@example.com")
        val p = openEditor()
        // An unanswered relationship status shows "Select".
        assertEquals(listOf("Woman", "Paris", "Select"), listOf("Gender", "Location", "Relationship status").map { value(p, it) })

        row(p, "Relationship status").performClick()
        // Tapping the option returns a result at once; the request carries the option id 4 for
        // this row.
        val single = answer(p, SingleOptionActivity::class.java) { it.window.decorView.tap("Divorced") }
        assertEquals(4, single.getIntExtra("optionId", 0))
        assertEquals("Divorced", value(p, "Relationship status"))

        // Each tap toggles a language; the back press returns the selection.
        row(p, "Languages").performClick()
        answer(p, MultiSelectOptionActivity::class.java) {
            it.window.decorView.tap("English"); it.window.decorView.tap("French"); it.onBackPressed()
        }
        assertEquals("English, French", value(p, "Languages"))
        // Reopened, the list starts from the chosen ones.
        row(p, "Languages").performClick()
        // The list reopens with English and French checked, so tapping English unchecks it and
        // only French is left.
        answer(p, MultiSelectOptionActivity::class.java) { it.window.decorView.tap("English"); it.onBackPressed() }
        assertEquals("French", value(p, "Languages"))

        // Interests: at most eight.
        interests(p).performClick()
        // Nine interests are tapped but the ninth, Photography, is refused, so the text lists the
        // first eight.
        answer(p, InterestSelectActivity::class.java) { s ->
            listOf("Travel", "Music", "Movies", "Reading", "Cooking", "Sports", "Fitness", "Art", "Photography").forEach {
                s.window.decorView.tap(it); Fixture.idle()
            }
            s.onBackPressed()
        }
        assertEquals("Travel, Music, Movies, Reading, Cooking, Sports, Fitness, Art",
            interests(p).findViewById<TextView>(R.id.text).text.toString())

        // Before save the stored profile still holds 0 and empty strings, although the rows
        // already show the choices.
        assertEquals(listOf(0, "", ""), app.profile(uid).let { listOf(it["relationship_id"], it["languages_ids"], it["interests_ids"]) })
        save(p)
        // After save the stored ids match the choices, with interests kept in the order they were
        // tapped.
        assertEquals(listOf(402, "603", "101,102,103,104,105,106,107,108"),
            app.profile(uid).let { listOf(it["relationship_id"], it["languages_ids"], it["interests_ids"]) })

        // Clearing every choice saves an empty answer.
        val again = app.launch(ProfileActivity::class.java).also { Fixture.waitUntil { value(it, "Languages") == "French" } }
        // Unchecking the only language leaves none, and the save stores an empty string rather
        // than keeping "603".
        row(again, "Languages").performClick()
        answer(again, MultiSelectOptionActivity::class.java) { it.window.decorView.tap("French"); it.onBackPressed() }
        save(again)
        assertEquals("", app.profile(uid)["languages_ids"])
    }

    @Test
    @Config(shadows = [LyonGeocoder::class])
    fun typedAnswersAreEditedInTheirDialogsAndSaved() {
        val uid = app.user("ann@example.com")
        val p = openEditor()
        row(p, "Nickname").performClick()
        // The Nickname and About me dialogs share the same edit and done ids.
        ShadowDialog.getLatestDialog().apply { findViewById<TextView>(R.id.edit).text = "Annie" }.findViewById<View>(R.id.done).performClick()
        row(p, "About me").performClick()
        ShadowDialog.getLatestDialog().apply { findViewById<TextView>(R.id.edit).text = "Likes tea" }.findViewById<View>(R.id.done).performClick()
        row(p, "Height").performClick()
        // Wheel items 3 and 1 come out as 6′1″ on the row and are saved as "6,1".
        ShadowDialog.getLatestDialog().apply {
            findViewById<WheelView>(R.id.wheel1).currentItem = 3; findViewById<WheelView>(R.id.wheel2).currentItem = 1
        }.findViewById<View>(R.id.done).performClick()
        // DatePickerDialog months are zero-based, so updateDate(1990, 4, 20) is 20 May 1990, as
        // the LocalDate check below confirms.
        row(p, "Birthday").performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 4, 20) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Fixture.idle()
        assertEquals(listOf("Annie", "Likes tea", "6′1″"), listOf("Nickname", "About me", "Height").map { value(p, it) })

        // The location is typed (a suggested city) ...
        row(p, "Location").performClick()
        // Item 1 opens the dialog where a city is typed.
        chooseItem(1)
        val typed = ShadowDialog.getLatestDialog()
        typed.findViewById<AutoCompleteTextView>(R.id.edit).apply {
            // The suggestions drop down as typed (Robolectric gives the dialog no window focus, so it is asked for) and the first is picked.
            setText("Bost"); Fixture.idle(); showDropDown(); frames()
            // Each key is sent as a down and up pair; DPAD_DOWN moves to the first suggestion and
            // ENTER picks it.
            listOf(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER).forEach { k ->
                dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, k)); dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, k))
            }
        }
        typed.findViewById<View>(R.id.btnDone).performClick()
        // The row shows Boston while the stored alias is still "Ann": nothing has been sent before
        // save.
        assertEquals("Boston", value(p, "Location"))
        assertEquals("Ann", app.profile(uid)["alias"])
        save(p)
        val me = app.profile(uid)
        // The latitude 42.3601 comes with the picked Boston suggestion, not from a typed value.
        assertEquals(listOf("Annie", "Likes tea", "6,1", "Boston", 42.3601),
            listOf(me["alias"], me["summary"], me["height"], me["city"], me["latitude"]))
        // The birthday is stored as epoch seconds and read back in the system zone.
        assertEquals(LocalDate.of(1990, 5, 20), Instant.ofEpochSecond(me["birthday"] as Long).atZone(ZoneId.systemDefault()).toLocalDate())

        // ... or the current one.
        val again = app.launch(ProfileActivity::class.java).also { Fixture.waitUntil { value(it, "Nickname") == "Annie" } }
        // The location is simulated before the row is opened, so it is already there once the
        // permission is granted.
        shadowOf(context.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 45.76; longitude = 4.84 })
        row(again, "Location").performClick()
        chooseItem(0)
        grant(again)
        // The city is built as country, admin area and locality joined by spaces.
        Fixture.waitUntil { value(again, "Location") == "France Rhone Lyon" }
        save(again)
        assertEquals(listOf("France Rhone Lyon", 45.76), app.profile(uid).let { listOf(it["city"], it["latitude"]) })
    }

    @Test
    fun photosAreAddedUpToSixAndCanBeMadeThePortraitOrDeleted() {
        val uid = app.user("ann@example.com")
        val p = openEditor()
        // Photo urls in the stored profile, in their saved order.
        fun urls() = (app.profile(uid)["imageArray"] as List<*>).map { (it as Map<*, *>)["url"] }
        fun slots() = photos(p).children.toList()
        // Null when there is no add slot, which is how the six-photo limit is checked.
        fun addSlot() = slots().firstOrNull { photos(p).getChildViewHolder(it) is ProfilePhotoHolder.AddHolder }
        // One 40×30 PNG in the cache serves as both the camera shot and the gallery pick.
        val png = File(context.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Runs the crop screen the editor starts and presses Done there.
        fun crop() = answer(p, UCropActivity::class.java) { it.window.decorView.tap("Done") }

        // The only photo has no menu.
        slots()[0].performClick()
        // With a single photo, clicking it opens no menu.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // Adding by camera: item 0, then the camera permission, then a capture intent.
        addSlot()!!.performClick()
        chooseItem(0)
        grant(p)
        val shot = shadowOf(p).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.action)
        // The camera writes to the file behind EXTRA_OUTPUT (Robolectric can't close a provider's stream on this JVM).
        png.copyTo(File(p.getExternalFilesDir("shareData"), "temp_capture.png"), true)
        // The data is null because the camera's output is the file written just above.
        shadowOf(p).receiveResult(shot.intent, Activity.RESULT_OK, null)
        crop()
        // Two stored photos and three slots: two photos plus the add slot.
        Fixture.waitUntil { urls().size == 2 && slots().size == 3 }

        // Four gallery picks; on pick n, where n runs 0 to 3, the stored count reaches 3 + n,
        // ending at six.
        repeat(4) { n ->
            Fixture.waitUntil { addSlot() != null }
            addSlot()!!.performClick()
            chooseItem(1)
            val pick = shadowOf(p).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
            crop()
            Fixture.waitUntil { urls().size == 3 + n }
        }
        Fixture.idle()
        // Six photos fill every slot and the add slot is gone.
        assertEquals(6, slots().size)
        assertNull(addSlot())

        // Worked order: from [b0..b5], making b5 the portrait moves it to the front, giving [b5,
        // b0, b1, b2, b3, b4]; deleting slot 1 then removes b0, leaving [b5, b1, b2, b3, b4],
        // which is the assertion below.
        val before = urls()
        slots()[5].performClick()
        chooseItem(0)
        Fixture.waitUntil { urls()[0] == before[5] }
        Fixture.idle()
        slots()[1].performClick()
        chooseItem(1)
        Fixture.waitUntil { urls().size == 5 }
        Fixture.idle()
        assertEquals(listOf(before[5]) + before.subList(1, 5), urls())
        // After a delete the add slot comes back.
        assertTrue(addSlot() != null)
    }

    @Test
    fun previewShowsTheProfileAsOthersSeeItAndFollowsTheEdits() {
        app.user("ann@example.com")
        val p = openEditor()
        // The preview is a second fragment in the same activity, shown on page 1 of its ViewPager.
        val preview = p.supportFragmentManager.fragments.first { it is ProfilePreviewFragment }.requireView()
        assertEquals("Ann", preview.findViewById<TextView>(R.id.tvUsername).text.toString())
        assertTrue(preview.findViewById<TextView>(R.id.tvElse).text.endsWith("Paris"))

        row(p, "Nickname").performClick()
        ShadowDialog.getLatestDialog().apply { findViewById<TextView>(R.id.edit).text = "Annie" }.findViewById<View>(R.id.done).performClick()
        row(p, "Height").performClick()
        // The Height dialog is confirmed without moving the wheels, which gives 5′5″ in the
        // preview.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.done).performClick()
        row(p, "Languages").performClick()
        answer(p, MultiSelectOptionActivity::class.java) { it.window.decorView.tap("Spanish"); it.onBackPressed() }
        // The preview shows edits that are not yet saved.
        p.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        Fixture.idle()
        assertEquals("Annie", preview.findViewById<TextView>(R.id.tvUsername).text.toString())
        assertEquals(listOf("5′5″", "Spanish"), preview.findViewById<View>(R.id.layoutDetails).shownTexts())
    }
}
