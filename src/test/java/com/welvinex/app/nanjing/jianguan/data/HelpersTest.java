/*
 * Exercises three helpers: RealmClient against the app's default Realm using a test-only model,
 * Unzip against archives built on the fly in a temporary folder, and DialogUtil's dialogs in a
 * bare AppCompatActivity. notes flattens Realm rows to "id:title" strings joined by commas, so one
 * assertion checks both the contents and the order. The Realm test empties the Note table first,
 * so its counts and orders start from nothing.
 */
package com.welvinex.app.nanjing.jianguan.data;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welvinex.app.nanjing.jianguan.R;
import com.welvinex.app.nanjing.jianguan.utils.DialogUtil;
import com.welvinex.app.nanjing.jianguan.utils.Unzip;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The public helpers other callers use: RealmClient, Unzip, DialogUtil. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * Gives each test a fresh folder, which is deleted after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A caller's model class. */
    public static class Note extends RealmObject {
        /**
         * Rows are keyed by id. The update check below expects the row with id 5 to be replaced,
         * not joined by a second one.
         */
        @PrimaryKey
        int id;
        String title;

        /**
         * Realm needs a public no-argument constructor to create instances of the model.
         */
        public Note() {
        }

        Note(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /**
     * Every row is cast to Note, so only Note rows may be passed; rows (3, "b") and (7, "a") give
     * "3:b,7:a".
     */
    private static String notes(List<RealmObject> rows) {
        List<String> out = new ArrayList<>();
        for (RealmObject row : rows) {
            out.add(((Note) row).id + ":" + ((Note) row).title);
        }
        return String.join(",", out);
    }

    @Test
    public void realmClientStoresQueriesAndReplacesRowsOfTheAppsDefaultRealm() {
        Realm realm = Realm.getDefaultInstance();
        // The default configuration must carry the app's RealmMigration.
        assertTrue(realm.getConfiguration().getMigration() instanceof RealmMigration);
        RealmClient.deleteAll(realm, Note.class);
        // On an empty table getMaxId gives 0.
        assertEquals(0, RealmClient.getMaxId(realm, Note.class));

        RealmClient.insert(realm, Arrays.asList(new Note(3, "b"), new Note(7, "a")));
        RealmClient.insert(realm, new Note(5, "c"));
        // findAll keeps insertion order 3, 7, 5. findAllByDesc gives ids descending: 7, 5, 3.
        // Sorting by title ascending (a, b, c) gives 7, 3, 5.
        assertEquals("3:b,7:a,5:c", notes(RealmClient.findAll(realm, Note.class)));
        assertEquals("7:a,5:c,3:b", notes(RealmClient.findAllByDesc(realm, Note.class)));
        assertEquals("7:a,3:b,5:c", notes(RealmClient.findAllBySort(realm, Note.class,
                new String[]{"title"}, new Sort[]{Sort.ASCENDING})));
        assertEquals(7, RealmClient.getMaxId(realm, Note.class));

        RealmClient.update(realm, new Note(5, "z"));
        // Read through a new default instance, to show the update is visible outside the caller's
        // instance.
        assertEquals("3:b,7:a,5:z", notes(Realm.getDefaultInstance().where(Note.class).findAll()));

        // insertFromClear empties the table before inserting, so only 1:x is left.
        RealmClient.insertFromClear(realm, Arrays.asList(new Note(1, "x")));
        assertEquals("1:x", notes(RealmClient.findAll(realm, Note.class)));
    }

    /**
     * The arguments alternate entry name and text. A null text makes an entry with no data, as the
     * folder entry "db/" uses.
     */
    private File zip(String... namesAndTexts) throws Exception {
        File f = tmp.newFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                if (namesAndTexts[i + 1] != null) {
                    out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return f;
    }

    @Test
    public void unzipExtractsAOneLevelArchiveAndRefusesEscapingEntries() throws Exception {
        File target = tmp.newFolder("out");
        // This archive lists its folder entry before the files; readyByZip returns true and writes
        // each file under target at its entry path.
        assertTrue(new Unzip().readyByZip(zip("db/", null, "db/a.txt", "alpha", "db/b.txt", "beta").getPath(), target.getPath()));
        assertEquals("alpha", new String(Files.readAllBytes(new File(target, "db/a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("beta", new String(Files.readAllBytes(new File(target, "db/b.txt").toPath()), StandardCharsets.UTF_8));
        // Many archives hold no entries for their folders.
        assertTrue(new Unzip().readyByZip(zip("raw/c.txt", "gamma").getPath(), target.getPath()));
        assertEquals("gamma", new String(Files.readAllBytes(new File(target, "raw/c.txt").toPath()), StandardCharsets.UTF_8));

        // "../evil.txt" would resolve to tmp's root, the parent of target; readyByZip returns
        // false and the next line shows no file was written there.
        assertFalse(new Unzip().readyByZip(zip("../evil.txt", "x").getPath(), target.getPath()));
        assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
    }

    @Test
    public void dialogsOpenWithTheirTextsAndIcons() {
        // setup takes the bare activity through create, start and resume, so the dialogs have a
        // resumed window to show in.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        MaterialDialog error = DialogUtil.errorDialog(activity, "服务器忙");
        assertTrue(error.isShowing());
        // errorDialog takes its title from R.string.hint and its button text from
        // R.string.confirm; the message and icon sit in a custom view found by id.
        assertEquals(activity.getString(R.string.hint), error.getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.confirm), error.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("服务器忙", ((TextView) error.findViewById(R.id.dialog_hint_msg)).getText().toString());
        ImageView icon = (ImageView) error.findViewById(R.id.dialog_hint_img);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_show_msg_error, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // correctDialog takes a string resource id instead of text.
        MaterialDialog correct = DialogUtil.correctDialog(activity, R.string.confirm);
        assertEquals(activity.getString(R.string.confirm), ((TextView) correct.findViewById(R.id.dialog_hint_msg)).getText().toString());
        icon = (ImageView) correct.findViewById(R.id.dialog_hint_img);
        assertEquals(R.drawable.ic_show_msg_correct, shadowOf(icon.getDrawable()).getCreatedFromResId());

        final DialogAction[] pressed = new DialogAction[1];
        MaterialDialog query = DialogUtil.queryDialog(activity, "删除", "确定删除吗?", (dialog, which) -> pressed[0] = which);
        assertEquals("确定删除吗?", query.getContentView().getText().toString());
        assertEquals(activity.getString(R.string.confirm), query.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.cancel), query.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // Clicking the negative button passes NEGATIVE to the callback and dismisses the dialog.
        query.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(DialogAction.NEGATIVE, pressed[0]);
        assertFalse(query.isShowing());

        AlertDialog kept = new AlertDialog.Builder(activity).setMessage("x").show();
        // After keepDialogOpen, dismiss leaves the dialog showing; after closeDialog, dismiss
        // closes it again.
        DialogUtil.keepDialogOpen(kept);
        kept.dismiss();
        assertTrue(kept.isShowing());
        DialogUtil.closeDialog(kept);
        kept.dismiss();
        assertFalse(kept.isShowing());
    }
}
