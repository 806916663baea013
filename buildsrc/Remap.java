/*
 * Rewrites a jar so that class references under org/jetbrains/kotlin/com/intellij/ point to
 * com/intellij/ instead. Entries are streamed from the input jar (args[0]) to the output jar
 * (args[1]) in their original order. Class files are rebuilt through ASM with the remapper, and
 * all other entries are copied byte for byte.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites the shaded IntelliJ names of kotlin-android-extensions so the unshaded compiler loads it. */
public class Remap {
    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Drops the 21-character prefix "org/jetbrains/kotlin/", so
                // org/jetbrains/kotlin/com/intellij/psi/X becomes com/intellij/psi/X; other names
                // pass through unchanged.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring(21) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flag 0 recomputes neither frames nor max stack sizes; renaming types leaves
                    // both valid as read.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // Only the name is carried over, so the new entry gets default metadata rather
                // than the source entry's.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
            }
        }
    }
}
