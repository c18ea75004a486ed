/*
 * Holds one save slot's index, title, content, type and update time, plus an alias key and a
 * deprecated name. fromJson runs title, content and type through TextCodec.decode, while the
 * setters for those three fields run TextCodec.encode. A getter therefore returns whatever form
 * the field was last written in: decoded after fromJson, encoded after a setter.
 */
package app.archive.bean;

import app.core.TextCodec;

import org.json.JSONObject;

public class ArchiveInfo {
    private int index;            // 存档区号
    private String title;         // 存档标题
    private String data;          // 存档文件内容
    private String ext;           // 存档文件类型
    private String updateTime;    // 存档更新时间

    @Deprecated
    private String name;
    private String key; //存档文件别名

    public ArchiveInfo() {
    }

    public ArchiveInfo(int index, String title, String data, String ext, String updateTime) {
        this.index = index;
        this.title = title;
        this.data = data;
        this.ext = ext;
        this.updateTime = updateTime;
    }

    public ArchiveInfo(String key, int index, String title, String data, String ext, String updateTime) {
        this.key = key;
        this.index = index;
        this.title = title;
        this.data = data;
        this.ext = ext;
        this.updateTime = updateTime;
    }

    @Deprecated
    public ArchiveInfo(String name, String key, int index, String title, String data, String ext, String updateTime) {
        this.name = name;
        this.key = key;
        this.index = index;
        this.title = title;
        this.data = data;
        this.ext = ext;
        this.updateTime = updateTime;
    }

    /**
     * Returns null for a null object. Missing keys fall back to the optInt/optString defaults, 0
     * and an empty string, before decoding. updateTime is kept as sent, and key and name stay null
     * because this path uses the five-argument constructor.
     */
    public static ArchiveInfo fromJson(JSONObject response) {
        if (null == response) return null;

        // 参数解析
        int index = response.optInt("index");
        String title = TextCodec.decode(response.optString("title")); // 存档标题
        String data = TextCodec.decode(response.optString("data"));  // 存档文件内容
        String ext = TextCodec.decode(response.optString("ext")); // 存档文件类型
        String updateTime = response.optString("updateTime"); // 存档更新时间
        return new ArchiveInfo(index, title, data, ext, updateTime);
    }

    public String getData() {
        return data;
    }

    public String getExt() {
        return ext;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    @Deprecated
    public String getName() {
        return name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getKey() {
        return key;
    }

    /**
     * Stores TextCodec.encode(data), not data itself; the title and ext setters do the same, while
     * index, key, name and updateTime are stored as given.
     */
    public void setData(String data) {
        this.data = TextCodec.encode(data);
    }

    public void setExt(String ext) {
        this.ext = TextCodec.encode(ext);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTitle(String title) {
        this.title = TextCodec.encode(title);
    }

    @Deprecated
    public void setName(String name) {
        this.name = name;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Concatenates the fields under the keys archivesId, archivesTitle, archivesContent and
     * archivesExt=. String values are inserted as they are, with no added quotes, and a null field
     * appears as the text null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"archivesId\":" + index +
                ", \"archivesTitle\":" + title +
                ", \"archivesContent\":" + data +
                ", \"archivesExt=\":" + ext +
                '}';
    }
}
