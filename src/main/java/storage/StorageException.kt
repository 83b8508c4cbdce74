package storage

// A failure to write app data to storage (ImageLoader.saveResizedImage catches it).
class StorageException : Exception()
