/*
 * Drives the grammar editor opened from the main window. It loads a grammar that uses an undefined
 * non-terminal and then a valid one, tests each, and installs the valid one as the window's
 * grammar. It then checks that a failed load leaves the loaded file intact for Save, and that a
 * failed "Save as" blocks setting the grammar. File choices are fixed by swapping in FixedChooser
 * before each action.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GrammarEditorTest extends GuiTestBase {
    @TempDir
    Path tmp;

    @Test
    void loadsTestsAndSetsTheGrammarOfTheMainWindow() throws IOException {
        File grammar = tmp.resolve("g.bnf").toFile();
        Files.copy(Path.of("example/grammar.bnf"), grammar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        File bad = tmp.resolve("bad.bnf").toFile();
        // The rule refers to <x>, which no rule defines, so testing the grammar must name it.
        Files.writeString(bad.toPath(), "<e> ::= <x> | 1\n");
        File props = tmp.resolve("p.properties").toFile();
        // Loading these properties first gives the window a WorkDir before the editor is opened.
        Files.writeString(props.toPath(), "WorkDir=" + tmp + "\n");

        // The window is built and shown on the event thread through call and edt.
        MainWindow mw = call(() -> new MainWindow());
        edt(() -> mw.setVisible(true));
        mw.fileChooser = new FixedChooser(props);
        click(named(mw, JMenuItem.class, "menuLoadProperties"));
        click(named(mw, JMenuItem.class, "menuGrammarEditor"));
        // The editor is an internal frame, so it is searched for inside the desktop pane rather
        // than among top-level windows.
        GrammarEditor editor = find(named(mw, JDesktopPane.class, "desktop"), GrammarEditor.class, e -> true);

        editor.fileChooser = new FixedChooser(bad);
        click(button(editor, "Load"));
        // The test handler shows a modal message, so the click cannot wait. closeDialog reads the
        // message and disposes the dialog.
        clickLater(button(editor, "Test grammar"));
        assertTrue(closeDialog().contains("<x>"), "the undefined non-terminal is reported");

        editor.fileChooser = new FixedChooser(grammar);
        click(button(editor, "Load"));
        // The path is stored in absolute form, so it is compared with getAbsolutePath rather than
        // with the temp path as given.
        assertEquals(grammar.getAbsolutePath(), editor.grammarFilePath);
        clickLater(button(editor, "Test grammar"));
        assertEquals("Grammar seems to be OK.", closeDialog());

        click(button(editor, "Set as current grammar"));
        assertEquals("Grammar: " + grammar.getAbsolutePath(), named(mw, JLabel.class, "lblGrammarFile").getText());

        // A file that cannot be read leaves the grammar and its path, so Save keeps the file whole.
        String text = Files.readString(grammar.toPath());
        // The chooser approves a file that does not exist, so Load fails to read it.
        editor.fileChooser = new FixedChooser(tmp.resolve("missing.bnf").toFile());
        click(button(editor, "Load"));
        click(button(editor, "Save"));
        assertEquals(text, Files.readString(grammar.toPath()));

        // Save as where no file can be written reports the failure and leaves the text unsaved.
        editor.fileChooser = new FixedChooser(tmp.resolve("g.bnf").resolve("in-a-file.bnf").toFile());
        // The target sits under g.bnf, which is a regular file, so no directory can hold it and
        // writing fails.
        clickLater(button(editor, "Save as ..."));
        assertTrue(closeDialog().startsWith("Grammar could not be saved to "));
        // After the failed save the editor still counts its text as unsaved and refuses this
        // action with a message.
        clickLater(button(editor, "Set as current grammar"));
        assertEquals("Grammar needs to be saved.", closeDialog());
    }
}
