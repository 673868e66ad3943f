// A stand-in for the maker's com.jc.core.pictureselector (a PictureSelector 2.x-style API),
// written from this app's callers.
package com.jc.core.pictureselector.entity;

import java.io.Serializable;

/** One picked picture: its path, and the compressed or cut copy when there is one. */
public class LocalMedia implements Serializable {
    private String path;
    private String compressPath;
    private String cutPath;
    private boolean isCut;
    private boolean compressed;
    private String pictureType;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public boolean isCut() {
        return isCut;
    }

    public void setCut(boolean cut) {
        isCut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** A MIME type such as "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }
}
