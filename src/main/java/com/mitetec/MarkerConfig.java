/*
 * Preferences page for marker patterns: the constructor registers a label and a text option under
 * marker keys in the inherited options map. getKeys lists both keys, getDisplayKeys only the text
 * key, and getConfig wraps the keys with marker as both of its other lists. process returns the
 * key unchanged and decorate returns null.
 */
package com.mitetec;

import javax.swing.JPanel;

import org.dom4j.Document;

public final class MarkerConfig extends ConfigContext
{
    public MarkerConfig()
    {
        // The keys used here must match the strings returned by getKeys and getDisplayKeys.
        options.put("marker/label", new LabelField(Messages2.getString("text.specify.patterns"), (byte)1));
        options.put("marker/text", new TextOption(Messages2.getString("text.patterns"), "", (byte)0, 3));
    }

    public final ListTriple getConfig()
    {
        return new ListTriple(getKeys(), new String[] {
            "marker"
        }, new String[] {
            "marker"
        });
    }

    public final String[] getKeys()
    {
        return (new String[] {
            "marker/label", "marker/text"
        });
    }

    public final String getName()
    {
        return "marker/text";
    }

    /**
     * The document is not read; the key comes back unchanged.
     */
    public final String process(String key, Document doc)
    {
        return key;
    }

    public final JPanel decorate(JPanel panel)
    {
        return null;
    }

    public final String[] getDisplayKeys()
    {
        return (new String[] {
            "marker/text"
        });
    }

    private String labelKey;
    private String textKey;

}
