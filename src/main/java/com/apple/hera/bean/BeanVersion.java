/*
 * Plain holder for a version check answer: the version number, download link, update log and
 * release time, each kept as text exactly as set.
 */
package com.apple.hera.bean;

/**
 * Data of /version/check.
 */
public class BeanVersion {
    /**
     * Gson fills fields by name and fastjson by get/set name, so renaming either the fields or the
     * underscored accessors stops these values from being filled.
     */
    private String version_number;
    private String download_url;
    private String update_log;
    private String release_time;

    public String getVersion_number() {
        return version_number;
    }

    public void setVersion_number(String version_number) {
        this.version_number = version_number;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }
}
