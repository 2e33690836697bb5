package com.mitetec;

import javax.swing.text.Document;

/**
 * The text component a token marker works for; the marker reads the text of
 * the frame's document (ActionSource is one).
 */
public interface Frame2 {

	Document getDocument();
}
