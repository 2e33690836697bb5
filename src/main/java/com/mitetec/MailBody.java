/*
 * Holds the parts of a mail message in insertion order and finds the first plain-text or HTML part
 * among them; hasPlainText and hasHtml are built on that lookup.
 */
package com.mitetec;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Part;

public final class MailBody
{
    private final List parts = new ArrayList();
    public int textPartIndex;
    public int htmlPartIndex;

    public final void addPart(Part part)
    {
        parts.add(part);
    }

    /**
     * Type 1 matches a content type containing text/plain and type 2 matches one containing
     * text/html; any other type, or no match, returns null. A part whose content type cannot be
     * read is printed and skipped.
     */
    public final Part findPart(int type)
    {
        for (int i = 0; i < parts.size(); i++)
        {
            Part part = (Part) parts.get(i);

            try
            {
                String ct = part.getContentType();

                if (ct.indexOf("text/plain") > -1)
                {
                    if (type == 1)
                    {
                        return part;
                    }
                }

                if (ct.indexOf("text/html") > -1)
                {
                    if (type == 2)
                    {
                        return part;
                    }
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public final boolean hasHtml()
    {
        return findPart(2) != null;
    }

    public final boolean hasPlainText()
    {
        return findPart(1) != null;
    }

}
