package com.melvovan.reccloud.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout the app's mappers bind, and every binding's own inflate, gives a binding with all its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesWhole() throws Exception {
        // Material widgets in the layouts need a MaterialComponents theme to inflate, which the
        // bare application context does not give.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        // The keys are the layout resource ids the generated mapper knows; the values are not used
        // here.
        SparseIntArray layouts = com.melvovan.reccloud.DataBinderMapperImpl.layoutIds;
        for (int i = 0; i < layouts.size(); i++) {
            String name = context.getResources().getResourceEntryName(layouts.keyAt(i));
            try {
                // A throwaway parent with attachToRoot false lets the root's layout params be read
                // without adding the view anywhere.
                check(DataBindingUtil.inflate(inflater, layouts.keyAt(i), new FrameLayout(context), false));
            } catch (Throwable t) {
                failures.add("layout " + name + ": " + describe(t));
            }
        }
        // Sorted, so failures print in a steady order, and a file found under two class path roots
        // counts once.
        Set<String> files = new TreeSet<>();
        for (String pkg : new String[] {"com/melvovan/reccloud/databinding", "com/dratalor/account/main/databinding"}) {
            // Works only where these packages are directories on the class path, since a jar URL
            // cannot become a File.
            for (URL dir : Collections.list(getClass().getClassLoader().getResources(pkg))) {
                for (String file : new File(dir.toURI()).list()) files.add(pkg + "/" + file);
            }
        }
        int bindings = 0;
        for (String file : files) {
            Class<?> c = Class.forName(file.replace(".class", "").replace('/', '.'));
            Method inflate;
            try {
                // Only a class's own static inflate(LayoutInflater) marks it as a binding; nested
                // classes and helpers without one are skipped and not counted.
                inflate = c.getDeclaredMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException notABinding) {
                continue;
            }
            bindings++;
            try {
                // A failure inside inflate comes wrapped in InvocationTargetException; describe
                // adds its innermost cause.
                check(inflate.invoke(null, inflater));
            } catch (Throwable t) {
                failures.add("binding " + c.getSimpleName() + ": " + describe(t));
            }
        }
        System.out.println(layouts.size() + " layouts, " + bindings + " bindings");
        failures.forEach(System.out::println);
        assertTrue(failures.size() + " bindings fail, first: " + failures, failures.isEmpty());
    }

    /**
     * Gives the throwable and, when different, its innermost cause, as "wrapper <- root cause".
     */
    private static String describe(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null) root = root.getCause();
        return t + (root == t ? "" : " <- " + root);
    }

    /** The binding's views and included bindings are all there (each field cast to its declared type). */
    private static void check(Object binding) throws IllegalAccessException {
        if (binding == null) throw new IllegalStateException("no binding");
        // Walks up through generated superclasses, stopping at ViewDataBinding or Object, so the
        // library's own fields are never checked.
        for (Class<?> k = binding.getClass(); k != ViewDataBinding.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                boolean view = View.class.isAssignableFrom(f.getType()) || ViewBinding.class.isAssignableFrom(f.getType());
                // Generated view and included-binding fields are final instance fields; static
                // ones are left out.
                if (view && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    if (f.get(binding) == null) throw new IllegalStateException("no view for " + f.getName());
                }
            }
        }
        // Runs the binding expressions now, so a layout whose expressions fail shows up here
        // rather than later.
        if (binding instanceof ViewDataBinding) {
            ((ViewDataBinding) binding).executePendingBindings();
        }
    }
}
