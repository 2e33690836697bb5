/*
 * Stand-in for the mp3info library's tag (de.ueberdosis.mp3info.ExtendedID3Tag), which no registry serves.
 * Written from MiteTec's caller (Mp3InfoFormatter): the ID3 fields of an MP3 file and its bit rate.
 */
package de.ueberdosis.mp3info;

public class ExtendedID3Tag {
	private static final String[] GENRES = { "Blues", "Classic Rock", "Country", "Dance", "Disco", "Funk",
			"Grunge", "Hip-Hop", "Jazz", "Metal", "New Age", "Oldies", "Other", "Pop", "R&B", "Rap", "Reggae",
			"Rock", "Techno", "Industrial", "Alternative", "Ska", "Death Metal", "Pranks", "Soundtrack",
			"Euro-Techno", "Ambient", "Trip-Hop", "Vocal", "Jazz+Funk", "Fusion", "Trance", "Classical",
			"Instrumental", "Acid", "House", "Game", "Sound Clip", "Gospel", "Noise", "AlternRock", "Bass", "Soul",
			"Punk", "Space", "Meditative", "Instrumental Pop", "Instrumental Rock", "Ethnic", "Gothic", "Darkwave",
			"Techno-Industrial", "Electronic", "Pop-Folk", "Eurodance", "Dream", "Southern Rock", "Comedy", "Cult",
			"Gangsta", "Top 40", "Christian Rap", "Pop/Funk", "Jungle", "Native American", "Cabaret", "New Wave",
			"Psychadelic", "Rave", "Showtunes", "Trailer", "Lo-Fi", "Tribal", "Acid Punk", "Acid Jazz", "Polka",
			"Retro", "Musical", "Rock & Roll", "Hard Rock" };

	String title, artist, album, year, comment;
	int genre = -1, bitrate;

	public String getTitle() {
		return title;
	}

	public String getArtist() {
		return artist;
	}

	public String getAlbum() {
		return album;
	}

	public String getYear() {
		return year;
	}

	public String getComment() {
		return comment;
	}

	/** The genre's name, or null when the tag names none. */
	public String getGenreS() {
		return genre >= 0 && genre < GENRES.length ? GENRES[genre] : null;
	}

	/** The bit rate of the first audio frame in kbit/s, or null when none was found. */
	public String getBitrateS() {
		return bitrate > 0 ? bitrate + " kbit/s" : null;
	}
}
