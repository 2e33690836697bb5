package com.mitetec;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A content panel owned by a workspace controller.
 */
public abstract class ContentPanel extends JPanel implements ObjectStore {
    /**
     * Shared key constant for panels.
     */
    public static final String SE = "se";

    /**
     * The workspace controller as an owner of this panel.
     */
    public WorkspaceController app = null;
    /**
     * Store that every ObjectStore call on this panel delegates to. It is null until setParent and
     * again after dispose.
     */
    public ObjectStore parent = null;

    public WorkspaceController getApp() {
        return this.app;
    }

    public final void setApp(WorkspaceController app) {
        this.app = app;
    }

    /**
     * This builds the widget specific for this canvas panel.
     */
    public abstract void build();

    public void onEnter() {
    }


    public void onShow() {
    }

    public void onHide() {
    }

    /**
     * Creates the component wrapping this panel.
     *
     * @return the component wrapping this panel.
     */
    public abstract Component createComponent();

    /**
     * This focuses the main panel unless it is already active.
     */
    public final void showMain() {
        // The store must hold a PageHost under "main". The host is activated only when it is not
        // already active.
        PageHost host = (PageHost) this.getValue("main");
        if (!host.active) host.activate();
    }

    /**
     * Gets the visible root component wrapping this panel.
     *
     * @return the created component, or this panel when none is created.
     */
    public final Component getVisibleComponent() {
        // A null from createComponent means the panel itself is the visible root.
        Component content = this.createComponent();
        return (content == null) ? this : content;
    }

    /**
     * This returns the name of the canvas panel.
     *
     * @return the short name of this panel.
     */
    public abstract String getName();

    /**
     * This returns the image for this canvas.
     *
     * @return the image representing this canvas panel.
     */
    public abstract CachedImage getIcon();

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    /**
     * This gets the classes required for a particular canvas panel.
     *
     * @return the class identifiers that this panel needs.
     */
    public abstract Class[] getClasses();

    /**
     * A failing onDeactivate is only printed, so the owner and parent references are always
     * cleared. Afterwards every value call fails until a new parent is set.
     */
    public final void dispose() {
        try {
            this.onDeactivate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.app = null;
        this.parent = null;
    }

    public final void setParent(ObjectStore parent) {
        this.parent = parent;
    }

    /**
     * Values live in the parent, not in this panel, so setParent must run before any get, set or
     * register.
     */
    public final void setValue(String id, Object value) {
        this.parent.setValue(id, value);
    }

    public final Object getValue(String id) {
        return this.parent.getValue(id);
    }

    public final void register(Class type) throws Exception {
        this.parent.register(type);
    }

    public final Object getValueFor(Class type) {
        return this.parent.getValueFor(type);
    }

    public final void onResume() {
    }

    public final PageHost getMain() {
        return (PageHost) getValue("main");
    }
}
