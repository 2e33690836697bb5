/*
 * Supplies the JavaScript keyword table to SyntaxBase. The table is built on the first call to
 * getKeywords, which every constructor makes, and all scanners then share it.
 */
package com.mitetec;

public final class JsKeywordScanner extends SyntaxBase
{
    private static KeywordMap keywords;


    public JsKeywordScanner()
    {
        super(false, getKeywords());
    }


    public static final KeywordMap getKeywords()
    {
        if(keywords == null)
        {
            keywords = new KeywordMap(true);
            // function and var take token type 7; every other keyword here, including true, false
            // and this, takes 6.
            keywords.add("function", (byte)7);
            keywords.add("var", (byte)7);
            keywords.add("else", (byte)6);
            keywords.add("for", (byte)6);
            keywords.add("if", (byte)6);
            keywords.add("in", (byte)6);
            keywords.add("new", (byte)6);
            keywords.add("return", (byte)6);
            keywords.add("while", (byte)6);
            keywords.add("with", (byte)6);
            keywords.add("break", (byte)6);
            keywords.add("case", (byte)6);
            keywords.add("continue", (byte)6);
            keywords.add("default", (byte)6);
            keywords.add("false", (byte)6);
            keywords.add("this", (byte)6);
            keywords.add("true", (byte)6);
        }

        return keywords;
    }
}
