/*
 * Menu action that applies an image filter chosen by the command string to the picture held by the
 * menu's user object. findFilter maps the command to a new ImageFilter3. register looks up the
 * ComponentHost stored in the PageHost, then registers the panel with the workspace, runs a
 * FilterTask through foxtrot, and unregisters the panel afterwards. An unknown command runs no
 * task and registers no panel.
 */
package com.mitetec;

import foxtrot.Worker;

public final class FilterMenuAction
  extends DefaultFlagBase
{
  public final void register(
    final WorkspaceController workspace,
    final MenuManager menuManager,
    final String menuText,
    final String command,
    final Object userObject)
    throws Exception
  {
    // A command with no match gives null and takes the else branch, so nothing is registered or
    // run.
    final ImageFilter3 filter = findFilter(command);
    if (filter != null) {
      new StringBuffer("launch filter: ").append(command)
        .append(", name: ").append(filter.getName()).toString();
      // userObject must be a PageHost, or the cast throws ClassCastException; the ComponentHost is
      // stored in it under its class name.
      final PageHost graphicServlet = (PageHost) userObject;
      final ComponentHost pictureDocument =
        (com.mitetec.ComponentHost) graphicServlet
          .getValue(ComponentHost.class.getName());
      // The panel stays registered only while the task runs; the finally block unregisters it even
      // when the task throws.
      workspace.registerPanel(this, graphicServlet);
      try {
        // foxtrot's Worker.post runs the task on a worker thread while the calling event thread
        // waits and keeps dispatching events.
        Worker.post(new FilterTask(this, command, pictureDocument, filter, workspace));
      } finally {
        workspace.unregisterPanel(this, graphicServlet);
      }
    } else {
      new StringBuffer("error find filter by command: ").append(command)
        .toString();
    }
  }

  public final void updateMenuText(
    final WorkspaceController workspace,
    final MenuManager menuManager,
    final String menuText,
    final Object userObject)
    throws Exception
  {
  }

  /**
   * Returns the filter for the given command name, or null if none matches.
   */
  public final ImageFilter3 findFilter(final String command) {
    // Matching ignores letter case and builds a new filter on every call; a null command throws
    // NullPointerException at the first comparison.
    ImageFilter3 filter = null;
    if (command.equalsIgnoreCase("Blur")) {
      filter = new BlurFilter();
    } else if (command.equalsIgnoreCase("Grayscale")) {
      filter = new GrayscaleFilter();
    } else if (command.equalsIgnoreCase("Sharpen")) {
      filter = new SharpenFilter();
    } else if (command.equalsIgnoreCase("Negative")) {
      filter = new NegativeFilter();
    } else if (command.equalsIgnoreCase("Rescale")) {
      filter = new RescaleFilter();
    } else if (command.equalsIgnoreCase("BlackWhite")) {
      filter = new BlackWhiteFilter();
    } else if (command.equalsIgnoreCase("Gaussian")) {
      filter = new GaussianBlurFilter();
    } else if (command.equalsIgnoreCase("Unsharp")) {
      filter = new SharpenFilter2();
    } else if (command.equalsIgnoreCase("Posterize")) {
      filter = new PosterizeFilter();
    } else if (command.equalsIgnoreCase("Emboss")) {
      filter = new EmbossFilter();
    } else if (command.equalsIgnoreCase("Edge")) {
      filter = new EdgeFilter();
    } else if (command.equalsIgnoreCase("Oil")) {
      filter = new OilFilter();
    } else if (command.equalsIgnoreCase("Threshold")) {
      filter = new ThresholdFilter2();
    } else if (command.equalsIgnoreCase("Sepia")) {
      filter = new SepiaFilter();
    } else if (command.equalsIgnoreCase("Tile")) {
      filter = new TileFilterEffect();
    } else if (command.equalsIgnoreCase("Solarize")) {
      filter = new SolarizeFilterFactory();
    } else if (command.equalsIgnoreCase("Cloudy")) {
      filter = new CloudyFilter();
    } else if (command.equalsIgnoreCase("BlueAddInvert")) {
      filter = new BlueInvertFilter();
    } else if (command.equalsIgnoreCase("GreenAddInvert")) {
      filter = new GreenAddInvertFilter();
    } else if (command.equalsIgnoreCase("RedAddInvert")) {
      filter = new RedAddInvertFilter();
    } else if (command.equalsIgnoreCase("BlueRemoveInvert")) {
      filter = new BlueRemoveInvertFilter();
    } else if (command.equalsIgnoreCase("GreenRemoveInvert")) {
      filter = new GreenRemoveInvertFilter();
    } else if (command.equalsIgnoreCase("RedRemoveInvert")) {
      filter = new RedInvertFilter();
    } else if (command.equalsIgnoreCase("Mosaic")) {
      filter = new MosaicFilter();
    } else if (command.equalsIgnoreCase("Smooth")) {
      filter = new SmoothFilter();
    } else if (command.equalsIgnoreCase("Glass")) {
      filter = new GlassFilter();
    } else if (command.equalsIgnoreCase("Waggle")) {
      filter = new WaggleFilter();
    } else if (command.equalsIgnoreCase("Ripple")) {
      filter = new RippleFilter();
    } else if (command.equalsIgnoreCase("ColorBalance")) {
      filter = new ColorBalanceFilter();
    } else if (command.equalsIgnoreCase("ZigZac")) {
      filter = new ZigZagFilter();
    } else if (command.equalsIgnoreCase("Blinds")) {
      filter = new BlindsFilter();
    } else if (command.equalsIgnoreCase("HazyPixelate")) {
      filter = new HazyPixelateFilter();
    }
    return filter;
  }

}
