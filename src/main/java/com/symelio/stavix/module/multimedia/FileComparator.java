/*
 * Orders photo entries by last-modified time, newest first, before MultiMediaActivity groups them
 * by day.
 */
package com.symelio.stavix.module.multimedia;

import java.util.Comparator;

public class FileComparator implements Comparator<PhotoDataBean> {

    @Override
    public int compare(PhotoDataBean o1, PhotoDataBean o2) {
        // newest first
        return Long.compare(o2.getLastModified(), o1.getLastModified());
    }

}
