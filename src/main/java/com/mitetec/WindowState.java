/*
 * Holds the main window's layout and startup flags and converts them to and from a dom4j element
 * named "core". One constructor captures a live frame with explicit bounds. The other reads an
 * element, parsing each value on its own so that a missing node or bad text leaves that field at
 * its default. toElement writes position and size from bounds, while the getters and setters use
 * the separate int fields.
 */
package com.mitetec;

import java.awt.Rectangle;

import javax.swing.JFrame;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public final class WindowState implements ElementSource {
    /**
     * Frame extended-state bits as returned by JFrame.getExtendedState; -1 means none was read.
     */
    public int extendedState = -1;

    /**
     * -1 marks a position or size that was not read.
     */
    public int leftPos = -1;

    public int topPos = -1;

    public int widthPos = -1;

    public int heightPos = -1;

    public double dividerPosition = 50.0;

    public boolean statusVisible = true;

    /**
     * Two flags, stored as internal_state_left and internal_state_right.
     */
    public boolean[] internalState = { true, true };

    private Rectangle bounds = null;

    public boolean           licenceStartup = false;
    
    public long              startTrial = 0;
    
    public String            licenceCode = null;


    /**
     * The caller's array is stored without a copy, and leftPos, topPos, widthPos and heightPos
     * stay at -1 unless the setters are used.
     */
    public WindowState(JFrame frame, double dividerPositionList, final boolean[] internalState_, boolean statusVisible,
        Rectangle bounds_, boolean licenceStartup_, long startDate, String licence) {
        this.statusVisible = statusVisible;
        this.extendedState = frame.getExtendedState();
        this.bounds = bounds_;
        this.dividerPosition = dividerPositionList;
        this.internalState = internalState_;
        this.licenceStartup = licenceStartup_;
        this.startTrial = startDate;
        this.licenceCode = licence;
    }

    public WindowState(Element state) {
        super();

        try {
            // "//divider" is an absolute XPath, so it finds the first such node anywhere in the
            // element's document. A missing node makes selectSingleNode return null, and the
            // resulting exception is swallowed, which keeps the default.
            dividerPosition = (new Double(state.selectSingleNode("//divider").getText())).doubleValue();
        } catch (Exception e) {
        }

        try {
            statusVisible = (new Boolean(state.selectSingleNode("//status_visible").getText())).booleanValue();
        } catch (Exception e) {
        }

        try {
            licenceStartup = (new Boolean(state.selectSingleNode("//licence_startup").getText())).booleanValue();
        } catch (Exception e) {
            licenceStartup  = false;
        }
        
       try {
           // Writes into the default array; if the right flag fails, the left one already read is
           // kept.
           internalState[0] = (new Boolean(state.selectSingleNode("//internal_state_left").getText()))
                                        .booleanValue();
           internalState[1] = (new Boolean(state.selectSingleNode("//internal_state_right").getText()))
                                   .booleanValue();
        } catch (Exception e) {
        }
       
       try {
           // Sizes are written from Rectangle doubles such as "800.0", so they are parsed as
           // Double and truncated; a failure keeps the values read before it and leaves the rest
           // at -1.
           leftPos = (new Double(state.selectSingleNode("//left").getText())).intValue();
           topPos = (new Double(state.selectSingleNode("//top").getText())).intValue();
           
           widthPos = (new Double(state.selectSingleNode("//width").getText())).intValue();
           heightPos = (new Double(state.selectSingleNode("//height").getText())).intValue();
       } catch (Exception e) {
       }

       try {
           extendedState = (new Integer(state.selectSingleNode("//application_state").getText())).intValue();
       } catch (Exception e) {
       }
       
       try {
           startTrial = (new Long(state.selectSingleNode("//start_trial").getText())).longValue();
       } catch (Exception e) {
       }
       
       try {
           licenceCode = state.selectSingleNode("//licence_code2.0").getText();
       } catch (Exception e) {
       }
    }


    public final Element toElement() {
        // Builds a fresh document whose root is the element returned.
        Document doc = DocumentHelper.createDocument();

        Element element = doc.addElement("core");

        element.addElement("divider").setText(String.valueOf(dividerPosition));

        element.addElement("internal_state_left").setText(String.valueOf(internalState[0]));
        element.addElement("internal_state_right").setText(String.valueOf(internalState[1]));

        element.addElement("application_state").setText(String.valueOf(extendedState));

        element.addElement("status_visible").setText(String.valueOf(statusVisible));

        element.addElement("licence_startup").setText(String.valueOf(licenceStartup));
        
        // Needs bounds, which only the frame constructor sets.
        element.addElement("width").setText(String.valueOf(bounds.getWidth()));
        element.addElement("height").setText(String.valueOf(bounds.getHeight()));

        element.addElement("left").setText(String.valueOf(bounds.getX()));
        element.addElement("top").setText(String.valueOf(bounds.getY()));

        element.addElement("start_trial").setText(String.valueOf(startTrial));
        
        // TextUtils.nullToEmpty is applied before writing, under the same node name that the
        // element constructor reads.
        element.addElement("licence_code2.0").setText(TextUtils.nullToEmpty(licenceCode));
        
        return (element);
    }

    public final double getDividerPosition() {
        return (dividerPosition);
    }

    /**
     * Returns the stored array itself, so a caller's changes show up in this state.
     */
    public final boolean[] getInternalState() {
        return (internalState);
    }

    public final int getHeight() {
        return heightPos;
    }

    public final int getWidth() {
        return widthPos;
    }

    public final int getLeft() {
        return leftPos;
    }

    public final int getTop() {
        return topPos;
    }

    public final int getExtendedState() {
        return extendedState;
    }

    public final boolean isStatusVisible() {
        return statusVisible;
    }

    public final void setLeft(int leftPos) {
        this.leftPos = leftPos;
    }

    public final void setTop(int topPos) {
        this.topPos = topPos;
    }

    public final void setHeight(int heightPos) {
        this.heightPos = heightPos;
    }

    public final void setWidth(int widthPos) {
        this.widthPos = widthPos;
    }

    public final boolean isLicenceStartup() {
        return licenceStartup;
    }

    public final long getStartTrial() {
        return (startTrial);
    }

    public final String getLicenceCode() {
        return (licenceCode);
    }
}
