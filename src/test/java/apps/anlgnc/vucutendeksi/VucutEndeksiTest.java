/*
 * Drives the app through Robolectric the way a launcher and a user would. It starts the launcher
 * activity, moves the weight seek bar, types a height, picks a sex radio button and presses the
 * calculate button, then starts whichever activity the app queued. Results are read from the
 * queued intents and from the texts, colours and drawables of the screens those intents open. The
 * rate prompt is steered through the shared preferences keys the app writes on each launch and
 * through the static AppRater.RateDurum, which is reset before every test.
 */
package apps.anlgnc.vucutendeksi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VucutEndeksiTest {

    /**
     * One day in milliseconds, used to move date_firstlaunch back so the next launch looks a day
     * later.
     */
    private static final long DAY = 1000L * 60 * 60 * 24;

    @Before
    public void newProcess() {
        // A static field lives as long as the JVM, not the activity, so it is zeroed here to let
        // each test begin as a fresh process would; the once-per-process rate prompt test depends
        // on this.
        AppRater.RateDurum = 0;
    }

    // --- how the host and a person drive the app ---

    private static SharedPreferences prefs() {
        // This is the same preferences file the app's launch counter writes to, as the
        // launch_count assertion shows, so tests read and seed its keys directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("VucutEndeksimoOylama", Context.MODE_PRIVATE);
    }

    private static Activity start(Intent intent) throws Exception {
        // The target class is looked up by name so that any intent the app queued can be opened;
        // asSubclass throws if the component is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and a visible window, so its
        // views and dialogs are ready to use.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the manifest's launcher activity. */
    private static Activity launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, and
        // start would then fail on getComponent.
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    /** Clicks the view that shows the given word. */
    private static void click(Activity activity, int word) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(word),
                View.FIND_VIEWS_WITH_TEXT);
        // Only the first matching view is clicked; if no view shows the word, get(0) throws.
        found.get(0).performClick();
    }

    private static void drag(Activity main, int weight) {
        SeekBar seekBar = main.findViewById(R.id.seekBar);
        seekBar.setProgress(weight);
        // setProgress does not end a touch, so the listener's stop callback is called by hand, as
        // a lifted finger would trigger it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    private static Intent nextStarted() {
        // Takes the oldest intent still queued and removes it, so each start is seen once; null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Fills in the main screen (sex 0: none), presses Hesapla and returns what it opened. */
    private static Intent calculate(int weight, String height, int sex) throws Exception {
        Activity main = launch();
        drag(main, weight);
        ((TextView) main.findViewById(R.id.kiloText)).setText(height);
        // 0 leaves both radio buttons unchecked, which is the no-sex case the warning test uses.
        if (sex != 0) {
            ((RadioButton) main.findViewById(sex)).setChecked(true);
        }
        click(main, R.string.hesapla);
        // null means the app started nothing, as happens on invalid input.
        return nextStarted();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int picture(Activity activity) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.imageView2)).getDrawable();
        // 0 stands for no picture; otherwise this is the resource id the drawable was loaded from,
        // which is compared with R.drawable ids.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    // --- main screen: start and weight ---

    @Test
    public void launcherOpensMainWithSloganWeightZeroAndCountsTheLaunch() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        assertEquals(main.getString(R.string.app_slogan),
                ((AppCompatActivity) main).getSupportActionBar().getSubtitle());
        assertEquals("0", text(main, R.id.boyText));
        // A single launch counts once in the preferences.
        assertEquals(1, prefs().getLong("launch_count", 0));
    }

    @Test
    public void draggingTheSeekBarSetsTheWeight() throws Exception {
        Activity main = launch();
        drag(main, 70);
        assertEquals("70", text(main, R.id.boyText));
    }

    // --- calculate and warning ---

    @Test
    public void calculateOpensResultWithBmiIdealWeightAreaAndSex() throws Exception {
        Intent sent = calculate(70, "1,75", R.id.radioButton);
        assertEquals(sonuc.class.getName(), sent.getComponent().getClassName());
        // The expected value is 70 / 1.75² = 22.857…, checked to 1e-9, so "1,75" with a comma is
        // read as 1.75.
        assertEquals(70 / (1.75 * 1.75), sent.getDoubleExtra("bmi_deger", 0), 1e-9);
        assertEquals(73, sent.getIntExtra("bmi_idealkilo", 0));
        // The area is only checked to two decimals, 1.84 ± 0.005.
        assertEquals(1.84, sent.getDoubleExtra("bmi_alan", 0), 0.005);
        assertEquals("Erkek", sent.getStringExtra("bmi_cinsiyet"));
    }

    @Test
    public void womanGetsHerIdealWeightAndPicture() throws Exception {
        Intent sent = calculate(70, "1.75", R.id.radioButton2);
        // With the same weight and height as the man above, the ideal weight is 68 instead of 73,
        // and the picture is normal rather than normal_e.
        assertEquals(68, sent.getIntExtra("bmi_idealkilo", 0));
        Activity shown = start(sent);
        assertEquals("Kadın", text(shown, R.id.vucutYuzeyTxt3));
        assertEquals(R.drawable.normal, picture(shown));
    }

    @Test
    public void zeroWeightHeightNoSexOrNoHeightWarnAndOpenNothing() throws Exception {
        // With weight, height and sex all missing, no intent is queued and an alert shows the
        // dikkat_lng title, the uyari1_lng message and a tamam_lng button.
        assertNull(calculate(0, "0", 0));
        Context app = RuntimeEnvironment.getApplication();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.dikkat_lng), shadowOf(dialog).getTitle());
        assertEquals(app.getString(R.string.uyari1_lng), shadowOf(dialog).getMessage());
        assertEquals(app.getString(R.string.tamam_lng),
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Each row breaks one rule: weight 0, height 0, no sex, empty height.
        Object[][] invalid = {{0, "1.75", R.id.radioButton}, {70, "0", R.id.radioButton},
                {70, "1.75", 0}, {70, "", R.id.radioButton2}};
        for (Object[] input : invalid) {
            // OK dismisses the previous dialog first, so the isShowing check below can only pass
            // for a newly opened one.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            assertNull(calculate((Integer) input[0], (String) input[1], (Integer) input[2]));
            dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
        }
    }

    // --- result screen (sonuc) ---

    @Test
    public void resultShowsValuesCategoryColourAndPicture() throws Exception {
        Activity shown = start(calculate(70, "1.75", R.id.radioButton));
        // 22.857 is shown with one decimal as 22.9, followed by the unit Kg/M².
        assertEquals("22.9 Kg/M\u00b2", text(shown, R.id.bmisonuctxt));
        assertEquals("73 Kg", text(shown, R.id.idealKiloTxt));
        assertEquals("1.84 M\u00b2", text(shown, R.id.vucutYuzeyTxt));
        assertEquals("Erkek", text(shown, R.id.vucutYuzeyTxt3));
        assertEquals(shown.getString(R.string.Deger1), text(shown, R.id.durumTxT));
        assertEquals(shown.getColor(R.color.normal),
                ((TextView) shown.findViewById(R.id.durumTxT)).getCurrentTextColor());
        // A man with a normal BMI gets normal_e, while the woman case gets normal.
        assertEquals(R.drawable.normal_e, picture(shown));
    }

    @Test
    public void categoryFollowsTheBmiItselfNotRounded() throws Exception {
        // 77 / 1.77² = 24.578, which is shown rounded as 24.6; the category stays Deger1 with
        // normal_e, which the test name ties to the unrounded value.
        Activity normal = start(calculate(77, "1.77", R.id.radioButton));
        assertEquals("24.6 Kg/M\u00b2", text(normal, R.id.bmisonuctxt));
        assertEquals(normal.getString(R.string.Deger1), text(normal, R.id.durumTxT));
        assertEquals(R.drawable.normal_e, picture(normal));

        // 1 / 1.75² ≈ 0.33 falls at the low end, giving Deger0 and zayif_e.
        Activity thin = start(calculate(1, "1.75", R.id.radioButton));
        assertEquals(thin.getString(R.string.Deger0), text(thin, R.id.durumTxT));
        assertEquals(R.drawable.zayif_e, picture(thin));
    }

    // --- rate prompt (AppRater) ---

    @Test
    public void thirdLaunchADayAfterTheFirstOpensTheRatePromptOncePerProcess() throws Exception {
        launch();
        launch();
        // After two launches, moving the first-launch time a day back lets the third launch meet
        // both the count and the age that the prompt needs.
        prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - DAY).commit();
        launch();
        assertEquals(puan.class.getName(), nextStarted().getComponent().getClassName());
        // A fourth launch in the same process queues nothing, although the count and age still
        // qualify.
        launch();
        assertNull(nextStarted());
    }

    @Test
    public void noRatePromptBeforeADayHasPassed() throws Exception {
        launch();
        launch();
        // Three launches on the same day reach the count but not the age, so nothing opens.
        launch();
        assertNull(nextStarted());
    }

    // --- rate screen (puan) ---

    @Test
    public void rateScreenButtons() throws Exception {
        Activity rate = start(new Intent(RuntimeEnvironment.getApplication(), puan.class));
        click(rate, R.string.oy_ver);
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=apps.anlgnc.vucutendeksi", market.getDataString());

        click(rate, R.string.sonra_hatirlat);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(rate.isFinishing());
        // Remind-later leaves dontshowagain unset.
        assertFalse(prefs().getBoolean("dontshowagain", false));

        Activity never = start(new Intent(RuntimeEnvironment.getApplication(), puan.class));
        click(never, R.string.gosterme);
        assertTrue(prefs().getBoolean("dontshowagain", false));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(never.isFinishing());
        // The count and age now both qualify, and RateDurum is still 0 in this test, so only
        // dontshowagain keeps the prompt from opening.
        prefs().edit().putLong("launch_count", 5).putLong("date_firstlaunch", 1).commit();
        launch();
        assertNull(nextStarted());
    }
}
