package com.mitetec;

import java.util.ArrayList;
import java.util.List;

/**
 * "Properties" of the file-panel context menu: shows the attributes of the
 * selected entry (Windows: read only, hidden, system, archive, with the size of
 * the selection; Unix and FTP: the read, write and execute permissions) and
 * sets the chosen ones on the selected entries, on request also on all the
 * files and folders inside them.
 */
public final class PropertiesAction extends AbstractMenuAction {

	private static final String RECURSIVE = "recursive";

	public final void register(final WorkspaceController controller, MenuManager menu, String command, String text, Object target) throws Exception {
		if (!(controller.getActivePanel() instanceof FileManagerPanel)) {
			return;
		}
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		if (panel.isParentSelected() || panel.getSelectedEntry() == null) {
			return;
		}
		final Configurable attributes = new PostProcessorFactory().create(panel.fileSystem, panel.getSelectedEntry());
		if (attributes == null) {
			return;
		}
		if (attributes instanceof AttributeSet2) {
			final FileAttributesPanel view = new FileAttributesPanel();
			controller.addToolWindow(new TransferTask2(controller, panel, view));
			if (controller.showDialog(view, Messages2.getString("text.properties"), attributes, 0, 5).index != 1) {
				return;
			}
		} else {
			final String[] who = { "text.permission.owner", "text.permission.group", "text.permission.others" };
			final String[] what = { "text.permission.read", "text.permission.write", "text.permission.execute" };
			final List items = new ArrayList();
			for (int i = 0; i < 9; i++) {
				items.add(SwingHelper.createResourceItem(Messages2.getString(who[i / 3]) + ": " + Messages2.getString(what[i % 3]), null,
						String.valueOf(i), attributes.hasKey(String.valueOf(i))));
			}
			items.add(SwingHelper.createResourceItem(Messages2.getString("text.change.recursive"), null, RECURSIVE, false));
			final DialogResult result = controller.showDialog(new CheckableListPanel(), Messages2.getString("text.properties"),
					new Object[] { Messages2.getString("text.change.attributes"), items }, 0, 5);
			if (result.index != 1) {
				return;
			}
			final List checked = new ArrayList();
			for (int i = 0; i < ((List) result.value).size(); i++) {
				checked.add(((LabeledCheckPanel) ((List) result.value).get(i)).value);
			}
			for (int i = 0; i < 9; i++) {
				attributes.put(String.valueOf(i), String.valueOf(checked.contains(String.valueOf(i))));
			}
			attributes.setReady(checked.contains(RECURSIVE));
		}
		final FileEntry2[] entries = panel.getSelectedEntries();
		controller.addToolWindow(new Task3() {
			public final void run() {
				controller.registerPanel(this, (FileObject2) panel);
				try {
					for (int i = 0; i < entries.length; i++) {
						reportProgress(-1, panel.fileSystem.getDisplayPath(entries[i]));
						panel.fileSystem.accept(entries[i], attributes);
						if (attributes.isReady() && entries[i].isDirectory()) {
							final FileListBuilder builder = new FileListBuilder();
							final Task3 lister = builder.createFileList(controller, this, panel, new FileEntry2[] { entries[i] }, "*");
							while (controller.isTaskRunning(lister)) {
								ThreadUtils.sleep(100L);
							}
							final List[] lists = builder.unpackLists(this, lister);
							for (int j = 0; j < 2; j++) {
								for (int k = 0; k < lists[j].size(); k++) {
									panel.fileSystem.accept((FileEntry2) lists[j].get(k), attributes);
								}
							}
						}
					}
				} finally {
					controller.unregisterPanel(this, (FileObject2) panel);
				}
			}

			public final void onStart() {
				panel.refresh((byte) 3);
			}
		});
	}

	public final void releaseResources() {
	}
}
