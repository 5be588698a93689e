/*
 * Drives the app under Robolectric into the promotion library's screens and checks the intents and
 * dialogs they produce. Each test reaches a screen by clicking the app's views, then reads the
 * next started activity from the shadow. Where that activity must run, the test builds it from the
 * recorded intent itself, as for the privacy and feedback pages. shownPage reads back which
 * address the privacy page loaded, and saveWithDialog writes the screen with a dialog over it as a
 * PNG. installStore registers the store package before the exit and rate prompts are tested.
 */
package com.fenvaro.photos.id;

import static com.fenvaro.photos.id.ProgramStartTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.promo.PromoState;

import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The promotion library's pages and prompts as the app reaches them: privacy page, feedback, exit and rate prompts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PromptsTest {

    @Before
    public void startProviders() {
        ProgramStartTest.startHost();
        // a new process: the promotion state HomeActivity fills once per process starts empty
        PromoState.h = false;
        PromoState.m = null;
        PromoState.p = false;
    }

    @Test
    public void privacyPageShowsThePolicyItIsHanded() {
        // setup() takes the splash through create, start and resume, so its message text holds its
        // spans; the first ClickableSpan is clicked directly instead of through a touch.
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView message = splash.findViewById(R.id.message);
        Spanned text = (Spanned) message.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        // the splash's link names its page; the drawer row leaves it to the app's policy address
        assertEquals("https://privacy.example/policy", shownPage(shadowOf(splash).getNextStartedActivity()));

        HomeActivity home = ProgramStartTest.launchHome(false);
        home.findViewById(R.id.drawer_privacy).performClick();
        idle();
        assertEquals("https://policy.example/privacy", shownPage(shadowOf(home).getNextStartedActivity()));
    }

    @Test
    public void feedbackMailsTheTextAndChosenImagesToTheContact() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        home.findViewById(R.id.drawer_feedback).performClick();
        idle();
        // Robolectric records started intents but does not launch them, so the feedback activity
        // is built from the recorded intent and receives the same extras.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        // nothing typed: not sent
        feedback.findViewById(R.id.feedback_send).performClick();
        // An empty send shows a toast and starts nothing; getNextStartedActivity gives null when
        // no intent was recorded since the last read.
        assertEquals(feedback.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("The photo is too dark");
        RecyclerView images = feedback.findViewById(R.id.feedback_images);
        // The RecyclerView creates its children only when laid out; without this measure and
        // layout at 1080 x 800, getChildAt(0) would be null.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 800);
        images.getChildAt(0).findViewById(R.id.feedback_image).performClick();
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The value saveImage returns is used as the media row id appended to the images content
        // URI.
        Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, HomeScreensTest.saveImage("screen.jpg"));
        // Delivers the picked image as if the picker returned RESULT_OK, so the feedback screen
        // adds it to its attachments.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        idle();
        ProgramStartTest.save(feedback, "feedback");

        feedback.findViewById(R.id.feedback_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity();
        // With an image attached the mail is ACTION_SEND_MULTIPLE, and its stream list must hold
        // exactly the one picked URI.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("The photo is too dark", mail.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals(1, attached.size());
        assertEquals(image, attached.get(0));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void exitPromptStaysOrLeavesAsAnswered() throws Exception {
        installStore();
        // a user who has rated the app is offered the exit prompt only
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("APP_RATE", true).commit();
        HomeActivity home = ProgramStartTest.launchHome(false);

        home.onBackPressed();
        idle();
        // getLatestDialog returns the most recently created dialog, here the one this back press
        // opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        saveWithDialog(home, prompt, "exit-prompt");
        prompt.findViewById(R.id.promo_ok).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        idle();
        // A second back press opens a fresh prompt; its leave button finishes the home activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.promo_exit_leave).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void rateOfferOpensTheStorePage() throws Exception {
        installStore();
        HomeActivity home = ProgramStartTest.launchHome(false);
        // the back press offers the rating now and then (one in five), else the exit prompt
        AlertDialog rate = null;
        // Each exit prompt is closed through its stay button and the loop presses again; the first
        // dialog without that button is taken as the rating AlertDialog. If each press offers the
        // rating one time in five, all 60 presses miss it with a chance of about (4/5)^60, near
        // 1.5 in a million.
        for (int press = 0; press < 60 && rate == null; press++) {
            Thread.sleep(3);
            home.onBackPressed();
            idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            View stay = shown.findViewById(R.id.promo_ok);
            if (stay != null) {
                stay.performClick();
                idle();
            } else {
                rate = (AlertDialog) shown;
            }
        }
        // None of the presses, nor the stay clicks, may have finished the activity.
        assertFalse(home.isFinishing());
        saveWithDialog(home, rate, "rate-prompt");
        // The positive button must both open the store page and store APP_RATE as true, the same
        // flag the exit prompt test sets beforehand.
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=idphoto.passportphoto.maker"), store.getData());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("APP_RATE", false));
    }

    @Test
    public void withoutTheStoreAppTheGuidesGiftIconHides() throws Exception {
        HomeActivity home = ProgramStartTest.launchHome(false);
        SpecDetailTest.openDetail(home, "Canada");
        ((Toolbar) home.findViewById(R.id.id_toolbar)).getMenu().performIdentifierAction(R.id.specific_size, 0);
        idle();
        Toolbar guide = home.findViewById(R.id.toolbar_shooting_guide_line);
        assertEquals(View.GONE, guide.getMenu().findItem(R.id.gift).getActionView().getVisibility());
    }

    private static String shownPage(Intent intent) {
        // The intent must name PrivacyActivity before it is built, so a wrong target fails here
        // rather than in the WebView lookup.
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The WebView is taken as the first child of the content frame; getLastLoadedUrl gives the
        // address of its last load.
        WebView web = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A PNG of the screen with the dialog shown over it, under app/target/screens. */
    static void saveWithDialog(Activity activity, Dialog dialog, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        View shown = dialog.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the activity must already be laid out; a zero
        // width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // Alpha 0x99 is 153 of 255, about 60 percent black, dimming the screen behind the dialog.
        canvas.drawColor(0x99000000);
        // Centres the dialog: a 1080 px wide screen and an 800 px wide dialog shift it right by
        // 140 px, and likewise in height.
        canvas.translate((screen.getWidth() - shown.getWidth()) / 2f, (screen.getHeight() - shown.getHeight()) / 2f);
        shown.draw(canvas);
        // The screenshots.dir system property overrides the relative default; mkdirs leaves an
        // existing directory as it is.
        File dir = new File(System.getProperty("screenshots.dir", "target/screens"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The device's Play Store app, which the prompts lead to. */
    private static void installStore() {
        PackageInfo store = new PackageInfo();
        // Only the package name is filled in, enough for the package manager shadow to report the
        // store app as installed.
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }
}
