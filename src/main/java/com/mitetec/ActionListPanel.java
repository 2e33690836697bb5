/*
 * Shows a list of ActionListener entries in a scrolled panel and runs the chosen one on a double
 * click or on Enter. createComponent fills the list's model from the data list and hands back the
 * container wrapped in a ComponentHolder. Both the mouse path and the key path go through
 * fireSelected. fireSelected builds an ActionEvent and then closes the editor. Most other editor
 * callbacks are empty, and getValue returns null.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;

public final class ActionListPanel extends BaseEditor {

    /**
     * Fixed size that getPreferredSize returns, whatever the list holds.
     */
    private Dimension preferredSize = new Dimension(400,260);

    private JPanel container = new JPanel();

    private TooltipList list = new TooltipList(new DefaultListModel());

    public ActionListPanel() {
        list.addMouseListener(new MouseAdapter() {

            public final void mouseClicked(final MouseEvent e) {
                // Uses ">= 2" rather than "== 2", so a triple click also fires the selection.
                if (e.getClickCount() >= 2) {
                    // The cast relies on createComponent having filled the model with
                    // ActionListeners; any other element type throws ClassCastException. With
                    // nothing selected the value is null, and fireSelected ignores it.
                    final ActionListener selected = (ActionListener)
                            list.getSelectedValue();
                    fireSelected(selected, e.getSource());
                }
            }
        });

        list.addKeyListener(new KeyAdapter() {

            public final void keyPressed(final KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    final ActionListener selected = (ActionListener)
                            list.getSelectedValue();
                    fireSelected(selected, e.getSource());
                }
            }
        });

        final JPanel listPanel = new JPanel();
        listPanel.setLayout(new BorderLayout());
        listPanel.add(new ScrollPane(list), BorderLayout.CENTER);

        container.setLayout(new BorderLayout());
        container.add(listPanel, BorderLayout.CENTER);
    }

    private void fireSelected(final ActionListener selected, final Object source) {
        // A null selection neither runs anything nor closes the editor.
        if (selected != null) {
            try {
                selected.actionPerformed(
                    new ActionEvent(source,
                                    0,
                                    ""));
            } finally {
                // The finally block closes the editor even when the action throws.
                close();
            }
        }
    }

    public final void destroy() {}

    public final void onIndexChanged(final int columnIndex) {}

    public final void attachPanel(final JPanel panel) {}

    public final void onActivated() {}

    public final ComponentHolder createComponent(final com.mitetec.WorkspaceController controller,
										   final String destinationIndex,
										   final Object data) {
        // data must be a List. The model is cleared first, so calling this again replaces the
        // entries instead of adding to them.
        final List actions = (List)data;
        final DefaultListModel model = (DefaultListModel)list.getModel();
        model.clear();
        for (int i = 0; i < actions.size(); i++) {
            model.addElement(actions.get(i));
        }
        return new ComponentHolder(container);
    }

    public final Dimension getPreferredSize() {
        return preferredSize;
    }

    public final Object getValue() {
        return null;
    }
}
