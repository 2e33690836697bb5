package com.mitetec;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings of a file search: what FileSearchPanel's form holds, read by
 * SearchTask. documentTypes are the chosen document types (LabeledCheckPanel
 * items), advanced the date and size filters (Filter).
 */
public final class SearchQuery {
	public String filePattern = "*";
	public String containingText = "";
	public boolean searchInArchive = false;
	public boolean caseSensitiveFilePattern = false;
	public boolean regularExpressionFilePattern = false;
	public boolean caseSensitive = false;
	public boolean wholeWords = false;
	public boolean andOrExpression = false;
	public boolean regularExpression = false;
	public boolean withFiles = true;
	public boolean withDirs = false;
	public int searchLevel = -1;
	public List documentTypes = new ArrayList();
	public List advanced = new ArrayList();

	public final void setFilePattern(String filePattern) {
		this.filePattern = filePattern;
	}

	public final void setContainingText(String containingText) {
		this.containingText = containingText;
	}

	public final void setSearchInArchive(boolean searchInArchive) {
		this.searchInArchive = searchInArchive;
	}

	public final void setCaseSensitiveFilePattern(boolean caseSensitiveFilePattern) {
		this.caseSensitiveFilePattern = caseSensitiveFilePattern;
	}

	public final void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public final void setWholeWords(boolean wholeWords) {
		this.wholeWords = wholeWords;
	}

	public final void setWithFiles(boolean withFiles) {
		this.withFiles = withFiles;
	}

	public final void setWithDirs(boolean withDirs) {
		this.withDirs = withDirs;
	}

	public final void setAdvanced(List advanced) {
		this.advanced = advanced;
	}

	public final String toString() {
		return new StringBuffer("file pattern: ").append(filePattern)
				.append(" (case sensitive: ").append(caseSensitiveFilePattern)
				.append(", regular expression: ").append(regularExpressionFilePattern)
				.append(", in archives: ").append(searchInArchive)
				.append(", files: ").append(withFiles)
				.append(", directories: ").append(withDirs)
				.append(", level: ").append(searchLevel)
				.append(")\ncontaining: ").append(containingText)
				.append(" (case sensitive: ").append(caseSensitive)
				.append(", whole words: ").append(wholeWords)
				.append(", and/or: ").append(andOrExpression)
				.append(", regular expression: ").append(regularExpression)
				.append(")\ndocument types: ").append(documentTypes.size())
				.append("\nfilters: ").append(advanced).toString();
	}
}
