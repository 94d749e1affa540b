/*
 * Shares two album lists through one instance that is created on the first getInstance call.
 * Setters replace the list references and getters return them as they are, so both stay null until
 * set.
 */
package com.selriria.dranerex.model.manager;

import com.selriria.dranerex.model.Album;

import java.util.ArrayList;

public class AlbumCache {
    private ArrayList<Album> albums;
    private ArrayList<Album> secondaryAlbums;

    private AlbumCache() {

    }

    public static AlbumCache getInstance() {
        return InstanceHolder.instance;
    }

    public ArrayList<Album> getAlbums() {
        return albums;
    }

    public ArrayList<Album> getSecondaryAlbums() {
        return secondaryAlbums;
    }

    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    public void setSecondaryAlbums(ArrayList<Album> secondaryAlbums) {
        this.secondaryAlbums = secondaryAlbums;
    }
    private static class InstanceHolder {
        private static AlbumCache instance = new AlbumCache();
    }
}
