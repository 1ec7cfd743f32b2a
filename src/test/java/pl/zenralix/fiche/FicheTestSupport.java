package pl.zenralix.fiche;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import pl.zenralix.fiche.app.AppController;
import pl.zenralix.fiche.res.LangResources;

/**
 * Starts Fiche and drives its windows in tests. The build points user.home and the
 * preferences at target/test-home; each test class runs in a JVM of its own.
 */
public final class FicheTestSupport {

    /**
     * Read once at class load, so user.home must already point at the test home.
     */
    public static final File HOME = new File(System.getProperty("user.home"));

    /**
     * The wait limit for windows, 20 seconds.
     */
    private static final long TIMEOUT_MS = 20000;

    private FicheTestSupport() {
    }

    /** Empties the tests' home and settings folder; call it before any settings are read. */
    public static void freshHome() throws IOException {
        if (HOME.exists()) {
            try (Stream<java.nio.file.Path> paths = Files.walk(HOME.toPath())) {
                // Reverse order puts children before their parents, so each folder is empty when
                // deleted. Failed deletes are ignored. HOME itself is removed too, hence mkdirs
                // after.
                paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
            }
        }
        HOME.mkdirs();
    }

    /**
     * Starts Fiche as Fiche.main does, confirms the startup window with the given workspace
     * and waits for the main window.
     */
    public static AppController startFiche(File workspace) throws Exception {
        AppController app = new AppController();
        // The startup dialog is recognised by its OK button's text, not by its class.
        JDialog startup = (JDialog) waitForWindow(w -> w instanceof JDialog
            && find(w, AbstractButton.class, text("StartupWindow.Button.Ok")) != null);
        // The first combo box in the dialog is taken as the workspace chooser.
        onEdt(() -> find(startup, JComboBox.class, c -> true).setSelectedItem(workspace.getPath()));
        click(startup, "StartupWindow.Button.Ok");
        waitForWindow(w -> w instanceof JFrame);
        return app;
    }

    /** Waits for a showing window that matches. */
    public static Window waitForWindow(Predicate<Window> matches) throws Exception {
        // Polls every 50 ms until the limit, then fails the test.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            // The window list and isShowing are read on the EDT.
            Window found = callOnEdt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && matches.test(w)) return w;
                }
                return null;
            });
            if (found != null) return found;
            Thread.sleep(50);
        }
        throw new AssertionError("No such window showed");
    }

    /** Waits for a showing dialog that holds a button with the text of the given key. */
    public static JDialog waitForDialogWithButton(String key) throws Exception {
        return (JDialog) waitForWindow(w -> w instanceof JDialog
            && find(w, AbstractButton.class, text(key)) != null);
    }

    /** Clicks the button with the text of the given key; later, since it may open a modal dialog. */
    public static void click(Container container, String key) throws Exception {
        AbstractButton button = callOnEdt(() -> find(container, AbstractButton.class, text(key)));
        if (button == null) throw new AssertionError("No button " + LangResources.getEntry(key));
        // invokeLater, not invokeAndWait, because a modal dialog opened by the click would block
        // invokeAndWait until it closes.
        SwingUtilities.invokeLater(button::doClick);
    }

    public static Predicate<AbstractButton> text(String key) {
        // Matches the translated text, so the result depends on the loaded language.
        return b -> LangResources.getEntry(key).equals(b.getText());
    }

    /** Finds the first component of the type in the tree that matches, or null. */
    public static <T extends Component> T find(Component root, Class<T> type, Predicate<? super T> matches) {
        // Depth-first, the root before its children; the first match in that order wins.
        if (type.isInstance(root) && matches.test(type.cast(root))) return type.cast(root);
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type, matches);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void onEdt(Runnable task) throws InterruptedException, InvocationTargetException {
        SwingUtilities.invokeAndWait(task);
    }

    public static <T> T callOnEdt(Callable<T> task) throws Exception {
        // invokeAndWait cannot be called on the EDT, so the task runs directly there.
        if (SwingUtilities.isEventDispatchThread()) return task.call();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        // The task's own exception is rethrown on the calling thread, not wrapped.
        if (failure.get() != null) throw failure.get();
        return result.get();
    }
}
