/*
 * Opens an installed theme pack the way a host keyboard would and prints every resource whose
 * field name in R ends with a given theme name. showTheme reads the theme name, loads the pack's
 * Resources through the package manager and prints its label. describeTheme then walks R's nested
 * classes by reflection and looks up each matching name by identifier. value formats the result
 * according to the type's class name.
 */
package com.quadeno.inputmethod.labankey.clay;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Stands in for the keyboard app that loads this pack; it is not part of the pack. It opens the
 * installed pack as a keyboard does and prints, asked for by name, every resource of one theme:
 * mvn -q test -Dtest=ThemeHostExample -Dtheme=ClayPink
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeHostExample {
    static final String PACK = "com.quadeno.inputmethod.labankey.clay";

    @Test
    public void showTheme() throws Exception {
        // When -Dtheme is not given, the theme name is "White".
        String theme = System.getProperty("theme", "White");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // These are the Resources of the PACK package itself, so identifiers resolve against that
        // package; an uninstalled package throws NameNotFoundException.
        Resources pack = packageManager.getResourcesForApplication(PACK);
        System.out.println(packageManager.getApplicationLabel(packageManager.getApplicationInfo(PACK, 0)));
        List<String> lines = describeTheme(pack, theme);
        if (lines.isEmpty()) {
            System.out.println("The pack has no theme named " + theme);
        }
        lines.forEach(System.out::println);
    }

    /** One line "type/name = value" for each resource that R names ending with the theme's name. */
    static List<String> describeTheme(Resources pack, String theme) throws IllegalAccessException {
        List<String> lines = new ArrayList<>();
        // Each nested class of R, such as string, color or drawable, gives the resource type
        // through its simple name.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The match is only a suffix test, so theme "Pink" also matches every field ending
                // in "ClayPink".
                if (field.getName().endsWith(theme)) {
                    String name = type.getSimpleName() + "/" + field.getName();
                    // With a null defType, getIdentifier takes the type from the "type/name"
                    // prefix and the package from PACK; it returns 0 when nothing matches.
                    lines.add(name + " = " + value(pack, type.getSimpleName(), pack.getIdentifier(name, null, PACK)));
                }
            }
        }
        return lines;
    }

    private static String value(Resources pack, String type, int id) {
        switch (type) {
            case "string": return pack.getString(id);
            // The ARGB int is printed as eight uppercase hex digits, so 0xFFFF0000 prints as
            // "#FFFF0000".
            case "color": return String.format("#%08X", pack.getColor(id, null));
            case "dimen": return pack.getDimension(id) + "px";
            case "integer": return String.valueOf(pack.getInteger(id));
            // With base and pbase both 1, the fraction comes back unscaled.
            case "fraction": return String.valueOf(pack.getFraction(id, 1, 1));
            case "bool": return String.valueOf(pack.getBoolean(id));
            default:
                TypedValue value = new TypedValue();
                // Passing true resolves references, so drawables and other types print the final
                // value's string form, which for a file drawable is its path.
                pack.getValue(id, value, true);
                return String.valueOf(value.coerceToString());
        }
    }
}
