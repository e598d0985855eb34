// Stand-in for the desugared-library name j$.util.Objects (desugar_jdk_libs); hands on to java.util.Objects.
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static boolean nonNull(Object obj) {
        return java.util.Objects.nonNull(obj);
    }
}
