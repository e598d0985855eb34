package com.ca.jalvabex.customer.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every view binding of the app's packages inflates its layout from src/main/res and finds all its
 * views. A layout that names a view class still left out of the build is passed over, and so is a
 * layout that bindings of two modules share with different view classes: one merged layout can
 * match only one of them. The views run under the app's own application class (FTApplication, from
 * the manifest): many of them read their colours and sizes from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final java.util.regex.Pattern APP_PACKAGES =
            java.util.regex.Pattern.compile("(ca/jalvabex|com/ca/jalvabex|com/jalvabex|jalvabex|cn/udesk)/");

    @Test
    public void everyBindingInTheBuildInflatesAndBindsItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failures = new ArrayList<>();
        List<String> bindings = bindingClassNames();
        assertTrue("no binding classes found", bindings.size() > 50);
        for (String name : bindings) {
            Class<?> type = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(type)) {
                continue;
            }
            try {
                ViewBinding binding = inflate(type, inflater, new FrameLayout(activity));
                if (binding.getRoot() == null) {
                    failures.add(name + ": no root");
                }
            } catch (InvocationTargetException e) {
                boolean shared = rootCause(e) instanceof ClassCastException
                        && bindings.stream().filter(other -> other.endsWith("." + type.getSimpleName())).count() > 1;
                if (!leftOutOfTheBuild(e.getCause()) && !shared) {
                    failures.add(name + ": " + rootCause(e));
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static Throwable rootCause(Throwable error) {
        Throwable t = error;
        while (t.getCause() != null) {
            t = t.getCause();
        }
        return t;
    }

    private static boolean leftOutOfTheBuild(Throwable error) {
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError) {
                return true;
            }
        }
        return false;
    }

    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, ViewGroup parent)
            throws ReflectiveOperationException {
        try {
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException mergeRoot) {
            // A <merge> layout has only inflate(inflater, parent): it needs its parent.
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            return (ViewBinding) inflate.invoke(null, inflater, parent);
        }
    }

    private static List<String> bindingClassNames() throws IOException {
        Path classes = Paths.get(System.getProperty("user.dir"), "target", "classes");
        try (Stream<Path> files = Files.walk(classes)) {
            return files.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class"))
                    .filter(p -> APP_PACKAGES.matcher(p).lookingAt())
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace('/', '.'))
                    .sorted()
                    .collect(Collectors.toList());
        }
    }
}
