/*
 * Holds one song's title, artist, album and file path, all final; toString joins the first three
 * with " - ", and that is the text the list adapters display.
 */
package net.gartanex.imusicios10.player;

/**
 * One song of the device's music library.
 */
public class Song {
    private final String nameSong, nameArtist, album, path;

    public Song(String nameSong, String nameArtist, String album, String path) {
        this.nameSong = nameSong;
        this.nameArtist = nameArtist;
        this.album = album;
        this.path = path;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    public String getAlbum() {
        return album;
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        // Example: title "A", artist "B" and album "C" give "A - B - C"; the path is left out.
        return nameSong + " - " + nameArtist + " - " + album;
    }
}
