/*
 * Builds one line of text from an MP3 file's extended ID3 tag.
 */
package com.mitetec;

import de.ueberdosis.mp3info.ExtendedID3Tag;
import de.ueberdosis.mp3info.ID3Reader;

import java.io.RandomAccessFile;

public final class Mp3InfoFormatter {

    public Mp3InfoFormatter() throws Exception {
    }

    /**
     * Appends album, artist, title, year, comment, genre and bitrate, each after a space, so the
     * result always starts with a space; each null field goes through TextUtils.nullToEmpty.
     */
    public final String describe(RandomAccessFile input) throws Exception {
        ExtendedID3Tag tag = ID3Reader.readExtendedTag(input);
        StringBuffer res = new StringBuffer(" ");
        res.append(TextUtils.nullToEmpty(tag.getAlbum()));
        res.append(" ");
        res.append(TextUtils.nullToEmpty(tag.getArtist()));
        res.append(" ");
        res.append(TextUtils.nullToEmpty(tag.getTitle()));
        res.append(" ");
        res.append(TextUtils.nullToEmpty(tag.getYear()));
        res.append(" ");
        res.append(TextUtils.nullToEmpty(tag.getComment()));
        res.append(" ");
        res.append(TextUtils.nullToEmpty(tag.getGenreS()));
        res.append(" ");
        res.append(TextUtils.nullToEmpty(tag.getBitrateS()));
        return res.toString();
    }
}
