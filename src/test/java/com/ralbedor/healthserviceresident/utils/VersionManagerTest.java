/*
 * Drives VersionManager's update check against the test server. An up-to-date app gets a toast,
 * and an older app is offered an update. The download is refused while storage is not mounted.
 * Once storage is mounted, the download runs under a cancel dialog and ends in an install intent
 * for the saved package. The second argument of checkNewVersion decides whether a missing network
 * is reported. checkNewVersionWithoutShow opens no dialog of its own while one is shown.
 */
package com.ralbedor.healthserviceresident.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;

import com.ralbedor.healthserviceresident.AppTest;
import com.ralbedor.healthserviceresident.http.RequestEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VersionManagerTest extends AppTest {

    /**
     * Polls until the latest dialog is an AlertDialog whose given button carries the given text.
     * The text is what tells the update offer apart from the download dialog, since both are
     * AlertDialogs.
     */
    private static AlertDialog awaitDialog(String positiveOrNegative, int which) {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).getText().toString().equals(positiveOrNegative));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theCurrentVersionIsReportedUpToDate() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // With false as the second argument, the result is reported even when there is nothing to
        // update.
        VersionManager.getInstance().checkNewVersion(a, false);
        assertEquals("已是最新版本", awaitToast());
    }

    @Test
    public void anOlderAppIsOfferedTheUpdateAndInstallsTheDownload() throws Exception {
        // Lowering the app's reported version makes the server's release count as newer, so an
        // update is offered.
        RequestEntity.appVersion = "0.9";
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        VersionManager.getInstance().checkNewVersion(a, true);
        AlertDialog notice = awaitDialog("更新", DialogInterface.BUTTON_POSITIVE);
        assertEquals("稍后更新", notice.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(VersionManager.getInstance().isShowUpdate());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // External storage has not yet been set to mounted, so pressing update stops at the SD
        // card toast.
        assertEquals("SD卡不可用，请插入SD卡。", awaitToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VersionManager.getInstance().checkNewVersion(a, true);
        // Waiting for a different dialog object keeps the old notice, whose buttons match too,
        // from passing the next wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != notice);
        awaitDialog("更新", DialogInterface.BUTTON_POSITIVE).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // A dialog with a cancel button is shown while the download runs.
        awaitDialog("取消", DialogInterface.BUTTON_NEGATIVE);
        Intent install = awaitStarted(a);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("healthserviceresident.apk", apk.getName());
        // The install intent points at the saved file, whose content must have been written to
        // disk in full.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("stand-in package"));

        Dialog shown = ShadowDialog.getLatestDialog();
        // A dialog is still showing, so this call must not open another one, and the latest dialog
        // stays the same object.
        VersionManager.getInstance().checkNewVersionWithoutShow(a, false);
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutNetworkOnlyAnExplicitCheckSaysSo() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        VersionManager.getInstance().checkNewVersion(a, true);
        // With true as the second argument, an offline check stays silent.
        assertNull(ShadowToast.getLatestToast());
        VersionManager.getInstance().checkNewVersion(a, false);
        assertEquals("网络不可用，请检查网络设置。", ShadowToast.getTextOfLatestToast());
        // Neither offline call opens an update dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
