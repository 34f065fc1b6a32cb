package com.brivirel.android.attribution;

public interface LdTrackIdSetter {

    /**
     * Sets new {@code LdTrackId}.
     *
     * @param ldTrackId new {@code LdTrackId}
     */
    void setLdTrackId(String ldTrackId);

}
