/*
 * main takes the jar paths it is given and checks each with namesSupport. For each jar that names
 * the support library, jetify writes a rewritten copy beside it, and main then moves that copy
 * over the jar. jetify copies every zip entry and passes each class entry through rewrite. rewrite
 * parses only the constant pool and sends each Utf8 constant through map, which applies the shared
 * MAP table in entry order. Class names, descriptors and signatures are all stored as Utf8
 * constants, so renaming those entries moves the class's references.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Moves the classes of a jar built on the old Android support library onto AndroidX (what the
 * Android build's jetifier does): rewrites the support class names in every class file's constant
 * pool. Usage: java tools/Jetify.java JAR... (each jar that names the support library is rewritten
 * in place; the others are left as they are).
 */
public class Jetify {
    /**
     * The insertion order matters: map applies each entry to the output of the ones before it, so
     * single classes must come before a broader prefix of their package. For example, ViewPager is
     * listed before "android/support/v4/view/", so it becomes androidx/viewpager/widget/ViewPager
     * and not androidx/core/view/ViewPager.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        // Matching is by substring, so inner classes follow as well:
        // "android/support/v7/widget/RecyclerView$Adapter" becomes
        // "androidx/recyclerview/widget/RecyclerView$Adapter".
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        // Chuck (the HTTP inspector the translation's client adds)
        MAP.put("android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat");
        MAP.put("android/support/v4/app/LoaderManager", "androidx/loader/app/LoaderManager");
        MAP.put("android/support/v4/content/CursorLoader", "androidx/loader/content/CursorLoader");
        MAP.put("android/support/v4/content/Loader", "androidx/loader/content/Loader");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/widget/CursorAdapter", "androidx/cursoradapter/widget/CursorAdapter");
        MAP.put("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager");
        MAP.put("android/support/v7/widget/DividerItemDecoration", "androidx/recyclerview/widget/DividerItemDecoration");
        // This prefix must stay after the RecyclerView, LinearLayoutManager and
        // DividerItemDecoration entries. Once it has run, those names read
        // androidx/appcompat/widget/... and the more specific keys no longer match.
        MAP.put("android/support/v7/widget/", "androidx/appcompat/widget/");
        MAP.put("android/support/v7/app/", "androidx/appcompat/app/");
        MAP.put("android/support/design/widget/TabLayout", "com/google/android/material/tabs/TabLayout");
    }

    /**
     * A path that does not exist is skipped without a message, and a jar with no support names is
     * never opened for writing. If jetify throws, the move is not reached, so the original jar
     * stays as it was.
     */
    public static void main(String[] args) throws IOException {
        for (String arg : args) {
            Path jar = Paths.get(arg);
            if (Files.exists(jar) && namesSupport(jar)) {
                Path out = Paths.get(arg + ".jetified");
                jetify(jar, out);
                Files.move(out, jar, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Each class entry is decoded as ISO-8859-1, one char per byte, so ASCII class names stored in
     * the constant pool appear verbatim and contains can find them. The scan stops at the first
     * match, and an empty jar gives false.
     */
    static boolean namesSupport(Path jar) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.getName().endsWith(".class")
                        && new String(zin.readAllBytes(), java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Entries are copied in their original order. Only class files are changed; other entries keep
     * their bytes. Each new ZipEntry carries only the name, so size, CRC and compression come from
     * ZipOutputStream's defaults.
     */
    static void jetify(Path in, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] data = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    data = rewrite(data);
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(data);
                zout.closeEntry();
            }
        }
    }

    /**
     * String.replace replaces every occurrence, so one descriptor can hold several renamed types.
     * For example, "(Landroid/support/v4/view/ViewPager;Landroid/support/v4/app/Fragment;)V"
     * becomes "(Landroidx/viewpager/widget/ViewPager;Landroidx/fragment/app/Fragment;)V".
     */
    static String map(String s) {
        for (Map.Entry<String, String> m : MAP.entrySet()) {
            s = s.replace(m.getKey(), m.getValue());
        }
        return s;
    }

    static byte[] rewrite(byte[] cls) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        // The extra 256 bytes allow for Utf8 constants growing when renamed; the stream still
        // grows past that if needed.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(cls.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());      // magic
        out.writeShort(in.readUnsignedShort()); // minor
        out.writeShort(in.readUnsignedShort()); // major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices start at 1, and count is one more than the number of slots.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the class file's own modified UTF-8 with a u2 length
                // prefix, so the new length is written automatically. A result longer than 65535
                // bytes throws UTFDataFormatException.
                case 1: out.writeUTF(map(in.readUTF())); break;
                case 3: case 4: out.writeInt(in.readInt()); break;
                // Long and Double constants take two slots, so i++ skips the unused one. With
                // count 5 and a Long at index 1, entries are read at 1, 3 and 4.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // These entries hold two u2 indices, copied together as one int.
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // A method handle is a u1 reference kind followed by a u2 index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // Any other tag aborts the whole run with an IOException before the jar is
                // replaced.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to constants only by index, and each entry keeps its
        // index, so these bytes are copied unchanged.
        copy(in, out);
        return bytes.toByteArray();
    }

    static void copy(InputStream in, DataOutputStream out) throws IOException {
        in.transferTo(out);
        out.flush();
    }
}
