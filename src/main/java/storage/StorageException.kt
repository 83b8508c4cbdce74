package storage

// Written from its one use (ImageLoader.saveResizedImage catches it): a failure to write app data to storage.
class StorageException : Exception()
