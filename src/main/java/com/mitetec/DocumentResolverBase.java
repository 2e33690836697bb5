package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JPanel;

import org.dom4j.Document;

/**
 * Dialog page that lists the profiles of a ConfigSection (argument
 * { section, text }) and lets the user add, edit and delete them; each profile
 * is edited on the section's preference page. A profile is shown by the value
 * of the page's name option, passed through transform() when enabled is set.
 * When resolveEnabled is cleared the heading is transform() of the section name
 * instead of the section name. The value of the page is Boolean.TRUE once a
 * profile has been changed.
 */
public abstract class DocumentResolverBase extends BaseEditor {

	public boolean enabled = false;

	public boolean resolveEnabled = true;

	public Dimension preferredSize = new Dimension(420, 280);

	private ConfigSection section = null;

	private WorkspaceController controller = null;

	private boolean modified = false;

	private final DefaultListModel model = new DefaultListModel();

	private final TooltipList list = new TooltipList(model);

	/**
	 * @param name the value of the name option of a profile (or the section name for the heading)
	 * @param document the profile, or null for the heading
	 * @return the text to show
	 */
	public abstract String transform(String name, Document document);

	public ComponentHolder createComponent(final WorkspaceController controller, final String title, final Object args) {
		this.controller = controller;
		this.section = (ConfigSection) ((Object[]) args)[0];
		final FieldLabel heading = new FieldLabel((resolveEnabled ? section.getTypeName() : transform(section.getTypeName(), null)) + ':', FieldLabel.FLAG_DEFAULT);

		final ToolBarButton addButton = new ToolBarButton(Messages2.getString("menuitem.add"));
		addButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent event) {
				edit(null);
			}
		});
		final ToolBarButton editButton = new ToolBarButton(Messages2.getString("button.edit"));
		editButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent event) {
				if (list.getSelectedValue() != null) {
					edit(((ListEntry) list.getSelectedValue()).command);
				}
			}
		});
		final ToolBarButton deleteButton = new ToolBarButton(Messages2.getString("menuitem.delete"));
		deleteButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent event) {
				if (list.getSelectedValue() != null && new File(((ListEntry) list.getSelectedValue()).command).delete()) {
					modified = true;
					reload();
				}
			}
		});
		list.addMouseListener(new MouseAdapter() {
			public final void mouseClicked(final MouseEvent event) {
				if (event.getClickCount() == 2 && list.getSelectedValue() != null) {
					edit(((ListEntry) list.getSelectedValue()).command);
				}
			}
		});

		final JPanel buttons = new JPanel();
		buttons.setLayout(new FlowLayout(FlowLayout.LEFT));
		buttons.add(addButton);
		buttons.add(editButton);
		buttons.add(deleteButton);
		final JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.setBorder(BorderFactory.createMatteBorder(10, 10, 0, 10, (Icon) null));
		panel.add(heading, BorderLayout.NORTH);
		panel.add(new ScrollPane(list), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		reload();
		return new ComponentHolder(panel);
	}

	/** Lists the profiles of the section again. */
	private void reload() {
		model.clear();
		String nameKey = null;
		try {
			nameKey = ((ConfigurableComponent) section.getContentClass().newInstance()).getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		final List files = section.getFiles();
		for (int i = 0; i < files.size(); i++) {
			final String path = (String) files.get(i);
			String name = "";
			try {
				final Document document = XmlUtils.readDocument(path);
				try {
					name = new ConfigXmlHelper().getConfigText(document, nameKey);
				} catch (Exception e) {
				}
				if (enabled) {
					name = transform(name, document);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (TextUtils.isBlank(name)) {
				name = new File(path).getName();
				name = name.substring(0, name.length() - ConfigSection.SUFFIX.length());
			}
			model.addElement(new ListEntry(name, path));
		}
		list.updateUI();
	}

	/**
	 * Edits a profile on the section's preference page and saves it.
	 *
	 * @param path the file of the profile, or null for a new profile
	 */
	private void edit(final String path) {
		try {
			final ConfigWindowLauncher launcher = new ConfigWindowLauncher(path, 4, section.getTypeName());
			final DialogResult result = launcher.open(controller, new Class[] { section.getContentClass() }, 1, new Dimension(-1, -1));
			if (result.index == 1 && result.value != null) {
				XmlUtils.writeDocument((Document) result.value, AppPaths.ensureDirectory(path != null ? path
						: AppPaths.createUniqueFileName(section.getPath(), section.getPrefix(), ConfigSection.SUFFIX)));
				modified = true;
				reload();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final Dimension getPreferredSize() {
		return preferredSize;
	}

	public final Object getValue() {
		return Boolean.valueOf(modified);
	}

	public final void destroy() {
		model.clear();
	}
}
