/*
 * Builds a look-and-feel preference page. Installed Swing look-and-feels become SkinEntry objects
 * with preview images, offered in an editable combo box stored in options under SKIN_KEY. Changing
 * the selection swaps the preview image in skinPanel. The ConfigContext methods read and write the
 * setting through that combo box.
 */
package com.mitetec;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.dom4j.Element;

/** Preferences Panel for a skin preference. */
public final class SkinPreferencePanel extends ConfigContext
{
	/** The skin setting. */
	public static final String SKIN_KEY = "look_and_feel/skin";
	/**
	 * Initialised before the constructor body runs, so the constructor can match the active
	 * look-and-feel against it.
	 */
	private final SkinEntry[] skins = loadSkins();
	private final JPanel skinPanel;

	/** Builds the panel. */
	public SkinPreferencePanel()
	{
		skinPanel = new JPanel();

		// Falls back to the first entry when the active look-and-feel class is not among the
		// installed ones.
		SkinEntry s = findSkin(this.skins, UIManager.getLookAndFeel().getClass().getName());
		LabeledComboBox comboSkin = new LabeledComboBox(Messages2.getString("preference.skin.choose"), this.skins, s);
		comboSkin.setEditable(true);
		
		skinPanel.setBorder(BorderFactory.createMatteBorder(10, 0, 0, 0, (Icon) null));
		try
		{				
			skinPanel.removeAll();
			// getSkin is null when the preview image failed to load or had no path; exceptions are
			// swallowed so the panel just stays empty.
			skinPanel.add(SkinEntry.getSkin(s));			
		}
		catch(Exception ex)
		{	}		
		
		comboSkin.addItemListener(new ItemListener()
		{
			public final void itemStateChanged(ItemEvent e)
			{
				try
				{
					skinPanel.removeAll();
					skinPanel.add(SkinEntry.getSkin((SkinEntry) e.getItem()));
				}
				catch(Exception ex)
				{	}
				// Re-lays out the panel so the swapped preview becomes visible.
				skinPanel.updateUI();
			}
		});	

		// Registered under SKIN_KEY so setElement and getValueOf can reach the combo box through
		// options.
		options.put(SKIN_KEY, comboSkin);		

	}
	
	private SkinEntry findSkin(SkinEntry[] skins, String className)
	{
		for(int i = 0; i < skins.length; i++){
			if(skins[i].className.equalsIgnoreCase(className)){
				return skins[i];
			}
		}
		// Default when nothing matched; this relies on at least one installed look-and-feel.
		return skins[0];
	}

	private SkinEntry[] loadSkins()
	{
		List files = new ArrayList();
		List skins = new ArrayList();

		// get list of plafs
		UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
		for (int i = 0; i < infos.length; i++)
		{				
			if (infos[i].getClassName() != null)
			{
				try
				{
					// A class name already seen is skipped, so a look-and-feel listed twice yields
					// a single entry.
					if(!files.contains(infos[i].getClassName()))
					{
						files.add(infos[i].getClassName());
						skins.add(new SkinEntry(
							this, 
							infos[i].getName(), 
							infos[i].getClassName(),
							getSkinPreviewPath(infos[i].getClassName())
						));
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}	
		return (SkinEntry[]) skins.toArray(new SkinEntry[skins.size()]);
	}
	
	private String getSkinPreviewPath(String skinClass)
	{
		// The cross-platform look-and-feel gets one of two preview images, chosen by
		// PlatformInfo.isJava15OrLater.
		if (skinClass.equals(UIManager.getCrossPlatformLookAndFeelClassName())) {
            if(!PlatformInfo.isJava15OrLater)
				return "pref/skin/old_metal.png";//$NON-NLS-1$
            else
            	return "pref/skin/metal.png";//$NON-NLS-1$
        }
        else if (skinClass.equals(MOTIF)) {
            return "pref/skin/motif.png";//$NON-NLS-1$
        }
        else if (skinClass.equals("com.jgoodies.looks.plastic.PlasticXPLookAndFeel")) {//$NON-NLS-1$
            return "pref/skin/plastic.png";//$NON-NLS-1$
        }
        else if (skinClass.equals("com.incors.plaf.kunststoff.KunststoffLookAndFeel")) {//$NON-NLS-1$
            return "pref/skin/kunststoff.png";//$NON-NLS-1$
        }
        else if (skinClass.equals("net.sourceforge.mlf.metouia.MetouiaLookAndFeel")) {//$NON-NLS-1$
            return "pref/skin/metouia.png";//$NON-NLS-1$
        }
		
		// Unrecognised look-and-feels get no preview path, and null is passed on to SkinEntry.
		return null;
	}
	
	/**
	 * Inherited from ConfigContext.	
	 * @see ConfigContext
	 */
	public final ListTriple getConfig()
	{
		String[] keys = new String[] { SKIN_KEY };
		String[] entries =
			new String[] { "look.skin" }; //$NON-NLS-1$
		String[] defaults =
			new String[] { "skin" }; //$NON-NLS-1$
		
		return new ListTriple(keys, entries, defaults);
	}
	
	/**
	 * Inherited from ConfigContext.	
	 * @see ConfigContext
	 */	
	public final void setElement(String key, Element configElement)
	{
		try
		{
			// Stored text is trimmed before being set on the combo box; any failure is printed,
			// not thrown.
			if (key.equals(SKIN_KEY))
				((SettingHandler) options.get(key)).setValue(configElement.getTextTrim());
			else
				((SettingHandler) options.get(key)).setValue(configElement.getTextTrim());
		}
		catch(Exception ex){ ex.printStackTrace(); }
	}
	
	/**
	 * Inherited from ConfigContext.	
	 * @see ConfigContext
	 */	
	public final String getValueOf(String key)
	{	
		// A selected SkinEntry is reported as its class name; anything else, such as text typed
		// into the editable combo, falls back to toString.
		if (key.equals(SKIN_KEY) && ((SettingHandler) options.get(key)).getValue() instanceof SkinEntry)
			return ((SkinEntry) ((SettingHandler) options.get(key)).getValue()).className;
		else
			return ((SettingHandler) options.get(key)).getValue().toString();
	}
	
	/**
	 * Inherited from ConfigContext.	
	 * @see ConfigContext
	 */	
	public final String getName()
	{
		return null;
	}	
	
	/**
	 * Inherited from ConfigContext.	
	 * @see ConfigContext
	 */	
	public final JPanel decorate(JPanel panel)
	{
		panel.add(skinPanel);
		return panel;
	} 
	
	/**
	 * Inherited from ConfigContext.
	 * @see ConfigContext
	 */
	public final String[] getKeys()
	{
		return new String[] { SKIN_KEY };
	}
	
	private static final String MOTIF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel"; //$NON-NLS-1$	
}
