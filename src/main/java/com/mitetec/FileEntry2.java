/*
 * Contract for a comparable file-system entry carrying name, path, length, timestamp, owner,
 * group, permission text and several byte-valued states, plus a wrapped value object and copy
 * support.
 */
package com.mitetec;

public interface FileEntry2 extends Comparable {
    /**
     * Interface fields are implicitly static and final; FLAG_ONE and FLAG_SECOND_ONE share the
     * value 1, so comparing by value cannot tell them apart, while 2 to 32 are distinct powers of
     * two.
     */
    public byte FLAG_ONE = 1;
    public byte FLAG_ZERO = 0;
    public byte FLAG_NEG_TWO = (byte)-2;
    public byte FLAG_SECOND_ONE = 1;
    public byte FLAG_TWO = 2;
    public byte FLAG_FOUR = 4;
    public byte FLAG_EIGHT = 8;
    public byte FLAG_SIXTEEN = 16;
    public byte FLAG_THIRTY_TWO = 32;
    
    public boolean equals(Object o);
    public FileEntry2 withValue(Object value);
    public void setLocation(String filePath, boolean root);
    public void setName(String name);
    public Object getValue();
    public byte getType();
    public void setType(byte type);
    public boolean exists();
    public boolean isDirectory();
    public boolean isFile();
    public boolean isHiddenFile();
    public void setLastModified(long time);
    public long getLastModified();
    public String getName();
    public String getPath();
    public long getLength();
    public String toString();
    
    public String getOwner();
    public String getGroup();
    public void setOwner(String ownerName);
    public String getPermissions();
    public void setGroup(String groupName);
    /**
     * Directory, file, hidden and mode states are each held as a single byte rather than a
     * boolean.
     */
    public byte getDirectoryState();
    public void setDirectoryState(byte state);
    public byte getMode();
    public void setMode(byte mode);
    public byte getFileState();
    public void setFileState(byte state);
    public byte getHiddenState();
    public void setHiddenState(byte state);
    public void setPermissions(String mod);
    public void setLength(long length);
    public void setTarget(String target);
    public Object clone();
}
