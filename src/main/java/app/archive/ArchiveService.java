package app.archive;

/**
 * archive service interface
 */
public interface ArchiveService {
}
