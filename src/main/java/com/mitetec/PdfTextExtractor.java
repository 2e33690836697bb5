/*
 * Reads a PDF from a stream with PDFBox and returns all of its text as one string. Any failure is
 * printed and turned into a null result rather than thrown.
 */
package com.mitetec;

import java.io.InputStream;

import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.util.PDFTextStripper;

/**
 * Extract text from a PDF.
 * 
 * @see com.mitetec.StreamTextReader
 */
public final class PdfTextExtractor
	implements StreamTextReader
{
	/**
	 * @param stream
	 * @return String
	 * 
	 * @see com.mitetec.StreamTextReader#readText(InputStream)
	 */
	public String readText(InputStream stream)
		throws Exception
	{
		PDDocument document;
		PDFTextStripper stripper;
		String text;
		
		document = null;
		
		try
		{
			document = PDDocument.load(stream);
			stripper = new PDFTextStripper();
			text = stripper.getText(document);
			document.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			text = null;
		}

		// Callers must check for null, which signals a failed load or extraction.
		return text;
	}
}
