/*
 * Reports library versions as one string: entries from a LibraryVersion set are joined once at
 * construction, and versions held in VersionStore are joined and appended on each getVersion call.
 * component passes create as its factory, which reads the set from its container argument.
 */
package app.version;

import b8.d_2;
import b8.e_2;
import b8.q_2;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionComponent implements VersionProvider {
    private final String versions;
    private final VersionStore store;

    LibraryVersionComponent(Set<LibraryVersion> versions, VersionStore store) {
        this.versions = joinVersions(versions);
        this.store = store;
    }

    public static d_2<VersionProvider> component() {
        return d_2.c(VersionProvider.class)
                .b(q_2.l(LibraryVersion.class))
                .f(container -> create(container)).d();
    }

    private static VersionProvider create(e_2 c) {
        return new LibraryVersionComponent(c.d(LibraryVersion.class), VersionStore.getInstance());
    }

    /**
     * Joins entries as name/version with single spaces between them, in the set's iteration order;
     * for example, a/1 and b/2 give "a/1 b/2", and an empty set gives an empty string.
     */
    private static String joinVersions(Set<LibraryVersion> libs) {
        StringBuilder version = new StringBuilder();
        for (Iterator<LibraryVersion> iterator = libs.iterator(); iterator.hasNext(); ) {
            LibraryVersion lib = iterator.next();
            version.append(lib.getLibraryName()).append('/').append(lib.getVersion());
            if (iterator.hasNext()) {
                version.append(' ');
            }
        }

        return version.toString();
    }

    @Override
    public String getVersion() {
        // Store versions are re-read on every call, so entries added later still appear; an empty
        // store returns only the fixed string.
        if (store.getVersions().isEmpty()) {
            return versions;
        }
        return versions + " " + joinVersions(store.getVersions());
    }
}
