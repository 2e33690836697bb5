/*
 * Loads keyboard bindings from properties streams and shows the first binding of each key stroke
 * as a toolbar button. loadFromStreams maps each KeyStroke to a list of MenuActionInfo and adds a
 * "list.actions" entry holding those lists in read order. The constructor keeps the first binding
 * of each list, de-duplicated by name and command. A button click looks its binding up by action
 * command and runs a new Command instance through the host. activate and deactivate register this
 * object as the host's key filter, and accept hands events back to the host along with the loaded
 * map.
 */
package com.mitetec;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public final class KeyBindingSet implements Lifecycle, KeyEventFilter
{
    /**
     * The map from loadFromStream: KeyStroke keys with binding lists, plus "list.actions". It is
     * passed to the host in accept and cleared on release.
     */
    private final Map config;
    private final WorkspaceController host;
    private JPanel panel;
    /**
     * Keyed by name + "." + command. The same string is each button's action command, which the
     * click listener uses for lookup.
     */
    private Map bindingsByKey;
    /**
     * Holds bindings in load order; getPanel creates one button for each.
     */
    private List bindings;
    private ActionListener clickListener;
    
    public KeyBindingSet(final WorkspaceController host, final InputStream inputStream) throws Exception {
        this.panel = null;
        this.bindingsByKey = new HashMap(20);
        this.bindings = new ArrayList(20);
        this.clickListener = new ActionListener() {
            public final void actionPerformed(final ActionEvent actionEvent) {
                try {
                    // Creates a fresh Command from classAction on every click. A missing key or a
                    // failed instantiation is caught and printed.
                    final Command command = (Command)((MenuActionInfo)KeyBindingSet.this.bindingsByKey.get(actionEvent.getActionCommand())).classAction.newInstance();
                    if (!(command instanceof WindowCommand)) {
                        // Commands that are not WindowCommand go through runActionWithMode with
                        // mode 100. A WindowCommand is executed directly with the same mode.
                        KeyBindingSet.this.host.runActionWithMode(command, 100, null, null, !(command instanceof WindowCommand), actionEvent.getSource());
                    }
                    else {
                        command.execute(KeyBindingSet.this.host, 100, null, null, actionEvent.getSource());
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        this.host = host;
        this.config = loadFromStream(inputStream);
        final List list = (List)this.config.get("list.actions");
        for (int i = 0; i < list.size(); ++i) {
            final List list2 = (List)list.get(i);
            // j < 1 takes only the first binding of each list; for example a list [A, B] registers
            // only A.
            for (int j = 0; j < list2.size() && j < 1; ++j) {
                final MenuActionInfo menuActionInfo = (MenuActionInfo)list2.get(j);
                // A list can appear twice in list.actions, so a binding with an existing name and
                // command is skipped.
                if (!this.bindingsByKey.containsKey(this.bindingKey(menuActionInfo))) {
                    this.bindingsByKey.put(this.bindingKey(menuActionInfo), menuActionInfo);
                    this.bindings.add(menuActionInfo);
                }
            }
        }
    }
    
    public final void activate() {
        this.host.addListener(this);
    }
    
    public final void deactivate() {
        this.host.removeListener(this);
    }
    
    public final JPanel getPanel() {
        // Builds the panel lazily on the first call. Later calls return the same panel without
        // adding buttons again.
        if (this.panel == null) {
            (this.panel = SwingHelper.createTransparentPanel()).setLayout(new FlowLayout(1));
            // Preferred width 100 and height 0; FlowLayout(1) centres the buttons.
            this.panel.setPreferredSize(new Dimension(100, 0));
            this.panel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, (Icon)null));
            for (int i = 0; i < this.bindings.size(); ++i) {
                this.addButton((MenuActionInfo)this.bindings.get(i));
            }
        }
        return this.panel;
    }
    
    public static final Map loadFromUrls(final URL[] array) throws Exception {
        return loadFromUrlsChecked(array, false);
    }
    
    /**
     * A null URL leaves a null slot, which loadFromStreams skips. When b is true, each opened
     * stream is first wrapped by AppPaths.wrapStream.
     */
    public static final Map loadFromUrlsChecked(final URL[] array, final boolean b) throws Exception {
        final InputStream[] array2 = new InputStream[array.length];
        for (int i = 0; i < array.length; ++i) {
            if (array[i] != null) {
                array2[i] = (b ? AppPaths.wrapStream(array[i].openStream()) : array[i].openStream());
            }
        }
        return loadFromStreams(array2);
    }
    
    public static final Map loadFromStream(final InputStream inputStream) throws Exception {
        return loadFromStreams(new InputStream[] { inputStream });
    }
    
    /**
     * Each stream needs "options", a count N, and may give a "prefix". Entries come from keys 1.*
     * through N.*, each with .option, .class, .mnemonic, .thread, .display and .prefix. Every
     * stream is closed after loading, even if load throws. An error inside one entry only skips
     * the rest of that entry.
     */
    public static final Map loadFromStreams(final InputStream[] array) throws Exception {
        final ActionRegistry actionRegistry = new ActionRegistry();
        String s = null;
        String s2 = null;
        String trim = null;
        String s3 = null;
        String trim2 = null;
        String trim3 = null;
        String trim4 = null;
        String trim5 = null;
        final Map hashMap = new HashMap(15);
        final List list = new ArrayList(10);
        for (int i = 0; i < array.length; ++i) {
            if (array[i] != null) {
                final Properties properties = new Properties();
                try {
                    properties.load(array[i]);
                }
                finally {
                    try {
                        array[i].close();
                    }
                    catch (Exception ex) {}
                }
                // A missing or non-numeric "options" value throws out of the method, so remaining
                // streams are not read.
                final int int1 = Integer.parseInt(properties.getProperty("options"));
                final String property = properties.getProperty("prefix");
                for (int j = 1; j <= int1; ++j) {
                    try {
                        trim = properties.getProperty(j + ".option");
                        s3 = properties.getProperty(j + ".class");
                        s2 = properties.getProperty(j + ".mnemonic");
                        trim2 = properties.getProperty(j + ".thread");
                        trim3 = properties.getProperty(j + ".display");
                        trim4 = properties.getProperty(j + ".prefix");
                        if (trim4 == null) {
                            trim4 = "";
                        }
                        if (trim3 == null) {
                            trim3 = "";
                        }
                        boolean booleanValue = false;
                        try {
                            // Only a trimmed value that parses as true sets the flag. Missing,
                            // blank or other text gives false.
                            booleanValue = (trim2 != null && !trim2.trim().equals("") && (boolean)Boolean.valueOf(trim2.trim()));
                        }
                        catch (Exception ex2) {}
                        // One mnemonic may list several strokes separated by ";", and each
                        // parsable one gets a binding. A null mnemonic makes the tokenizer throw,
                        // which skips the entry.
                        final StringTokenizer stringTokenizer = new StringTokenizer(s2, ";");
                        while (stringTokenizer.hasMoreTokens()) {
                            s = stringTokenizer.nextToken();
                            KeyStroke keyStroke = null;
                            try {
                                keyStroke = KeyStroke.getKeyStroke(s);
                            }
                            catch (Exception ex3) {}
                            // A string that KeyStroke.getKeyStroke cannot parse yields null, and
                            // that stroke is skipped.
                            if (keyStroke != null) {
                                trim5 = trim4;
                                if (trim5.equals("")) {
                                    // The stream prefix is used only when the entry's own prefix
                                    // is empty.
                                    trim5 = property;
                                }
                                // A binding with the same command under any earlier stroke is
                                // reused, so one action bound to two strokes shares a single
                                // MenuActionInfo.
                                MenuActionInfo menuActionInfo = findBinding(hashMap, trim5 + s3);
                                if (menuActionInfo == null) {
                                    try {
                                        // If the action class cannot be resolved, the binding
                                        // stays null and the stroke is skipped.
                                        menuActionInfo = new MenuActionInfo(trim, trim3, trim5 + s3, actionRegistry.getActionClass(trim5, s3), keyStroke, s, booleanValue);
                                    }
                                    catch (Exception ex4) {}
                                }
                                if (menuActionInfo != null) {
                                    List list2 = null;
                                    if ((list2 = (List)hashMap.get(keyStroke)) == null) {
                                        list2 = new ArrayList(2);
                                    }
                                    list2.add(menuActionInfo);
                                    // Appends on every addition, so a stroke with two bindings
                                    // puts the same list into list.actions twice.
                                    list.add(list2);
                                    hashMap.put(keyStroke, list2);
                                }
                            }
                        }
                    }
                    catch (Exception ex5) {}
                }
            }
        }
        hashMap.put("list.actions", list);
        return hashMap;
    }
    
    /**
     * Linear scan returning the first binding whose command equals s, or null. Every value is
     * still a List here, because "list.actions" is added after the loop.
     */
    private static MenuActionInfo findBinding(final Map map, final String s) {
        for (final Object value : map.values()) {
            for (final Object item : (List)value) {
                final MenuActionInfo menuActionInfo = (MenuActionInfo)item;
                if (menuActionInfo.command.equals(s)) {
                    return menuActionInfo;
                }
            }
        }
        return null;
    }
    
    /**
     * The try covers a panel that getPanel never built. The config map is cleared either way, and
     * this can run again from dispose and finalize.
     */
    public final void release() {
        try {
            this.panel.removeAll();
        }
        catch (Exception ex) {}
        this.config.clear();
    }
    
    public final boolean accept(final KeyEvent keyEvent, final KeyStroke keyStroke, final int n) {
        return this.host.dispatchToFilter(this, this.config, keyEvent, keyStroke, n);
    }
    
    public final void dispose() {
        this.release();
    }
    
    /**
     * For example, name "copy" and command "edit.Copy" give "copy.edit.Copy".
     */
    private String bindingKey(final MenuActionInfo menuActionInfo) {
        return menuActionInfo.name + "." + menuActionInfo.command;
    }
    
    private void addButton(final MenuActionInfo menuActionInfo) {
        final ToolBarButton toolBarButton = new ToolBarButton(Messages2.getString(menuActionInfo.description), menuActionInfo.mnemonicText, 3);
        toolBarButton.setActionCommand(this.bindingKey(menuActionInfo));
        // Keeps the preferred width but fixes the height at 20.
        toolBarButton.setPreferredSize(new Dimension(toolBarButton.getPreferredSize().width, 20));
        toolBarButton.addActionListener(this.clickListener);
        this.panel.add(toolBarButton);
    }
    
    /**
     * Returns the first button whose action command starts with s followed by ".", or null if none
     * does. getPanel must have built the panel first.
     */
    public final AbstractButton findButton(final String s) {
        for (int i = 0; i < this.panel.getComponentCount(); ++i) {
            if (this.panel.getComponent(i) instanceof AbstractButton && ((AbstractButton)this.panel.getComponent(i)).getActionCommand().startsWith(s + ".")) {
                return (AbstractButton)this.panel.getComponent(i);
            }
        }
        return null;
    }
    
    public final void finalize() throws Throwable {
        this.release();
        super.finalize();
    }
}
