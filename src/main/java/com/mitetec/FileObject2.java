/*
 * Base Swing panel for a document hosted in a workspace tab: subclasses supply the component,
 * icon, URLs and event hooks, while this class keeps shared state and forwards changes to the
 * WorkspaceController. The active flag drives the tab's look, the tools menu and panel refreshes,
 * and a lazily built component is cached until release. Text set here reaches the workspace as the
 * panel title and tab tooltip, either on the Swing event thread or directly. Per-panel values live
 * in an ObjectRegistry that release disposes.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public abstract class FileObject2 extends JPanel implements Lifecycle, Toggleable, ComponentSource, Selectable, ObjectStore {
    /**
     * Backs setValue, getValue, register and getValueFor; its contents are disposed in release.
     */
    private final ObjectRegistry properties = new ObjectRegistry();
    public final WorkspaceController workspace;
    /**
     * Cache for getOrCreateComponent; release clears it so the next call builds a new one.
     */
    private Component component = null;
    /**
     * Stays false until the first setEnabledState, so that first call runs even when the requested
     * state equals the current one.
     */
    public boolean initialized = false;
    public boolean active = false;
    private final String defaultTitle;
    public String label = null;
    private boolean focusRequested = false;
    public boolean modified = false;
    public String customTitle = null;
    public boolean finished = false;
    public boolean busy = false;
    public String text = "";
    /**
     * Copy of text used for the tab tooltip by flushText.
     */
    private String pendingText = "";

    public abstract void onRelease();

    public void onActivate() {
    }

    public abstract void updateTitle();

    public void onStart() {
    }

    public LazyElementHolder saveState() {
        return null;
    }

    public Object createContext(LazyElementHolder source) throws Exception {
        return new FlagHolder(true);
    }


    public BaseView getOptionsPanel() {
        return null;
    }

    public void close() {
    }

    public abstract void onEvent(byte side);

    public abstract URL[] getUrls();

    public FileObject2(WorkspaceController wsc, Object dataSource, String controllerTitle) {
        this.workspace = (WorkspaceController) wsc;
        this.defaultTitle = controllerTitle;
    }

    public abstract void setActive(boolean active);

    public abstract void handleWindowEvent(WindowEvent e);

    public abstract JComponent createComponent();

    public abstract Component getContentComponent();

    public String getTypeKey() {
        return getTitle();
    }

    public String getProtocol() {
        return getTypeKey();
    }

    public boolean isSelectable() {
        return active;
    }

    public final void activate() {
        workspace.focusPanel(this, true);
    }

    public final void setValue(String key, Object value) {
        properties.setValue(key, value);
    }

    public abstract Icon getIcon();

    public final Object getValue(String key) {
        return properties.getValue(key);
    }

    public final void register(Class c) throws Exception {
        properties.register(c);
    }

    public final Object getValueFor(Class c) {
        return properties.getValueFor(c);
    }

    /**
     * A non-null customTitle replaces the title given to the constructor.
     */
    public final String getTitle() {
        return customTitle == null ? defaultTitle :
            customTitle;
    }

    /**
     * Runs only on a real change or on the first call. Tab marking is best effort, and any
     * exception from finding or updating the tab is ignored. The tools menu is updated only on
     * activation. active is stored before refreshWorkspace because that method checks it, and the
     * subclass hook setActive runs last, after the workspace has been updated.
     */
    public final void setEnabledState(boolean active) {
        if (this.active != active || !initialized) {
            try {
                workspace.getTabbedPane(workspace.findTabPosition(this)[0]).setTabActive(active);
            } catch (Exception e) {
            }
            if (active) {
                workspace.updateToolsMenu(this);
            }
            initialized = true;
            this.active = active;
            refreshWorkspace();
            setActive(active);
        }
    }

    public final void setSilent(boolean silent) {

    }

    public final void setIcon(Icon newIcon) {
        workspace.setPanelIcon(this, newIcon);
    }

    public final void setActiveQuietly(boolean active) {
        this.active = active;
    }

    public final boolean isActive() {
        return active;
    }

    public final void notifyParent() {
        workspace.keyManager.isSelected(this);
    }

    public final void refreshWorkspace() {
        if (active && workspace != null) {
            workspace.refreshPanels();
        }
    }

    public final WorkspaceController getWorkspace() {
        return workspace;
    }

    /**
     * Reached from both dispose and finalize. Failures in onRelease are swallowed so the registry
     * is still disposed and the component and label references are cleared.
     */
    public void release() {
        try {
            onRelease();
        } catch (Exception e) {
        }

        Disposer.disposeAll(properties);
        component = null;
        label = null;
    }

    public final String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public final void dispose() {
        release();
    }

    public final void finalize() throws Throwable {
        super.finalize();
        release();
    }

    public final JToolBar getToolBar() {
        return null;
    }

    public final void addToWorkspace(JComponent c) {
        workspace.setTabComponent(this, c);
    }

    public JComponent getContentPanel() {
        return null;
    }

    public final JComponent getComponent() {
        return createComponent();
    }

    public final boolean isFocusRequested() {
        return focusRequested;
    }

    public final void setFocusRequested(boolean focusRequested) {
        this.focusRequested = focusRequested;
    }

    /**
     * Default title and label separated by a space; a null label prints as null.
     */
    public final String toString() {
        return defaultTitle + " " + label;
    }

    /**
     * Builds through getComponent only while nothing is cached; getComponent itself calls
     * createComponent afresh on every call.
     */
    public final Component getOrCreateComponent() {
        if (component == null) {
            component = getComponent();
        }
        return component;
    }

    /**
     * When a component is already set, the swap happens while holding the old component's lock.
     */
    public final void setComponent(Component component) {
        if (this.component != null) {
            synchronized (this.component) {
                this.component = component;
            }
        } else {
            this.component = component;
        }
    }

    public final boolean isModified() {
        return modified;
    }

    public final void setModified(boolean modified) {
        this.modified = modified;
    }

    /**
     * Identity comparison: two panels are equal only if they are the same object.
     */
    public final boolean equals(Object another) {
        if (this == another) {
            return true;
        }
        return false;
    }

    public String getText() {
        return text;
    }

    /**
     * Pushes text as the panel title and pendingText as the tab tooltip; the caller decides which
     * thread this runs on.
     */
    private final void flushText() {
        workspace.setPanelTitle(this, text);
        workspace.setTabToolTip(this, pendingText);
    }

    /**
     * Stores the text at once and queues the flush on the Swing event thread. If scheduling
     * throws, a PanelFlushTask goes to the workspace's runLater instead, and that task then posts
     * the flush to the event thread itself.
     */
    public final void setTextAsync(String text) {
        this.text = text;
        pendingText = text;
        try {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    try {
                        flushText(FileObject2.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception ignored) {
            // fall back to the workspace's own queue
            PanelFlushTask panelTask = new PanelFlushTask(this);
            workspace.runLater(panelTask);
        }
    }

    /**
     * Flushes synchronously on the calling thread instead of queuing.
     */
    public final void setTextNow(String text) {
        this.text = text;
        pendingText = text;
        flushText();
    }

    public final boolean isFinished() {
        return finished;
    }

    /**
     * Changes the stored text without updating the workspace title or tooltip.
     */
    public final String updateText(String text) {
        this.text = text;
        return this.text;
    }

    public final String getDisplayTitle() {
        return getTitle();
    }

    /**
     * Static access to the private flush, used by PanelFlushTask and the anonymous runnable above.
     */
    public static final void flushText(FileObject2 fileObject) {
        fileObject.flushText();
    }
}
