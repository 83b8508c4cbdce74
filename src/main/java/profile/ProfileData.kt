package profile

/** The type of ChatStateHolder.profileData; no file reads or sets a field of it, so it declares none. */
class ProfileData
