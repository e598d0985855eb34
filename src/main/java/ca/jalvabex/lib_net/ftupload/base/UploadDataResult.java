/*
 * Gson fills the private fields directly by their SerializedName keys, and the getters and setters
 * only expose them; a key missing from the json leaves its field null.
 */
package ca.jalvabex.lib_net.ftupload.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 文件上传接口返回的数据
 */
public class UploadDataResult implements Serializable {

    /**
     * 上传后的素材id
     */
    @SerializedName("materialId")
    private String materialId;

    /**
     * 文件在存储中的地址（objectKey）
     */
    @SerializedName("url")
    private String url;

    /**
     * 可直接访问的临时地址，用于预览
     */
    @SerializedName("tempFileUrl")
    private String tempFileUrl;

    /**
     * Null when the reply has no materialId.
     */
    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    /**
     * This is a storage key; for a preview link use getTempFileUrl.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTempFileUrl() {
        return tempFileUrl;
    }

    public void setTempFileUrl(String tempFileUrl) {
        this.tempFileUrl = tempFileUrl;
    }
}
