/*
 * Note job tests that write, read, edit, trash, restore, print and list notes through the real
 * screens. Results are checked both on screen and straight from MyDatabase. Helpers write a note
 * via WriteNote's save menu item, take the newest note as the first nList entry, and wait for
 * RecyclerView rows to lay out. They also answer the latest alert dialog and run the
 * read-then-update round trip.
 */
package com.welrano.securenote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrano.securenote.more.About;
import com.welrano.securenote.more.MoreItems;
import com.welrano.securenote.more.Privacypolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class NoteJobsTest extends JobTest {

    /**
     * Longer than 80 characters and broken over lines, so its preview is expected to be cut to the
     * first 80 characters; the short three-line bodies below are kept whole.
     */
    private static final String LONG_BODY = "first line\nsecond line\nthird line " + "x".repeat(100);

    /**
     * Saves through the menu item directly without inflating the options menu, and returns the
     * screen so callers can check that it finished.
     */
    private static WriteNote write(String title, String body) {
        WriteNote screen = open(WriteNote.class);
        type(screen, R.id.noteTitle, title);
        type(screen, R.id.noteBody, body);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        return screen;
    }

    /**
     * nList lists newest first, so index 0 is the note saved last; this throws if there are no
     * notes.
     */
    private static GetLists newest() {
        return database().nList().get(0);
    }

    /**
     * Idles first so the RecyclerView has laid out its rows; getChildAt counts only the rows
     * currently attached.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.getChildAt(position);
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Opens ReadNote for the id, follows its update intent into UpdateNote and saves the new text
     * there. It then pauses and resumes ReadNote so the screen reloads, and returns the date it
     * then shows.
     */
    private static String edit(String id, String title, String body) {
        ActivityController<ReadNote> read = Robolectric.buildActivity(ReadNote.class,
                new Intent().putExtra("id", id)).setup();
        read.get().findViewById(R.id.update).performClick();
        Intent update = started(read.get(), UpdateNote.class);
        UpdateNote screen = Robolectric.buildActivity(UpdateNote.class, update).setup().get();
        type(screen, R.id.note_title, title);
        type(screen, R.id.note_body, body);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.update_note));
        assertTrue(screen.isFinishing());
        read.pause().resume();
        return text(read.get().findViewById(R.id.tv3));
    }

    @Test
    public void noteListShowsNewestFirstAndMovesDeletedNotesToTrash() {
        write("First", "one");
        write("Second", "two");
        ActivityController<NoteLists> controller = Robolectric.buildActivity(NoteLists.class).setup();
        NoteLists screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.notes_rcv);
        assertEquals("2", text(screen.findViewById(R.id.count)));
        View top = row(list, 0);
        assertEquals("Second", text(top.findViewById(R.id.nt)));
        assertEquals("two", text(top.findViewById(R.id.nb)));
        // A row's date matches the stored note, whose nBody record holds the date at index 2.
        assertEquals(database().nBody(newest().getId()).get(2), text(top.findViewById(R.id.noteDate)));
        assertEquals("First", text(row(list, 1).findViewById(R.id.nt)));

        // Tapping the row passes the note's id to ReadNote as the "id" extra.
        top.findViewById(R.id.noteRow_rl).performClick();
        assertEquals(newest().getId(), started(screen, ReadNote.class).getStringExtra("id"));

        top.findViewById(R.id.delete).performClick();
        // Positive confirms the delete. The note leaves the list and the count but becomes the
        // first entry of tList.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(screen.findViewById(R.id.count)));
        assertEquals("First", text(row(list, 0).findViewById(R.id.nt)));
        assertEquals("Second", database().tList().get(0).getTitle());

        // Pausing and resuming stands in for returning from another screen; onResume picks up the
        // note written in between.
        controller.pause();
        write("Third", "three");
        controller.resume();
        assertEquals("2", text(screen.findViewById(R.id.count)));
        assertEquals("Third", text(row(list, 0).findViewById(R.id.nt)));

        click(screen, R.id.write);
        started(screen, WriteNote.class);
        click(screen, R.id.more);
        started(screen, MoreItems.class);
    }

    @Test
    public void writeNoteSavesByMenuUpAndBack() {
        // nBody returns title, body and date at indexes 0, 1 and 2, while getMeta is the list
        // preview.
        assertTrue(write("Menu", "saved by menu").isFinishing());
        GetLists saved = newest();
        assertEquals("Menu", saved.getTitle());
        assertEquals("saved by menu", saved.getMeta());
        assertEquals("saved by menu", database().nBody(saved.getId()).get(1));

        WriteNote up = open(WriteNote.class);
        type(up, R.id.noteTitle, "Up");
        // Leaving by the up arrow also saves, even though no body was typed.
        up.onSupportNavigateUp();
        assertEquals("Up", newest().getTitle());

        WriteNote back = open(WriteNote.class);
        type(back, R.id.noteTitle, "Back");
        back.onBackPressed();
        assertEquals("Back", newest().getTitle());
        // Back on a screen with nothing typed saves nothing, so only the three earlier notes
        // exist.
        open(WriteNote.class).onBackPressed();
        assertEquals(3, database().nList().size());
    }

    @Test
    public void previewIsFirst80CharactersOfLongBodyOverTwoLines() {
        write("Long", LONG_BODY);
        // Eighty characters cover "first line\n" (11), "second line\n" (12), "third line " (11)
        // and 46 of the x's, newlines kept.
        assertEquals(LONG_BODY.substring(0, 80), newest().getMeta());
        write("Short", "a\nb\nc");
        assertEquals("a\nb\nc", newest().getMeta());

        // Editing applies the same preview rule as writing.
        edit(newest().getId(), "Long", LONG_BODY);
        assertEquals(LONG_BODY.substring(0, 80), newest().getMeta());
        edit(newest().getId(), "Short", "d\ne\nf");
        assertEquals("d\ne\nf", newest().getMeta());
    }

    @Test
    public void readNoteShowsNoteAndOpensUpdateWithIt() {
        write("Title", "Body");
        String id = newest().getId();
        ReadNote screen = Robolectric.buildActivity(ReadNote.class, new Intent().putExtra("id", id)).setup().get();
        assertEquals("Title", text(screen.findViewById(R.id.tv1)));
        assertEquals("Body", text(screen.findViewById(R.id.tv2)));
        assertEquals(database().nBody(id).get(2), text(screen.findViewById(R.id.tv3)));

        screen.findViewById(R.id.update).performClick();
        Intent update = started(screen, UpdateNote.class);
        assertEquals(id, update.getStringExtra("id"));
        assertEquals("Title", update.getStringExtra("t"));
        assertEquals("Body", update.getStringExtra("b"));
    }

    @Test
    public void updateNoteSavesNewTextDateAndPreview() {
        // Inserted directly with a fixed id and an old date, so the date set by the edit can be
        // told apart.
        database().InsertNote("7", "Old", "old body", "old body", "old date");
        String date = edit("7", "New", "new body");
        assertNotEquals("old date", date);
        ArrayList<String> note = database().nBody("7");
        assertEquals("New", note.get(0));
        assertEquals("new body", note.get(1));
        assertEquals(date, note.get(2));
        assertEquals("new body", newest().getMeta());
    }

    @Test
    public void trashRestoresOrDeletesForGood() {
        MoreItems more = open(MoreItems.class);
        click(more, R.id.other_app);
        started(more, TrashNotes.class);

        // Ids 1 then 2 are trashed in that order, and the trash list shows the later one, "Gone",
        // first.
        database().InsertNote("1", "Keep", "keep", "keep", "d1");
        database().InsertNote("2", "Gone", "gone", "gone", "d2");
        database().MoveToTrash("1");
        database().MoveToTrash("2");
        TrashNotes screen = open(TrashNotes.class);
        RecyclerView list = screen.findViewById(R.id.trash_rcv);
        assertEquals("Gone", text(row(list, 0).findViewById(R.id.trash_row_title)));
        assertEquals("d2", text(row(list, 0).findViewById(R.id.trash_row_date)));

        row(list, 0).findViewById(R.id.trash_row).performClick();
        // In the trash dialog the negative button deletes for good, so nBody for id 2 comes back
        // empty; positive restores.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Successfully deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(database().nBody("2").isEmpty());
        assertEquals("Keep", text(row(list, 0).findViewById(R.id.trash_row_title)));

        row(list, 0).findViewById(R.id.trash_row).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Successfully restored", ShadowToast.getTextOfLatestToast());
        // After the restore the trash list has no rows and the note is back as the newest in the
        // note list.
        assertEquals(0, list.getChildCount());
        assertEquals("Keep", newest().getTitle());
    }

    @Test
    public void printWritesEveryNoteToTextFile() throws Exception {
        MoreItems more = open(MoreItems.class);
        click(more, R.id.print);
        started(more, PrintTxt.class);

        write("Groceries", "milk");
        // A trashed note is expected in the printout too, so printing covers both the note list
        // and the trash.
        database().InsertNote("9", "Trashed", "old", "old", "d9");
        database().MoveToTrash("9");
        PrintTxt screen = open(PrintTxt.class);
        click(screen, R.id.print_notes);
        // Robolectric's external storage directory, under which PrintTxt is expected to write this
        // file.
        File notes = new File(Environment.getExternalStorageDirectory(), "SecureNote/notes.txt");
        String printed = new String(Files.readAllBytes(notes.toPath()));
        assertTrue(printed.startsWith("[All notes were printed]"));
        // Each note is printed as title, "#", body, "#" and date on separate lines after the
        // header line.
        assertTrue(printed.contains("\nGroceries\n#\nmilk\n#\n" + database().nBody(newest().getId()).get(2)));
        assertTrue(printed.contains("\nTrashed\n#\nold\n#\nd9"));
        assertEquals("Successfully Printed !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.print_pg).getVisibility());

        // Replacing the file with a directory of the same name makes the next print fail. That
        // must show the failure toast, hide the progress view and leave the button enabled.
        assertTrue(notes.delete() && notes.mkdir());
        click(screen, R.id.print_notes);
        assertEquals("Printing failed !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.print_pg).getVisibility());
        assertTrue(screen.findViewById(R.id.print_notes).isEnabled());
    }

    @Test
    public void feedbackOpensEmailChooser() {
        MoreItems more = open(MoreItems.class);
        click(more, R.id.feedback);
        Intent chooser = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("feedback@notes.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Secure Note Feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Reads the text of the first child inside the ScrollView at the top of the screen's content,
     * which the About, privacy and help layouts are expected to share.
     */
    private static String shownText(Class<? extends Activity> screen) {
        ViewGroup content = open(screen).findViewById(android.R.id.content);
        return text(((ScrollView) content.getChildAt(0)).getChildAt(0));
    }

    @Test
    public void aboutPrivacyPolicyAndHelpShowTheirText() {
        MoreItems more = open(MoreItems.class);
        click(more, R.id.about);
        started(more, About.class);
        click(more, R.id.pp);
        started(more, Privacypolicy.class);

        // Each screen is opened fresh, and the check looks for one phrase from its own layout
        // text.
        assertTrue(shownText(About.class).contains("Version"));
        assertTrue(shownText(Privacypolicy.class).contains("stored only on this device"));
        assertTrue(shownText(Help.class).contains("feedback@notes.example"));
    }
}
