/*
 * Text editor panel: an ActionSource editor in a ScrollPane above a LineEndingPanel status bar.
 * Selection and flag events from the editor update the bar's position and overwrite display, and
 * clicking the bar's position opens go-to-line. setText and setContent first detect the text's
 * line ending and set it on the bar, and setText stores lines joined by "\n". getText rejoins the
 * editor's lines with the bar's current ending, so the detected or user-chosen ending is what
 * callers get back. cleanup, reached through dispose or finalize, drops the bar's mouse listeners
 * and disposes the editor.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.StringReader;

import javax.swing.JPanel;

public final class TextEditorPanel 
	extends JPanel 
	implements Lifecycle {
	
	public final ActionSource 
		editor 				= new ActionSource();
	
	// interface components
	private final LineEndingPanel
		lineEndingBar 		= new LineEndingPanel();

	public TextEditorPanel() {
		SwingHelper.makeTransparent(this);
		
		ScrollPane scrollPane = new ScrollPane();
		scrollPane.setBorder(null);
		scrollPane.setViewportView(editor);
		
		editor.addSelectionListener(new ValueListener() {
			public final void handle (SelectionEvent e) {
				// Both event values are passed plus one, end first and then start.
				TextEditorPanel.getLineEndingBar(TextEditorPanel.this).setPosition(
						e.end + 1,
						e.start + 1);
			}
		});
		
		editor.addFlagListener(new FlagListener() {
			public final void handle(FlagEvent flagEvent) {
				TextEditorPanel.getLineEndingBar(TextEditorPanel.this).setOverwriteEnabled(flagEvent.flag);
			}
		});
		
		lineEndingBar.addPositionMouseListener(new MouseAdapter () {
			public final void mousePressed(MouseEvent e) {
				TextEditorPanel.getEditorOf(TextEditorPanel.this).showGotoLine();
			}
		});
		lineEndingBar.setOverwriteEnabled(editor.overwriteMode);
		
		String encodingName = null;		
		// The property is looked up under the default encoding's name; with no entry the name
		// itself is shown.
		if ((encodingName 
			= new ResourceProperties().getProperty(
				PlatformInfo.defaultEncoding)) == null)
			encodingName = PlatformInfo.defaultEncoding;
		
		lineEndingBar.setEncodingText(encodingName);
		
		setLayout(new BorderLayout());
		setBorder(SwingHelper.highlightLineBorder);
		add(
			scrollPane, 
			BorderLayout.CENTER);
		add(
			lineEndingBar, 
			BorderLayout.SOUTH);
	}
	
	private void detectLineEnding (String text) {
		// Ids: 1 for "\r\n", 2 for "\n", 3 for "\r"; 2 also covers text with no break, such as a
		// single line.
		int typeId = 2;
		try {
			// check if the first two characters are linebreak
			if (text.startsWith("\r\n")) {
				typeId = 1;
			} else if (text.startsWith("\n")) {
				typeId = 2;
			} else if (text.startsWith("\r")) {
				typeId = 3;
			} else {
				// Each of at most four passes takes a line token, then the next token, and checks
				// delimiterText; the first break found ends the search.
				DelimitedTokenizer tokenizer 
					= new DelimitedTokenizer(text, "\r\n");
				
				// check at most 4 lines
				for (int l = 0; tokenizer.hasMoreTokens() && l < 4; l++) {
					// skip the line of text
					tokenizer.nextToken();
					// skip until linebreak
					if (tokenizer.hasMoreTokens()) {
						tokenizer.nextToken();
						
						String delimToken 
							= tokenizer.delimiterText;
						
						if (delimToken.startsWith("\r\n")) {
							typeId = 1;
							break;
						} else if (delimToken.startsWith("\n")) {
							typeId = 2;
							break;
						} else if (delimToken.startsWith("\r")) {
							typeId = 3;
							break;
						}
					}					
				}
			}
			
			// select the linebreak that was found..
			lineEndingBar.setLineEnding(typeId);
		} catch (Exception e) {
		}
	}
	
	public final void setContent (byte[] buffer, String charsetName)
		throws Exception {
		
		// An unknown charset name throws here, before the line ending, encoding label or editor
		// text change.
		String data = new String(buffer, charsetName); 
		
		// detect linebreak type
		detectLineEnding(data);
		
		// sync the gui
		lineEndingBar.setEncodingText(charsetName);

		// give the text to the editor
		editor.setText(data);
	}
	
	/**
	 * Unlike setContent, the encoding label is left as it is.
	 */
	public final void setText (String text) {
		// detect linebreak type
		detectLineEnding(text);
		
		// give the text to the editor, lines joined with "\n"
		String joined 
			= joinLines(
				text, 
				"\n");

		editor.setText(joined);
	}
	
	public final void cleanup () {
		MouseListener listeners[] 
	           = lineEndingBar.getMouseListeners();
		for (int l = 0; l < listeners.length; l++) {
			lineEndingBar.removeMouseListener(
				listeners[l]);
		}
		try {
			lineEndingBar.removeAll();
		} catch (Exception e) {
		}
		Disposer.disposeAll(editor);
	}
	
	public final String getText () {
		return joinLines(
			editor.getText(), 
			getLineEnding());
	}
	
	/**
	 * readLine splits on "\n", "\r" or "\r\n" and drops a final break: "a\r\nb\n" with "\n" gives
	 * "a\nb", and an empty string gives "". On an exception the input is returned unchanged.
	 */
	private String joinLines(String data, String delimiter) {
		try {
			BufferedReader reader
				= new BufferedReader(
					new StringReader(
						data));
			
			int i = 0;
			String line = null;
			StringBuffer buffer 
				= new StringBuffer();
			
			while ((line = reader.readLine()) != null) {
				if (i > 0) {
					buffer.append(delimiter)
						  .append(line);
				} else {
					buffer.append(line);
				}
				i++;
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public final String getEncodingName() {
		return lineEndingBar.getEncodingText();
	}
	
	public final String getLineEnding () {
		return lineEndingBar.getLineEndingString();
	}
	
	public final void requestFocus ()
		{ editor.requestFocus(); }

	public final void dispose() {
		cleanup();
	}
	
	public final void finalize()
		throws Throwable {
		// The superclass finalizer runs first, then the same cleanup as dispose.
		super.finalize();
		
		cleanup();
	}
	
	public final ActionSource getEditor() {
		return editor;
	}

	/**
	 * Static accessors used by the constructor's anonymous listeners to reach this panel's parts.
	 */
	public static final LineEndingPanel getLineEndingBar (TextEditorPanel textEditorPanel) {
		return textEditorPanel.lineEndingBar;
	}

	public static final ActionSource getEditorOf (TextEditorPanel textEditorPanel) {
		return textEditorPanel.editor;
	}
}
