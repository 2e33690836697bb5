package com.mitetec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Starts the program as a user does (MiteTec.main, the EULA accepted in its dialog, the shareware
 * notice confirmed) on a configuration folder of its own, once for all tests of a run, and drives it
 * through its windows. Needs a display (xvfb-run in .ci/run).
 */
final class AppFixture {

	/** The configuration root handed to MiteTec.main with -Dconfig. */
	static File configRoot;

	private static WorkspaceController app;

	private AppFixture() {
	}

	/** The running program, started on a fresh configuration when none runs. */
	static synchronized WorkspaceController app() throws Exception {
		if (app == null || !app.frame.isDisplayable()) {
			if (configRoot == null)
				configRoot = Files.createTempDirectory("mitetec-config").toFile();
			app = start(configRoot);
		}
		return app;
	}

	/** Runs MiteTec.main on the given configuration root and answers its start dialogs. */
	static WorkspaceController start(File config) throws Exception {
		System.setProperty("config", config.getPath());
		final WorkspaceController before = WorkspaceController.getInstance();
		runMain();
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			pressButton(Messages2.getString("button.accept"));
			pressButton(Messages2.getString("button.ok"));
			WorkspaceController now = WorkspaceController.getInstance();
			if (now != null && now != before && now.frame.isShowing()) {
				SwingUtilities.invokeAndWait(() -> { });
				return now;
			}
			Thread.sleep(200);
		}
		throw new IllegalStateException("the main window did not open");
	}

	/** Runs MiteTec.main in a thread of its own, as the start does. */
	static void runMain() {
		Thread main = new Thread(() -> {
			try {
				MiteTec.main(new String[0]);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}, "MiteTec.main");
		main.setDaemon(true);
		main.start();
	}

	/** Presses a button with this text in a dialog that shows, if there is one. */
	static boolean pressButton(String text) throws Exception {
		final AbstractButton[] found = new AbstractButton[1];
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && !(w instanceof JFrame) && found[0] == null)
					found[0] = find(w, AbstractButton.class, text);
		});
		if (found[0] == null)
			return false;
		SwingUtilities.invokeLater(found[0]::doClick);
		return true;
	}

	/** Clicks the item of the main menu bar reached by these texts, e.g. "File", "Exit". */
	static void clickMenu(WorkspaceController app, String... texts) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Component c = app.frame.getJMenuBar();
			for (String text : texts) {
				Component next = find((Container) c, JMenuItem.class, text);
				if (next == null)
					throw new IllegalStateException("no menu item " + text);
				c = next instanceof JMenu ? ((JMenu) next).getPopupMenu() : next;
				if (next instanceof JMenu)
					((JMenu) next).setPopupMenuVisible(false);
				else
					release(next);
			}
		});
	}

	/** A left-button mouse release on a component: how the program's menu items are chosen. */
	static void release(Component c) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
	}

	/** The first component of this type and text under a container, depth first. */
	static <T extends Component> T find(Container root, Class<T> type, String text) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && (text == null || text.equals(textOf(c))))
				return type.cast(c);
			Container inner = c instanceof JMenu ? ((JMenu) c).getPopupMenu() : c instanceof Container ? (Container) c : null;
			T t = inner == null ? null : find(inner, type, text);
			if (t != null)
				return t;
		}
		return null;
	}

	private static String textOf(Component c) {
		return c instanceof AbstractButton ? ((AbstractButton) c).getText() : null;
	}

	/**
	 * Waits until the panel is the active one and the component in it holds the keyboard focus, as when a user
	 * presses a key there; asks for both again until then, as a late focus event can make another panel active.
	 */
	static void holdFocus(WorkspaceController app, FileObject2 panel, Component component) throws Exception {
		waitFor(() -> {
			Component owner = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			boolean focused = app.getActivePanel() == panel && owner != null && SwingUtilities.isDescendingFrom(owner, component);
			if (!focused)
				SwingUtilities.invokeLater(() -> {
					app.focusPanel(panel, true);
					component.requestFocus();
				});
			return focused;
		});
	}

	/**
	 * Clicks into the component at this point (or near its top left corner) with the left mouse button, as a user
	 * does (java.awt.Robot on the screen), then waits half a second: a second click within 450 ms is a double click.
	 */
	static void click(Component c, int... xy) throws Exception {
		click(InputEvent.BUTTON1_DOWN_MASK, c, xy);
	}

	/** The same with this mouse button (InputEvent.BUTTON3_DOWN_MASK: the right one, which opens a popup). */
	static void click(int button, Component c, int... xy) throws Exception {
		final java.awt.Point p = new java.awt.Point();
		SwingUtilities.invokeAndWait(() -> {
			p.setLocation(c.getLocationOnScreen());
			p.translate(xy.length > 0 ? xy[0] : Math.min(20, c.getWidth() / 2), xy.length > 0 ? xy[1] : Math.min(8, c.getHeight() / 2));
		});
		java.awt.Robot robot = new java.awt.Robot();
		robot.mouseMove(p.x, p.y);
		robot.mousePress(button);
		robot.mouseRelease(button);
		robot.waitForIdle();
		Thread.sleep(500);
	}

	/** Waits until the condition holds, up to 20 s. */
	static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			Thread.sleep(100);
		}
	}
}
