/*
 * Shows a decoded image in its own window, with a selection overlay and a popup menu that sends
 * the selected area either to the system clipboard or to a picture inserter. The stream and file
 * constructors decode the image and delegate to the main constructor. That constructor wires the
 * listeners, sizes the window against the screen, shows it, and may run a second fitting pass.
 * Mouse release and left-button drags rewrite the title with the current selection. The copy and
 * email actions, and window closing, unregister the frame from ContextMenuBuilder. Painting draws
 * the frame first and then the overlay's selection on top.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public final class ImageViewerFrame extends JFrame implements Painter{
    private final String title;
	private final String subtitle;
    private final DecodedImage canvas;
    //  CONTEXT MENUS
    private final IconMenuItem copyItem=new IconMenuItem(Messages2.getString("menu.picture.to.system.clipboard"),CachedImage.loadImage("textfield/copy.png").icon);
    private final IconMenuItem emailItem=new IconMenuItem(Messages2.getString("menu.send.by.email"),CachedImage.loadImage("panels/emailsender.png").icon);
    private final PopupMenu popupMenu=new PopupMenu();
    private final SelectionResizer overlay;

    /**
     * The stream's title is used as the window title, and the subtitle stays null.
     */
    public ImageViewerFrame(final WorkspaceController workspace, InputStream stream, String title) throws Exception {
    	this(workspace,new ImageDecoder().decode(true,stream,title),title,null);
    }
    
    /**
     * The filename both locates the image and becomes the title; a non-null subtitle replaces it
     * in the window title.
     */
    public ImageViewerFrame(final WorkspaceController workspace, String filename, String subtitle) throws Exception {
    	this(workspace,new ImageDecoder().decode(true,filename),filename,subtitle);
    }
    
    
    /**
     * The overlay must be built before updateTitle runs, because updateTitle reads the selection
     * from it.
     */
    public ImageViewerFrame(final WorkspaceController workspace, DecodedImage decodedImage, String filename, String subtitle) throws Exception {
        super();
        super.setIconImage(workspace.frame.getIconImage());
        this.title = filename;
        this.subtitle = subtitle;
        this.canvas=decodedImage;


        (this.canvas).setPreferredSize(new Dimension((this.canvas).getImageWidth(),(this.canvas).getImageHeight()));
        canvas.setBackground(Color.white);

        //  SEND EMAIL ACTION
        emailItem.addActionListener(
                new ActionListener(){
                    // Passes the canvas's current on-screen size and the overlay's selection,
                    // which may be null (updateTitle checks for that).
                    public final void actionPerformed(final ActionEvent e){
                        final PictureInserter inserter = new PictureInserter();
                        inserter.insertPicture(
                        		workspace,
                                canvas,
                                canvas.getWidth(),
                                canvas.getHeight(),
                                overlay.getSelection());
                        // An unregister failure is only printed, so the menu action still counts
                        // as done.
                        try{
                        ContextMenuBuilder.unregisterFrame(ImageViewerFrame.this);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
        );
        //  COPY ACTION
        copyItem.addActionListener(
                new ActionListener(){
                    public final void actionPerformed(final ActionEvent e){
                        final ClipboardCopier copier = new ClipboardCopier();
                        copier.copyPainter(
                                canvas,
                                canvas.getWidth(),
                                canvas.getHeight(),
                                overlay.getSelection());
                        try{
                            ContextMenuBuilder.unregisterFrame(ImageViewerFrame.this);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
        );

        popupMenu.add(copyItem);

        popupMenu.addSeparator();

        popupMenu.add(   emailItem);

        // Built after the popup menu is filled. It gets the content pane, the canvas, this frame
        // as its Painter, and the menu.
        this.overlay=new SelectionResizer(getContentPane(),canvas,this,popupMenu);

        super.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Both setters exist only on JComponent, so they are applied only when the content pane is
        // one.
        if(super.getContentPane() instanceof JComponent){
            ((JComponent)super.getContentPane()).setOpaque(false);
            ((JComponent)super.getContentPane()).setDoubleBuffered(false);
        }
        super.getContentPane().setLayout(new BorderLayout());
        super.getContentPane().add(this.canvas,BorderLayout.CENTER);

        canvas.addMouseListener(
                new MouseAdapter(){
                    // Updates the title after a press-drag-release so the final selection shows.
                    public final void mouseReleased(final MouseEvent event){
                        refreshTitle(ImageViewerFrame.this);
                    }
                }
        );
        canvas.addMouseMotionListener(
                new MouseMotionAdapter(){
                    public final void mouseDragged(MouseEvent me){
                        // Only left-button drags refresh the title while dragging; other buttons
                        // wait for the release.
                        if (SwingUtilities.isLeftMouseButton(me))
                            refreshTitle(ImageViewerFrame.this);
                    }
                }
        );
        super.addWindowListener(
                new WindowAdapter(){
                    // Because of DISPOSE_ON_CLOSE, closing also reaches the overridden dispose
                    // after this unregistering.
                    public final void windowClosing(final WindowEvent e){
                        try{
                            ContextMenuBuilder.unregisterFrame(ImageViewerFrame.this);
                        }catch(Exception ex){
                            ex.printStackTrace();
                        }
                    }
                }
        );

        //  SIZING
        Insets screenInsets = new Insets(0, 0, 0, 0);
        // If the screen insets cannot be read, they stay zero and sizing continues.
        try {
            screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(getGraphicsConfiguration());
        } catch(Exception x) {
        }

        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();

        Border childBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);
        Insets childInsets = childBorder.getBorderInsets(ImageViewerFrame.this);
        
        // Width adds twice the bevel border's side insets. Height adds half the bottom screen
        // inset plus the border's bottom. With insets of 2 and a bottom screen inset of 40, an
        // 800x600 image gives 808x622.
        int effectiveWidth = this.canvas.getImageWidth() + (childInsets.left + childInsets.right)*2;
        int effectiveHeight = this.canvas.getImageHeight() + (screenInsets.bottom/2 + childInsets.bottom);         
        
        boolean changed = false;
        int count = 0;
        int maxIts = 100;
        // Shrinks while keeping the aspect ratio, for at most 100 rounds. On a 1920x1080 screen,
        // 2400x1200 becomes 1920x960 in one round. The changed flag blocks the second pass.
        while ((effectiveWidth > size.width || effectiveHeight > size.height) && count < maxIts) {
            count++;
            if (effectiveWidth > size.width) {
                changed = true;
                // The compound assignment multiplies in double and truncates back to int.
                effectiveHeight *= (((double) size.width) / ((double) effectiveWidth));
                effectiveWidth = size.width;
            }
            
            if (effectiveHeight > size.height) {
                changed = true;
                effectiveWidth *= (((double) size.height) / ((double) effectiveHeight));
                effectiveHeight = size.height;
            }
        }

        int x, y;
        // Centres the window, then lifts it 15 px when y stays positive: 1080 high and 622 tall
        // gives y=229, then 214.
        x = (size.width - effectiveWidth) / 2; y = (size.height - (effectiveHeight)) / 2;
        if (y - 15 > 0) {
            y -= 15;
        }        
        super.setBounds(x, y, effectiveWidth, effectiveHeight);
        this.updateTitle();
        super.setVisible(true);

        // second pass
        if ((this.canvas.getWidth() != this.canvas.getImageWidth() || this.canvas.getHeight() != this.canvas.getImageHeight()) && !changed) {
            // Reached only when the window was not shrunk but layout left the canvas at a size
            // other than the image's.
            fitWindowToCanvas();
            //adjust windows size to scale corectly
            if (effectiveWidth != this.getWidth() && ((double)this.getWidth()/(double)this.getHeight() != (double)this.canvas.getImageWidth()/(double)this.canvas.getImageHeight())) {
                // Scales the image height by the window width: an 800x600 image in an 820-wide
                // window gives 615, capped at the screen height minus 80.
                int newHeight = (int) (((double)this.canvas.getImageHeight())*((double)this.getWidth()/(double)this.canvas.getImageWidth()));
                if (newHeight > size.height-80) {
                    newHeight = size.height-80;
                }
                this.setBounds(x, y, effectiveWidth, newHeight);
                this.validate();
                this.repaint();
                fitWindowToCanvas();
            }
            this.validate();
            this.repaint();
        }
    }
    /**
     * Example title: the application name, then " - name (800x600)", then " - (10,20) (100x50)"
     * when a selection at 10,20 of 100x50 exists.
     */
    private void updateTitle(){
        StringBuffer sels=new StringBuffer();
        if (this.overlay.getSelection()!=null){
            sels.append(" - (").append(overlay.getSelection().x).append(",").append(overlay.getSelection().y).append(")").
                    append(" (").append(overlay.getSelection().width).append("x").append(overlay.getSelection().height).append(")");
        }
        super.setTitle(new StringBuffer().append(Messages2.getString("application.name")).append(" - ").append((this.subtitle==null)?this.title:this.subtitle).append(" (").
                append(this.canvas.getImageWidth()).append("x").append(this.canvas.getImageHeight()).append(")").append(sels.toString()).toString());
    }

    /**
     * If the canvas is shorter than the image, the window grows by the canvas's shortfall in both
     * directions. A 808x622 window with an 800x580 canvas and an 800x600 image becomes 808x642.
     * Either branch recentres the window on the screen.
     */
    private void fitWindowToCanvas(){
    	Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        int effectiveWidth = 0;
        int effectiveHeight = 0;
        int x = 0, y = 0;
        if (this.canvas.getHeight() < this.canvas.getImageHeight()) {
            effectiveWidth = this.getWidth() + (this.canvas.getImageWidth() - this.canvas.getWidth());
            effectiveHeight = this.getHeight() + (this.canvas.getImageHeight() - this.canvas.getHeight());
            x = (size.width - effectiveWidth) / 2; y = (size.height - (effectiveHeight)) / 2;
            this.canvas.setPreferredSize(new Dimension(effectiveWidth, effectiveHeight));            
        } else {
            effectiveWidth = this.getWidth();
            effectiveHeight = this.getHeight();
            x = (size.width - effectiveWidth) / 2; y = (size.height - (effectiveHeight)) / 2;            
        }
        
        this.setBounds(x, y, effectiveWidth, effectiveHeight);
        this.validate();
        this.repaint();
    }
    
    /**
     * Removal failures are ignored so that the canvas, the overlay and the frame are still
     * disposed.
     */
    public final void dispose(){
    	try{
    		super.getContentPane().removeAll();
    	}catch(Exception ex){
    	}
        Disposer.disposeAll(this.canvas);
        Disposer.disposeAll(this.overlay);
        super.dispose();
    }

    //	 RENDERING
    public final void paint(Graphics g){
        // Normal painting always asks the overlay to draw slices.
        paint2(g,true);
    }

    /**
     * The overlay paints after super.paint, so child painting cannot cover the selection.
     */
    public final void paint2(Graphics g,boolean drawslices){
        super.paint(g);
        overlay.paintSelection(g,drawslices);
    }
	public static final DecodedImage getCanvas(ImageViewerFrame frame) {
		return frame.canvas;
	}

	public static final SelectionResizer getOverlay(ImageViewerFrame frame) {
		return frame.overlay;
	}

	/**
	 * Used by the mouse listeners, and available to other code that changes the selection.
	 */
	public static final void refreshTitle(ImageViewerFrame that) {
		that.updateTitle();
		
		
	}
}
