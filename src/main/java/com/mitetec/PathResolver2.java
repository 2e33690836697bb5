/*
 * Turns a path that may be relative into an absolute canonical one against a fixed base path,
 * using the first character of PlatformInfo.fileSeparator as the separator. prefixType classifies
 * the input. resolveAgainstBase joins it with the base or with the base's drive. resolvePath then
 * canonicalises the joined path through File.
 */
package com.mitetec;

import java.io.File;

public final class PathResolver2
{
private final String basePath;
private char separator = PlatformInfo.fileSeparator.charAt(0);

public PathResolver2(String basePath)
{
 this.basePath = basePath;
}

private boolean isAsciiLetter(char c)
{
 // Codes 97–122 are 'a'–'z' and 65–90 are 'A'–'Z', so only unaccented ASCII letters count as drive
 // letters.
 return (c >= 97 && c <= 122 || c >= 65 && c <= 90);
}

// 0: relative, 1: one leading separator, 2: two leading separators or drive without separator ("C:x"), 3: drive with separator ("C:\x")
private int prefixType(String path)
{
 int length;
 if ((length = path.length()) == 0) 
   return 0;
 char first = path.charAt(0);
 char second = (length > 1) ? path.charAt(1) : '\000';
 if (first == this.separator) {
   if (second == this.separator)
     return 2;
   return 1;
 } 
 if (isAsciiLetter(first) && second == ':') {
   if (length > 2 && path.charAt(2) == this.separator)
     return 3;
   return 2;
 } 
 return 0;
}

private String getBasePath()
{
 return this.basePath;
}

private String ensureLeadingSeparator(String path)
{
 // Adds a separator only when one is missing. An empty path stays empty, so nothing is added after
 // the base.
 if (path.length() > 0 && path.charAt(0) != this.separator)
   return (new StringBuffer(String.valueOf(this.separator))).append(path).toString(); 
 return path;
}

private String drivePrefix(String path)
{
 int type;
 // Only a type 3 path such as "C:\x" yields a drive, returned as its first two characters, "C:".
 if ((type = prefixType(path)) == 3)
   return path.substring(0, 2); 
 return null;
}

private String driveWorkingDirectory(char drive)
{
 // Every drive letter maps to the same base path; the letter is not used.
 return getBasePath();
}

public final String resolvePath(String path)
{
 try {
   // If canonicalising throws, the caller gets the original input back, not the joined path.
   return (new File(resolveAgainstBase(path))).getCanonicalPath();
 } catch (Exception exception) {
   return path;
 } 
}

private String resolveAgainstBase(String path)
{
 int type;
 // A path with two leading separators, such as "\\host\share", is returned unchanged.
 if ((type = prefixType(path)) == 2 && path.charAt(0) == this.separator)
   return path; 
 if (type == 3)
   return path; 
 // With separator '\' and base "C:\work", "docs" becomes "C:\work\docs".
 if (type == 0)
   return (new StringBuffer(String.valueOf(getBasePath()))).append(ensureLeadingSeparator(path)).toString(); 
 if (type == 1) {
   String base = getBasePath();
   String drive;
   // "\x" on base "C:\work" becomes "C:\x". A base without a drive prefix is prepended whole
   // instead.
   if ((drive = drivePrefix(base)) != null)
     return (new StringBuffer(String.valueOf(drive))).append(path).toString(); 
   return (new StringBuffer(String.valueOf(base))).append(path).toString();
 } 
 if (type == 2) {
   String drive;
   String base = getBasePath();
   // "C:y" on base "C:\work" shares the drive and becomes "C:\work\y".
   if ((drive = drivePrefix(base)) != null && path.startsWith(drive))
     return (new StringBuffer(String.valueOf(base))).append(ensureLeadingSeparator(path.substring(2))).toString(); 
   char driveLetter = path.charAt(0);
   String driveDir;
   // Any other drive letter gets the base path after its colon. For example, "D:y" gives "D:"
   // followed by "C:\work" and then "\y".
   if ((driveDir = driveWorkingDirectory(driveLetter)) != null)
     return (new StringBuffer(String.valueOf(driveLetter))).append(":").append(driveDir).append(ensureLeadingSeparator(path.substring(2))).toString(); 
   return (new StringBuffer(String.valueOf(driveLetter))).append(":").append(ensureLeadingSeparator(path.substring(2))).toString();
 } 
 return path;
}
}
