package com.mitetec;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Arrays;

import javax.swing.JPanel;

/**
*  Spinner of dots circling on a ring.  Avoid allocating heavy objects, EDT must respond ASAP.
*
*/
public final class LoadingSpinner extends JPanel implements Runnable
	{
	private static int[] capStyles = {BasicStroke.CAP_BUTT, BasicStroke.CAP_SQUARE, BasicStroke.CAP_ROUND};
	private static int[] joinStyles = {BasicStroke.JOIN_MITER, BasicStroke.JOIN_BEVEL, BasicStroke.JOIN_ROUND};
	private Line2D[] segments = new Line2D[9];
	private int[] angles = new int[segments.length];
	private int[] directions = new int[segments.length];
	private int[] speeds = new int[segments.length];
	private BasicStroke[] strokes = new BasicStroke[segments.length];
	private GeneralPath arrowPath;
	private static short baseGray = 0x98;
	private static byte grayStep = '\f';
	/**
	 * Black, gray, then 152 (0x98) plus 12 per step, up to 152 + 7 * 12 = 236, so every component
	 * stays within 0..255. drawDots indexes this by segment, so it needs one color per segment.
	 */
	private static Color[] dotColors = {Color.black, Color.gray, new Color(baseGray + grayStep, baseGray + grayStep, baseGray + grayStep), new Color(baseGray + grayStep * 2, baseGray + grayStep * 2, baseGray + grayStep * 2), new Color(baseGray + grayStep * 3, baseGray + grayStep * 3, baseGray + grayStep * 3), new Color(baseGray + grayStep * 4, baseGray + grayStep * 4, baseGray + grayStep * 4), new Color(baseGray + grayStep * 5, baseGray + grayStep * 5, baseGray + grayStep * 5), new Color(baseGray + grayStep * 6, baseGray + grayStep * 6, baseGray + grayStep * 6), new Color(baseGray + grayStep * 7, baseGray + grayStep * 7, baseGray + grayStep * 7)};
	private static final byte defaultDirection = 0;
	private static final int frameDelayMs = 7;
	private Point2D[] dotPositions;
	private float unit;
	private Ellipse2D circle = new Ellipse2D.Double();
	private ThreadHandle owner = null;
	private boolean running = false;


	/**
	* Make the panel transparent.
	*
	*/
	public LoadingSpinner()
		{
		SwingHelper.makeTransparent(this);
		}//end construct


	/**
	* Give each segment an offset.
	*
	*/
	private void resetAngles()
		{
		for (int x = 0; x < segments.length; ++x)
			{
			// Offsets 320, 280, ... 0 spread the nine dots around the ring. Being multiples of the
			// speed 4, they reach 360 exactly in advance.
			angles[x] = (segments.length - x - 1) * 40;
			}
		}//end resetAngles


	/**
	*  Called lazily from paint on the first paint.
	*
	*/
	private void initGeometry(int w, int h)
		{
		// Scale from the shorter side: a 16x16 panel gives a unit of 16 / 6, about 2.67.
		unit  = (w > h) ? (h / 6f) : (w / 6f);

		segments[0] = new Line2D.Float(0f, 0f, unit, 0f);
		strokes[0] = new BasicStroke(unit / 4, capStyles[0], joinStyles[0]);
		directions[0] = defaultDirection;
		speeds[0] = 4;

		//copy same settings to all segments/strokes/etc:
		for (int x = 1; x < segments.length; ++x)
			{
			// Every slot refers to the same Line2D and BasicStroke instance as slot 0.
			segments[x] = segments[0];
			strokes[x] = strokes[0];
			directions[x] = directions[0];
			speeds[x] = speeds[0];
			}//end for each

		resetAngles();

		arrowPath = new GeneralPath();
		arrowPath.moveTo(unit, -unit / 2);
		arrowPath.lineTo(unit + unit / 2, 0);
		arrowPath.lineTo(unit, unit / 2);

		// The ring is 4 units across, centred but shifted 4 pixels left and 2 up.
		circle.setFrame(w / 2 - unit * 2 - 4, h / 2 - unit * 2 - 2, unit * 4, unit * 4);
		// Flattening with tolerance 0.9 turns the ellipse into a polygon whose vertices become the
		// dot positions. SEG_CLOSE carries no point and is skipped.
		PathIterator it = circle.getPathIterator(null, 0.90);
		Point2D[] dups = new Point2D[segments.length];
		int i = 0;
		while (!it.isDone())
			{
			float[] fcoords = new float[6];
			switch (it.currentSegment(fcoords))
				{
				case PathIterator.SEG_MOVETO:
				case PathIterator.SEG_LINETO:
					if (i == dups.length)
						{
						// Doubles from nine slots when the polygon has more vertices than that.
						dups = Arrays.copyOf(dups, dups.length * 2);
						}//end if full
					dups[i] = new Point2D.Float(fcoords[0], fcoords[1]);
					++i;
				}//end switch type
			it.next();
			}//end while

		//copy points into array of exact size:
		dotPositions = new Point2D[i];
		System.arraycopy(dups, 0, dotPositions, 0, i);
		}//end initGeometry


	/**
	* Modify each segment's angle.
	*
	*/
	private void advance(int width, int height)
		{
		for (int x = 0; x < segments.length; ++x)
			{
			if (directions[x] == 0) //increasing angle?
				{
				angles[x] += speeds[x];
				// Exact equality works only while angles stay multiples of the speed, as
				// resetAngles ensures.
				if (angles[x] == 360)
					{
					angles[x] = 0;
					}//end if looped around
				}
			else //decreasing angle:
				{
				angles[x] -= speeds[x];
				if (angles[x] == 0)
					{
					angles[x] = 360;
					}//end if looped around
				}
			}//end for each
		}//end advance


	/**
	* Draw segment geometry.  DO NOT alloc.
	*
	*/
	private void drawDots(int width, int height, Graphics2D g)
		{
		circle.setFrame(5 + width / 2 - unit, 2 + height / 2 - unit, unit*2, unit*2);
		g.setStroke(strokes[0]);
		for (int x = 0; x < segments.length; ++x)
			{
			g.setColor(dotColors[x]);
			// Maps 0..360 degrees onto vertex indices. An angle of 360 would give the length
			// itself, hence the clamp.
			int i = (int)((angles[x]/360.0) * dotPositions.length);
			if (i >= dotPositions.length)
				{
				i = dotPositions.length - 1;
				}
			circle.setFrame(dotPositions[i].getX() + 0.4, dotPositions[i].getY() + 0.3, 5.0, 5.0);
			g.fill(circle);
			}//end for each
		}//end drawDots


	/**
	* Paint dots.  Advance angles each pass.  Called by repaint().
	*
	*/
	public final void paint(Graphics g)
		{
		// Until geometry exists every speed is 0, so this changes nothing.
		advance(getWidth(), getHeight());
		if (!running)
			{
			// A stopped spinner paints only its background, which erases the dots.
			super.paint(g);
			return;
			}//end if not running

		//create geometry lazily on first paint:
		if (strokes[0] == null)
			{
			// strokes[0] doubles as the init flag. Geometry takes the panel size at the first
			// running paint and is not rebuilt on resize.
			initGeometry(getWidth(), getHeight());
			}//end if no geometry

		super.paint(g);
		drawDots(getWidth(), getHeight(), (Graphics2D)g);
		}//end paint


	/**
	* Main worker thread.  Repaint once every frame delay duration.
	*
	*/
	public final void run()
		{
		while (true)
			{
			if (running) repaint(); // a stopped spinner asks for no paint and waits longer
			// At 7 ms per frame and 4 degrees per step, one lap takes 90 frames, at least about
			// 0.63 s.
			ThreadUtils.sleep(running ? frameDelayMs : 100);
			}//end while true
		}//end run


	/**
	* Assign worker thread and set preferred size.
	*
	*/
	public final void attach(WorkspaceController context, ThreadHandle handle)
		{
		owner = handle;
		setPreferredSize(new Dimension(16, 16));
		}//end attach


	public final boolean isRunning()
		{
		return(running);
		}//end isRunning


	/**
	* Mark spinner as active/inactive.  Resume/suspend thread as well.
	*
	*/
	public final void setRunning(boolean b)
		{
		if (running == b)
			{
			return;
			}//end if no change

		running = b;
		if (running)
			{
			// owner is set only by attach, so attach must come before the first setRunning(true).
			if (owner.suspended)
				{
				owner.resumeThread();
				}//end if suspended
			}//end if running
		// not running: the thread is left to run idle, as suspending it in the middle of
		// repaint() would keep the RepaintManager locked and hang the program

		resetAngles();
		// Angles are reset on both transitions, so each start shows the same staggered layout.
		// Stopping repaints to clear the dots.
		repaint();
		}//end setRunning
	}//end class LoadingSpinner
