package com.mitetec;

import java.io.InputStream;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Extracts the text from a MS Excel workbook.
 */
public final class ExcelTextReader implements StreamTextReader
{	
	/**
	 * Extracts the text from a MS Excel workbook.
	 * 
	 * @param input The file input stream.
	 * @return The extracted text.
	 * @throws Exception If an error occurs while extracting text from the input stream. 
	 */
	public final String readText(InputStream input) throws Exception
	{
		// The 1000 is only an initial capacity; the buffer grows as text is appended.
		StringBuffer buffer = new StringBuffer(1000);		
		// Only the OLE2 (HSSF, .xls) format is read here. The input stream is not closed by this
		// method.
		POIFSFileSystem fs = new POIFSFileSystem(input);
		HSSFWorkbook wb = new HSSFWorkbook(fs);
		        
		// iterate sheets
		for (int i = 0; i < wb.getNumberOfSheets(); i++)
		{
			HSSFSheet sheet = wb.getSheetAt(i);

			// iterate rows
			Iterator rows = sheet.rowIterator();
			
			while (rows.hasNext())
			{
				HSSFRow row = (HSSFRow) rows.next();
                               
				// iterate cells
				Iterator cells = row.cellIterator();
			                    
				while (cells.hasNext())
				{
					HSSFCell cell = (HSSFCell) cells.next();
					String value = "";
					
					// Only string and numeric cells add text. Each non-empty value is followed by
					// one space, so a non-empty result ends with a space. Formula cells are
					// skipped, even when they hold a cached result.
					switch (cell.getCellType())
					{
						case HSSFCell.CELL_TYPE_STRING:
							value = cell.getStringCellValue().trim();														
							if(value.length() > 0)
							{
								buffer.append(value + " ");
							}
							break;
						case HSSFCell.CELL_TYPE_NUMERIC:
							// Double.toString renders 3 as "3.0" and 10000000 as "1.0E7".
							value = Double.toString(cell.getNumericCellValue()).trim();
							if(value.length() > 0)
							{
								buffer.append(value + " ");
							}						
							break;
						case HSSFCell.CELL_TYPE_FORMULA: // not evaluated
							break;
						case HSSFCell.CELL_TYPE_BLANK:
							break;														
						case HSSFCell.CELL_TYPE_ERROR:
							break;
						case HSSFCell.CELL_TYPE_BOOLEAN:
							break;
						default:
							break;
					}					
				}
			}
		}

		return buffer.toString();
	}
}
