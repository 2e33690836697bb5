/*
 * Splits a text around a wildcard character, "*" by default: head is the text before its first
 * occurrence and tail is the text after its last.
 */
package com.mitetec;

//this class is the main responsible to decode wildcard patterns
public final class WildcardPattern
{
    public String tail;
    public String head;


    public WildcardPattern(CopyFilesCommand owner, String text)
    {
        this(owner, text, '*');
    }


    public WildcardPattern(CopyFilesCommand owner, String text, char pattern)
    {
        this.tail = "";
        this.head = "";

        //locate pattern inside the extension portion
        int index = text.indexOf(String.valueOf(pattern));

        // Text between the first and last wildcard is dropped, so "ab*cd*ef" gives head "ab" and
        // tail "ef"; with no wildcard both stay empty.
        if(index > -1)
        {
            int index2 = text.lastIndexOf(String.valueOf(pattern));

            this.tail = text.substring(index2 + 1);
            this.head = text.substring(0, index);
        }
    }


    public String getTail()
    {
        return this.tail;
    }


    public String getHead()
    {
        return this.head;
    }
}
