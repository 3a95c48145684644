/*
 * main runs a fixed sequence: explode the AAR archives into per-archive work directories while
 * unpacking their jars into class directories, merge the exploded library manifests into the app
 * manifest, build one aapt command line, and run it only when a fingerprint differs from the stamp
 * left by the last successful run. The fingerprint combines that command line with every input
 * file's size and timestamp. Every setting is read through prop, which throws on a missing
 * property; path only wraps it. Exploding must come before merging and command building because
 * both read files inside the exploded directories. Two kinds of stamp file carry state between
 * builds: .exploded-from in each work directory, and res.apk plus .inputs for the aapt run.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Build helper, run by exec-maven-plugin with the JDK's source launcher (java File.java), so it needs nothing but the
 * JDK and Debian's aapt. It makes AARs usable without the Android Gradle plugin:
 *
 * 1. explodes every AAR that maven-dependency-plugin copied to ${aar.files}/main and ${aar.files}/test into
 *    ${aar.work}/NAME/ (classes.jar, libs/, res/, assets/, R.txt, AndroidManifest.xml);
 * 2. unpacks classes.jar and libs/*.jar of the main AARs into ${classes.dir} (so javac and surefire see them) and
 *    of the test AARs into ${test.classes.dir};
 * 3. merges the AARs' manifests into the app's (components, permissions; ${applicationId} replaced): a minimal
 *    stand-in for the Gradle manifest merger, so that e.g. Picasso's PicassoProvider exists under Robolectric;
 * 4. runs aapt (v1) once: R.java for the app package, for ${app.extra.packages} and for the package of every AAR that
 *    has resources (their own code reads e.g. androidx.appcompat.R), plus the resource APK (compiled res, binary
 *    manifest, assets) that Robolectric's default binary resources mode loads (android_resource_apk).
 *
 * Settings come as system properties (-Dname=value before the file name).
 */
public class AndroidResources {

    /**
     * Only the main AARs' exploded directories feed the manifest merge and the aapt command; the
     * test AARs are exploded only to get their classes into the test class directory.
     */
    public static void main(String[] args) throws Exception {
        Path aarFiles = path("aar.files");
        Path work = path("aar.work");
        Path classes = path("classes.dir");
        Path testClasses = path("test.classes.dir");
        Path rOut = path("r.dir");
        Path apk = path("res.apk");

        List<Path> mainAars = explode(aarFiles.resolve("main"), work, classes);
        // The returned list is discarded, so test AARs contribute no resources, manifests, assets
        // or packages.
        explode(aarFiles.resolve("test"), work, testClasses);

        Path mergedManifest = path("merged.manifest");
        // The merge runs on every build, before the up-to-date check, so the merged manifest is
        // rewritten even when aapt is then skipped.
        mergeManifests(Paths.get(prop("manifest")), mainAars, prop("android.package"), mergedManifest);

        // -m makes aapt write R.java into package subdirectories under the -J directory.
        List<String> cmd = new ArrayList<>(List.of(
                prop("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", mergedManifest.toString(),
                "-I", prop("framework.res"),
                "-J", rOut.toString(),
                "-F", apk.toString()));
        // The app's res first: on duplicates the first -S wins, so the app overrides its libraries.
        cmd.addAll(List.of("-S", prop("res.dir")));
        // A LinkedHashSet keeps the first-seen order and drops duplicates, so AARs sharing a
        // package yield one entry and the joined list stays stable between builds, which the
        // fingerprint comparison depends on.
        Set<String> extraPackages = new LinkedHashSet<>();
        // Packages may be separated by colons, commas or whitespace; e.g. " a.b,c.d" splits into
        // "", "a.b" and "c.d", and the isEmpty check drops the leading empty token, as it does the
        // single token of an empty property.
        for (String p : prop("app.extra.packages").split("[:,\\s]+")) {
            if (!p.isEmpty()) extraPackages.add(p);
        }
        // The app's assets directory is optional; when it is missing, only library assets are
        // passed.
        Path assets = Paths.get(prop("assets.dir"));
        List<Path> assetDirs = new ArrayList<>();
        if (Files.isDirectory(assets)) assetDirs.add(assets);
        // Library res directories follow the app's in sorted archive-name order, so between two
        // libraries the alphabetically first archive wins a duplicate.
        for (Path aar : mainAars) {
            if (Files.isDirectory(aar.resolve("res"))) cmd.addAll(List.of("-S", aar.resolve("res").toString()));
            if (Files.isDirectory(aar.resolve("assets"))) assetDirs.add(aar.resolve("assets"));
            Path rTxt = aar.resolve("R.txt");
            // Only an AAR with a non-empty R.txt gets R.java in its package; manifestPackage
            // throws when the manifest has no package attribute, which aborts the build.
            if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) extraPackages.add(manifestPackage(aar));
        }
        // -A options follow list order: the app's assets first, then each library's.
        for (Path a : assetDirs) cmd.addAll(List.of("-A", a.toString()));
        // The app package is removed after the libraries were added, so it never appears in
        // --extra-packages, even when a library declares the same package.
        extraPackages.remove(prop("android.package"));
        if (!extraPackages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extraPackages)));

        // Up to date? Then keep R.java untouched, so that maven-compiler-plugin has nothing to recompile.
        Path stamp = Paths.get(apk + ".inputs");
        // The command line is part of the fingerprint, so any change in paths, package lists or
        // option order forces a rerun.
        String cmdLine = String.join(" ", cmd);
        // Each line of the fingerprint is "size:mtimeMillis path" for one input file, so content
        // changes are detected only through size or timestamp.
        String fingerprint = cmdLine + "\n" + fingerprint(inputs(aarFiles));
        // The APK is required as well as the stamp, so a deleted APK triggers a rebuild even when
        // the inputs are unchanged.
        if (Files.isRegularFile(apk) && Files.isRegularFile(stamp) && Files.readString(stamp).equals(fingerprint)) {
            return;
        }
        // Outputs and the stamp are cleared before aapt runs, so an aapt failure leaves no stamp
        // behind and the next build runs aapt again.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        // toAbsolutePath gives a bare file name a parent; getParent on the relative name alone
        // would return null.
        Files.createDirectories(apk.toAbsolutePath().getParent());
        Files.deleteIfExists(apk);
        Files.deleteIfExists(stamp);
        // The framework check comes after clearing, so a missing framework also leaves no stale
        // APK or R.java behind.
        if (!Files.isRegularFile(Paths.get(prop("framework.res")))) {
            fail("no " + prop("framework.res") + ": apt-get install -y aapt android-framework-res");
        }
        Process proc;
        try {
            // inheritIO sends aapt's output straight into the build log.
            proc = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            fail("cannot run " + prop("aapt") + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
            // fail exits the JVM, but the compiler cannot see that, so this return keeps proc
            // definitely assigned below.
            return;
        }
        int rc = proc.waitFor();
        // The full command line is echoed so the failing invocation can be rerun by hand.
        if (rc != 0) fail("aapt failed (exit code " + rc + "): " + cmdLine);
        // The stamp is written only after exit code 0; it is what the up-to-date check compares
        // against next time.
        Files.writeString(stamp, fingerprint);
    }

    /** Everything aapt reads: the app's manifest, res and assets, the framework, the AAR files. */
    static List<Path> inputs(Path aarFiles) throws IOException {
        // The manifest and framework paths are listed even if missing; fingerprint skips anything
        // that is not a regular file, so a missing one contributes nothing.
        List<Path> in = new ArrayList<>(List.of(Paths.get(prop("manifest")), Paths.get(prop("framework.res"))));
        for (String dir : new String[] {prop("res.dir"), prop("assets.dir"), aarFiles.toString()}) {
            Path d = Paths.get(dir);
            // A missing directory, such as an absent assets dir, is skipped rather than failing
            // the walk.
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                // Sorting makes the fingerprint text independent of the file system's listing
                // order.
                s.sorted().forEach(in::add);
            }
        }
        return in;
    }

    /**
     * Directories from the walks are skipped; each regular file adds one line.
     */
    static String fingerprint(List<Path> paths) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path p : paths) {
            if (Files.isRegularFile(p)) sb.append(fingerprint(p)).append(' ').append(p).append('\n');
        }
        return sb.toString();
    }

    /**
     * Size and last-modified milliseconds joined by a colon; the result is only ever compared for
     * equality, here and in the .exploded-from stamp.
     */
    static String fingerprint(Path file) throws IOException {
        return Files.size(file) + ":" + Files.getLastModifiedTime(file).toMillis();
    }

    /** Explodes each *.aar of dir into work/NAME and copies its classes into classesDir; returns the exploded dirs. */
    static List<Path> explode(Path dir, Path work, Path classesDir) throws IOException {
        List<Path> result = new ArrayList<>();
        // A missing directory yields an empty list, so a build with no test AARs still works.
        if (!Files.isDirectory(dir)) return result;
        List<Path> aars;
        try (Stream<Path> s = Files.list(dir)) {
            // The sorted order fixes the unpack order into classesDir, where a later jar
            // overwrites same-named files of an earlier one, and the order of the -S options built
            // from the result.
            aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Files.createDirectories(classesDir);
        for (Path aar : aars) {
            // e.g. lib-1.0.aar is exploded into work/lib-1.0.
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path out = work.resolve(name);
            Path stamp = out.resolve(".exploded-from");
            // The exploded copy is reused when its stamp matches the archive's current size and
            // mtime; otherwise it is wiped and re-extracted, and the stamp is written last, so an
            // interrupted extraction is redone.
            if (!Files.isRegularFile(stamp) || !Files.readString(stamp).equals(fingerprint(aar))) {
                deleteTree(out);
                unzip(Files.newInputStream(aar), out, e -> true);
                Files.writeString(stamp, fingerprint(aar));
            }
            List<Path> jars = new ArrayList<>();
            // classes.jar is unpacked first and the libs jars after it in name order, on every
            // call, even when the exploded copy was reused.
            if (Files.isRegularFile(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs"))) {
                try (Stream<Path> s = Files.list(out.resolve("libs"))) {
                    s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // Entry names starting with META-INF/MANIFEST.MF are skipped; other META-INF
                // entries are copied.
                unzip(Files.newInputStream(jar), classesDir, e -> !e.startsWith("META-INF/MANIFEST.MF"));
            }
            result.add(out);
        }
        return result;
    }

    /**
     * Receives the raw entry name, e.g. "META-INF/MANIFEST.MF", before it is resolved against the
     * destination.
     */
    interface NameFilter {
        boolean accept(String entryName);
    }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        // Normalizing the root lets the startsWith check below compare clean absolute paths.
        Path root = dest.toAbsolutePath().normalize();
        try (ZipInputStream zin = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (!filter.accept(e.getName())) continue;
                Path target = root.resolve(e.getName()).normalize();
                // An entry whose name resolves outside dest, e.g. "../x", makes the whole
                // extraction fail with an IOException.
                if (!target.startsWith(root)) throw new IOException("Bad zip entry " + e.getName());
                if (e.isDirectory()) {
                    Files.createDirectories(target);
                } else {
                    // Parents are created for each file because an archive need not contain
                    // explicit directory entries.
                    Files.createDirectories(target.getParent());
                    // Copying from zin reads only the current entry's bytes; REPLACE_EXISTING lets
                    // re-extraction and overlapping jars overwrite earlier files.
                    Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
                    // keep the archive's timestamps: re-unpacking must not look like a changed class path
                    if (e.getLastModifiedTime() != null) Files.setLastModifiedTime(target, e.getLastModifiedTime());
                }
            }
        }
    }

    /**
     * Namespace URI of android: attributes, needed by getAttributeNS because the parser is
     * namespace-aware.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace URI of tools: attributes, which are removed from the merged output.
     */
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /** Copies application children and top-level permission elements of the library manifests into the app's. */
    static void mergeManifests(Path appManifest, List<Path> aars, String appPackage, Path out) throws Exception {
        // Namespace awareness is what lets android:name be looked up and tools attributes be
        // recognised by URI.
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // The parsed app document is modified in memory and then serialized to out; the source
        // manifest file is not written.
        Document app = f.newDocumentBuilder().parse(appManifest.toFile());
        Element appRoot = app.getDocumentElement();
        // Only the first application element is used; if the app has none, library application
        // children are dropped.
        Element appApplication = firstChild(appRoot, "application");
        Set<String> known = new LinkedHashSet<>();
        // The dedupe set is seeded with every android:name already in the app's tree, so the app's
        // declarations take precedence over the libraries'.
        collectNames(appRoot, known);
        for (Path aar : aars) {
            Path m = aar.resolve("AndroidManifest.xml");
            // An exploded AAR without a manifest is skipped.
            if (!Files.isRegularFile(m)) continue;
            Element lib = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
            // Only direct children of the library root are considered; any tag not listed in the
            // switch is ignored.
            for (Node n = lib.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) continue;
                Element e = (Element) n;
                switch (e.getTagName()) {
                    case "uses-permission": case "uses-permission-sdk-23": case "permission": case "uses-feature":
                        importIfNew(app, appRoot, e, known);
                        break;
                    case "application":
                        if (appApplication == null) break;
                        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
                            // A component the app or an earlier library already declares keeps
                            // that version whole; attributes are not merged.
                            if (c instanceof Element) importIfNew(app, appApplication, (Element) c, known);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Placeholders are replaced after importing, so they are filled in imported library
        // elements as well as in the app's own.
        replacePlaceholders(appRoot, appPackage);
        stripToolsAttributes(appRoot);
        // Whitespace-only text and comments are dropped so the indenting transformer lays out the
        // combined tree afresh.
        removeWhitespaceText(appRoot);
        Files.createDirectories(out.toAbsolutePath().getParent());
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        t.transform(new DOMSource(app), new StreamResult(out.toFile()));
    }

    static void importIfNew(Document app, Element parent, Element e, Set<String> known) {
        // The key is the tag plus android:name, e.g. "activity:.Main"; elements without
        // android:name all share one key per tag, so only the first such element is imported.
        String key = e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name");
        if (!known.add(key)) return; // the app (or an earlier library) already declares it
        // A deep importNode copies the element and its subtree into the app document, because a
        // node from another document cannot be appended directly.
        parent.appendChild(app.importNode(e, true));
    }

    static void collectNames(Element root, Set<String> known) {
        // getElementsByTagName("*") returns all descendants in document order, but not root
        // itself.
        NodeList all = root.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            Element e = (Element) all.item(i);
            if (e.hasAttributeNS(ANDROID_NS, "name")) known.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"));
        }
    }

    static void replacePlaceholders(Element e, String appPackage) {
        // The NodeList is live, so the elements are first copied into a plain list, together with
        // the root, which the NodeList leaves out.
        NodeList all = e.getElementsByTagName("*");
        List<Element> elements = new ArrayList<>();
        elements.add(e);
        for (int i = 0; i < all.getLength(); i++) elements.add((Element) all.item(i));
        for (Element el : elements) {
            for (int i = 0; i < el.getAttributes().getLength(); i++) {
                Node a = el.getAttributes().item(i);
                // Every attribute value is rewritten; e.g. "${applicationId}.provider" becomes the
                // app package plus ".provider", while values without the placeholder are set
                // unchanged.
                a.setNodeValue(a.getNodeValue().replace("${applicationId}", appPackage));
            }
        }
    }

    static void stripToolsAttributes(Element root) {
        NodeList all = root.getElementsByTagName("*");
        List<Element> elements = new ArrayList<>();
        elements.add(root);
        for (int i = 0; i < all.getLength(); i++) elements.add((Element) all.item(i));
        for (Element el : elements) {
            // The loop runs backwards because removing an attribute shifts the later ones down; a
            // forward loop would skip the attribute that moves into the freed slot.
            for (int i = el.getAttributes().getLength() - 1; i >= 0; i--) {
                Node a = el.getAttributes().item(i);
                // Removes attributes in the tools namespace and the xmlns:tools declaration
                // itself, whose value is that namespace URI.
                if (TOOLS_NS.equals(a.getNamespaceURI())
                        || (TOOLS_NS.equals(a.getNodeValue()) && "xmlns".equals(a.getPrefix()))) {
                    el.removeAttributeNode((org.w3c.dom.Attr) a);
                }
            }
        }
    }

    static void removeWhitespaceText(Node node) {
        // next is read before any removal, because a removed node's sibling link no longer points
        // into the tree.
        for (Node n = node.getFirstChild(); n != null; ) {
            Node next = n.getNextSibling();
            if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty()) node.removeChild(n);
            else if (n.getNodeType() == Node.COMMENT_NODE) node.removeChild(n);
            else removeWhitespaceText(n);
            n = next;
        }
    }

    /**
     * Searches direct children only and returns null when none has the tag.
     */
    static Element firstChild(Element parent, String tag) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(tag)) return (Element) n;
        }
        return null;
    }

    /**
     * The package is read with a regex rather than a parser: the package attribute of the first
     * manifest tag, matched across line breaks because of DOTALL; only a double-quoted value
     * matches.
     */
    static String manifestPackage(Path aar) throws IOException {
        String manifest = Files.readString(aar.resolve("AndroidManifest.xml"));
        Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(manifest);
        if (!m.find()) throw new IOException("No package in " + aar.resolve("AndroidManifest.xml"));
        return m.group(1);
    }

    /**
     * Reverse-sorted paths put children before their parents, so each directory is already empty
     * when it is deleted; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /**
     * Exits the JVM with status 1, so control never returns to the caller and the launching
     * process sees a failure.
     */
    static void fail(String message) {
        System.err.println("[android-resources] " + message);
        System.exit(1);
    }

    /**
     * Every setting is mandatory: an unset property throws with the -D option name, while an empty
     * value is returned as it is.
     */
    static String prop(String name) {
        String v = System.getProperty(name);
        if (v == null) throw new IllegalArgumentException("missing -D" + name);
        return v;
    }

    static Path path(String name) {
        return Paths.get(prop(name));
    }
}
