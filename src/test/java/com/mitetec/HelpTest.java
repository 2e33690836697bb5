package com.mitetec;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

/** Help: F1 and "What's this?" open the help set of the program; the about dialog. */
public class HelpTest {

	private static final String HELP = "MiteTec Help";

	private static boolean helpShows() {
		for (Window w : Window.getWindows())
			if (w instanceof Frame && w.isShowing() && HELP.equals(((Frame) w).getTitle()))
				return true;
		return false;
	}

	@After
	public void closeHelp() throws Exception {
		WindowSupport.edt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Frame && HELP.equals(((Frame) w).getTitle()))
					w.setVisible(false);
		});
	}

	@Test
	public void f1OpensTheHelpContents() throws Exception {
		WorkspaceController app = AppFixture.app();
		app.getHelpBroker();
		JRootPane root = app.frame.getRootPane();
		Object name = root.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
		Action help = root.getActionMap().get(name);
		WindowSupport.edt(() -> help.actionPerformed(new ActionEvent(root, ActionEvent.ACTION_PERFORMED, "help")));
		AppFixture.waitFor(HelpTest::helpShows);
		assertTrue(String.valueOf(app.getHelpBroker().getCurrentID()).contains("start_help_html"));
	}

	@Test
	public void whatsThisShowsHelpForTheNextClick() throws Exception {
		WorkspaceController app = AppFixture.app();
		JMenuItem whatsThis = WindowSupport.item(app, "Help", "What's this?");
		assertTrue(KeyStroke.getKeyStroke("typed ?").equals(whatsThis.getAccelerator()));
		SwingUtilities.invokeLater(whatsThis::doClick);
		Thread.sleep(500);
		Component target = app.getActivePanel().getContentComponent();
		java.awt.EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		long now = System.currentTimeMillis();
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
			queue.postEvent(new MouseEvent(target, id, now, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
		AppFixture.waitFor(HelpTest::helpShows);
	}

	@Test
	public void aboutNamesTheProgramAndItsRegistration() throws Exception {
		WorkspaceController app = AppFixture.app();
		WindowSupport.choose(app, "Help", "About");
		Dialog about = WindowSupport.dialog(Messages2.getString("menu.about"));
		StringBuilder text = new StringBuilder();
		WindowSupport.edt(() -> {
			for (JTextComponent t : WindowSupport.fields(about))
				text.append(t.getText());
		});
		String shown = text.toString().replaceAll("\\s+", " ");
		assertTrue(shown, shown.contains("MiteTec 2.0"));
		assertTrue(shown, shown.contains(Messages2.getString("please.register.program")));
		WindowSupport.press(about, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !about.isShowing());
	}
}
