/*
 * Reads an XML preferences document once when constructed and copies its values into the static
 * fields of Settings and into the Swing look and feel. applyAll is the entry point: it registers
 * optional look-and-feel classes, then calls one apply method per setting. Each apply method
 * builds a lookup path with ConfigXmlHelper.configPath, reads the node text and writes a Settings
 * field only when the value passes its check. Every lookup sits in its own try, so a missing node,
 * a null document or a bad value leaves that one setting as it was, and the later steps still run.
 */
package com.mitetec;

import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.dom4j.Document;
import org.dom4j.Node;

public final class ConfigLoader
{
    /**
     * Reads the document through XmlUtils.readDocument; if that throws, document stays null, and
     * every apply method then fails inside its try and keeps the current or default value.
     */
    public ConfigLoader(String s)
    {
        document = null;
        xmlHelper = new ConfigXmlHelper();
        try
        {
            document = XmlUtils.readDocument(s);
        }
        catch(Exception exception) { }
    }

    /**
     * Picks a platform default class name, lets the look_and_feel/skin node override it, then
     * installs the result.
     */
    private void applyLookAndFeel(WorkspaceController workspace)
        throws Exception
    {
        Object obj = null;
        String s;
        // On Java 1.5 or later the cross-platform class is the default; only older runtimes on
        // Windows get the Plastic class.
        if(PlatformInfo.isJava15OrLater)
            s = UIManager.getCrossPlatformLookAndFeelClassName();
        else
        if(PlatformInfo.isWindows)
            s = "com.jgoodies.looks.plastic.PlasticXPLookAndFeel";
        else
            s = UIManager.getCrossPlatformLookAndFeelClassName();
        try
        {
            // dom4j returns null when no node matches, so getText throws, the catch runs, and the
            // platform default is kept.
            s = document.selectSingleNode(xmlHelper.configPath("look_and_feel/skin")).getText();
        }
        catch(Exception exception) { }
        try
        {
            // A class that cannot be loaded is ignored and the current look and feel stays; the
            // component tree is refreshed only for a non-null workspace, which applyAll never
            // passes.
            UIManager.setLookAndFeel(s);
            if(workspace != null)
                SwingUtilities.updateComponentTreeUI(workspace.frame);
        }
        catch(Exception exception1) { }
    }

    /**
     * The argument s is the fallback used when the row_height node is missing; a node whose text
     * is not one of HEIGHT_OPTIONS is replaced by PreferenceDetailSettings.defaultHeight instead.
     */
    public static final void applyRowHeight(WorkspaceController workspace, Document document, ConfigXmlHelper xmlHelper, String s)
        throws Exception
    {
        List list = Arrays.asList(PreferenceDetailSettings.HEIGHT_OPTIONS);
        try
        {
            Node node = document.selectSingleNode(xmlHelper.configPath("detail/row_height"));
            s = node.getText();
            if(!list.contains(s))
                s = PreferenceDetailSettings.defaultHeight;
        }
        catch(Exception exception) { }
        // The position in HEIGHT_OPTIONS chooses the sizes: a value at index 2 gives font size 14
        // and icon size 19; a fallback not in the list gives index -1 and nothing changes.
        switch(list.indexOf(s))
        {
        case 0: // '\0'
            Settings.defaultFontSize = 11;
            Settings.iconSize = 17;
            break;

        case 1: // '\001'
            Settings.defaultFontSize = 13;
            Settings.iconSize = 18;
            break;

        case 2: // '\002'
            Settings.defaultFontSize = 14;
            Settings.iconSize = 19;
            break;

        case 3: // '\003'
            Settings.defaultFontSize = 15;
            Settings.iconSize = 21;
            break;

        default:
            break;
        }
    }

    private void applyDefaultRowHeight(WorkspaceController workspace)
        throws Exception
    {
        // Supplies the default height as the fallback for a missing node.
        applyRowHeight(workspace, document, xmlHelper, PreferenceDetailSettings.defaultHeight);
    }

    /**
     * Sets Settings.showHidden only to true, and only when the text is preference.true in any
     * letter case; any other text or a missing node leaves the field unchanged.
     */
    private void applySelectionFullColor(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/selection_full_color")).getText();
            if(s.equalsIgnoreCase("preference.true"))
                Settings.showHidden = true;
        }
        catch(Exception exception) { }
    }

    /**
     * Same pattern as above, turning Settings.readOnly on for preference.true.
     */
    private void applyTypeFilepanelView(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/type_filepanel_view")).getText();
            if(s.equalsIgnoreCase("preference.true"))
                Settings.readOnly = true;
        }
        catch(Exception exception) { }
    }

    /**
     * Turns Settings.singleInstance on only for preference.true.
     */
    private void applyShortTitlebar(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/short_titlebar")).getText();
            if(s.equalsIgnoreCase("preference.true"))
                Settings.singleInstance = true;
        }
        catch(Exception exception) { }
    }

    /**
     * Sets Settings.showToolbar only to false, and only when the text is preference.false; it
     * never turns the field back on.
     */
    private void applyDifferentColor(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/differend_color")).getText();
            if(s.equalsIgnoreCase("preference.false"))
                Settings.showToolbar = false;
        }
        catch(Exception exception) { }
    }

    /**
     * Turns Settings.confirmDelete off only for preference.false.
     */
    private void applyAntialiasing(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/antialiasing")).getText();
            if(s.equalsIgnoreCase("preference.false"))
                Settings.confirmDelete = false;
        }
        catch(Exception exception) { }
    }

    /**
     * Turns Settings.showThumbnails off only for preference.false.
     */
    private void applyMarkerFilepanel(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/marker_filepanel")).getText();
            if(s.equalsIgnoreCase("preference.false"))
                Settings.showThumbnails = false;
        }
        catch(Exception exception) { }
    }

    /**
     * Turns Settings.animate off only for preference.false.
     */
    private void applyTooltipEnable(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/tooltip_enable")).getText();
            if(s.equalsIgnoreCase("preference.false"))
                Settings.animate = false;
        }
        catch(Exception exception) { }
    }

    /**
     * Turns Settings.antialias off only for preference.false.
     */
    private void applyToolbarVisible(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/toolbar_visible")).getText();
            if(s.equalsIgnoreCase("preference.false"))
                Settings.antialias = false;
        }
        catch(Exception exception) { }
    }

    /**
     * Parses the node text as a hex colour into Settings.linkColor; if the node is missing or
     * parseHexColor throws, the previous colour stays.
     */
    private void applyForeground(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/foreground")).getText();
            Settings.linkColor = ColorUtil2.parseHexColor(s);
        }
        catch(Exception exception) { }
    }

    /**
     * Same as above for Settings.panelColor.
     */
    private void applyBackground(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/background")).getText();
            Settings.panelColor = ColorUtil2.parseHexColor(s);
        }
        catch(Exception exception) { }
    }

    /**
     * Same as above for Settings.textColor.
     */
    private void applyCursorBackground(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/cursor_background")).getText();
            Settings.textColor = ColorUtil2.parseHexColor(s);
        }
        catch(Exception exception) { }
    }

    /**
     * Same as above for Settings.textBackground.
     */
    private void applyCursorForeground(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/cursor_foreground")).getText();
            Settings.textBackground = ColorUtil2.parseHexColor(s);
        }
        catch(Exception exception) { }
    }

    /**
     * Same as above for Settings.selectionColor.
     */
    private void applySelectionBackground(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/selection_background")).getText();
            Settings.selectionColor = ColorUtil2.parseHexColor(s);
        }
        catch(Exception exception) { }
    }

    /**
     * Same as above for Settings.backgroundColor.
     */
    private void applySelectionForeground(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("color_scheme/selection_foreground")).getText();
            Settings.backgroundColor = ColorUtil2.parseHexColor(s);
        }
        catch(Exception exception) { }
    }

    private void applyDateFormat(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/dateformat")).getText();
            // Empty text is skipped, so an empty node never clears the current date format.
            if(s != null && !s.equals(""))
                Settings.dateFormat = s;
        }
        catch(Exception exception) { }
    }

    private void applyFontName(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/filepanel_font_name")).getText();
            // The name is applied only if it matches one of the families reported by
            // FontUtils.listFontFamilies.
            if(s != null && !s.equals("") && Arrays.asList(FontUtils.listFontFamilies()).contains(s))
                Settings.setFontFamily(s);
        }
        catch(Exception exception) { }
    }

    private void applyLanguage(WorkspaceController workspace)
        throws Exception
    {
        List list = Arrays.asList(LanguageSettings.LANGUAGE_KEYS);
        // The default key is kept when the node is missing; unknown text is also reset to it.
        String s = LanguageSettings.DEFAULT_LANGUAGE_KEY;
        try
        {
            s = document.selectSingleNode(xmlHelper.configPath("detail/language")).getText();
            if(!list.contains(s))
                s = LanguageSettings.DEFAULT_LANGUAGE_KEY;
        }
        catch(Exception exception) { }
        // Index 0 of LANGUAGE_KEYS sets Settings.lookAndFeel to gui and index 1 to gui_en; any
        // other index leaves it unchanged.
        switch(list.indexOf(s))
        {
        case 0: // '\0'
            Settings.lookAndFeel = "gui";
            break;

        case 1: // '\001'
            Settings.lookAndFeel = "gui_en";
            break;

        default:
            break;
        }
    }

    private void applyTabPosition(WorkspaceController workspace)
        throws Exception
    {
        List list = Arrays.asList(DetailPreferences.TAB_POSITION_OPTIONS);
        // Fallback used both for a missing node and for text that is not in TAB_POSITION_OPTIONS.
        String s = "preference.tab.position.bottom";
        try
        {
            s = document.selectSingleNode(xmlHelper.configPath("detail/position")).getText();
            if(!list.contains(s))
                s = "preference.tab.position.bottom";
        }
        catch(Exception exception) { }
        // Each position sets viewMode and sortMode together: index 0 gives 1 and 1, index 1 gives
        // 3 and 3, index 2 gives 2 and 4; index -1 changes nothing.
        switch(list.indexOf(s))
        {
        case 0: // '\0'
            Settings.viewMode = 1;
            Settings.sortMode = 1;
            break;

        case 1: // '\001'
            Settings.viewMode = 3;
            Settings.sortMode = 3;
            break;

        case 2: // '\002'
            Settings.viewMode = 2;
            Settings.sortMode = 4;
            break;

        default:
            break;
        }
    }

    private void applyTabLayout(WorkspaceController workspace)
        throws Exception
    {
        try
        {
            String s = document.selectSingleNode(xmlHelper.configPath("detail/layout")).getText();
            // Empty text leaves sortOrder unchanged; the scroll value gives 1 and any other
            // non-empty text gives 0.
            if(s != null && !s.equals(""))
            {
                if(s.equals("preference.tab.layout.scroll"))
                    Settings.sortOrder = 1;
                else
                    Settings.sortOrder = 0;
            }
        }
        catch(Exception exception) { }
    }

    /**
     * Class.forName probes each optional class first, so only libraries present on the classpath
     * are registered with UIManager; an absent one throws and is skipped.
     */
    private void installLookAndFeels()
    {
        try
        {
            Class.forName("com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
            UIManager.installLookAndFeel("Windows Plastic", "com.jgoodies.looks.plastic.PlasticXPLookAndFeel");
        }
        catch(Exception exception) { }
        try
        {
            Class.forName("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
            UIManager.installLookAndFeel("Kunststoff", "com.incors.plaf.kunststoff.KunststoffLookAndFeel");
        }
        catch(Exception exception1) { }
        try
        {
            Class.forName("net.sourceforge.mlf.metouia.MetouiaLookAndFeel");
            UIManager.installLookAndFeel("Metouia", "net.sourceforge.mlf.metouia.MetouiaLookAndFeel");
        }
        catch(Exception exception2) { }
    }

    /**
     * Extra look-and-feel classes are registered before the skin is applied; after that, each
     * setting is applied separately, with a null workspace so no live frame is refreshed.
     */
    public final void applyAll()
        throws Exception
    {
        Object obj = null;
        installLookAndFeels();
        applyLookAndFeel(null);
        applyLanguage(null);
        applyDateFormat(null);
        applyFontName(null);
        applySelectionFullColor(null);
        applyTabPosition(null);
        applyTooltipEnable(null);
        applyTabLayout(null);
        applyDefaultRowHeight(null);
        applyAntialiasing(null);
        applyDifferentColor(null);
        applyMarkerFilepanel(null);
        applyShortTitlebar(null);
        applyToolbarVisible(null);
        applyTypeFilepanelView(null);
        applyForeground(null);
        applyBackground(null);
        applyCursorBackground(null);
        applyCursorForeground(null);
        applySelectionBackground(null);
        applySelectionForeground(null);
    }

    private Document document;
    private ConfigXmlHelper xmlHelper;
}
