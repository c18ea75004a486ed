/*
 * Holds one archive entry in the form the server sends it; fromJson maps the JSON fields onto
 * these public fields.
 */
package app.archive;

import app.core.TextCodec;

import org.json.JSONObject;

/**
 * archive info
 */
public class ArchiveInfo {
    public int index;
    public String title;
    public String fileUrl;
    public String md5;
    public String updateTime;

    /**
     * In this short form fileUrl and updateTime stay null.
     */
    public ArchiveInfo(int index, String title, String md5) {
        this.index = index;
        this.title = title;
        this.md5 = md5;
    }

    public ArchiveInfo(int id, String title, String md5, String updateTime, String fileUrl) {
        this.index = id;
        this.title = title;
        this.md5 = md5;
        this.updateTime = updateTime;
        this.fileUrl = fileUrl;
    }

    public static ArchiveInfo fromJson(JSONObject data) {
        // Null input gives null. A missing field becomes 0 or an empty string, the defaults of
        // optInt and optString. The title is decoded with TextCodec, and the keys "file" and
        // "md5file" fill fileUrl and md5.
        if (data == null) return null;
        int id = data.optInt("index");
        String title = TextCodec.decode(data.optString("title"));
        String fileUrl = data.optString("file");
        String md5 = data.optString("md5file");
        String updateTime = data.optString("updateTime");
        return new ArchiveInfo(id, title, md5, updateTime, fileUrl);
    }
}
