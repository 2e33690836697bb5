/*
 * Holds one immutable file entry (name, type, size, date, version, source) and converts it to and
 * from a six-field string array and a dom4j element. Dates pass through DateFormatUtil with the
 * pattern yyyy-MM-dd.HH,mm,ss in every direction, so writeTo output can be read back by the
 * Element constructor. toFields fixes the field order, and the array constructor expects that same
 * order.
 */
package com.mitetec;

import java.util.Date;

import org.dom4j.Element;

public final class FileRecord
{

    public FileRecord(String name, String type, long size, Date date, String version, String source)
    {
        this.name = name;
        this.type = type;
        this.size = size;
        this.date = date;
        this.version = version;
        this.source = source;
    }

    public FileRecord(String fields[])
    {
        // Expects the order produced by toFields: date, name, type, size, version, source; a
        // non-numeric size makes Long.parseLong throw NumberFormatException.
        this(fields[1], fields[2], Long.parseLong(fields[3]), DateFormatUtil.parseDate(fields[0], "yyyy-MM-dd.HH,mm,ss"), fields[4], fields[5]);
    }

    public FileRecord(Element element)
    {
        name = element.elementText("name");
        type = element.elementText("type");
        // The size child must hold a decimal long, or parsing throws and no record is built.
        size = Long.parseLong(element.elementText("size"));
        date = DateFormatUtil.parseDate(element.elementText("date"), "yyyy-MM-dd.HH,mm,ss");
        version = element.elementText("version");
        source = element.elementText("source");
    }

    /**
     * Appends one node child to parent, with one sub-element per toFields pair, in the same order.
     */
    public final void writeTo(Element parent)
    {
        String fields[][] = toFields();
        Element node = parent.addElement("node");
        for(int i = 0; i < fields.length; i++)
            node.addElement(fields[i][0]).setText(fields[i][1]);

    }

    public final String[][] toFields()
    {
        return (new String[][] {
            new String[] {
                "date", DateFormatUtil.formatDate(date, "yyyy-MM-dd.HH,mm,ss")
            }, new String[] {
                "name", name
            }, new String[] {
                "type", type
            }, new String[] {
                "size", String.valueOf(size)
            }, new String[] {
                "version", version
            }, new String[] {
                "source", source
            }
        });
    }

    public final Date getDate()
    {
        return date;
    }

    public final String getName()
    {
        return name;
    }

    public final long getSize()
    {
        return size;
    }

    public final String getSource()
    {
        return source;
    }

    public final String getType()
    {
        return type;
    }

    public final String getVersion()
    {
        return version;
    }

    private final String name;
    private final String type;
    private final long size;
    private final Date date;
    private final String version;
    private final String source;
    /**
     * Six column names listed in the same order as the toFields entries.
     */
    public static final String COLUMNS[] = {
        "date_real", "name_real", "type", "size_real", "version", "source"
    };
}
