/*
 * Builds LibraryVersion entries either from a fixed name and version or from a name and a version
 * string resolved from a Context.
 */
package app.version;

import android.content.Context;

import b8.d_2;
import b8.e_2;
import b8.q_2;

public class VersionComponents {
    public static d_2<?> libraryComponent(String name, String version) {
        return d_2.i(LibraryVersion.create(name, version), LibraryVersion.class);
    }

    public static d_2<?> contextComponent(String name, ContextResolver<Context> resolver) {
        return d_2.j(LibraryVersion.class)
                .b(q_2.j(Context.class))
                .f(c -> createLibrary(name, resolver, c))
                .d();
    }

    private static LibraryVersion createLibrary(String name, ContextResolver<Context> resolver, e_2 c) {
        // The version comes from the caller's resolver, applied to the Context that the container
        // argument returns.
        return LibraryVersion.create(name, resolver.resolve(c.a(Context.class)));
    }

    public interface ContextResolver<T> {
        String resolve(T context);
    }
}
