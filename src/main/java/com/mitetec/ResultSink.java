/*
 * Panel that lists found files with a live count and opens the selected item on Enter or a double
 * click. Results arrive through addResult, which appends on the event thread and pushes the new
 * count to the local label and, if one is registered, to the FileSearchPanel status. Enter and a
 * double click both go through handleEnterKey, which runs an OpenFirstItemAction with an Enter
 * keystroke carrying the event's modifiers. Hiding the panel clears all results.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

// Panel listing search results together with the number of found items
public final class ResultSink extends ContentPanel implements ItemSource, MoveRequest {
    private final DefaultListModel resultModel = new DefaultListModel();
    private final TooltipList resultList = new TooltipList(resultModel);
    private final ScrollPane resultScroll = new ScrollPane(resultList);
    private final FieldLabel countLabel = new FieldLabel("");

    /**
     * Filled lazily by setCountText and reused on later calls.
     */
    public static Class aqiClass; // cached reflection class

    public ResultSink() {
        resultList.addKeyListener(new KeyAdapter() {
            public final void keyPressed(KeyEvent evt) {
                // Key code 10 is Enter and modifier mask 1 is Shift, so only a plain Shift+Enter
                // is ignored.
                if (evt.getKeyCode() == 10 && evt.getModifiers() != 1) {
                    handleEnterKey(outer, evt.getModifiers());
                }
            }

            public final ResultSink outer = ResultSink.this;
        });
        resultList.addMouseListener(new MouseAdapter() {
            // Time and selected index of the previous click, used to detect a double click by
            // hand.
            private long lastClickTime = 0;
            private int lastSelectedIndex = -1;

            public final void mouseClicked(MouseEvent evt) {
                if (!SwingUtilities.isLeftMouseButton(evt)) {
                    return;
                }
                long now = evt.getWhen();
                int selectedIdx = ResultSink.getResultList(outer).getSelectedIndex();
                // A click starts a new pair when Ctrl (mask 2) is held, 450 ms or more have
                // passed, the selection has changed or nothing is selected; clicks at 1000 and
                // 1300 ms on row 3 open that row.
                if ((evt.getModifiers() & 2) == 2 || now - lastClickTime >= 450 || lastSelectedIndex != selectedIdx || selectedIdx == -1) {
                    lastClickTime = now;
                    lastSelectedIndex = selectedIdx;
                } else {
                    handleEnterKey(outer, evt.getModifiers());
                    // Resetting the time makes a third quick click start a new pair instead of
                    // opening again.
                    lastClickTime = 0;
                }
            }

            public final ResultSink outer = ResultSink.this;
        });
        resultScroll.setBorder(null);

        JPanel innerPanel = new JPanel();
        innerPanel.setLayout(new BorderLayout());
        innerPanel.setBorder(BorderFactory.createLoweredBevelBorder());
        innerPanel.add(resultScroll, BorderLayout.CENTER);

        JPanel main = new JPanel();
        main.setLayout(new BorderLayout());
        main.setBorder(SwingHelper.sideMatteBorder);
        main.add(innerPanel, BorderLayout.CENTER);
        main.add(new FieldLabel(Messages2.getString("text.results") + ':', 0), BorderLayout.NORTH);

        JPanel southPanel = new JPanel();
        // FlowLayout alignment 0 is left.
        southPanel.setLayout(new FlowLayout(0));
        southPanel.add(new FieldLabel(Messages2.getString("text.found"), 0));
        southPanel.add(countLabel);
        main.add(southPanel, BorderLayout.SOUTH);

        setLayout(new BorderLayout());
        add(main, BorderLayout.CENTER);
    }

    private void bindEnterKey(int modifiers) {
        getApp().runActionWithStroke(new OpenFirstItemAction(), 100, KeyStroke.getKeyStroke(10, modifiers), true);
    }

    /**
     * Removes all results; updateUI then reinstalls the list's look and feel over the empty model.
     */
    public final void onHide() {
        resultModel.clear();
        resultList.updateUI();
    }

    public final void onShow() {}

    public final Component createComponent() {
        return resultList;
    }

    public final void addResult(final FileEntry item) {
        // the search task finds the items in a thread of its own: the list takes them in the event thread
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
        resultModel.addElement(item);
        // The count shown is the model size after this append, so the third result sets "3".
        setCountText(String.valueOf(resultModel.size()));
            }
        });
    }

    public final String getName() {
        return Messages2.getString("internal.panel.search.|.2.result.catalog");
    }

    public final CachedImage getIcon() {
        return CachedImage.loadImage("/panels/search/result.directory.png");
    }

    public final void onActivate() {}

    public final void onDeactivate() {}

    /**
     * Returns null, not an empty array.
     */
    public final Class[] getClasses() {
        return null;
    }

    public final void build() {
        // Needs a PageHost stored under "main"; a missing or different value makes this throw.
        PageHost main = (PageHost) getValue("main");
        main.setTitle("search_result");
    }

    public final void clearSelection() {
        resultList.clearSelection();
    }

    public final Component getComponent() {
        return resultList;
    }

    public final FileEntry getItem() {
        return (FileEntry) resultList.getSelectedValue();
    }

    /**
     * Wraps each selected FileEntry's document and path; any failure, such as a value that is not
     * a FileEntry, prints the stack trace and returns null.
     */
    public final ItemSelection[] getSelectedItems() {
        try {
            Object[] sel = resultList.getSelectedValues();
            ItemSelection[] rl = new ItemSelection[sel.length];
            for (int i = 0; i < rl.length; i++) {
                rl[i] = new ItemSelection(((FileEntry) sel[i]).document, ((FileEntry) sel[i]).path);
            }
            return rl;
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    /**
     * The status update is best effort: any failure reaching FileSearchPanel is swallowed, and the
     * local count label is set first either way.
     */
    public final void setCountText(String count) {
        countLabel.setText(count);
        try {
            Class aqiClass = ResultSink.aqiClass;
            if (aqiClass == null) {
                try {
                    aqiClass = Class.forName("com.mitetec.FileSearchPanel");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                ResultSink.aqiClass = aqiClass;
            }
            // The panel is looked up with its class name as the key.
            FileSearchPanel l = (FileSearchPanel) super.getValue(aqiClass.getName());
            l.setStatusText(count);
        } catch (Exception ignored) {
        }
    }

    public final void onDestroy() {}

    public static final void handleEnterKey(ResultSink sink, int modifiers) {
        sink.bindEnterKey(modifiers);
    }

    public static final TooltipList getResultList(ResultSink sink) {
        return sink.resultList;
    }
}
