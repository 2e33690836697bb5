package com.mitetec;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;

import javax.swing.SwingUtilities;

/**
 * Splash screen window showing the copyright
 * and the registration state.
 */
public final class SharewareSplash extends Window implements Lifecycle {

	private Image image = null;
	private String message = "";
	private boolean ready = false;
	private final String copyrightText;
	private final String rightsText;
	private final AttributedCharacterIterator sharewareText;
	private boolean registered = false;
	private final String sharewareString = "SHAREWARE 15 days";


	/**
	 * Constructs a new window.
	 * @param image
	 * @param owner
	 */
	private SharewareSplash(boolean useShareware, java.awt.Frame owner, Image image) {
		super(owner);
		// The constructor flag becomes registered; when it is false, paint draws the banner text.
		registered = useShareware;
		copyrightText = Messages2.getString("copyright");
		rightsText =  Messages2.getString("all.rights.reserved");
		this.image = image;

		super.setFont(SwingHelper.dialogFont);

		super.setSize(image.getWidth(this), image.getHeight(this));
		// Centres horizontally and 40 pixels above vertical centre. On a 1024x768 screen a 400x300
		// image gives x = (1024-400)/2 = 312 and y = (768-300)/2 - 40 = 194.
		super.setLocation(
				(Toolkit.getDefaultToolkit(

				).getScreenSize().width - image.getWidth(this)) / 2,
				(Toolkit.getDefaultToolkit(

				).getScreenSize().height - image.getHeight(this)) / 2 - 40);

		// The 30-point bold serif font is rotated by 9 degrees and attached to the whole banner
		// string, so the line measurer lays the banner out slanted.
		AffineTransform transform = new AffineTransform();
		transform.rotate(Math.toRadians(9.0));
		Font iconFont = new java.awt.Font("serif", Font.BOLD, 30).
		deriveFont(transform);
		AttributedString as = new AttributedString(sharewareString);

		as.addAttribute( TextAttribute.FONT, iconFont, 
				0, sharewareString.length() );
		sharewareText = as.getIterator();
		
		// A daemon thread, so it never keeps the JVM alive on its own.
		Thread t = new Thread() {
			{
				super.setDaemon(true);
			}

			public final void run() {
				try	{
					com.mitetec.ThreadUtils.sleep(1500L);
					WindowUtils.setAlwaysOnTop(SharewareSplash.this, Boolean.FALSE);
					WindowUtils.setAlwaysOnTop(SharewareSplash.this.getOwner(), Boolean.FALSE);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		};
		t.start();
	}


	/**
	 * Sets the ready flag of the splash window.
	 * @param ready new value of the flag
	 */
	public final void setReady(boolean ready) {
		this.ready = ready;

	}


	/**
	 * Sets the current status message to be shown.
	 * @param message to show in the splash
	 */
	public final void setMessage(String message) {
		this.message = message;
		this.repaint();
	}


	/**
	 * 
	 * @param g
	 */
	public final synchronized void paint(Graphics g) {		
		g.drawImage(image, 0, 0, this);

		g.setColor(Color.black);

		// westOffset is the wider of the two text widths plus 8, and each line is centred inside
		// that right-hand strip. With widths 100 and 80 on a 400-wide window, westOffset is 108,
		// the first line starts at 292 + 4 = 296 and the second at 292 + 14 = 306.
		int westOffset = 8 + Math.max(SwingUtilities.computeStringWidth(g.getFontMetrics(), copyrightText),
				SwingUtilities.computeStringWidth(g.getFontMetrics(), rightsText));

		g.drawString(
				copyrightText, 
				getWidth() - westOffset + 
				(westOffset - 
						SwingUtilities.computeStringWidth(g.getFontMetrics(), copyrightText)) / 2,
						116);

		g.drawString(
				rightsText,
				getWidth() - westOffset + 
				(westOffset - 
						SwingUtilities.computeStringWidth(g.getFontMetrics(), rightsText)) / 2,
						131);

		// Later text uses a bold 13-point derived font; the status message switches back to plain
		// at that size.
		g.setFont(g.getFont().deriveFont(Font.BOLD).deriveFont(13f));
		g.drawString("2.0",
				getWidth() - SwingUtilities.computeStringWidth(
						g.getFontMetrics(), "2.0") - 15, 49);

		// message is null after clear, so this check avoids drawing it then.
		if (message != null) {
			g.setColor(Color.white);
			g.setFont(g.getFont().deriveFont(Font.PLAIN));
			g.drawString(message, 8, 77);
		}
		
		if (!registered)
			drawSharewareText((Graphics2D)g);
		else 
			drawOkText((Graphics2D)g);
		
		// Waiters are signalled only on a paint where ready was still false.
		if (!ready) {
			synchronized (this) {
				ready = true;
				notifyAll();
			}
		}

		g.dispose();
	}

	
	/**
	 * Draws text.
	 * @param g2
	 */
	private final void drawOkText(Graphics2D g2) {		
		g2.setColor(Color.red);
		
		TextLayout textLayout = 
			new TextLayout("Ok!", new java.awt.Font("serif", Font.BOLD, 23), 
					g2.getFontRenderContext());
		
		textLayout.draw(g2, 9.0f, 6.0f + textLayout.getAscent());
	}

	
	/**
	 * Draws text.
	 * @param g2
	 */
	private final void drawSharewareText(Graphics2D g2) {
		// Wraps the rotated banner with LineBreakMeasurer across the window width minus the
		// 8-pixel left margin. y starts at -5, so adding the first line's ascent places it near
		// the top.
		Dimension size = getSize();
		int wrappingWidth = size.width;
		float leading = -5.0f;
		float xPos = 8.0f;
		float y = leading;

		FontRenderContext fontRenderContext = g2.getFontRenderContext();
		LineBreakMeasurer lineMeasurer = 
			new LineBreakMeasurer(sharewareText, fontRenderContext);

		g2.setColor(Color.red);
		
		TextLayout layout = 
			new TextLayout(sharewareString, new java.awt.Font("serif", Font.BOLD, 12), 
					fontRenderContext);
		
		layout = null;
		
		while (lineMeasurer.getPosition() < sharewareString.length()) {

			// Each layout takes as much of the remaining banner as fits; the loop ends once the
			// measurer has consumed the whole string.
			layout = lineMeasurer.nextLayout(wrappingWidth - xPos);

			// Right-to-left text is aligned to the right edge.
			if (!layout.isLeftToRight())
				xPos = wrappingWidth - layout.getAdvance();

			// Move y-coordinate by the ascent of the layout.
			y += layout.getAscent();

			layout.draw(g2, xPos, y );

			// Move y-coordinate in preparation for next layout.
			y += layout.getDescent() + layout.getLeading();
		}		
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Lifecycle#dispose()
	 */
	public final void dispose() {

		super.dispose();
		clear();		
	}


	/* (non-Javadoc)
	 * @see com.mitetec.Lifecycle#finalize()
	 */
	public final void finalize() throws Throwable {
		super.finalize();
		clear();		
	}


	/**
	 * Clears all components of the splash.
	 */
	public final void clear() {

		// Dropping the image and message lets a late paint skip the message.
		image = null;
		message = null;
	}


	/**
	 * Instantiates window and shows it to user.
	 * @param image
	 * @param useShareware 
	 * @return splash instance
	 */
	public static final SharewareSplash show(boolean useShareware,
			Image image) {
		// Each call creates a new hidden Frame to serve as owner.
		SharewareSplash result = 
			new SharewareSplash(useShareware, new java.awt.Frame(), image);
		result.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		WindowUtils.setAlwaysOnTop(result, Boolean.TRUE);

		result.setVisible(true);
		result.toFront();

		return result;
	}
	
	
	/**
	 * update calls paint directly, skipping the default background clear.
	 */
	public final void update(Graphics g) {
		paint(g);		
	}
	
	
	/**
	 * Takes effect on the next paint; no repaint is requested here.
	 */
	public final void setRegistered(boolean registered) {
		this.registered = registered;
	}
}
