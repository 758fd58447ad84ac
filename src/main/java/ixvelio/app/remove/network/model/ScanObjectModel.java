package ixvelio.app.remove.network.model;

/**
 * What an object scan sends: the session of an earlier scan, or else the preview image itself
 * (a base64 JPEG).
 */
public final class ScanObjectModel {
    private String sessionId;
    private String originalPreviewImage;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getOriginalPreviewImage() {
        return originalPreviewImage;
    }

    public void setOriginalPreviewImage(String originalPreviewImage) {
        this.originalPreviewImage = originalPreviewImage;
    }
}
