/*
 * Keeps up to 20 recent paths, newest first, mirrors them into a submenu and stores them as XML.
 * run reloads the list from getStoreFile and rebuilds the menu. addPath pushes a new path, and
 * save writes each path as a path element under recent. Subclasses supply the menu location,
 * labels, store file and click listener.
 */
package com.mitetec;

import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenuItem;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * runtime Open Recent menu
 */
public abstract class RecentFilesMenu implements Lifecycle, ToolWindow {
    private final ActionListener openListener;
    public final WorkspaceController context;

    private List paths = new ArrayList();

    public RecentFilesMenu(final WorkspaceController context) {
        this.context = context;
        // createListener runs inside this constructor, before subclass field initialisers, so an
        // override must not rely on its own fields.
        openListener = createListener();
    }

    public abstract ActionListener createListener();

    /**
     * A path already in the list is ignored rather than moved to the front.
     */
    public final void addPath(final String s) {
        if (paths.contains(s)) {
            return;
        }
        // Inserts at index 0, then drops the last entry while the size exceeds 20. Twenty stored
        // paths plus a new one gives 21, so the oldest is removed.
        for (paths.add(0, s); 20 - paths.size() < 0; paths.remove(paths.size() - 1)) {
            // empty
        }
        rebuildMenu();
    }

    /**
     * Stops counting at 2, because callers only need to know whether an entry appears more than
     * once.
     */
    private int countOccurrences(final Object o) {
        int retValue = 0;
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).equals(o) && ++retValue == 2) {
                break;
            }
        }
        return retValue;
    }

    private void removeDuplicates() {
        Iterator iterator = paths.iterator();
        // An entry is removed while another equal one still follows it, so the last copy survives.
        // For example, [a, b, a] becomes [b, a].
        while (iterator.hasNext()) {
            if (countOccurrences(iterator.next()) > 1) {
                iterator.remove();
            }
        }
    }

    public abstract String[] getMenuPath();

    private void rebuildMenu() {
        JMenuItem pm;
        try {
            // If the menu lookup throws, everything after it is skipped, including
            // removeDuplicates. The list keeps any duplicates and the menu is not rebuilt.
            pm = context.getMenuItem(MenuManager.joinPath(getMenuPath()));
            try {
                pm.removeAll();
            } catch (Exception e) {
                // empty
            }
            removeDuplicates();
            for (int i = 0; i < paths.size(); i++) {
                // Every item shares one listener and carries the raw path as its last argument,
                // with the formatted label as its text.
                pm.add(new IconMenuItem(formatLabel(paths.get(i).toString()), null, openListener, paths.get(i).toString()));
            }
            pm.validate();
        } catch (Exception e) {
            // empty
        }
    }

    public abstract String formatLabel(String s);

    public abstract String getStoreFile();

    public final void save() {
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("recent");
        for (int i = 0; i < paths.size(); i++) {
            root.addElement("path").setText(paths.get(i).toString());
        }
        // Write failures are printed and not rethrown.
        try {
            XmlUtils.writeDocument(document, new File(getStoreFile()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clear() {
        // Only the list is emptied; the menu items remain until the next rebuild.
        paths.clear();
    }

    public final void dispose() {
        clear();
    }

    public final void finalize() throws Throwable {
        super.finalize();
        clear();
    }

    public final void run() {
        paths.clear();
        try {
            // A missing or unreadable file leaves the list empty, and the menu is still rebuilt,
            // empty. The loaded list is not capped at 20; only addPath trims.
            Document document = XmlUtils.readDocument(new File(getStoreFile()));
            List stuf = document.selectNodes("//path");
            for (int i = 0; i < stuf.size(); i++) {
                paths.add(((Element) stuf.get(i)).getText());
            }
        } catch (Exception e) {
            // empty
        }
        rebuildMenu();
    }
}
