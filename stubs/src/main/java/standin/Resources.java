// Stand-in machinery: finds resource files of every class path root (folders and jars).
package standin;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class Resources {
    private Resources() {
    }

    /** Every file under a root's top folder whose path below top/namespace/ is the given one. */
    public static List<Path> find(String top, String below) {
        List<Path> found = new ArrayList<>();
        for (Path folder : roots(top)) {
            try (Stream<Path> namespaces = Files.list(folder)) {
                namespaces.map(namespace -> namespace.resolve(below)).filter(Files::isRegularFile).forEach(found::add);
            } catch (IOException exception) {
                throw new IllegalStateException(exception);
            }
        }
        return found;
    }

    /** The top folder (or file) of every class path root that has it. */
    public static List<Path> roots(String top) {
        List<Path> roots = new ArrayList<>();
        try {
            Enumeration<URL> urls = Resources.class.getClassLoader().getResources(top);
            for (URL url : Collections.list(urls)) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    try {
                        FileSystems.getFileSystem(uri);
                    } catch (FileSystemNotFoundException exception) {
                        FileSystems.newFileSystem(uri, Map.of());
                    }
                }
                roots.add(Paths.get(uri));
            }
        } catch (Exception exception) {
            throw new IllegalStateException(exception);
        }
        return roots;
    }
}
