/*
 * Writes a values/public.xml that pins the resource ids found in R class sources to the resources
 * that the given res folders define. main runs three passes in order. It parses every int field of
 * the R sources under args[0] into ids, by type. It scans each res folder from args[2] on into
 * defined, which maps R field names to resource names for each type. It then writes one public
 * entry for each R field whose name a res folder defines, plus id items, into args[1]/values,
 * replacing any earlier file.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Keeps the resource ids of the first commit: reads its R files (src/main/ids) and writes
 * values/public.xml for every resource that the given res folders hold, plus an id item for each id.
 * usage: java build/PublicXml.java IDS_DIR OUT_RES_DIR RES_DIR...
 */
public class PublicXml {
    /**
     * Matches one int constant in hex or decimal form; Integer.decode below reads both, so
     * "0x7f010005" and "42" each parse.
     */
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
    /**
     * Captures a nested class name and its body up to the first closing brace that starts a line;
     * DOTALL lets the lazy body span several lines.
     */
    private static final Pattern CLASS = Pattern.compile("static final class (\\w+)\\s*\\{(.*?)\\n\\s*\\}", Pattern.DOTALL);
    private static final Pattern VALUE = Pattern.compile("<(\\w[\\w-]*)\\s[^>]*?name=\"([^\"]+)\"[^>]*?>");
    private static final Pattern TYPE = Pattern.compile("type=\"(\\w+)\"");

    public static void main(String[] args) throws IOException {
        // TreeMaps on both levels sort the output by type and then by field name, so the same
        // inputs always give the same file. A name seen again in a later file replaces the earlier
        // id.
        Map<String, Map<String, Integer>> ids = new TreeMap<>();
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                String name = p.getFileName().toString();
                // Files named like R$string.java carry the type in their name: cutting the
                // two-character prefix and the five-character ".java" suffix leaves "string". Any
                // other file is read as one R class holding nested type classes.
                if (name.startsWith("R$")) {
                    read(ids, name.substring(2, name.length() - 5), text);
                } else {
                    Matcher m = CLASS.matcher(text);
                    while (m.find()) {
                        read(ids, m.group(1), m.group(2));
                    }
                }
            }
        }
        Map<String, Map<String, String>> defined = new HashMap<>();
        Set<String> idItems = new HashSet<>();
        for (int i = 2; i < args.length; i++) {
            Path res = Paths.get(args[i]);
            if (!Files.isDirectory(res)) {
                continue;
            }
            try (Stream<Path> files = Files.walk(res)) {
                for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    String dir = p.getParent().getFileName().toString();
                    // The type is the folder name before any qualifier: "drawable-hdpi" gives
                    // "drawable" and "values-zh" gives "values".
                    String type = dir.split("-")[0];
                    String file = p.getFileName().toString();
                    if (!type.equals("values")) {
                        // A file resource is named by its file name up to the first dot, so
                        // "bg.9.png" defines drawable "bg".
                        define(defined, type, file.substring(0, file.indexOf('.')));
                        continue;
                    }
                    String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                    Matcher m = VALUE.matcher(text);
                    while (m.find()) {
                        String tag = m.group(1);
                        // An item takes its type from its type attribute, and an item without one
                        // defines nothing; item type="id" names are noted so that they are not
                        // declared a second time below.
                        if (tag.equals("item")) {
                            Matcher t = TYPE.matcher(m.group());
                            if (!t.find()) {
                                continue;
                            }
                            tag = t.group(1);
                            if (tag.equals("id")) {
                                idItems.add(m.group(2));
                            }
                        } else if (tag.endsWith("-array")) {
                            tag = "array";
                        } else if (tag.equals("declare-styleable") || tag.equals("public")) {
                            continue;
                        }
                        if (!m.group(2).startsWith("android:")) {
                            define(defined, tag, m.group(2));
                        }
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, Map<String, Integer>> type : ids.entrySet()) {
            // Types that no res folder defines, such as styleable index fields, get an empty map
            // and write nothing.
            Map<String, String> names = defined.getOrDefault(type.getKey(), new HashMap<>());
            for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
                String name = names.get(e.getKey());
                // Every R id is written even when no res folder names it, as a new id item unless
                // a values file already declares that item.
                if (type.getKey().equals("id")) {
                    if (!idItems.contains(e.getKey())) {
                        out.append("  <item type=\"id\" name=\"").append(e.getKey()).append("\"/>\n");
                    }
                    name = e.getKey();
                }
                // Debian's aapt wants attr as type 1: where the R files put another type there, both keep aapt's ids.
                if (name != null && (((e.getValue() >> 16) & 0xff) == 1) != type.getKey().equals("attr")) {
                    name = null;
                }
                if (name != null) {
                    out.append("  <public type=\"").append(type.getKey()).append("\" name=\"").append(name)
                            .append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
                }
            }
        }
        out.append("</resources>\n");
        Path values = Paths.get(args[1], "values");
        Files.createDirectories(values);
        Files.write(values.resolve("public.xml"), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void read(Map<String, Map<String, Integer>> ids, String type, String body) {
        Matcher m = FIELD.matcher(body);
        while (m.find()) {
            ids.computeIfAbsent(type, k -> new TreeMap<>()).put(m.group(1), Integer.decode(m.group(2)));
        }
    }

    /**
     * R field names use underscores where resource names use dots, so the key is the field form
     * and the value is the real name: style "Theme.App" is stored under "Theme_App".
     */
    private static void define(Map<String, Map<String, String>> defined, String type, String name) {
        defined.computeIfAbsent(type, k -> new HashMap<>()).put(name.replace('.', '_'), name);
    }
}
