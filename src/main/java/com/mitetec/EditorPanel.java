/*
 * Shows a FontEditorPane in a scroll pane under two toolbars stacked in a fixed-height panel. The
 * format toolbar holds the font and size combos and a color button; the align toolbar gets buttons
 * from addActions, which sorts the editor's actions into named slots. getContent serializes the
 * document through the editor kit and falls back to plain text if that fails.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public final class EditorPanel extends JPanel
{
	public final FontEditorPane editor;
	
	private final ScrollPane editorScroll;
	
	// /////////////////////////////////////////////////////////////////////////

	public EditorPanel()
	{
		this("");
	}

	public EditorPanel(final String text)
	{
		editor = new FontEditorPane(text);
		editorScroll = new ScrollPane(editor);
		editor.setCursor(SwingHelper.textCursor);
		
		// create toolbars
		final JToolBar formatToolBar = createFormatToolBar();
		final JToolBar alignToolBar = createAlignToolBar();
		final JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new ScrollPane(formatToolBar, 2));
		panel.add(new ScrollPane(alignToolBar, 2));
		// In the NORTH slot BorderLayout uses only this preferred height of 57 and stretches the
		// width, so the 0 width has no effect.
		panel.setPreferredSize(new Dimension(0, 57));
		
		super.setLayout(new BorderLayout());
		super.add(panel, BorderLayout.NORTH);
		super.add(editorScroll, BorderLayout.CENTER);
	}

	// /////////////////////////////////////////////////////////////////////////

	public final void setContent(final String newText)
	{
		editor.setText(newText);
	}

	public final String getContent()
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			// Writes the whole document, offset 0 through its length, through the kit's
			// byte-stream write; toString then decodes the bytes with the platform default
			// charset.
			editor.getEditorKit().write(out, editor.getDocument(), 0, editor.getDocument().getLength());
			
			return out.toString();
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			
			// Any failure while writing falls back to the editor's getText result.
			return editor.getText();
		}
		finally
		{
			try { out.close(); } catch (final Exception f) {}
		}
	}

	// /////////////////////////////////////////////////////////////////////////

	/** create the format toolbar */
	private JToolBar createFormatToolBar()
	{
		// create toolbar
		final FlatToolBar toolBar = new FlatToolBar();
		toolBar.setPreferredSize(new Dimension(0, 23));
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 0,0));

		// add actions to toolbar
		toolBar.add(editor.fontCombo);
		toolBar.add(editor.getSizeCombo());
		toolBar.addSeparator();
		toolBar.add(editor.createColorButton());
		toolBar.addSeparator();

		// A first index of -1 makes addActions return at once, so this toolbar gets no action
		// buttons.
		addActions(toolBar, -1,3);

		toolBar.addSeparator();

		return toolBar;
	}

	private JToolBar createAlignToolBar()
	{
		// create toolbar
		final FlatToolBar toolBar = new FlatToolBar();
		toolBar.setLayout(new FlowLayout(FlowLayout.LEFT, 0,0));

		// add actions to toolbar
		addActions(toolBar, 0,-1);

		return toolBar;
	}

	private void addActions(final FlatToolBar toolBar, int firstButtonIndex, int lastButtonIndex)
	{
		if (firstButtonIndex == -1)
			return;

		final Action actions[] = editor.buildActions();

		// buttons are placed in the order of these names; unmatched slots stay empty strings
		final List buttonNames = Arrays.asList(new String[] {"font_bold", "font_italic", "font_underline",  "left_justify", "center_justify", "right_justify", "inserthr"});
		final List buttons = new ArrayList();
		// The slot list is as long as the actions array, not the seven names, so set below needs
		// the array to reach each matched slot index.
		for (int i=0; i < actions.length; i++)
			buttons.add("");
		try
		{
			for (int i=0; i < actions.length; i++)
			{
				// Normalizes the name before matching, e.g. "Font-Bold" becomes "font_bold" and
				// lands in slot 0; a later action with the same normalized name overwrites it.
				final String actionName = actions[i].getValue(Action.NAME).toString().toLowerCase().replace('-', '_');

				if (buttonNames.indexOf(actionName) != -1)
					buttons.set(buttonNames.indexOf(actionName), actions[i]);
			}
		}
		catch (final Exception e)
		{
			// A null action name, or a matched slot past the end of the list when there are fewer
			// actions than that index, throws and ends matching for the remaining actions.
			e.printStackTrace();
		}

		// Empty, so no index matches and the loop below never adds a separator.
		final List separatorNames = Arrays.asList(new String[] {});

		// -1 stands for the end of the slot list, so the align toolbar walks every slot from 0.
		if (lastButtonIndex == -1)
			lastButtonIndex = buttons.size();

		for (int i = firstButtonIndex; i < lastButtonIndex; i++)
		{
			if (buttons.get(i) instanceof Action)
			{
				final Action action = (Action) buttons.get(i);

				final HoverBorderButton button = new HoverBorderButton();
				button.setIcon((Icon)action.getValue(Action.SMALL_ICON));
				
				button.addActionListener(new ActionListener() {
					public final void actionPerformed(final ActionEvent ae) 
					{
						try
						{ 
							action.actionPerformed(ae); 
						}
						catch (final Exception e) 
						{ 
							e.printStackTrace(); 
						} 
						finally
						{ 
							// Returns keyboard focus to the editor after every click, even when
							// the action throws, so typing resumes in the text.
							editor.requestFocus(); 
						} 
					} } );
				
				toolBar.add(button);
			}
			if (separatorNames.indexOf(String.valueOf(i)) != -1)
				toolBar.addSeparator();
		}
	}
	
	// /////////////////////////////////////////////////////////////////////////

	public final FontEditorPane getEditor()
	{
		return editor;
	}
}
