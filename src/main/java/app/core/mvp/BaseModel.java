package app.core.mvp;

/**
 * Marker for the model (request) side of the MVP contracts.
 */
public interface BaseModel {
}
