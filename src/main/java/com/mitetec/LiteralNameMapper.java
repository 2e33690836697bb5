/*
 * Maps every source name to the same fixed name, whatever name it is given.
 */
package com.mitetec;

public final class LiteralNameMapper implements NameMapper
{
    private String name;

    
    public LiteralNameMapper(CopyFilesCommand owner, String name)
    {    
        this.name = null;
        this.name = name;
    }

    
    public String map(String name)
    {
        return this.name;
    }    
}
