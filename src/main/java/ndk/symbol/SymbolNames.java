/*
 * Builds a symbol name from a library file name, architecture and build id, joined by hyphens.
 */
package ndk.symbol;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.io.FilenameUtils;

public abstract class SymbolNames {
  public static String formatSymbolName(String name, String arch, String buildId) {
    name = FilenameUtils.removeExtension(name);
    // remove lib prefix from library name
    if (name.startsWith("lib")) {
      name = name.substring(3);
    }
    // For example libfoo.so, arm64 and abc give foo-arm64-abc.
    return String.format("%s-%s-%s", name, arch, buildId);
  }
}
