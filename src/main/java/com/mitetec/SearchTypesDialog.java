/*
 * Asks the user to choose document types to search by showing a CheckableListPanel dialog through
 * the workspace controller.
 */
package com.mitetec;

import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public final class SearchTypesDialog {
	public final void showSearchTypes(InputStream input, WorkspaceController controller) {
		List list = Arrays.asList(new LabeledCheckPanel[]{

		});
		CheckableListPanel panel = new CheckableListPanel();
		// Dialog content: a localized prompt ending with a colon, followed by the list of check
		// panels.
		Object[] objects = new Object[2];
		objects[0] = Messages2.getString("text.select.types.of.documents.to.search") + ":";
		objects[1] = list;
		controller.showDialog(panel,
			Messages2.getString("title.window.select.types.of.documents"),
			objects, 0, 1, 1);
	}
}
