/*
 * Robolectric tests drive the settings tab, the rate entry and the ad containers through the
 * AppTestCase helpers. Each test launches the main screen, clicks tabs and entries, and then
 * checks the views shown or the intents started. The opened helper takes the next intent the app
 * started. It checks where that intent goes, starts that screen from it and returns the text the
 * screen shows. So it must follow the click that starts a screen, with no other start in between.
 */
package com.galtetia.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtetia.filemanager.Utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class SettingsAndAdsTest extends AppTestCase {

    @Test
    public void settingsTabOpensPolicyAndAgreement() {
        launch();
        click(R.id.rb_main_settings);
        // The settings tab hides the file toolbar's new-folder button.
        assertEquals(View.GONE, view(R.id.btn_new_folder).getVisibility());
        assertTrue(view(R.id.txt_settings_useMark).isShown());
        assertEquals(text(R.string.policy_text), opened(R.id.txt_settings_privacyPolicy, PolicyActivity.class));
        assertEquals(text(R.string.user_agreement), ((TextView) view(R.id.txt_settings_userAgreement)).getText().toString());
        assertEquals(text(R.string.agreement_text), opened(R.id.txt_settings_userAgreement, AgreementActivity.class));
        click(R.id.rb_main_files);
        assertTrue(view(R.id.linear_default).isShown());
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        launch();
        click(R.id.rb_main_settings);
        click(R.id.txt_settings_useMark);
        // Robolectric still records a started intent that no app could answer, so the first tap
        // leaves the store link as the next started activity.
        assertEquals("market://details?id=com.galtetia.filemanager", shadowOf(app).getNextStartedActivity().getDataString());

        // no store app: only a browser answers
        String link = "http://play.google.com/store/apps/details?id=com.galtetia.filemanager";
        // Registers a browser that resolves the web link only; the store link still has no
        // resolver.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
        // From here, starting an intent no activity resolves throws, so the store intent fails and
        // the test expects the web link instead.
        shadowOf(app).checkActivities(true);
        click(R.id.txt_settings_useMark);
        assertEquals(link, shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void adPreferenceOnLeavesScreensWorkingWithoutAds() throws Exception {
        // The preference is written before launch so that the screens read it when they are
        // created.
        SharedPreferencesUtil.getSharedPreferences(app).edit().putString("OK", "123").commit();
        write(new File(base, "a.txt"), "x");
        launch();
        select("a.txt");
        click(R.id.btn_file_copy);
        click(R.id.btn_file_paste);
        // Pasting into the same folder keeps the original, so the copy gets the "_副本" suffix
        // before its extension.
        assertTrue(new File(base, "a_副本.txt").exists());
        // With the preference set, the home banner container must get no child view while copy and
        // paste still work.
        assertEquals(0, ((ViewGroup) view(R.id.home_banner)).getChildCount());
        click(R.id.rb_main_settings);
        assertTrue(view(R.id.txt_settings_privacyPolicy).isShown());
        assertEquals(0, ((ViewGroup) view(R.id.setting_banner)).getChildCount());
    }

    /** Taps a settings entry, starts the screen it asks for, and returns the text that screen shows. */
    private String opened(int id, Class<? extends Activity> screen) {
        click(id);
        // This takes the intent off Robolectric's queue; if the click started nothing it is null
        // and getComponent throws.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the created screen through create, start and resume, so its content view
        // exists.
        Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
        // The first child of android.R.id.content is the root of the screen's layout; the cast
        // below needs that root to be a TextView.
        View content = ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) content).getText().toString();
    }
}
