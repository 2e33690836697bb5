package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

/**
 * Dialog page with a list to choose from. The argument is { message, List of
 * items }. Items that are LabeledCheckPanels are shown as they are; other
 * items are shown by their text. In a checkable list the value is the list of
 * the checked items, otherwise the list of the selected items.
 */
public final class CheckableListPanel extends BaseEditor {

	public final CheckBoxTableModel tableModel = new CheckBoxTableModel();

	public final JTable table = new JTable(tableModel);

	public final JPanel contentPanel = new JPanel();

	private final Dimension size;

	private final boolean checkable;

	private final FieldLabel messageLabel = new FieldLabel("", FieldLabel.FLAG_DEFAULT);

	private final JPanel buttonPanel = new JPanel();

	/** rows made for items that are not LabeledCheckPanels -> the item */
	private final Map wrapped = new IdentityHashMap();

	public CheckableListPanel() {
		this(new Dimension(400, 250), true);
	}

	public CheckableListPanel(final Dimension size, final boolean checkable) {
		this.size = size;
		this.checkable = checkable;
		tableModel.setColumnIdentifiers(new Object[] { "" });
		table.setTableHeader(null);
		table.setShowGrid(false);
		table.setRowHeight(20);
		table.setSelectionMode(checkable ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
		final TableCellRenderer renderer = new TableCellComponentRenderer();
		table.setDefaultRenderer(LabeledCheckPanel.class, new TableCellRenderer() {
			public final Component getTableCellRendererComponent(final JTable t, final Object value, final boolean isSelected,
					final boolean hasFocus, final int row, final int column) {
				final Component c = renderer.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
				c.setBackground(isSelected ? t.getSelectionBackground() : Color.white);
				return c;
			}
		});
		table.addMouseListener(new MouseAdapter() {
			public final void mousePressed(final MouseEvent event) {
				final int row = table.rowAtPoint(event.getPoint());
				if (CheckableListPanel.this.checkable && row > -1) {
					final LabeledCheckPanel item = (LabeledCheckPanel) tableModel.getValueAt(row, 0);
					tableModel.setValueAt(Boolean.valueOf(!item.checkBox.isSelected()), row, 0);
					table.repaint();
				}
			}
		});

		final ToolBarButton allButton = new ToolBarButton(Messages2.getString("text.selection.all"));
		allButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent event) {
				checkAll(true);
			}
		});
		final ToolBarButton noneButton = new ToolBarButton(Messages2.getString("text.unselection.all"));
		noneButton.addActionListener(new ActionListener() {
			public final void actionPerformed(final ActionEvent event) {
				checkAll(false);
			}
		});
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		buttonPanel.add(allButton);
		buttonPanel.add(noneButton);
		buttonPanel.setVisible(checkable);

		final JPanel header = new JPanel();
		header.setLayout(new BorderLayout());
		header.add(messageLabel, BorderLayout.CENTER);
		header.add(buttonPanel, BorderLayout.EAST);
		contentPanel.setLayout(new BorderLayout());
		contentPanel.setBorder(BorderFactory.createMatteBorder(5, 10, 5, 10, (Icon) null));
		contentPanel.add(header, BorderLayout.NORTH);
		contentPanel.add(new ScrollPane(table), BorderLayout.CENTER);
	}

	/**
	 * Hides the buttons that check or uncheck all items.
	 *
	 * @return this panel
	 */
	public final CheckableListPanel hideButtons() {
		buttonPanel.setVisible(false);
		return this;
	}

	private void checkAll(final boolean checked) {
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			tableModel.setValueAt(Boolean.valueOf(checked), row, 0);
		}
		table.repaint();
	}

	public final ComponentHolder createComponent(final WorkspaceController controller, final String title, final Object arg) {
		final Object[] args = (Object[]) arg;
		messageLabel.setText((String) args[0]);
		final List items = (List) args[1];
		tableModel.setRowCount(0);
		wrapped.clear();
		for (int i = 0; i < items.size(); i++) {
			LabeledCheckPanel row;
			if (items.get(i) instanceof LabeledCheckPanel) {
				row = (LabeledCheckPanel) items.get(i);
			} else {
				row = new LabeledCheckPanel(items.get(i).toString(), false);
				wrapped.put(row, items.get(i));
			}
			row.checkBox.setVisible(checkable);
			tableModel.addRow(new Object[] { row });
		}
		if (!checkable && tableModel.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
		}
		return new ComponentHolder(contentPanel);
	}

	public final Dimension getPreferredSize() {
		return size;
	}

	/**
	 * @return the checked items, or in a list without check boxes the selected item
	 */
	public final Object getValue() {
		final List result = new ArrayList();
		for (int row = 0; row < tableModel.getRowCount(); row++) {
			final LabeledCheckPanel item = (LabeledCheckPanel) tableModel.getValueAt(row, 0);
			if (checkable ? item.checkBox.isSelected() : table.isRowSelected(row)) {
				result.add(wrapped.containsKey(item) ? wrapped.get(item) : item);
			}
		}
		return result;
	}

	public final void destroy() {
		tableModel.setRowCount(0);
		wrapped.clear();
	}
}
