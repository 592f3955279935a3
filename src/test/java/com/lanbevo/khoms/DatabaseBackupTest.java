/*
 * Robolectric test of Act_Database, opened from drawer row 4 of the main screen, covering backup
 * to external storage, emptying and restore. The helpers click and then idle the main looper, read
 * the custom toast's tvToast text, and count money rows directly through KhomsDatabaseAdapter. The
 * single test runs its steps in order, because each relies on files and rows left by the step
 * before.
 */
package com.lanbevo.khoms;

import static com.lanbevo.khoms.CalculateTest.insert;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanbevo.khoms.core.KhomsDatabaseAdapter;
import com.lanbevo.khoms.database.Act_Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Backup, restore and emptying of the money records, from the drawer's database row. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseBackupTest {

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static boolean shown(Activity a, int id) {
		return a.findViewById(id).isShown();
	}

	static String toast() {
		// The toast uses a custom view, so its text is read from tvToast in that view.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tvToast)).getText().toString();
	}

	static int rows(Activity a) {
		KhomsDatabaseAdapter db = new KhomsDatabaseAdapter(a).open();
		int n = db.SELECT_Money().size();
		db.close();
		return n;
	}

	@Test
	public void backsUpEmptiesAndRestoresAfterConfirm() throws Exception {
		Act_Main main = CalculateTest.start();
		insert(main, "a", 10);
		click(main, R.id.btnMain_ShowDrawer);
		((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 4, 0);
		// The intent is kept so the screen can be built again later.
		Intent open = shadowOf(main).getNextStartedActivity();
		Act_Database screen = Robolectric.buildActivity(Act_Database.class, open).setup().get();

		click(screen, R.id.btnDatabase_Backup);
		assertTrue(shown(screen, R.id.etDatabase_BackupName));
		((EditText) screen.findViewById(R.id.etDatabase_BackupName)).setText("first");
		click(screen, R.id.btnDatabase_BackUp_Ok);
		File backups = new File(Environment.getExternalStorageDirectory(), "Rubik/khoms/BackUp");
		// The backup is a byte-for-byte copy of khomsDB, named khoms_ followed by the typed name.
		assertArrayEquals(Files.readAllBytes(main.getDatabasePath("khomsDB").toPath()), Files.readAllBytes(new File(backups, "khoms_first").toPath()));
		assertEquals(screen.getString(R.string.toast_DB_Backup_Successd), toast());
		assertFalse(shown(screen, R.id.etDatabase_BackupName));

		click(screen, R.id.btnDatabase_Empty);
		// Answering no hides the confirm buttons and keeps the one row.
		click(screen, R.id.btnDatabase_Empty_No);
		assertFalse(shown(screen, R.id.btnDatabase_Empty_Yes));
		assertEquals(1, rows(screen));
		click(screen, R.id.btnDatabase_Empty);
		assertTrue(shown(screen, R.id.btnDatabase_Empty_Yes));
		click(screen, R.id.btnDatabase_Empty_Yes);
		assertEquals(0, rows(screen));
		assertEquals(screen.getString(R.string.toast_DB_Empty), toast());

		// the menu lists the backups found when the screen opens
		screen = Robolectric.buildActivity(Act_Database.class, open).setup().get();
		click(screen, R.id.btnDatabase_Restore);
		ListView menu = (ListView) screen.findViewById(R.id.lstSlideMenu_BackUp);
		assertTrue(menu.isShown());
		assertEquals("khoms_first", menu.getItemAtPosition(0));
		menu.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		assertEquals(1, rows(screen));
		// After the restore the row is back and the backup folder holds two entries.
		assertEquals(2, backups.list().length);
		assertFalse(menu.isShown());
		assertEquals(screen.getString(R.string.toast_DB_Restore_Successd), toast());

		// a listed backup deleted before its restore, then the database itself: each step says it failed
		new File(backups, "khoms_first").delete();
		click(screen, R.id.btnDatabase_Restore);
		menu.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();
		// The menu still lists the deleted file, so restoring it fails and the row count stays at
		// 1.
		assertEquals(screen.getString(R.string.toast_DB_Restore_Faild), toast());
		assertEquals(1, rows(screen));
		// With the database file gone, the backup fails and shows its failure toast.
		main.getDatabasePath("khomsDB").delete();
		click(screen, R.id.btnDatabase_Backup);
		click(screen, R.id.btnDatabase_BackUp_Ok);
		assertEquals(screen.getString(R.string.toast_DB_Backup_Faild), toast());
	}
}
