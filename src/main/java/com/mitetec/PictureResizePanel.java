/*
 * Dialog panel for choosing a new size for a picture given as a SourceLocation, whose line field
 * holds the width and column field the height. The constructor builds a fixed frame: an info label
 * above a centered options panel. createComponent must run before getValue, because it stores the
 * picture, fills the fields and adds the rows. Two radio options in one button group choose
 * between pixel and percentage fields. getValue writes the chosen size into the same picture
 * object and returns it.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel for resizing a picture.
 */
public final class PictureResizePanel
	extends BaseEditor
{
	private Dimension size;
	private FieldLabel infoLabel;
	private ContextMenuTextField widthField;
	private ContextMenuTextField heightField;
	private ContextMenuTextField percentWidthField;
	private ContextMenuTextField percentHeightField;
	private RadioOption absoluteRadio;
	private RadioOption percentRadio;
	private JPanel mainPanel;
	private JPanel optionsPanel;
	private SourceLocation picture;

	/**
	 * Constructor.
	 */
	public PictureResizePanel()
	{
		super();

		// Fixed preferred size returned by getPreferredSize, the same instance on every call.
		this.size = new Dimension(445, 180);
		this.infoLabel = new FieldLabel(" ", 13);
		this.widthField = new ContextMenuTextField("", 1);
		this.heightField = new ContextMenuTextField("", 1);
		// Percentages start at 100, so choosing percent mode without edits keeps the size: 100 /
		// 100.0 * 640 = 640.
		this.percentWidthField = new ContextMenuTextField("100", 1);
		this.percentHeightField = new ContextMenuTextField("100", 1);
		this.absoluteRadio = new RadioOption("", null, true);
		this.percentRadio = new RadioOption("", null, true);
		this.mainPanel = new JPanel();
		this.optionsPanel = new JPanel();
		picture = null;
		
		infoLabel.setIcon(CachedImage.loadImage("info.png").icon);
		infoLabel.setPreferredSize(new Dimension(0, 50));

		// build info panel
		
		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BorderLayout());
		infoPanel.setBorder(BorderFactory.createMatteBorder(20, 10, 0, 5, (Icon)null));
		infoPanel.add(infoLabel, BorderLayout.CENTER);

		// set up layout
		
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(infoPanel, BorderLayout.NORTH);
		// The options panel is still empty here; createComponent adds its rows. The FlowLayout
		// wrapper keeps it at its preferred size rather than stretched over the center area.
		mainPanel.add(centered(optionsPanel), BorderLayout.CENTER);
	}

	/**
	 * @see com.mitetec.BasePanel#buildPanel(WorkspaceController, String, Object)
	 */
	public ComponentHolder createComponent(WorkspaceController controller, String name, Object parameter)
	{
		// The parameter must be a SourceLocation. Another type throws ClassCastException, and null
		// fails on the next line.
		picture = (SourceLocation)parameter;
		infoLabel.setText(picture.text);
		infoLabel.setToolTipText(picture.text);
		// Pixel fields start with the current width and height, e.g. 640 and 480.
		widthField.setText(""+picture.line);
		heightField.setText(""+picture.column);
		
		// fill panel

		JPanel labelPanel;
		
		labelPanel = new JPanel();
		labelPanel.setLayout(new GridLayout(1, 2));
		labelPanel.add(new FieldLabel(Messages2.getString("picture.resize.orginal.size")+": ", 512));
		labelPanel.add(new FieldLabel(picture.line+"x"+picture.column));
		
		JPanel widthPanel;
		
		widthPanel = new JPanel();
		widthPanel.setLayout(new GridLayout(1, 2));
		widthPanel.add(new FieldLabel(Messages2.getString("picture.resize.width")+": ", 512));
		widthPanel.add(widthField);

		JPanel heightPanel;
		
		heightPanel = new JPanel();
		heightPanel.setLayout(new GridLayout(1, 2));
		heightPanel.add(new FieldLabel(Messages2.getString("picture.resize.height")+": ", 512));
		heightPanel.add(heightField);
		
		JPanel sizePanel;
		
		sizePanel = new JPanel();
		sizePanel.setLayout(new GridLayout(1, 2, 7, 0));
		sizePanel.add(widthPanel);
		sizePanel.add(heightPanel);

		JPanel pixelPanel;
		
		pixelPanel = new JPanel();
		// Both mode rows get the same 350-pixel preferred width, so their radios and fields line
		// up.
		pixelPanel.setPreferredSize(new Dimension(350, widthField.getPreferredSize().height));
		pixelPanel.setLayout(new BorderLayout());
		pixelPanel.add(absoluteRadio, BorderLayout.WEST);
		pixelPanel.add(sizePanel, BorderLayout.CENTER);

		JPanel percentWidthPanel;

		percentWidthPanel = new JPanel();
		percentWidthPanel.setLayout(new GridLayout(1, 2));
		percentWidthPanel.add(new FieldLabel(Messages2.getString("picture.resize.width")+": ", 512));
		percentWidthPanel.add(percentWidthField);
	
		JPanel percentWidthRightPanel;
		
		percentWidthRightPanel = new JPanel();
		percentWidthRightPanel.setLayout(new BorderLayout());
		percentWidthRightPanel.add(percentWidthPanel, BorderLayout.CENTER);
		percentWidthRightPanel.add(new FieldLabel("%"), BorderLayout.EAST);
		
		JPanel percentHeightPanel;
		
		percentHeightPanel = new JPanel();
		percentHeightPanel.setLayout(new GridLayout(1, 2));
		percentHeightPanel.add(new FieldLabel(Messages2.getString("picture.resize.height")+": ", 512));
		percentHeightPanel.add(percentHeightField);
		
		JPanel percentHeightRightPanel;
		
		percentHeightRightPanel = new JPanel();
		percentHeightRightPanel.setLayout(new BorderLayout());
		percentHeightRightPanel.add(percentHeightPanel, BorderLayout.CENTER);
		percentHeightRightPanel.add(new FieldLabel("%"), BorderLayout.EAST);
		
		JPanel fillPanel;
		
		fillPanel = new JPanel();
		fillPanel.setLayout(new GridLayout(1, 2, 7, 0));
		fillPanel.add(percentWidthRightPanel);
		fillPanel.add(percentHeightRightPanel);
	
		JPanel percentPanel;
		
		percentPanel = new JPanel();
		percentPanel.setLayout(new BorderLayout());
		percentPanel.setPreferredSize(new Dimension(350, widthField.getPreferredSize().height));
		percentPanel.add(percentRadio, BorderLayout.WEST);
		percentPanel.add(fillPanel, BorderLayout.CENTER);
		
		// Percent fields stay read-only until the percent radio is selected. The listeners below
		// toggle each pair of fields with its radio's state.
		percentWidthField.setEditable(false);
		percentHeightField.setEditable(false);

		ButtonGroup group;
		
		// The group allows only one radio to be selected at a time, which getValue relies on when
		// it tests absoluteRadio alone.
		group = new ButtonGroup();
		group.add(absoluteRadio);
		group.add(percentRadio);

		absoluteRadio.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				widthField.setEditable(absoluteRadio.isSelected());
				heightField.setEditable(absoluteRadio.isSelected());
			}
		});
		
		percentRadio.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				percentWidthField.setEditable(percentRadio.isSelected());
				percentHeightField.setEditable(percentRadio.isSelected());
			}
		});
		
		optionsPanel.setBorder(BorderFactory.createMatteBorder(0, 20, 0, 5, (Icon)null));
		optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
		optionsPanel.add(leftAligned(labelPanel));
		optionsPanel.add(leftAligned(new FieldLabel(Messages2.getString("picture.resize.new.size")+": ", 512)));
		optionsPanel.add(leftAligned(pixelPanel));
		optionsPanel.add(leftAligned(percentPanel));
		
		return new ComponentHolder(mainPanel);
	}

	/**
	 * @param component
	 * @return JPanel
	 */
	private JPanel leftAligned(Component component)
	{
		JPanel panel;
		
		panel = new JPanel();
		// FlowLayout gives the wrapped component its preferred size instead of stretching it to
		// the row.
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(component);
		
		return panel;
	}
	
	/**
	 * @param component
	 * @return JPanel
	 */
	private JPanel centered(Component component)
	{
		JPanel panel;
		
		panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(component);
		
		return panel;
	}
	
	/**
	 * @return Dimension
	 */
	public Dimension getPreferredSize()
	{
		return size;
	}

	/**
	 * @see com.mitetec.BasePanel#applyValues()
	 */
	public Object getValue()
	{
		try
		{
			// Absolute mode takes the typed width. Percent mode scales the current width and
			// truncates: 50 percent of 640 gives 320, and 33 percent of 101 gives 33.
			picture.line = absoluteRadio.isSelected() ?
				Integer.parseInt(widthField.getText()) :
				(int)(Integer.parseInt(percentWidthField.getText()) / 100.0 * picture.line);
		}
		catch (Exception e)
		{
			// ignore
		}
		
		// Height is parsed separately, so the width may change while a non-numeric height entry
		// leaves the height as it was.
		try
		{
			picture.column = absoluteRadio.isSelected() ?
				Integer.parseInt(heightField.getText()) :
				(int)(Integer.parseInt(percentHeightField.getText()) / 100.0 * picture.column);
		}
		catch (Exception e)
		{
			// ignore
		}
		
		// Percent results build on the picture's current size, so a second call in percent mode
		// scales again: 640 at 50 percent becomes 320, then 160.
		return picture;
	}

	/**
	 * @see com.mitetec.BasePanel#dispose3()
	 */
	public void destroy()
	{
	}
}
