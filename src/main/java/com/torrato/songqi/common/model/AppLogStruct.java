/*
 * Serializable holder for one log entry with its time and file, filled only through the
 * constructor.
 */
package com.torrato.songqi.common.model;

import java.io.Serializable;

public class AppLogStruct implements Serializable {
    public String log;
    public String time;
    public String file;

    public AppLogStruct(String log, String time, String file) {
        this.log = log;
        this.time = time;
        this.file = file;
    }
}
