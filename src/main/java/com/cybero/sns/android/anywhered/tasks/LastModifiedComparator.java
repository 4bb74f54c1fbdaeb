/*
 * Orders File objects by ascending last-modified time, so a sort puts the oldest file first;
 * CacheCleanTask uses it to choose which cache files to delete.
 */
package com.cybero.sns.android.anywhered.tasks;

import java.io.File;
import java.util.Comparator;

final class LastModifiedComparator implements Comparator{
    final CacheCleanTask owner;
    LastModifiedComparator(CacheCleanTask owner){
        this.owner = owner;
    }
    @Override
    public int compare(Object object1, Object object2) {
        File file1 = (File)object1;
        File file2 = (File)object2;
        // Compares the two values directly instead of subtracting them, so the long timestamps are
        // never narrowed to an int.
        if(file1.lastModified() > file2.lastModified())
            return 1;
        else if(file1.lastModified()<file2.lastModified()){
            return -1;
        }
        else
            return 0;
    }
}
