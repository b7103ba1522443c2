/*
 * Both constructors, loadDex and close do no work, so any DexFile the caller opens is an empty
 * handle. Only entries acts, and it reads the class path afresh on every call, never the file
 * named to a constructor or to loadDex. As a result, each DexFile a caller scans yields the same
 * list of names.
 */
package com.briverex.tdweilaiapp.testing;

import dalvik.system.DexFile;
import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * ARouter.init finds the classes that arouter-compiler generated (package
 * com.alibaba.android.arouter.routes) by listing the APK's dex files; under Robolectric there is no
 * dex, so this shadow lists that package from the class path instead. Registered for every test in
 * src/test/resources/robolectric.properties (shadows=...), so no app code changes.
 */
@Implements(DexFile.class)
public class ShadowDexFileForARouter {
  private static final String PACKAGE = "com.alibaba.android.arouter.routes";

  @Implementation protected void __constructor__(String fileName) {}
  @Implementation protected void __constructor__(File file) {}

  @Implementation
  protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) {
    // The paths and flags are ignored; the instance carries this shadow, so what its entries gives
    // does not depend on them.
    return Shadow.newInstanceOf(DexFile.class);
  }

  @Implementation
  protected Enumeration<String> entries() {
    // TreeSet sorts the names and keeps a class only once when more than one class-path root holds
    // it, such as a directory and a jar.
    TreeSet<String> names = new TreeSet<>();
    String dir = PACKAGE.replace('.', '/');
    try {
      // getResources gives one URL per class-path root that contains the package directory, so
      // classes spread over several roots are all collected.
      for (URL url : Collections.list(getClass().getClassLoader().getResources(dir))) {
        if (url.getProtocol().equals("file")) {
          // Files.list does not descend into subdirectories, so only classes directly in the
          // package are taken; try closes the directory stream.
          try (Stream<Path> files = Files.list(Paths.get(url.toURI()))) {
            // Dropping the six characters of ".class" turns "Foo.class" into
            // "com.alibaba.android.arouter.routes.Foo".
            files.map(f -> f.getFileName().toString()).filter(f -> f.endsWith(".class"))
                .forEach(f -> names.add(PACKAGE + "." + f.substring(0, f.length() - 6)));
          }
        } else if (url.getProtocol().equals("jar")) {
          JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
          // The indexOf test rejects entries in subpackages: after
          // "com/alibaba/android/arouter/routes/", any further '/' means a deeper directory.
          jar.stream().map(e -> e.getName())
              .filter(n -> n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0)
              .forEach(n -> names.add(n.substring(0, n.length() - 6).replace('/', '.')));
        }
      }
    } catch (IOException | java.net.URISyntaxException e) {
      // The checked exceptions are wrapped because DexFile.entries declares none.
      throw new IllegalStateException(e);
    }
    return Collections.enumeration(names);
  }

  @Implementation protected void close() {}
}
