package com.ti.et;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ti.et.phoenix.app.Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts the program on a datastore loaded with the README's SQL, and drives its windows as a user would.
 */
public final class TestApp {

	public static File home;

	/** Starts the program; when loaded is false, its datastore can't be opened. */
	public static JFrame start(boolean loaded) throws Exception {
		// A fresh temporary home for each start, so runs don't see each other's data.
		home = Files.createTempDirectory("navone").toFile();
		// Set before the program starts, so it finds this home.
		System.setProperty("navone.home", home.getPath());
		if (loaded) {
			String readme = Files.readString(Path.of("README.md"));
			// Skips the 6 characters of the opening fence; the SQL runs up to the next fence.
			int sql = readme.indexOf("```sql") + 6;
			// H2 creates the database under home/datastore on first connect.
			try (Connection connection = DriverManager.getConnection("jdbc:h2:" + home + "/datastore/navone")) {
				connection.createStatement().execute(readme.substring(sql, readme.indexOf("```", sql)));
			}
		} else {
			// the datastore folder would lie under a plain file
			Files.writeString(home.toPath().resolve("navone.properties"), "datastore.directory=" + home + "/navone.properties/x");
		}
		// The frame may show after main returns, so wait for it.
		Application.main(new String[0]);
		waitFor(() -> Application.getINSTANCE().getMainFrame() != null && Application.getINSTANCE().getMainFrame().isShowing());
		return Application.getINSTANCE().getMainFrame();
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times, 50 ms apart, about 10 s, then fails the assertion.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs task on the event thread, after the events before it. */
	public static <T> T onEdt(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		// invokeAndWait runs after events already queued, so earlier invokeLater work has run.
		SwingUtilities.invokeAndWait(future);
		// A task exception comes back wrapped in ExecutionException.
		return future.get();
	}

	/** Waits for a component of type in a showing window that passes test. */
	public static <T extends Component> T find(Class<T> type, Predicate<T> test) throws InterruptedException {
		List<T> found = new ArrayList<>();
		// found keeps matches from earlier polls; the first one found is returned.
		waitFor(() -> {
			for (Window window : Window.getWindows()) {
				// Windows not showing are skipped, so disposed dialogs don't match.
				if (window.isShowing()) {
					collect(window, type, test, found);
				}
			}
			return !found.isEmpty();
		});
		return found.get(0);
	}

	private static <T extends Component> void collect(Component component, Class<T> type, Predicate<T> test, List<T> found) {
		if (type.isInstance(component) && test.test(type.cast(component))) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				collect(child, type, test, found);
			}
		}
	}

	/** Clicks the showing button labelled text; later, as it may open a modal dialog. */
	public static void click(String text) throws InterruptedException {
		AbstractButton button = find(AbstractButton.class, b -> text.equals(b.getText()));
		// Clicked later, as a modal dialog it opens would block the test thread.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** The main frame's menu item labelled text. */
	public static JMenuItem menuItem(String text) {
		JFrame frame = Application.getINSTANCE().getMainFrame();
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
			for (Component item : frame.getJMenuBar().getMenu(m).getMenuComponents()) {
				if (text.equals(((JMenuItem) item).getText())) {
					return (JMenuItem) item;
				}
			}
		}
		throw new AssertionError(text);
	}

	/** Chooses the portfolio node at index: 0 the summary, then the assignments. */
	public static void showNode(int index) throws Exception {
		// Takes the first list found, which must be the node list.
		JList<?> nodes = find(JList.class, l -> true);
		onEdt(() -> {
			nodes.setSelectedIndex(index);
			return null;
		});
	}

	/** Chooses file in the showing file chooser and waits until what it started has run. */
	public static void choose(File file) throws Exception {
		JFileChooser chooser = find(JFileChooser.class, c -> true);
		// Approved later, as what it starts may open a modal dialog.
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		waitFor(() -> !chooser.isShowing());
		// An empty task on the event thread waits out the events the choice queued.
		onEdt(() -> null);
	}
}
