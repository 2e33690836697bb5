package com.mitetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.pdfbox.pdmodel.PDDocument;
import org.pdfbox.pdmodel.PDPage;
import org.pdfbox.pdmodel.edit.PDPageContentStream;
import org.pdfbox.pdmodel.font.PDType1Font;

/** Job 118: the text that the file search looks in, read from RTF, PDF and Excel documents. */
public class DocumentTextTest {

	@Test
	public void rtfText() throws Exception {
		String rtf = "{\\rtf1\\ansi{\\fonttbl\\f0 Arial;}\\f0 Quarterly {\\b report} 2006\\par}";
		assertEquals("Quarterly report 2006", new RtfTextExtractor().readText(new ByteArrayInputStream(rtf.getBytes("US-ASCII"))));
	}

	@Test
	public void pdfText() throws Exception {
		PDDocument document = new PDDocument();
		PDPage page = new PDPage();
		document.addPage(page);
		PDPageContentStream content = new PDPageContentStream(document, page);
		content.beginText();
		content.setFont(PDType1Font.HELVETICA, 12);
		content.moveTextPositionByAmount(72, 700);
		content.drawString("Invoice number 4711");
		content.endText();
		content.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		document.save(out);
		document.close();
		String text = new PdfTextExtractor().readText(new ByteArrayInputStream(out.toByteArray()));
		assertTrue(text, text.contains("Invoice number 4711"));
	}

	@Test
	public void excelText() throws Exception {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("prices");
		HSSFRow row = sheet.createRow(0);
		row.createCell((short) 0).setCellValue("apples");
		row.createCell((short) 1).setCellValue(42);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		workbook.write(out);
		String text = new ExcelTextReader().readText(new ByteArrayInputStream(out.toByteArray()));
		assertTrue(text, text.contains("apples") && text.contains("42"));
	}
}
