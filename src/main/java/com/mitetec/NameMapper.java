/*
 * Turns a source file name into the name for its copy.
 */
package com.mitetec;

public interface NameMapper
{
    String map(String name);
}
