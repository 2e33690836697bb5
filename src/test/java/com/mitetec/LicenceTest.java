package com.mitetec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.util.List;

import javax.swing.text.JTextComponent;

import org.junit.Test;

/** Licence: the agreement, the shareware notice and the registration, which refuses a made-up key. */
public class LicenceTest {

	static String text(Dialog d) throws Exception {
		StringBuilder text = new StringBuilder();
		WindowSupport.edt(() -> {
			for (JTextComponent t : WindowSupport.fields(d))
				text.append(t.getText());
		});
		return text.toString();
	}

	@Test
	public void licenceAndWelcomeShowTheAgreementAndTheSharewareNotice() throws Exception {
		WorkspaceController app = AppFixture.app();
		WindowSupport.choose(app, "Help", "Licence");
		Dialog licence = WindowSupport.dialog(Messages2.getString("text.about.licence"));
		assertTrue(text(licence).contains("End-User Licence Agreement"));
		WindowSupport.press(licence, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !licence.isShowing());

		WindowSupport.choose(app, "Help", "Welcome");
		Dialog welcome = WindowSupport.dialog(Messages2.getString("application.name"));
		assertTrue(text(welcome).contains("shareware"));
		WindowSupport.press(welcome, Messages2.getString("button.ok"));
		AppFixture.waitFor(() -> !welcome.isShowing());
	}

	@Test
	public void madeUpKeyIsRefused() throws Exception {
		WorkspaceController app = AppFixture.app();
		File keyFile = new File(AppPaths.keyDirectory + "2.0" + LicenseKey.KEY_EXTENSION);
		String[][] tries = { { "Jan Kowalski", "12345", "ABCD-EFGH-IJKL" }, { "", "", "" } };
		for (String[] values : tries) {
			WindowSupport.choose(app, "Help", "Register");
			Dialog register = WindowSupport.dialog(Messages2.getString("menu.register.application"));
			List<JTextComponent> fields = ConfigurationTest.editable(register);
			WindowSupport.edt(() -> {
				for (int i = 0; i < 3; i++)
					fields.get(i).setText(values[i]);
			});
			WindowSupport.press(register, Messages2.getString("button.ok"));
			Dialog error = WindowSupport.dialog(Messages2.getString("error"));
			WindowSupport.press(error, Messages2.getString("button.ok"));
			AppFixture.waitFor(() -> !error.isShowing() && !register.isShowing());
		}
		assertFalse(keyFile.exists());
		assertFalse(AppPaths.isRegistered());
		assertTrue(app.frame.getTitle().contains("SHAREWARE") || app.frame.getTitle().contains(Messages2.getString("please.register.program")));
	}
}
