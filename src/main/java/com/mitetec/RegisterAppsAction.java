package com.mitetec;

import java.io.File;
import java.io.FileWriter;

/**
 * Help > Register: asks for name, code and key; a key that LicenseKey
 * validates is kept as the licence code of the workspace and written to the
 * key file of the program, which registers it from the next start on.
 */
public final class RegisterAppsAction extends DefaultFlagBase {

	public final void register(WorkspaceController workspace, MenuManager manager, String menuName, String commandName, Object target) throws Exception {
		final String title = Messages2.getString("menu.register.application");
		final DialogResult result = workspace.showDialog(new RegisterPanel(), title, null, 0, 1);
		if (result == null || !(result.value instanceof RegistrationData)) {
			return;
		}
		final RegistrationData data = (RegistrationData) result.value;
		final String licence = new StringBuffer("[").append(data.name).append("][").append(data.code).append("][")
				.append(data.key).append("]").toString();
		if (!new LicenseKey(licence).isValid()) {
			workspace.showDialog(new DefaultDialogOptions(), Messages2.getString("error"),
					new Object[] { Messages2.getString("error.operation.failed") }, 0, 1);
			return;
		}
		workspace.setConfigFile(licence);
		final FileWriter writer = new FileWriter(new File(AppPaths.keyDirectory + "2.0" + LicenseKey.KEY_EXTENSION));
		try {
			writer.write(licence);
		} finally {
			writer.close();
		}
		workspace.showDialog(new RegisterPanel().setValues(data.name, data.code, data.key).setEditable(false), title, null, 0, 1);
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager manager, String menuName, Object target) throws Exception {
	}
}
