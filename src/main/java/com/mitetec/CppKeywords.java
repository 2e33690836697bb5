/*
 * Supplies a keyword map of C and C++ words, built once on first use and kept in a static field
 * shared by every instance. The constructor hands that map to SyntaxBase, so creating an instance
 * triggers the build if it has not happened yet. Each word is stored with a byte token value. The
 * list uses only the values 4, 6, 7 and 8, and words given the same value share it.
 */
package com.mitetec;

/**
 * The keyword map for C / C++.
 */
public final class CppKeywords
	extends SyntaxBase
{
	/**
	 * Null until the first getKeywords call; afterwards the same map is returned on every call.
	 */
	private static KeywordMap keywords;

	/**
	 * Constructor.
	 */
	public CppKeywords()
	{
		super(true, getKeywords());
	}
	
	/**
	 * Returns the keyword map.
	 * 
	 * @return KeywordMap
	 */
	public static KeywordMap getKeywords()
	{
		// Later calls skip this block. Because every instance shares the one map, an edit to this
		// list affects all of them.
		if (keywords == null)
		{
			keywords = new KeywordMap(false);
			// No word is added twice, so each maps to exactly one value.
			keywords.add("and",			(byte)8);
			keywords.add("and_eq",		(byte)8);
			// Value 7 is given only to asm, export, extern, namespace and using.
			keywords.add("asm",			(byte)7);
			keywords.add("auto",		(byte)6);
			keywords.add("bitand",		(byte)8);
			keywords.add("bitor",		(byte)8);
			keywords.add("bool",		(byte)8);
			keywords.add("break",		(byte)6);
			keywords.add("case",		(byte)6);
			keywords.add("catch",		(byte)6);
			keywords.add("char",		(byte)8);
			keywords.add("class",		(byte)8);
			keywords.add("compl",		(byte)8);
			keywords.add("const",		(byte)6);
			keywords.add("const_cast",	(byte)8);
			keywords.add("continue",	(byte)6);
			keywords.add("default",		(byte)6);
			keywords.add("delete",		(byte)6);
			keywords.add("do",			(byte)6);
			keywords.add("double",		(byte)8);
			keywords.add("dynamic_cast",(byte)8);
			keywords.add("else",		(byte)6);
			keywords.add("enum",		(byte)8);
			keywords.add("explicit",	(byte)6);
			keywords.add("export",		(byte)7);
			keywords.add("extern",		(byte)7);
			// false, this, true and NULL are the only words given value 4.
			keywords.add("false",		(byte)4);
			keywords.add("float",		(byte)8);
			keywords.add("for",			(byte)6);
			keywords.add("friend",		(byte)6);
			keywords.add("goto",		(byte)6);
			keywords.add("if",			(byte)6);
			keywords.add("inline",		(byte)6);
			keywords.add("int",			(byte)8);
			keywords.add("long",		(byte)8);
			keywords.add("mutable",		(byte)8);
			keywords.add("namespace",	(byte)7);
			keywords.add("new",			(byte)6);
			keywords.add("not",			(byte)8);
			keywords.add("not_eq",		(byte)8);
			keywords.add("operator",	(byte)8);
			keywords.add("or",			(byte)8);
			keywords.add("or_eq",		(byte)8);
			keywords.add("private",		(byte)6);
			keywords.add("protected",	(byte)6);
			keywords.add("public",		(byte)6);
			keywords.add("register",	(byte)6);
			keywords.add("reinterpret_cast",	(byte)8);
			keywords.add("return",		(byte)6);
			keywords.add("short",		(byte)8);
			keywords.add("signed",		(byte)8);
			keywords.add("sizeof",		(byte)6);
			keywords.add("static",		(byte)6);
			keywords.add("static_cast",	(byte)8);
			keywords.add("struct",		(byte)8);
			keywords.add("switch",		(byte)6);
			keywords.add("template",	(byte)8);
			keywords.add("this",		(byte)4);
			keywords.add("throw",		(byte)6);
			keywords.add("true",		(byte)4);
			keywords.add("try",			(byte)6);
			keywords.add("typedef",		(byte)8);
			keywords.add("typeid",		(byte)8);
			keywords.add("typename",	(byte)8);
			keywords.add("union",		(byte)8);
			keywords.add("unsigned",	(byte)8);
			keywords.add("using",		(byte)7);
			keywords.add("virtual",		(byte)6);
			keywords.add("void",		(byte)6);
			keywords.add("volatile",	(byte)6);
			keywords.add("wchar_t",		(byte)8);
			keywords.add("while",		(byte)6);
			keywords.add("xor",			(byte)8);
			keywords.add("xor_eq",		(byte)8);
			keywords.add("NULL",		(byte)4);
		}
		
		return keywords;
	}
}
