/*
 * Checks the update flow: when the dialog appears, the cancel rule, the update button, and the
 * success and failure paths of the APK download.
 */
package org.bitspark.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import app.ui.ApkDownloadCallback;
import app.ui.UpdateFragment;

import com.lzy.okgo.OkGo;

import dialogs.UpdateDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import data.AppConfig;

public class UpdateTest extends AppTest {
    UpdateDialog dialog;

    UpdateFragment fragment() {
        return (UpdateFragment) spark.getFragmentManager().findFragmentByTag(UpdateFragment.TAG);
    }

    /**
     * Waits for the dialog that the update check shows, since the test server offers a newer
     * release.
     */
    void launchWithDialog() throws Exception {
        launch();
        await(() -> ShadowDialog.getLatestDialog() != null);
        dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Runs the download callback directly into the external Downloads directory as app.apk,
     * without going through the update button.
     */
    void download(String url) throws Exception {
        File dir = spark.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        OkGo.<File>get(url).execute(new ApkDownloadCallback(fragment(), dir.getPath(), "app.apk", dialog, dialog.views));
    }

    @Test
    public void newerReleaseShowsTheDialogWithOptionalCancel() throws Exception {
        launchWithDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.views.progressBar.getVisibility());
        assertTrue(dialog.views.cancelButton.isEnabled());
        dialog.views.cancelButton.performClick();
        assertFalse(dialog.isShowing());
        // A fresh dialog built after raising incompatibleVersion to 1 must have its cancel button
        // disabled.
        AppConfig.updateInfo.incompatibleVersion = 1;
        fragment().showDialog();
        assertFalse(((UpdateDialog) ShadowDialog.getLatestDialog()).views.cancelButton.isEnabled());
    }

    @Test
    public void currentAppShowsNoDialog() throws Exception {
        // The update info is cleared first so the wait below detects a new parse; with installed
        // version 2, no dialog may appear.
        AppConfig.updateInfo = null;
        AppSettings.versionCode = 2;
        launch();
        await(() -> AppConfig.updateInfo != null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateButtonThrowsAtTheHiddenSeparator() throws Exception {
        launchWithDialog();
        // The test pins that clicking the update button throws StringIndexOutOfBoundsException.
        assertThrows(StringIndexOutOfBoundsException.class, () -> dialog.views.updateButton.performClick());
    }

    @Test
    public void downloadedApkIsInstalled() throws Exception {
        launchWithDialog();
        // A successful download must dismiss the dialog, hide the message, fill the progress bar
        // to 100, and start an install intent for the file's content URI with read permission
        // granted.
        download(AppConfig.updateInfo.release.url);
        await(() -> !dialog.isShowing());
        assertEquals(View.GONE, dialog.views.messageView.getVisibility());
        assertEquals(100, dialog.views.progressBar.getProgress());
        Intent install = shadowOf(spark).getNextStartedActivity();
        assertEquals("content://com.p2p.core" + new File(spark.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk"), install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadGivesCancelBack() throws Exception {
        launchWithDialog();
        // Cancel is made unfocusable first so the test can observe the failure path restoring it,
        // alongside a toast, while the dialog stays open.
        dialog.views.cancelButton.setFocusable(false);
        download("http://localhost:8765/missing.apk");
        await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(dialog.views.cancelButton.isFocusable());
        assertTrue(dialog.isShowing());
    }
}
