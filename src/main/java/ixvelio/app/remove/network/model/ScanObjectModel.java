package ixvelio.app.remove.network.model;

/** The scan request: a session id, or the preview image to scan. */
public final class ScanObjectModel {
    private String sessionId;
    private String originalPreviewImage;

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }

    public String getOriginalPreviewImage() { return originalPreviewImage; }

    public void setOriginalPreviewImage(String originalPreviewImage) { this.originalPreviewImage = originalPreviewImage; }
}
