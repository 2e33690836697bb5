/*
 * Config tree with its popup enabled, whose labels pass through unchanged; component creation is
 * left to AbstractConfigTree.
 */
package com.mitetec;

import org.dom4j.Document;

public final class ShortcutNodeFactory extends AbstractConfigTree {

	public ShortcutNodeFactory() {
		popupEnabled = true;
	}
        
    public final ComponentHolder createComponent(WorkspaceController context, String pageId, Object object) {
        return super.createComponent(context, pageId, object);
    }
    
    /**
     * Method identity.
     * Returns the text unchanged.
     *
     * @param d
     * @param text
     * @return String
     */
    public static final String identity(String text, Document d) {
        return text;
    }


    /**
     * The document argument is ignored; identity returns the text as given, null included.
     */
    public final String readLabel(String text, Document d) {
    	return identity(text, d);
     }

}
