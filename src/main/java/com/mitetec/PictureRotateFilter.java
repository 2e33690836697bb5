/*
 * Builds the rotate menu for a picture: a 0–360 slider with a value label, driven by a reset
 * button. Reset copies the image from the canvas of the ComponentHost found for menuManager.target
 * into the image field, and points one shared FilterRunner at that copy and that canvas. Each
 * slider change then runs a RotateXFilter with the slider value on the stored copy. Closing the
 * popup sets the image back to null, so reset must be pressed again before the slider has any
 * effect.
 */
package com.mitetec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public final class PictureRotateFilter extends PluginMenuFactory {

    /**
     * Working copy of the picture that the slider rotates; it is null before the first reset and
     * after the popup closes.
     */
    private BufferedImage image = null;

    private double angle;
    private double scale;

    public final PopupMenu configureMenu(MenuManager menuManager, PopupMenu menu,
                                         AbstractButton resetButton) {
        // One runner per menu, shared by the reset and slider listeners; reset sets its source and
        // its holder canvas.
        final FilterRunner filterState;
        (filterState = new FilterRunner()).setMode(1);

        final PictureRotateFilter owner = this;
        final Object target = menuManager.target;

        // The slider value is passed to Math.toRadians below, so it is read as degrees from 0 to
        // 360.
        final CompactSlider slider = new CompactSlider(0, 360, 0);

        resetButton.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent event) {
                // reset filter view to original, opened image
                setImage(owner, ImageUtils.copyImage(ImageUtils
                        .cloneImage(findFilter(owner, target).pickerPanel.canvas.image),
                        true));
                slider.setValue(0);

                // The runner starts from the fresh unrotated copy, not from any earlier result.
                filterState.source = getImage(owner);

                filterState.holder = findFilter(owner, target).pickerPanel.canvas;
            }

        });
        // The slider is fixed at 150 px wide and made 10 px taller than its preferred height.
        slider.setPreferredSize(new Dimension(150,
                slider.getPreferredSize().height + 10));
        FieldLabel valueLabel;
        (valueLabel = new FieldLabel(slider.getValue() + " ", 0))
                .setHorizontalAlignment(SwingConstants.RIGHT);
        // The fixed 30 px width keeps the label from resizing as the text changes from "5 " to
        // "360 ".
        valueLabel.setPreferredSize(new Dimension(30, slider.getPreferredSize().height));
        slider.addChangeListener(new ChangeListener() {
            public final synchronized void stateChanged(ChangeEvent event) {
                try {
                    // If no reset has stored an image, getImage returns null and this throws; the
                    // catch below then skips the whole update, including the label.
                    String h;
                    if ((h = "launch filter: rotate x: "
                            + getImage(owner).getWidth() + "x"
                            + getImage(owner).getHeight()) != null) {
                    }
                    int value;
                    Math.cos(Math.toRadians(value = slider.getValue()));
                    Math.sin(Math.toRadians(value));
                    valueLabel.setText(String.valueOf(value) + " ");

                    // Each change passes the stored copy as the source, and the field is not
                    // replaced by the result, so the filter gets the slider's absolute value:
                    // moving to 30 and then to 45 asks for 45, not 75.
                    filterState.source = getImage(owner);
                    filterState
                            .setFilter(new RotateXFilter(slider
                                    .getValue()));
                    BufferedImage result = filterState
                            .run(true);

                    new StringBuffer("run picture filter: rotate x: ").append(
                            result != null).toString();
                } catch (

                        Exception e) {
                }

            }

        });

        JPanel sliderPanel;
        (sliderPanel = new JPanel()).setLayout(new BorderLayout());
        sliderPanel.add(slider, BorderLayout.CENTER);
        sliderPanel.add(valueLabel, BorderLayout.EAST);
        menu.add(sliderPanel);
        menu.addPopupMenuListener(new PopupMenuListener() {
            public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
            }

            public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
                // Dropping the image here means a later slider move does nothing until reset runs
                // again.
                setImage(owner, null);
            }

            public final void popupMenuCanceled(PopupMenuEvent event) {
            }
        });
        return menu;
    }

    /**
     * Finds the ComponentHost stored on the target, which must be a PageHost, under the class's
     * full name as the key.
     */
    private ComponentHost getFilter(Object target) {
        PageHost host = (PageHost) target;
        // The Class is looked up by name once and cached in AppHelper; a lookup failure is
        // rethrown as NoClassDefFoundError.
        Class hostClass = AppHelper;
        if (hostClass == null) {
            try {
                hostClass = Class.forName("com.mitetec.ComponentHost");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            AppHelper = hostClass;
        }

        return (ComponentHost) host.getValue(hostClass.getName());
    }

    public final String getLabel() {
        return Messages2.getString("picture.rotate");
    }

    public final Icon getIcon() {
        return (CachedImage.loadImage("panels/picture/rotate/rotate.png")).icon;
    }

    public final List getActions() {
        return new RotateMenuItems();
    }

    /**
     * Cache for the ComponentHost class, filled on the first getFilter call.
     */
    public static Class AppHelper;

    /**
     * These static accessors let the anonymous listeners reach the host lookup and the shared
     * image field.
     */
    public static final ComponentHost findFilter(PictureRotateFilter filter,
                                       Object target) {
        return filter.getFilter(target);
    }

    public static final void setImage(PictureRotateFilter filter, BufferedImage image) {
        filter.image = image;
    }

    public static final BufferedImage getImage(PictureRotateFilter filter) {
        return filter.image;
    }

    public static final void setAngle(PictureRotateFilter filter, double angle) {
    }

    public static final void setScale(PictureRotateFilter filter, double scale) {
    }
}
