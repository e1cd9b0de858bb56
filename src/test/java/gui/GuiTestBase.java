package gui;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

/** Shared steps of the window tests: find components, click, close dialogs, clean up. */
public abstract class GuiTestBase {
    private final PrintStream out = System.out, err = System.err;

    /** A chooser that approves the given file without showing a dialog. */
    public static class FixedChooser extends JFileChooser {
        private final File file;

        public FixedChooser(File file) {
            this.file = file;
        }

        @Override
        public int showOpenDialog(Component parent) {
            setSelectedFile(file);
            return APPROVE_OPTION;
        }

        @Override
        public int showSaveDialog(Component parent) {
            return showOpenDialog(parent);
        }
    }

    @AfterEach
    void disposeWindows() {
        for (Window w : Window.getWindows()) edt(w::dispose);
        System.setOut(out);
        System.setErr(err);
    }

    protected static <T> T find(Container root, Class<T> type, Predicate<T> p) {
        Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
        for (Component c : children) {
            if (type.isInstance(c) && p.test(type.cast(c))) {
                return type.cast(c);
            }
            T t = c instanceof Container ? find((Container) c, type, p) : null;
            if (t != null) return t;
        }
        return null;
    }

    protected static <T extends Component> T named(Container root, Class<T> type, String name) {
        return find(root, type, c -> name.equals(c.getName()));
    }

    protected static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /** The first showing window of the type that passes p, or null. */
    protected static <T extends Window> T window(Class<T> type, Predicate<T> p) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing() && p.test(type.cast(w))) {
                return type.cast(w);
            }
        }
        return null;
    }

    /** Clicks on the event thread without waiting: the handler may block in a modal dialog. */
    protected static void clickLater(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    protected static void click(AbstractButton b) {
        edt(b::doClick);
    }

    /** Waits for the modal option pane that a handler opened, closes it and returns its message. */
    protected static String closeDialog() {
        JDialog d = waitFor("a dialog", 20, () -> window(JDialog.class, w -> find(w, JOptionPane.class, o -> true) != null));
        String message = String.valueOf(find(d, JOptionPane.class, o -> true).getMessage());
        edt(d::dispose);
        return message;
    }

    /** Polls s on the event thread until it gives a value other than null and false. */
    protected static <T> T waitFor(String what, int seconds, Supplier<T> s) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            T value = call(s);
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                break;
            }
        }
        return fail("timed out waiting for " + what);
    }

    protected static <T> T call(Supplier<T> s) {
        AtomicReference<T> r = new AtomicReference<>();
        edt(() -> r.set(s.get()));
        return r.get();
    }

    protected static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
    }
}
