/*
 * Swing panel that shows one image in a scrollable canvas, with a tool bar above it and a status
 * bar below, and reports the colour of any pixel clicked. run loads the image of the current
 * context through that context's file system. setImage saves each non-null image as a PNG backup
 * in the undo history before handing it to the canvas. lastSavedHash, together with markSaved,
 * decides when the undo button is enabled. The status bar shows the canvas selection, set by
 * refresh, and the picked colour as RGB, HSL, HSB and HTML text, and release disposes the tools,
 * settings, navigator and canvas.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

public final class ColorPickerPanel extends JPanel implements Runnable, Lifecycle, Refreshable {
	private final PluginMenuFactory[] tools;

	private final PictureNavigatorControl navigator;

	public final ImageHolder canvas;

	private final ScrollPane viewport;

	public PageHost document;

	public FileEntry context;

	private final MenuBuilder settings;

	private final javax.swing.JPanel valuesPanel = SwingHelper
			.createTransparentPanel();

	private final javax.swing.JPanel contentPanel = SwingHelper
			.createTransparentPanel();

	public final FlatToolBar toolBar = (FlatToolBar) SwingHelper
			.makeTransparent(new FlatToolBar());

	/**
	 * Shows the selection origin and size as (XxY)(WxH). The initial text matches the value
	 * refresh writes when there is no selection.
	 */
	private FieldLabel sizeLabel = new FieldLabel("(0x0)(0x0)", 2);

	/**
	 * Laid out in order with the fields between them in valuesPanel, these labels read as RGB
	 * (r,g,b) HSL (...) HSB (...) HTML (#rrggbb).
	 */
	private FieldLabel rgbLabel = new FieldLabel("RGB (", 0);

	private FieldLabel hslLabel = new FieldLabel(") HSL (", 0);

	private FieldLabel hsbLabel = new FieldLabel(") HSB (", 0);

	private FieldLabel htmlLabel = new FieldLabel(") HTML (", 0);

	private FieldLabel closeLabel = new FieldLabel(")", 0);

	private EmptyTextField rgbField = new EmptyTextField();

	private EmptyTextField hslField = new EmptyTextField();

	private EmptyTextField hsbField = new EmptyTextField();

	private EmptyTextField htmlField = new EmptyTextField()
			.setEmptyText("#000000");

	private final PictureViewerPanel undoHistory;

	public final javax.swing.AbstractButton undoButton;

	/**
	 * last saved image hashcode
	 */
	private int lastSavedHash = -1;

	public ColorPickerPanel(WorkspaceController workspace,
			PageHost document, GridModel table) {
		undoHistory = new PictureViewerPanel(document, workspace);
		settings = new MenuBuilder(workspace);
		settings.target = document;
		// init picture navigator
		navigator = new PictureNavigatorControl(table, this);
		// init canvas
		canvas = new ImageHolder(this,
				settings);
		canvas.selection.changeListener = this;
		canvas.selection.targetComponent.addMouseListener(new MouseAdapter() {
			public final void mousePressed(MouseEvent event) {
				try {
					// Activation errors are swallowed in their own try, so a failure there does
					// not stop the colour pick below.
					if (!ColorPickerPanel.getDocument(ColorPickerPanel.this).active) {
						ColorPickerPanel.getDocument(ColorPickerPanel.this)
								.activate();
					}
				} catch (final Exception ignored) {
				}
				try {
					// The fields are cleared first. If reading the pixel then fails, for example
					// when the click lies outside the image and getRGB throws, they stay empty
					// instead of showing the previous colour.
					ColorPickerPanel.getRgbField(ColorPickerPanel.this).setText("");
					ColorPickerPanel.getHslField(ColorPickerPanel.this).setText("");
					ColorPickerPanel.getHsbField(ColorPickerPanel.this).setText("");
					ColorPickerPanel.getHtmlField(ColorPickerPanel.this).setText("");
					// Only a BufferedImage canvas is sampled, and the mouse coordinates are used
					// directly as image pixel coordinates.
					if (ColorPickerPanel.getCanvasOf(ColorPickerPanel.this).image instanceof BufferedImage) {
						final int rgb = ((BufferedImage) ColorPickerPanel.getCanvasOf(ColorPickerPanel.this).image)
								.getRGB(event.getX(), event.getY());
						ColorUtil2.toPercentColor(new java.awt.Color(rgb));
						// rgbColor holds the HSL-range conversion and fills the HSL field, while
						// hslColor holds the HSB-range conversion and fills the HSB field.
						final java.awt.Color rgbColor = ColorUtil2.toHslRange(new java.awt.Color(
								rgb));
						final java.awt.Color hslColor = ColorUtil2.toHsbRange(new java.awt.Color(
								rgb));
						ColorPickerPanel.getRgbField(ColorPickerPanel.this).setText(
								String.valueOf(new java.awt.Color(rgb)
										.getRed())
								+ ","
								+ new java.awt.Color(rgb)
										.getGreen()
								+ ","
								+ new java.awt.Color(rgb)
										.getBlue());
						ColorPickerPanel.getHslField(ColorPickerPanel.this).setText(
								String.valueOf(rgbColor.getRed()) + ","
										+ rgbColor.getGreen() + ","
										+ rgbColor.getBlue());
						ColorPickerPanel.getHsbField(ColorPickerPanel.this).setText(
								String.valueOf(hslColor.getRed()) + ","
										+ hslColor.getGreen() + ","
										+ hslColor.getBlue());
						// The ARGB hex string is padded to eight digits and its alpha pair is
						// dropped, so 0xFF3366CC gives ff3366cc and then #3366CC.
						ColorPickerPanel.getHtmlField(ColorPickerPanel.this).setText(
								"#"
										+ ColorUtil2.padToEightDigits(
												Integer.toHexString(rgb))
												.substring(2).toUpperCase());
						ColorPickerPanel.getRgbField(ColorPickerPanel.this).setToolTipText(
								ColorPickerPanel.getRgbField(ColorPickerPanel.this).getText());
						ColorPickerPanel.getHslField(ColorPickerPanel.this).setToolTipText(
								ColorPickerPanel.getHslField(ColorPickerPanel.this).getText());
						ColorPickerPanel.getHsbField(ColorPickerPanel.this).setToolTipText(
								ColorPickerPanel.getHsbField(ColorPickerPanel.this).getText());
						ColorPickerPanel.getHtmlField(ColorPickerPanel.this).setToolTipText(
								ColorPickerPanel.getHtmlField(ColorPickerPanel.this).getText());
						ColorPickerPanel.getValuesPanel(ColorPickerPanel.this).updateUI();
					}
				} catch (final Exception ignored) {
				}
			};
		});
		// Tool buttons go into the tool bar in this array order, after the undo history view and
		// the undo button. release disposes every entry.
		tools = new PluginMenuFactory[] { new BlankTaskView(),
				new CopyToClipboardAction(), new BlankTaskView(), new FilterPanel(),
				new HslPictureTab(), new ContrastPlugin(),
				new ThresholdFilter(), new BlankTaskView(),
				new PictureResizeOption(), new PictureRotateFilter(),
				new ShearPanel() };
		// create tools bar
		final javax.swing.JPanel leftPanel;
		(leftPanel = new javax.swing.JPanel())
				.setLayout(new FlowLayout(FlowLayout.LEFT));
		final javax.swing.JPanel rightPanel;
		(rightPanel = new javax.swing.JPanel())
				.setLayout(new FlowLayout(FlowLayout.RIGHT));
		final SaveAction saveAction = new SaveAction();
		leftPanel.add(undoHistory.viewComponent);
		// undo
		leftPanel.add(this.undoButton = (javax.swing.AbstractButton) saveAction
				.createButton(settings));
		for (int i = 0; i < tools.length; i++) {
			leftPanel.add(tools[i]
					.createButton(settings));
		}
		rightPanel.add(navigator.button);
		toolBar.setBorder(null);
		toolBar.setLayout(new BorderLayout());
		toolBar.add(leftPanel, "West");
		toolBar.add(rightPanel, "East");
		// create status bar
		final javax.swing.JPanel statusBarPanel;
		(statusBarPanel = new javax.swing.JPanel())
				.setLayout(new BorderLayout());
		statusBarPanel.setBorder(TwoToneBorder3
				.getInstance());
		// BorderLayout stretches the South component to the full width, so only the 18 pixel
		// height matters here.
		statusBarPanel.setPreferredSize(new java.awt.Dimension(0, 18));
		statusBarPanel.add(sizeLabel, "West");
		valuesPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		valuesPanel.add(rgbLabel);
		valuesPanel.add(rgbField);
		valuesPanel.add(hslLabel);
		valuesPanel.add(hslField);
		valuesPanel.add(hsbLabel);
		valuesPanel.add(hsbField);
		valuesPanel.add(htmlLabel);
		valuesPanel.add(htmlField);
		valuesPanel.add(closeLabel);
		statusBarPanel.add(valuesPanel, "Center");
		contentPanel.setLayout(new BorderLayout());
		contentPanel.add(this.viewport = new ScrollPane(
				this.canvas));
		setLayout(new BorderLayout());
		add(contentPanel, "Center");
		add(statusBarPanel, "South");
		// The canvas is given its viewport only after the ScrollPane wrapping it has been created.
		this.canvas.setViewport(this.viewport);
	}

	public final void run() {
		// Clearing first resets lastSavedHash and disables undo, so the view stays blank if
		// loading fails.
		setImage((java.awt.Image) null);
		try {
			final AbstractPlugin plugin = this.context.document.fileSystem
					.createStreamFactory();
			try {
				final DecodedImage decoded = new ImageDecoder().decode(false,
						this.context.document.fileSystem.openInputStream(
								this.context.path, plugin),
						this.context.document.fileSystem
								.getDisplayName(this.context.path));
				// Resetting to -1 before setImage keeps the freshly loaded image from enabling
				// undo. The hash recorded afterwards marks it as the saved state, so the next
				// image set does enable undo.
				this.lastSavedHash = -1;
				this.setImage(decoded.getCurrentImage());
				this.lastSavedHash = decoded.getCurrentImage()
						.hashCode();
				this.contentPanel.updateUI();
			} finally {
				// The stream factory is closed whether decoding succeeds or throws.
				plugin.close();
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	public final void clear() {
		this.undoHistory.clearHistory();
		this.setImage((java.awt.Image) null);
		try {
			// Removing everything also drops components added through addNorthComponent or
			// addSouthComponent; only the viewport is put back.
			this.contentPanel.removeAll();
		} catch (final Exception ignored) {
		}
		this.contentPanel.add(this.viewport, "Center");
	}

	public final void addNorthComponent(final java.awt.Component component) {
		this.contentPanel.add(component, "North");
	}

	public final void addSouthComponent(final java.awt.Component component) {
		this.contentPanel.add(component, "South");
	}

	public final void setContext(final FileEntry context) {
		this.context = context;
	}

	public final void setDocument(final PageHost document) {
		this.document = document;
	}

	/**
	 * Shared by dispose and finalize, so it can run twice on the same panel.
	 */
	public final void release() {
		for (int i = 0; i < this.tools.length; i++) {
			Disposer.disposeAll(this.tools[i]);
		}
		this.context = null;
		this.document = null;
		this.canvas.setImage((java.awt.Image) null);
		Disposer.disposeAll(this.settings);
		Disposer.disposeAll(this.navigator);
		Disposer.disposeAll(this.canvas);
	}

	public final void dispose() {
		this.release();
	}

	public final void finalize() throws Throwable {
		super.finalize();
		this.release();
	}

	public final javax.swing.JToolBar getToolBar() {
		return this.toolBar;
	}

	/**
	 * Records the current canvas image as the saved state. canvas.image must be non-null here.
	 */
	public final void markSaved() {
		this.lastSavedHash = canvas.image.hashCode();
		this.undoButton.setEnabled(false);
	}

	public final void setImage(final java.awt.Image image) {
		// A null image leaves nothing to undo, so the hash resets to -1 and undo is disabled. A
		// non-null image enables undo only once a saved hash exists.
		if (image == null) {
			this.lastSavedHash = -1;
			this.undoButton.setEnabled(false);
		} else if (this.lastSavedHash != -1) {
			this.undoButton.setEnabled(true);
		}
		if (image != null) {
			try {
				long t = System.currentTimeMillis();
				// Each non-null image is written as a PNG to a new temporary path in the undo
				// history's store, then recorded there. Failures are printed, and the image is
				// still shown.
				final AbstractPlugin plugin = this.undoHistory.getStore().createStreamFactory();
				try {
					final FileEntry2 file = this.undoHistory.getStore()
							.fromPath(
									PathResolver
											.createTempDirIn("dra_", "Mosslight"));
					final java.io.OutputStream output = this.undoHistory.getStore()
							.openOutputStreamOf(file, false, plugin);
					try {
						ImageIO.write(ImageUtils.toBufferedImage(image),
								"PNG", output);
						// Backups that are local files are passed to IoUtils.scheduleDelete.
						if (file.getValue() instanceof java.io.File) {
							IoUtils.scheduleDelete((java.io.File) file
									.getValue());
						}
					} finally {
						// Close errors are printed rather than thrown, so the backup is still
						// recorded.
						try {
							output.close();
						} catch (final Exception e) {
							e.printStackTrace();
						}
					}
					this.undoHistory.record(file);
					System.out.println("undo backup done: "
							+ (System.currentTimeMillis() - t));
				} finally {
					plugin.close();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		canvas.setImage(image);
		this.viewport.repaint();
	}

	public final ImageHolder getCanvas() {
		return this.canvas;
	}

	public final FileEntry getContext() {
		return this.context;
	}

	public final void refresh() {
		java.awt.Rectangle rectangle = null;
		// For a selection at (10,20) sized 300x200, the label reads (10x20)(300x200).
		if ((rectangle = this.canvas.selection
				.getSelection()) == null) {
			this.sizeLabel.setText("(0x0)(0x0)");
		} else {
			this.sizeLabel.setText("(" + rectangle.x + "x" + rectangle.y + ")("
					+ rectangle.width + "x" + rectangle.height + ")");
		}
	}

	public final void selectAll() {
		// Does nothing while no image is loaded.
		if (canvas.image != null) {
			canvas.selection.setSelection(new java.awt.Rectangle(0, 0, canvas.image.getWidth(), canvas.image.getHeight()));
		}
	}

	public final int getLastSavedHash() {
		return this.lastSavedHash;
	}

	public final javax.swing.AbstractButton getUndoButton() {
		return this.undoButton;
	}

	/**
	 * These static accessors let the anonymous mouse listener reach private fields.
	 */
	public static final PageHost getDocument(ColorPickerPanel panel) {
		return panel.document;
	}

	public static final EmptyTextField getRgbField(ColorPickerPanel panel) {
		return panel.rgbField;
	}

	public static final EmptyTextField getHslField(ColorPickerPanel panel) {
		return panel.hslField;
	}

	public static final EmptyTextField getHsbField(ColorPickerPanel panel) {
		return panel.hsbField;
	}

	public static final EmptyTextField getHtmlField(ColorPickerPanel panel) {
		return panel.htmlField;
	}

	public static final ImageHolder getCanvasOf(ColorPickerPanel panel) {
		return panel.canvas;
	}

	public static final javax.swing.JPanel getValuesPanel(
			ColorPickerPanel panel) {
		return panel.valuesPanel;
	}
}
